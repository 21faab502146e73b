// Stand-in written for this project (not the vendor's code): builds a form POST.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.FormBody;
import okhttp3.Request;

public class PostFormBuilder {
    private final FormBody.Builder form = new FormBody.Builder();
    private final Request.Builder request = new Request.Builder();

    public PostFormBuilder url(String url) {
        request.url(url);
        return this;
    }

    // a null value is sent as ""
    public PostFormBuilder addParams(String key, String val) {
        form.add(key, val == null ? "" : val);
        return this;
    }

    public PostFormBuilder tag(Object tag) {
        request.tag(tag);
        return this;
    }

    public RequestCall build() {
        return new RequestCall(request.post(form.build()).build());
    }
}
