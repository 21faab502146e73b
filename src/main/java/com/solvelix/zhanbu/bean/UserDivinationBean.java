package com.solvelix.zhanbu.bean;

import java.util.List;

/**
 * 占卜记录(分页)
 */
public class UserDivinationBean {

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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String id;
            private String cate;
            private String queueid;
            private String queuename;
            private String details;
            private String addtime;

            public String getId() {
                return id;
            }

            public String getCate() {
                return cate;
            }

            public String getQueueid() {
                return queueid;
            }

            public String getQueuename() {
                return queuename;
            }

            public String getDetails() {
                return details;
            }

            public String getAddtime() {
                return addtime;
            }
        }
    }
}
