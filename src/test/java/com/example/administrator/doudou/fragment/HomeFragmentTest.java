/*
 * Covers the home tab of MainActivity. Its goods grid loads ten items, grows to twenty on a drag
 * up at the bottom, and goes back to the first ten on a pull down at the top. A tapped item opens
 * its details, and the search bar and each entry button start their own screen.
 */
package com.example.administrator.doudou.fragment;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import com.example.administrator.doudou.MainActivity;
import com.example.administrator.doudou.R;
import com.example.administrator.doudou.ShopTest;
import com.example.administrator.doudou.activity.GoodSelectActivity;
import com.example.administrator.doudou.activity.GoodsDetailsActivity;
import com.example.administrator.doudou.activity.HomeSearchActivity;
import com.example.administrator.doudou.activity.JifenShopActivity;
import com.example.administrator.doudou.activity.LiveBroadcastActivity;
import com.example.administrator.doudou.activity.SpikeActivity;
import com.example.administrator.doudou.refresh.BGARefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentTest extends ShopTest {

    /**
     * Reads the class of the activity that was started most recently. getNextStartedActivity also
     * removes it from the queue, so each call sees the intent of the next click.
     */
    private static String started(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void gridPagesRefreshesAndOpensDetails() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        waitForCount(activity, R.id.home_rv_list, 10);
        BGARefreshLayout refresh = (BGARefreshLayout) activity.findViewById(R.id.home_bga_refresh);
        // The grid sits two levels inside a NestedScrollView, and scrolling that view to the
        // bottom or top decides whether a drag loads more or refreshes.
        NestedScrollView scroll = (NestedScrollView) activity.findViewById(R.id.home_rv_list).getParent().getParent();
        scroll.fullScroll(View.FOCUS_DOWN);
        // A drag from 400 to 100 goes up, and it loads more because the scroll is at the bottom.
        drag(refresh, 400, 100);
        waitForCount(activity, R.id.home_rv_list, 20);
        scroll.fullScroll(View.FOCUS_UP);
        drag(refresh, 50, 450);
        // The refresh replaces the twenty rows with the first page instead of appending to them.
        waitForCount(activity, R.id.home_rv_list, 10);

        assertEquals("奶粉一段好物1", text(item(activity, R.id.home_rv_list, 0), R.id.item_home_tv_title));
        assertEquals("¥53.5", text(item(activity, R.id.home_rv_list, 0), R.id.item_home_tv_price));
        item(activity, R.id.home_rv_list, 1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The second item carries goods id 2, passed as a string.
        assertEquals("2", intent.getStringExtra("goodId"));
    }

    @Test
    public void searchBarAndEntriesOpenTheirScreens() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        click(activity, R.id.home_ll_search);
        assertEquals(HomeSearchActivity.class.getName(), started(activity));
        click(activity, R.id.home_tv_select);
        assertEquals(GoodSelectActivity.class.getName(), started(activity));
        click(activity, R.id.home_tv_spike);
        assertEquals(SpikeActivity.class.getName(), started(activity));
        click(activity, R.id.home_tv_jifen);
        assertEquals(JifenShopActivity.class.getName(), started(activity));
        click(activity, R.id.home_tv_live);
        assertEquals(LiveBroadcastActivity.class.getName(), started(activity));
    }
}
