/*
 * Lets the Banner widget load its pictures through GlideImgManager. Each path is cast to String,
 * so a non-String path throws ClassCastException.
 */
package com.example.administrator.doudou.utils;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

/**
 * Loads the Banner's pictures with Glide.
 */
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideImgManager.glideLoader(context, (String) path, imageView);
    }
}
