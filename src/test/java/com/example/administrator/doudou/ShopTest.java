package com.example.administrator.doudou;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.administrator.doudou.utils.Conf;
import com.example.administrator.doudou.utils.ShareData;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's screens under Robolectric against the server in stubs/, started once per JVM.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {
    protected ShopServer server;

    public interface Condition {
        boolean met();
    }

    @Before
    public void startServer() throws IOException {
        server = ShopServer.start(HttpUrl.parse(Conf.HOST).port());
    }

    /** Runs the main looper until the condition holds, as network replies arrive. */
    public static void waitFor(Condition condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.met()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits for the toast, then forgets the toasts shown, so that the next wait needs a new one. */
    public static void waitForToast(final String text) {
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
        ShadowToast.reset();
    }


    public static Condition visible(final Activity activity, final int id) {
        return new Condition() {
            @Override
            public boolean met() {
                return activity.findViewById(id).getVisibility() == View.VISIBLE;
            }
        };
    }

    public static void waitForText(final Activity activity, final int id, final String text) {
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return text.equals(((TextView) activity.findViewById(id)).getText().toString());
            }
        });
    }

    /** Waits until the list's adapter holds count items. */
    public static void waitForCount(final Activity activity, final int list, final int count) {
        waitFor(new Condition() {
            @Override
            public boolean met() {
                RecyclerView.Adapter adapter = ((RecyclerView) activity.findViewById(list)).getAdapter();
                return adapter != null && adapter.getItemCount() == count;
            }
        });
    }

    /** The view of the list's item at the position, laid out first. */
    public static View item(Activity activity, int list, int position) {
        RecyclerView recyclerView = (RecyclerView) activity.findViewById(list);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        recyclerView.layout(0, 0, 1000, 1000);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Drags a finger down the view from one height to another. */
    public static void drag(View view, float fromY, float toY) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    /**
     * Drags up on the refresh layout, checks that a load-more began (its private flag is set),
     * and waits until the reply ends it.
     */
    public static void loadMore(final View layout, final String flag) {
        drag(layout, 400, 100);
        final Field loading;
        try {
            loading = layout.getClass().getDeclaredField(flag);
            loading.setAccessible(true);
            assertTrue(loading.getBoolean(layout));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        waitFor(new Condition() {
            @Override
            public boolean met() {
                try {
                    return !loading.getBoolean(layout);
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            }
        });
    }

    /** Starts the screen that the activity last asked for, as Android would, checking its class. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The resource an ImageView's picture was made from. */
    public static int imageRes(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Registers a new user through the server's SMS and register calls, logs it in, and returns its id. */
    public String newUser(String phone, String password) throws IOException {
        post("SendSms_id", "phone", phone);
        post("Add_id", "name", phone, "password", password, "referralCode", "DD0001", "smsCode", server.smsCode(phone));
        String login = post("Login_id", "userName", phone, "password", password);
        String userId = login.replaceAll(".*\"userId\":\"(\\d+)\".*", "$1");
        ShareData.setShareStringData("userId", userId);
        return userId;
    }

    /**
     * A new logged-in user who can pay: balance 500.00, 500 points, payment password 123456, and
     * a default address. Returns its id.
     */
    public String buyer(String phone) throws IOException {
        String userId = newUser(phone, "pw");
        server.user(userId).addProperty("accountBalance", "500.00");
        server.user(userId).addProperty("points", "500");
        server.user(userId).addProperty("payPassword", "123456");
        post("AddAddress_do", "userId", userId, "userName", "收件人" + phone, "userPhone", phone,
                "provinceAndCity", "北京市 北京市 朝阳区", "userDetaile", "建国路" + phone.substring(7) + "号", "idDefaultAdd", "1");
        return userId;
    }

    /** How many rows of the server's table have the value under the key. */
    public int count(String table, String key, String value) {
        int count = 0;
        for (int i = 0; i < server.data().getAsJsonArray(table).size(); i++) {
            count += server.data().getAsJsonArray(table).get(i).getAsJsonObject().get(key).getAsString().equals(value) ? 1 : 0;
        }
        return count;
    }

    /** Whether a popup with the view is showing. */
    public static Condition popupWith(final int id) {
        return new Condition() {
            @Override
            public boolean met() {
                PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                return popup != null && popup.isShowing() && popup.getContentView().findViewById(id) != null;
            }
        };
    }

    /** The content of the popup shown last. */
    public static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The row of a ListView at the position, laid out first. */
    public static View row(ListView list, int position) {
        shadowOf(list).populateItems();
        return list.getChildAt(position);
    }

    public static String post(String endpoint, String... params) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        Request request = new Request.Builder().url(Conf.HOST + endpoint).post(form.build()).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }
}
