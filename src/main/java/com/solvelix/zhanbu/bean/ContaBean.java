package com.solvelix.zhanbu.bean;

/**
 * 联系我们
 */
public class ContaBean {

    private int code;
    private String descrp;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
