package com.solvelix.zhanbu.glide;

import android.content.Context;

import com.bumptech.glide.Glide;

public class MyGlideModule {
    /**
     * 清除内存缓存（主线程）
     */
    public static void clearMemoryCache(Context context) {
        Glide.get(context).clearMemory();
    }
}
