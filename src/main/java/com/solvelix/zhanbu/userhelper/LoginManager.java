/*
 * Keeps the user's session and profile values in the app's default SharedPreferences behind a
 * lazily created singleton. init must run before any getter or setter, because each one reads the
 * static context it stores. Each setter writes one key with apply, each getter returns a fixed
 * default when its key is absent, and OutLogin empties the whole preferences file.
 */
package com.solvelix.zhanbu.userhelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class LoginManager {

    private static LoginManager loginManager;
    /**
     * Set only by init; every getter and setter reaches the preferences through it.
     */
    private static Context context;

    private LoginManager() {
    }

    public static void init(Context context) {
        LoginManager.context = context;
    }

    /**
     * Creates the instance on the first call; it holds no state of its own, so all values live in
     * the preferences.
     */
    public static LoginManager getInstance() {
        if (loginManager == null) {
            loginManager = new LoginManager();
        }
        return loginManager;
    }

    /**
     * apply writes to disk in the background but updates the in-memory values at once, so a
     * getUserID right after this already sees the new id.
     */
    public void setUserID(String UserID) {//设置userID
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("uid", UserID).apply();
    }

    public void setlogin(boolean is_login) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("is_login", is_login).apply();
    }

    public boolean getLogin() {
        // False when the flag was never set, and again after OutLogin.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_login", false);
    }

    public String getUserID() {//获取userID
        return PreferenceManager.getDefaultSharedPreferences(context).getString("uid", "");
    }

    public void setPhone(String phone) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("phone", phone).apply();
    }

    public String getPhone() {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("phone", "");
    }

    public void setAvatar(String avatar) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("avatar", avatar).apply();
    }

    public String getAvatar() {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("avatar", "");
    }

    /**
     * The name is stored under the key "hostName".
     */
    public void setUserName(String name) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("hostName", name).apply();
    }

    public String getUserName() {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("hostName", "");
    }

    public void OutLogin() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        setToken("");
        setlogin(false);
        // clear().commit() synchronously removes every key in the default preferences file,
        // including the token and flag written just above. Afterwards getToken returns its default
        // "0" rather than "".
        sp.edit().clear().commit();
    }

    public String getSex() {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("UserSex", "0");
    }

    public void setSex(String sex) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("UserSex", sex).apply();
    }

    public String getAge() {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("UserAge", "0");
    }

    public void setAge(String age) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("UserAge", age).apply();
    }

    /**
     * Token, sex and age default to "0" when missing, while id, phone, avatar and name default to
     * "".
     */
    public String getToken() {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("token", "0");
    }

    public void setToken(String token) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("token", token).apply();
    }

    /**
     * Stored as an int; reads 0 when absent.
     */
    public int getCurrency() {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("currency", 0);
    }

    public void setCurrency(int currency) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("currency", currency).apply();
    }
}
