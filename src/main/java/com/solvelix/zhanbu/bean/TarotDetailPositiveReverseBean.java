package com.solvelix.zhanbu.bean;

import java.io.Serializable;

/**
 * 详情正位和逆位解析bean
 */
public class TarotDetailPositiveReverseBean implements Serializable {

    private int code;
    private String descrp;
    private DataBean data;

    @Override
    public String toString() {
        return "TarotDetailPositiveReverseBean{" +
                "code=" + code +
                ", descrp='" + descrp + '\'' +
                ", data=" + data +
                '}';
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDescrp() {
        return descrp;
    }

    public void setDescrp(String descrp) {
        this.descrp = descrp;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String cardname;
        private String engname;
        private String symbol;
        private String image;
        private String id;
        private String carid;
        private String cardtype;
        private String keywords;
        private String generalinfo;
        private String loveinfo;
        private String workinfo;
        private String generalvoice;
        private String lovevoice;
        private String workvoice;
        private String status;

        @Override
        public String toString() {
            return "DataBean{" +
                    "cardname='" + cardname + '\'' +
                    ", engname='" + engname + '\'' +
                    ", symbol='" + symbol + '\'' +
                    ", image='" + image + '\'' +
                    ", id='" + id + '\'' +
                    ", carid='" + carid + '\'' +
                    ", cardtype='" + cardtype + '\'' +
                    ", keywords='" + keywords + '\'' +
                    ", generalinfo='" + generalinfo + '\'' +
                    ", loveinfo='" + loveinfo + '\'' +
                    ", workinfo='" + workinfo + '\'' +
                    ", generalvoice='" + generalvoice + '\'' +
                    ", lovevoice='" + lovevoice + '\'' +
                    ", workvoice='" + workvoice + '\'' +
                    ", status='" + status + '\'' +
                    '}';
        }

        public String getCardname() {
            return cardname;
        }

        public void setCardname(String cardname) {
            this.cardname = cardname;
        }

        public String getEngname() {
            return engname;
        }

        public void setEngname(String engname) {
            this.engname = engname;
        }

        public String getSymbol() {
            return symbol;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCarid() {
            return carid;
        }

        public void setCarid(String carid) {
            this.carid = carid;
        }

        public String getCardtype() {
            return cardtype;
        }

        public void setCardtype(String cardtype) {
            this.cardtype = cardtype;
        }

        public String getKeywords() {
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public String getGeneralinfo() {
            return generalinfo;
        }

        public void setGeneralinfo(String generalinfo) {
            this.generalinfo = generalinfo;
        }

        public String getLoveinfo() {
            return loveinfo;
        }

        public void setLoveinfo(String loveinfo) {
            this.loveinfo = loveinfo;
        }

        public String getWorkinfo() {
            return workinfo;
        }

        public void setWorkinfo(String workinfo) {
            this.workinfo = workinfo;
        }

        public String getGeneralvoice() {
            return generalvoice;
        }

        public void setGeneralvoice(String generalvoice) {
            this.generalvoice = generalvoice;
        }

        public String getLovevoice() {
            return lovevoice;
        }

        public void setLovevoice(String lovevoice) {
            this.lovevoice = lovevoice;
        }

        public String getWorkvoice() {
            return workvoice;
        }

        public void setWorkvoice(String workvoice) {
            this.workvoice = workvoice;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
