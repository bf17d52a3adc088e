package com.garmenex.project.bean;

/**
 * One pay-way row. payWay is 0 wallet, 1 WeChat, 2 Alipay; walletMoneyNum is the balance text,
 * "余额不足", or "-1" to hide it.
 */
public class PayTypeRvBean {
    String content;
    int payWay;
    boolean selected;
    String walletMoneyNum;

    public PayTypeRvBean(String content, int payWay, boolean selected, String walletMoneyNum) {
        this.content = content;
        this.payWay = payWay;
        this.selected = selected;
        this.walletMoneyNum = walletMoneyNum;
    }

    public String getContent() {
        return content;
    }

    public int getPayWay() {
        return payWay;
    }

    public String getWalletMoneyNum() {
        return walletMoneyNum;
    }
}
