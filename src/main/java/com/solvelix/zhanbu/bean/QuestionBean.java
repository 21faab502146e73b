package com.solvelix.zhanbu.bean;

import java.util.List;

/**
 * 频道下的问题列表
 */
public class QuestionBean {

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
        private String qnames;

        public String getId() {
            return id;
        }

        public String getQnames() {
            return qnames;
        }
    }
}
