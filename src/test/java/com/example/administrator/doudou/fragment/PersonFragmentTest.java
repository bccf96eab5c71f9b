/*
 * Tests the personal tab of MainActivity with and without a logged-in user. The header shows the
 * nick, recommend code, points and balance, and logging out in settings empties it on return. With
 * no user every entry but About opens login, and the order entries open MyorderActivity with their
 * status code. openPersonTab keeps the controller in a static field so that a test can pause and
 * resume the activity.
 */
package com.example.administrator.doudou.fragment;

import android.widget.TextView;

import com.example.administrator.doudou.MainActivity;
import com.example.administrator.doudou.R;
import com.example.administrator.doudou.ShopTest;
import com.example.administrator.doudou.activity.AboutUsActivity;
import com.example.administrator.doudou.activity.LoginActivity;
import com.example.administrator.doudou.activity.MyorderActivity;
import com.example.administrator.doudou.activity.SetActivity;
import com.m7.imkfsdk.chat.ChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonFragmentTest extends ShopTest {

    /**
     * Static because openPersonTab is static; each call replaces it, and it stays set after a test
     * ends.
     */
    private static ActivityController<MainActivity> controller;

    private static MainActivity openPersonTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(controller.get(), R.id.main_ll_my);
        // Runs the main looper's queued work so that the tab switch has taken effect before the
        // caller waits on its views.
        shadowOf(controller.get().getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void headerOfTheUserAndLogOut() throws IOException {
        String userId = newUser("13200000001", "pw");
        MainActivity activity = openPersonTab();
        waitForText(activity, R.id.person_tv_nick, "13200000001");
        // The recommend code is DD followed by the new user's id.
        assertEquals("我的推荐码：DD" + userId, ((TextView) activity.findViewById(R.id.person_tv_recommend)).getText().toString());
        assertEquals("积分：0", ((TextView) activity.findViewById(R.id.person_tv_integral)).getText().toString());
        assertEquals("余额：0.00", ((TextView) activity.findViewById(R.id.person_tv_balance)).getText().toString());

        click(activity, R.id.person_tv_set);
        SetActivity set = next(activity, SetActivity.class);
        click(set, R.id.set_tv_exit);
        assertTrue(set.isFinishing());
        // Pausing and resuming stands for the return from settings, which makes the tab show the
        // logged-out header.
        controller.pause().resume(); // back from the settings
        waitForText(activity, R.id.person_tv_nick, "登录/注册");
        assertEquals("", ((TextView) activity.findViewById(R.id.person_tv_balance)).getText().toString());
    }

    @Test
    public void loggedOutEntriesOpenLogin() {
        MainActivity activity = openPersonTab();
        int[] entries = {R.id.person_iv_pic, R.id.person_tv_waitPay, R.id.person_tv_allOrder, R.id.person_tv_service,
                R.id.person_tv_member, R.id.person_tv_recharge, R.id.person_tv_set};
        for (int entry : entries) {
            click(activity, entry);
            next(activity, LoginActivity.class);
        }
        click(activity, R.id.person_tv_about);
        AboutUsActivity about = next(activity, AboutUsActivity.class);
        assertEquals("版本 1.0", ((TextView) about.findViewById(R.id.about_tv_version)).getText().toString());
    }

    @Test
    public void orderEntriesOpenTheirStatusAndServiceOpensTheChat() throws IOException {
        newUser("13200000002", "pw");
        MainActivity activity = openPersonTab();
        int[] entries = {R.id.person_tv_waitPay, R.id.person_tv_shipped, R.id.person_tv_receive, R.id.person_tv_comment, R.id.person_tv_allOrder};
        // The codes pair by index with the entries: pending payment 1, shipped 2, to receive 3, to
        // comment 4, all orders 8.
        String[] states = {"1", "2", "3", "4", "8"};
        for (int i = 0; i < entries.length; i++) {
            click(activity, entries[i]);
            assertEquals(states[i], next(activity, MyorderActivity.class).getIntent().getStringExtra("useState"));
        }
        click(activity, R.id.person_tv_service);
        next(activity, ChatActivity.class);
    }
}
