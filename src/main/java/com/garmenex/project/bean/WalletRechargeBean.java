package com.garmenex.project.bean;

/**
 * One wallet recharge choice: topStr is the amount (the last item is the free-amount cell),
 * bottomStr the bonus, "" for none.
 */
public class WalletRechargeBean {
    String topStr;
    String bottomStr;

    public WalletRechargeBean(String topStr, String bottomStr) {
        this.topStr = topStr;
        this.bottomStr = bottomStr;
    }

    public String getTopStr() {
        return topStr;
    }

    public String getBottomStr() {
        return bottomStr;
    }
}
