package com.solvelix.zhanbu.bean;

/**
 * 星币支付结果
 */
public class PayBean {

    private int code;
    private String descrp;

    public int getCode() {
        return code;
    }

    public String getDescrp() {
        return descrp;
    }
}
