package com.solvelix.zhanbu.bean;

import java.util.List;

/**
 * 解锁套餐(单张/全部)
 */
public class NewsBean {

    private int code;
    private String descrp;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String desc;
        private String conins;

        public String getDesc() {
            return desc;
        }

        public String getConins() {
            return conins;
        }
    }
}
