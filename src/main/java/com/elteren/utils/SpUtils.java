/*
 * Keeps the login and the user's flags as strings and booleans in one private SharedPreferences
 * file. The save and Go methods write through the two put helpers, and the getters read the same
 * keys back. Being logged in means only that a non-empty uid is stored, so clear acts as logout by
 * wiping every key, the flags included.
 */
package com.elteren.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The login and the user's states, kept in SharedPreferences.
 */
public class SpUtils {
    private static final String FILE = "happyrent";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private static void put(Context context, String key, String value) {
        // apply writes to disk in the background, but a getter called right after already sees the
        // new value in memory.
        sp(context).edit().putString(key, value).apply();
    }

    private static void put(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static void saveName(Context context, String name) {
        put(context, "name", name);
    }

    public static void saveUid(Context context, String uid) {
        put(context, "uid", uid);
    }

    public static void saveToken(Context context, String token) {
        put(context, "token", token);
    }

    /** The phone the user logged in with */
    public static void saveAccount(Context context, String account) {
        put(context, "account", account);
    }

    public static String getUserId(Context context) {
        return sp(context).getString("uid", "");
    }

    public static boolean isLogin(Context context) {
        // Example: after saveUid with "" or after clear, the uid reads as "" and this gives false.
        return !TextUtils.isEmpty(getUserId(context));
    }

    public static String getAccount(Context context) {
        return sp(context).getString("account", "");
    }

    public static String getPhoneNum(Context context) {
        // Gives the same value as getAccount, since the phone is stored under account.
        return getAccount(context);
    }

    /** The operator authorisation is done */
    public static void GoToRz(Context context, boolean state) {
        put(context, "rz", state);
    }

    public static boolean getRzState(Context context) {
        return sp(context).getBoolean("rz", false);
    }

    /** A bank card is bound */
    public static void GoBank(Context context, boolean state) {
        put(context, "bank", state);
    }

    public static void setFirstUseFalse(Context context) {
        put(context, "firstUse", false);
    }

    /** Log out */
    public static void clear(Context context) {
        sp(context).edit().clear().apply();
    }
}
