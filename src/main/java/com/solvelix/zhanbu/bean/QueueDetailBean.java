package com.solvelix.zhanbu.bean;

import java.util.List;

/**
 * 牌阵详情
 */
public class QueueDetailBean {

    private int code;
    private String descrp;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getDescrp() {
        return descrp;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String cardtype;
        private String queuename;
        private String queueimg;
        private String keywords;
        private String labelname;
        private String details;
        private List<List<String>> positon;
        private List<Integer> ispn;

        public String getId() {
            return id;
        }

        public String getCardtype() {
            return cardtype;
        }

        public String getQueuename() {
            return queuename;
        }

        public String getQueueimg() {
            return queueimg;
        }

        public String getKeywords() {
            return keywords;
        }

        public String getLabelname() {
            return labelname;
        }

        public String getDetails() {
            return details;
        }

        public List<List<String>> getPositon() {
            return positon;
        }

        public List<Integer> getIspn() {
            return ispn;
        }
    }
}
