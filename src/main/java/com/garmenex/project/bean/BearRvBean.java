/*
 * Holds one row of a usage list: the amount consumed, an order number, the time of use, a used
 * flag and the amount still available. The amounts are kept as Strings.
 */
package com.garmenex.project.bean;

public class BearRvBean {
    String bearBeUsed;//已消耗x qd币
    /**
     * The misspelling carries into getOrederNum and setOrederNum, so callers must use that
     * spelling.
     */
    String orederNum;//订单号
    String useTime;//使用时间
    /**
     * Accessed through isUse() and setUse(), which follow boolean bean naming.
     */
    boolean isUse;//使用没有
    String bearNum;//可使用x qd币

    /**
     * Arguments go consumed amount, order number, time, used flag, available amount. The four
     * Strings can be swapped without a compile error.
     */
    public BearRvBean(String bearBeUsed, String orederNum, String useTime, boolean isUse, String bearNum) {
        this.bearBeUsed = bearBeUsed;
        this.orederNum = orederNum;
        this.useTime = useTime;
        this.isUse = isUse;
        this.bearNum = bearNum;
    }

    public String getBearBeUsed() {
        return bearBeUsed;
    }

    public void setBearBeUsed(String bearBeUsed) {
        this.bearBeUsed = bearBeUsed;
    }

    public String getOrederNum() {
        return orederNum;
    }

    public void setOrederNum(String orederNum) {
        this.orederNum = orederNum;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public boolean isUse() {
        return isUse;
    }

    public void setUse(boolean use) {
        isUse = use;
    }

    public String getBearNum() {
        return bearNum;
    }

    public void setBearNum(String bearNum) {
        this.bearNum = bearNum;
    }
}
