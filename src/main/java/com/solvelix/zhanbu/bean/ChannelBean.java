package com.solvelix.zhanbu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页频道列表
 */
public class ChannelBean {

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
        private String typename;
        private String typeimg;

        public String getId() {
            return id;
        }

        public String getTypename() {
            return typename;
        }

        public String getTypeimg() {
            return typeimg;
        }
    }
}
