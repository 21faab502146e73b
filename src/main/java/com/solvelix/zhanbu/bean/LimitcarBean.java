package com.solvelix.zhanbu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 限时牌阵列表
 */
public class LimitcarBean {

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

    public static class DataBean implements Serializable {

        private String id;
        private String qid;
        private String queuename;
        private String keywords;
        private String labelname;
        private String queueimg;
        private int isstandard;
        private String endtime;
        private List<List<String>> positon;

        public String getId() {
            return id;
        }

        public String getQid() {
            return qid;
        }

        public String getQueuename() {
            return queuename;
        }

        public String getKeywords() {
            return keywords;
        }

        public String getLabelname() {
            return labelname;
        }

        public String getQueueimg() {
            return queueimg;
        }

        public int getIsstandard() {
            return isstandard;
        }

        public String getEndtime() {
            return endtime;
        }

        public List<List<String>> getPositon() {
            return positon;
        }
    }
}
