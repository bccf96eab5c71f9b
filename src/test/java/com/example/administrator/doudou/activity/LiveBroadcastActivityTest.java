/*
 * Tests the live screen. When the server's live entry is on air, the embedded web view loads the
 * host's live address. When it is off, the screen shows a dialog whose confirm button closes the
 * screen. A screen finished before the reply arrives must show no dialog. The test learns that the
 * reply has reached such a screen through its private commonBean field.
 */
package com.example.administrator.doudou.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.example.administrator.doudou.R;
import com.example.administrator.doudou.ShopTest;
import com.example.administrator.doudou.utils.Conf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LiveBroadcastActivityTest extends ShopTest {

    @Test
    public void loadsTheLivePageTheServerGives() {
        LiveBroadcastActivity activity = Robolectric.setupActivity(LiveBroadcastActivity.class);
        // The web view is read as the first child of the container view.
        final WebView web = (WebView) ((ViewGroup) activity.findViewById(R.id.live_wv_video)).getChildAt(0);
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return (Conf.HOST + "live").equals(shadowOf(web).getLastLoadedUrl());
            }
        });
    }

    @Test
    public void noBroadcastShowsTheMessageAndCloses() throws NoSuchFieldException {
        // The onAir flag is switched off only for this test. The finally block switches it back
        // on.
        server.data().getAsJsonObject("live").addProperty("onAir", false);
        try {
            LiveBroadcastActivity activity = Robolectric.setupActivity(LiveBroadcastActivity.class);
            waitFor(new Condition() {
                @Override
                public boolean met() {
                    return ShadowAlertDialog.getLatestAlertDialog() != null;
                }
            });
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("直播尚未开始", shadowOf(dialog).getTitle().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling the main looper lets the confirm click's handling run before isFinishing is
            // checked.
            shadowOf(activity.getMainLooper()).idle();
            assertTrue(activity.isFinishing());

            final LiveBroadcastActivity closed;
            synchronized (server) { // the server answers no one meanwhile
                closed = Robolectric.setupActivity(LiveBroadcastActivity.class);
                closed.finish();
            }
            // A non-null commonBean is the sign that the late reply reached the finished screen.
            // If the field is renamed, getDeclaredField throws NoSuchFieldException.
            final Field reply = LiveBroadcastActivity.class.getDeclaredField("commonBean");
            reply.setAccessible(true);
            waitFor(new Condition() {
                @Override
                public boolean met() {
                    try {
                        return reply.get(closed) != null;
                    } catch (IllegalAccessException e) {
                        throw new AssertionError(e);
                    }
                }
            });
            // Idling runs whatever the reply posted to the main thread, so any dialog the finished
            // screen raised would be the latest one by now.
            shadowOf(closed.getMainLooper()).idle();
            assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog()); // none for the closed screen
        } finally {
            server.data().getAsJsonObject("live").addProperty("onAir", true);
        }
    }
}
