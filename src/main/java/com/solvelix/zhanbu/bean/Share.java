package com.solvelix.zhanbu.bean;

public class Share {
    public String title;
    public String shoreUrl;
    public String intro;
    public String pic;

    public Share(String title, String shoreUrl, String intro, String pic) {
        this.title = title;
        this.shoreUrl = shoreUrl;
        this.intro = intro;
        this.pic = pic;
    }
}
