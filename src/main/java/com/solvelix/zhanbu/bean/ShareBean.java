package com.solvelix.zhanbu.bean;

/**
 * 邀请分享
 */
public class ShareBean {

    private int code;
    private String descrp;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ShareInfo share;

        public ShareInfo getShare() {
            return share;
        }
    }

    public static class ShareInfo {

        private String title;
        private String url;
        private String desc;
        private String avatar;
        private int type;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getDesc() {
            return desc;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getType() {
            return type;
        }
    }
}
