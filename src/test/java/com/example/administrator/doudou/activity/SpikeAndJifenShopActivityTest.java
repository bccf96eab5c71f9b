/*
 * Checks the flash-sale and points-mall lists opened from the home screen. Each list loads a first
 * page of four goods, survives a pull to refresh and a load-more that adds nothing, and opens the
 * right detail screen for a tapped item. browse holds the steps both lists share and returns the
 * opened screen for the item checks.
 */
package com.example.administrator.doudou.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.example.administrator.doudou.MainActivity;
import com.example.administrator.doudou.R;
import com.example.administrator.doudou.ShopTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SpikeAndJifenShopActivityTest extends ShopTest {

    /** Opens the list from the home entry, refreshes it, loads more, and returns it. */
    private <T extends Activity> T browse(int entry, Class<T> type, int count) {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        click(home, entry);
        T activity = next(home, type);
        // The count is both the first page size and the size expected after the empty load-more,
        // so a load-more that appended rows would fail the final check.
        waitForCount(activity, R.id.id_recycle_view, count);

        final SwipeRefreshLayout refresh = (SwipeRefreshLayout) activity.findViewById(R.id.id_refresh_layout);
        // A drag downward from 50 to 450 starts the spinner, which is asserted at once; the wait
        // then blocks until the reply stops it.
        drag(refresh, 50, 450);
        assertTrue(refresh.isRefreshing());
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return !refresh.isRefreshing();
            }
        });
        loadMore(refresh, "loadingMore"); // the next page is empty
        assertEquals(count, ((RecyclerView) activity.findViewById(R.id.id_recycle_view)).getAdapter().getItemCount());
        return activity;
    }

    @Test
    public void flashSaleListsGoodsThatOpenTheirDetails() {
        SpikeActivity activity = browse(R.id.home_tv_spike, SpikeActivity.class, 4);
        assertEquals("一段 奶粉一段好物5", text(item(activity, R.id.id_recycle_view, 0), R.id.id_text_name));
        // The go button on the second row must start the detail screen with that row's goods id,
        // 10, as a string extra.
        item(activity, R.id.id_recycle_view, 1).findViewById(R.id.id_text_go).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("10", intent.getStringExtra("goodId"));
    }

    @Test
    public void pointsMallListsPointsGoodsThatOpenTheirDetails() {
        JifenShopActivity activity = browse(R.id.home_tv_jifen, JifenShopActivity.class, 4);
        assertEquals("200积分+0.00元", text(item(activity, R.id.id_recycle_view, 0), R.id.id_text_price));
        // In the points mall it is the third row's image, not a button, that opens
        // JiFenGoodsDetailsActivity, here with id 23.
        item(activity, R.id.id_recycle_view, 2).findViewById(R.id.id_img_img1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(JiFenGoodsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("23", intent.getStringExtra("goodId"));
    }
}
