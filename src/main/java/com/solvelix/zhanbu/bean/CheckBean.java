package com.solvelix.zhanbu.bean;

/**
 * 检测是否已解锁(牌或牌阵)
 */
public class CheckBean {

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

        private int status;
        private StandinfoBean standinfo;

        public int getStatus() {
            return status;
        }

        public StandinfoBean getStandinfo() {
            return standinfo;
        }
    }

    public static class StandinfoBean {

        private String conins;

        public String getConins() {
            return conins;
        }
    }
}
