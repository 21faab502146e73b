package com.solvelix.zhanbu.bean;

import java.util.List;

/**
 * 星币充值套餐
 */
public class ReChargeBean {

    private int code;
    private String descrp;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getDescrp() {
        return descrp;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String diamond_num;
        private String money_num;

        public String getId() {
            return id;
        }

        public String getDiamond_num() {
            return diamond_num;
        }

        public String getMoney_num() {
            return money_num;
        }
    }
}
