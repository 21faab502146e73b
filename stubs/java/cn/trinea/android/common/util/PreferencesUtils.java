// Replacement written for this project (not the vendor's code): the called preference helper.
package cn.trinea.android.common.util;

import android.content.Context;
import android.preference.PreferenceManager;

public class PreferencesUtils {
    public static boolean putLong(Context context, String key, long value) {
        return PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(key, value).commit();
    }
}
