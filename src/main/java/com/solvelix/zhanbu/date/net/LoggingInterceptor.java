package com.solvelix.zhanbu.date.net;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggingInterceptor implements Interceptor {
    private static final String TAG = "LoggingInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        Log.i(TAG, request.method() + " " + request.url() + " -> " + response.code() + " (" + (System.nanoTime() - start) / 1000000 + "ms)");
        return response;
    }
}
