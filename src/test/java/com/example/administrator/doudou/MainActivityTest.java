/*
 * Drives MainActivity under Robolectric against the ShopTest server and checks its bottom tabs. It
 * covers which SupportFragment is visible, each tab's icon and text colour, the quit dialog on the
 * back key, the return from the order list, and the tabs after recreation. assertShown and
 * assertTab are the shared checks. After each click the tests idle the main looper, so the
 * fragment switch it posts has run before asserting.
 */
package com.example.administrator.doudou;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.doudou.activity.MyorderActivity;
import com.example.administrator.doudou.fragment.HomeFragment;
import com.example.administrator.doudou.fragment.ParentFragment;
import com.example.administrator.doudou.fragment.PersonFragment;
import com.example.administrator.doudou.fragment.ShopCartFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import me.yokeyword.fragmentation.SupportFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends ShopTest {
    /**
     * Tab text colours for the selected and unselected states, compared as ints with
     * getCurrentTextColor.
     */
    private static final int SELECTED = Color.parseColor("#CD2626");
    private static final int NORMAL = Color.parseColor("#999999");

    /** The tab of the class must be the only one shown. */
    private static void assertShown(MainActivity activity, Class<?> tab) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SupportFragment) {
                // For each SupportFragment, being visible must equal being an instance of the
                // tab's class. The failure message names the fragment that broke this rule.
                assertEquals(fragment.getClass().getSimpleName(), tab.isInstance(fragment), !fragment.isHidden());
            }
        }
    }

    private static void assertTab(MainActivity activity, int icon, int text, int iconRes, int color) {
        // getCreatedFromResId tells which mipmap the drawable came from, so the icon is checked by
        // resource rather than by pixels.
        assertEquals(iconRes, shadowOf(((ImageView) activity.findViewById(icon)).getDrawable()).getCreatedFromResId());
        assertEquals(color, ((TextView) activity.findViewById(text)).getCurrentTextColor());
    }

    @Test
    public void startShowsHomeGoodsAndTabsSwitch() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Home is checked only once its list holds 10 items, that is, after the server's reply has
        // reached the adapter.
        waitForCount(activity, R.id.home_rv_list, 10);
        assertShown(activity, HomeFragment.class);
        assertTab(activity, R.id.main_iv_home, R.id.main_tv_home, R.mipmap.icon_shouye_color, SELECTED);

        // Each row holds the tab to click, its icon view, its text view and its selected icon.
        // bodies holds the fragment each row should show, in the same order.
        int[][] tabs = {
                {R.id.main_ll_parent, R.id.main_iv_parent, R.id.main_tv_parent, R.mipmap.icon_yuerjing_color},
                {R.id.main_ll_shop, R.id.main_iv_shop, R.id.main_tv_shop, R.mipmap.icon_gouwuche_color},
                {R.id.main_ll_my, R.id.main_iv_my, R.id.main_tv_my, R.mipmap.icon_wode_color}};
        Class<?>[] bodies = {ParentFragment.class, ShopCartFragment.class, PersonFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            click(activity, tabs[i][0]);
            // The tab switch runs through the main looper, so the looper is idled before checking.
            shadowOf(activity.getMainLooper()).idle();
            assertShown(activity, bodies[i]);
            assertTab(activity, tabs[i][1], tabs[i][2], tabs[i][3], SELECTED);
        }
        // After the last switch, to the person tab, the home and shop tabs must be back to their
        // grey icons and the normal colour.
        assertTab(activity, R.id.main_iv_home, R.id.main_tv_home, R.mipmap.icon_shouye_gray, NORMAL);
        assertTab(activity, R.id.main_iv_shop, R.id.main_tv_shop, R.mipmap.icon_gouwuche_gray, NORMAL);

        click(activity, R.id.main_ll_home);
        shadowOf(activity.getMainLooper()).idle();
        assertShown(activity, HomeFragment.class);
    }

    @Test
    public void backKeyAsksToQuit() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The back press shows a dialog titled 退出程序 instead of finishing the activity.
        assertEquals("退出程序", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void backFromTheOrderListOpensThePersonTab() throws PackageManager.NameNotFoundException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MyorderActivity orders = Robolectric.buildActivity(MyorderActivity.class,
                new Intent().putExtra("orderState", "0").putExtra("useState", "8")).setup().get();
        click(orders, R.id.common_iv_back);
        // Back from the order list starts MainActivity with an intent rather than only finishing.
        Intent back = shadowOf(orders).getNextStartedActivity();
        // Only a singleTask MainActivity, below the order list in the task, gets the intent.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, orders.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
        // newIntent delivers that intent to the existing MainActivity, as singleTask would,
        // instead of creating a second instance.
        controller.newIntent(back);
        shadowOf(controller.get().getMainLooper()).idle();
        assertShown(controller.get(), PersonFragment.class);
    }

    @Test
    public void recreatedActivityKeepsOneTabShown() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(controller.get(), R.id.main_ll_parent);
        shadowOf(controller.get().getMainLooper()).idle();
        // recreate saves state, destroys the activity and creates it again, so the fragment
        // manager restores the tabs that were added.
        controller.recreate();
        shadowOf(controller.get().getMainLooper()).idle();
        int tabs = 0;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            tabs += fragment instanceof SupportFragment ? 1 : 0;
        }
        assertEquals(2, tabs); // the restored home and parent tabs, none added over them
        // After recreation home is shown again, and the later click on the parent tab must reach
        // the restored fragment.
        assertShown(controller.get(), HomeFragment.class);
        click(controller.get(), R.id.main_ll_parent);
        shadowOf(controller.get().getMainLooper()).idle();
        assertShown(controller.get(), ParentFragment.class);
    }
}
