package com.solvelix.zhanbu.bean;

/**
 * 用户协议
 */
public class GreeBean {

    private int code;
    private String descrp;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String post_content;

        public String getPost_content() {
            return post_content;
        }
    }
}
