package com.solvelix.zhanbu.utils;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.solvelix.zhanbu.date.net.OkhttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {
    private static DownloadUtil downloadUtil;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    /**
     * @param url     下载地址
     * @param saveDir 外部存储下的保存目录
     */
    public void download(final String url, final String saveDir, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        final Runnable failed = new Runnable() {
            @Override
            public void run() {
                listener.onDownloadFailed();
            }
        };
        OkhttpUtils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.post(failed);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File dir = new File(Environment.getExternalStorageDirectory(), saveDir);
                dir.mkdirs();
                File file = new File(dir, url.substring(url.lastIndexOf("/") + 1));
                if (!response.isSuccessful()) {
                    response.close();
                    mHandler.post(failed);
                    return;
                }
                try (Response r = response; OutputStream os = new FileOutputStream(file)) {
                    InputStream is = r.body().byteStream();
                    long total = r.body().contentLength();
                    long sum = 0;
                    int last = -1;
                    byte[] buf = new byte[2048];
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        os.write(buf, 0, len);
                        sum += len;
                        final int progress = total > 0 ? (int) (sum * 100 / total) : 0;
                        if (progress != last) {
                            last = progress;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onDownloading(progress);
                                }
                            });
                        }
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadSuccess();
                        }
                    });
                } catch (Exception e) {
                    mHandler.post(failed);
                }
            }
        });
    }

    public interface OnDownloadListener {
        /** 下载成功 */
        void onDownloadSuccess();

        /** 下载进度 0..100 */
        void onDownloading(int progress);

        /** 下载失败 */
        void onDownloadFailed();
    }
}
