package com.solvelix.zhanbu.bean;

/**
 * 用户星币余额
 */
public class CoinMBean {

    private int code;
    private String descrp;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String liaoka_coin;

        public String getLiaoka_coin() {
            return liaoka_coin;
        }
    }
}
