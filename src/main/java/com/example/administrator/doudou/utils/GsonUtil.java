package com.example.administrator.doudou.utils;

import com.google.gson.Gson;

/**
 * The Gson of the model classes: default naming, no @Expose needed.
 */
public class GsonUtil {
    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }
}
