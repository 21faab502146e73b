package com.solvelix.zhanbu.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 版本更新
 */
public class ToupdateBean {

    private int code;
    private String descrp;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String ver_num;
        @SerializedName("package")
        private String packageX;
        private String description;

        public String getVer_num() {
            return ver_num;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getDescription() {
            return description;
        }
    }
}
