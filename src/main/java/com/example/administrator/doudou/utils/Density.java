/*
 * Rewrites the display metrics so the screen is always 360dp wide. setDensity applies this once to
 * the application's metrics, then registers lifecycle callbacks that apply it again to each
 * activity created afterwards; the other callbacks do nothing. Only activities created after the
 * call are adjusted.
 */
package com.example.administrator.doudou.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * 适配屏幕尺寸: scales the density so that the screen is 360dp wide, for the application and
 * every activity it creates.
 */
public class Density {
    private static final float WIDTH_DP = 360f;

    public static void setDensity(final Application application) {
        // Covers resources loaded through the application context.
        apply(application.getResources().getDisplayMetrics());
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Needed per activity because each activity's Resources hold their own
                // DisplayMetrics.
                apply(activity.getResources().getDisplayMetrics());
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private static void apply(DisplayMetrics metrics) {
        // For example, 1080px wide gives density 3.0, and 720px gives 2.0.
        float density = metrics.widthPixels / WIDTH_DP;
        // Keeps the user's font scale: the old scaledDensity over the old density is that scale.
        // With 3.3/3.0 = 1.1 and a new density of 2.0, this gives 2.2. It must run before density
        // is overwritten on the next line.
        metrics.scaledDensity = metrics.scaledDensity / metrics.density * density;
        metrics.density = density;
        // 160dpi is the baseline where 1dp equals 1px, so density 3.0 gives 480; the cast drops
        // any fraction.
        metrics.densityDpi = (int) (160 * density);
    }
}
