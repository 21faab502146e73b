package com.solvelix.zhanbu.bean;

import java.io.Serializable;

public class HomeTabInfo implements Serializable{
    private static final long serialVersionUID = -7060210544600464481L;
    private String info_id;
    private int ispn;

    private String tv_symbol;

    public String getTv_symbol() {
        return tv_symbol;
    }

    public void setTv_symbol(String tv_symbol) {
        this.tv_symbol = tv_symbol;
    }

    public HomeTabInfo(String info_id, int ispn, String tv_symbol) {
        this.info_id = info_id;
        this.ispn = ispn;
        this.tv_symbol = tv_symbol;
    }

    public String getInfo_id() {
        return info_id;
    }

    public void setInfo_id(String info_id) {
        this.info_id = info_id;
    }

    public int getIspn() {
        return ispn;
    }

    public void setIspn(int ispn) {
        this.ispn = ispn;
    }

    @Override
    public String toString() {
        return "HomeTabInfo{" +
                "info_id='" + info_id + '\'' +
                ", ispn=" + ispn +
                '}';
    }
}
