/*
 * Declares the Retrofit call that posts the OAuth login form fields to passport/oauthlogin and
 * emits the parsed LoginBean through an RxJava Observable.
 */
package com.solvelix.zhanbu.servicrapi;

import com.solvelix.zhanbu.bean.LoginBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface UserApi {
    @FormUrlEncoded
    @POST("passport/oauthlogin")
    Observable<LoginBean> getLogin(
            @Field("user_oauth_id") String user_oauth_id,
            @Field("user_from") String user_from,
            @Field("channel") String channel,
            @Field("avatar") String avatar,
            @Field("version") String version);
}
