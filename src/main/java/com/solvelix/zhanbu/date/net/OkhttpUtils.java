/*
 * Supplies one shared OkHttpClient. It is built on the first call with a logging interceptor, a
 * 10-second connect timeout and 30-second read and write timeouts, and every later call returns
 * that same instance.
 */
package com.solvelix.zhanbu.date.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkhttpUtils {

    private static OkHttpClient mOkHttpClient;

    /**
     * 首次调用时创建单例
     */
    public static OkHttpClient getOkHttpClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        // This null check is what makes the client shared. RetrofitUtils fetches it in its static
        // initializer.
        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(new LoggingInterceptor())//打印日志
                    .connectTimeout(10, TimeUnit.SECONDS) // 设置连接超时
                    .writeTimeout(30, TimeUnit.SECONDS) // 设置写入超时
                    .readTimeout(30, TimeUnit.SECONDS) // 设置读取数据超时
                    .build();
        }
        return mOkHttpClient;
    }
}
