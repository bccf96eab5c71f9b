package com.example.administrator.doudou.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储: one SharedPreferences file, also read by SPUtils. A missing key reads as "".
 */
public class ShareData {
    static final String FILE_NAME = "doudou";
    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getShareStringData(String key) {
        return sp.getString(key, "");
    }

    public static void setShareStringData(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
