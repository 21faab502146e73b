package com.solvelix.zhanbu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 故事列表(大牌组、小牌组)
 */
public class DataBean {

    private int code;
    private String descrp;
    private DataBeans data;

    public int getCode() {
        return code;
    }

    public String getDescrp() {
        return descrp;
    }

    public DataBeans getData() {
        return data;
    }

    public static class DataBeans {

        private BigBean big;
        private SmallBean small;

        public BigBean getBig() {
            return big;
        }

        public SmallBean getSmall() {
            return small;
        }

        public static class BigBean {

            private int finishtotal;
            private int total;
            private List<CardlistBean> cardlist;

            public int getFinishtotal() {
                return finishtotal;
            }

            public int getTotal() {
                return total;
            }

            public List<CardlistBean> getCardlist() {
                return cardlist;
            }

            public static class CardlistBean implements Serializable {

                private String id;
                private String cardname;
                private String image;
                private int isshow;
                private String dackid;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getCardname() {
                    return cardname;
                }

                public void setCardname(String cardname) {
                    this.cardname = cardname;
                }

                public String getImage() {
                    return image;
                }

                public int getIsshow() {
                    return isshow;
                }

                public String getDackid() {
                    return dackid;
                }

                public void setDackid(String dackid) {
                    this.dackid = dackid;
                }
            }
        }

        public static class SmallBean {

            private int finishtotal;
            private int total;
            private List<SonBean> son;

            public int getFinishtotal() {
                return finishtotal;
            }

            public int getTotal() {
                return total;
            }

            public List<SonBean> getSon() {
                return son;
            }

            public static class SonBean implements Serializable {

                private String id;
                private String deckname;
                private List<BigBean.CardlistBean> cardlist;

                public String getId() {
                    return id;
                }

                public String getDeckname() {
                    return deckname;
                }

                public List<BigBean.CardlistBean> getCardlist() {
                    return cardlist;
                }
            }
        }
    }
}
