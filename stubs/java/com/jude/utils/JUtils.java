// Replacement written for this project (not the vendor's code): the called app utilities.
package com.jude.utils;

import android.app.Application;
import android.content.Context;

public class JUtils {
    private static Context context;

    public static void initialize(Application app) {
        context = app;
    }

    public static String getAppVersionName() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
