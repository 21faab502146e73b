package com.solvelix.zhanbu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 抽牌结果
 */
public class DrawCardBean {

    private int code;
    private String descrp;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String id;
        private String cardname;
        private String image;

        public String getId() {
            return id;
        }

        public String getCardname() {
            return cardname;
        }

        public String getImage() {
            return image;
        }
    }
}
