/*
 * Returns the value stored under the key, in the type it was stored as, or defaultObject when the
 * ShareData file has no such key.
 */
package com.example.administrator.doudou.utils;

import android.content.Context;

import java.util.Map;

/**
 * Reads the preferences file that ShareData writes.
 */
public class SPUtils {
    public static Object get(Context context, String key, Object defaultObject) {
        Map<String, ?> all = context.getSharedPreferences(ShareData.FILE_NAME, Context.MODE_PRIVATE).getAll();
        return all.containsKey(key) ? all.get(key) : defaultObject;
    }
}
