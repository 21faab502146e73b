/*
 * Exposes login as a Retrofit call through the shared UserApi. The request runs on the io
 * scheduler, and the LoginBean result is delivered to the caller's Subscriber on the Android main
 * thread.
 */
package com.solvelix.zhanbu.date.net;

import com.solvelix.zhanbu.bean.LoginBean;
import com.solvelix.zhanbu.servicrapi.UserApi;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserNetWorks extends RetrofitUtils{
    /**
     * This field hides the inherited userApi but holds the same proxy, because getUserApi stores
     * the proxy in the base class field and returns it.
     */
    protected static final UserApi userApi = getUserApi();

    public static void getLogin(String oauth_id, String from,
                                String channel, String version,
                                String user_nicename, Subscriber<LoginBean> subscriber){
        userApi.getLogin(oauth_id, from, channel, version, user_nicename)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
