/*
 * Base for Retrofit-based helpers. It takes the shared OkHttpClient when the class is initialized
 * and builds one UserApi proxy rooted at ROOT on first use, with Gson parsing response bodies and
 * the RxJava adapter letting UserApi methods return RxJava types.
 */
package com.solvelix.zhanbu.date.net;

import com.solvelix.zhanbu.servicrapi.UserApi;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class RetrofitUtils {
    public static final String ROOT = "http://" + I.HOST + "/default/index.php/Api";
    protected static OkHttpClient okHttpClient;
    protected static UserApi userApi;

    static {
        okHttpClient = OkhttpUtils.getOkHttpClient();
    }

    protected static UserApi getUserApi() {
        if (userApi == null){
            userApi =new Retrofit.Builder()
                    .baseUrl(ROOT + "/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(UserApi.class);
        }
        return userApi;
    }
}
