/*
 * Loads a URL into an ImageView through Glide, either unchanged or, for type 0, through
 * CircleTransform. Glide calls CircleTransform with the decoded bitmap, and it returns a new
 * bitmap holding a circle cut from the picture's centred square. For any other type, the
 * four-argument overload falls back to the three-argument one, so both paths share one plain load.
 */
package com.example.administrator.doudou.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 图片加载: type 0 draws the picture round (avatars), any other type as it is.
 */
public class GlideImgManager {

    public static void glideLoader(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void glideLoader(Context context, String url, ImageView imageView, int type) {
        if (type == 0) {
            Glide.with(context).load(url).transform(new CircleTransform(context)).into(imageView);
        } else {
            glideLoader(context, url, imageView);
        }
    }

    private static class CircleTransform extends BitmapTransformation {
        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            // The square's side is the shorter edge, and its origin is half the surplus of the
            // longer edge. For example, a 300x200 picture gives size 200 and origin (50, 0), which
            // keeps the middle 200x200.
            Bitmap square = Bitmap.createBitmap(toTransform, (toTransform.getWidth() - size) / 2, (toTransform.getHeight() - size) / 2, size, size);
            Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(square, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            // A centre and radius of size/2 make the circle touch all four edges. The shader
            // paints the square's pixels only inside it, so the corners stay transparent in the
            // ARGB_8888 result.
            new Canvas(result).drawCircle(size / 2f, size / 2f, size / 2f, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide puts this id in the cache key of transformed results, so a transform that cut
            // differently would need an id of its own.
            return "circle";
        }
    }
}
