/*
 * Exercises the parent tab of MainActivity: an article grid paged by ten, a first-level category
 * strip whose pick shows a second-level strip, and a grid filtered by a second-level category, a
 * filter that load-more and refresh must keep. open sets the shared activity field, so each test
 * calls it first, and count, scroll and loadMore all read that field.
 */
package com.example.administrator.doudou.fragment;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.doudou.MainActivity;
import com.example.administrator.doudou.R;
import com.example.administrator.doudou.ShopTest;
import com.example.administrator.doudou.activity.ParentDetailsActivity;
import com.example.administrator.doudou.activity.ParentSearchActivity;
import com.example.administrator.doudou.refresh.BGARefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ParentFragmentTest extends ShopTest {
    /**
     * Set only by open; the other helpers throw a NullPointerException if they run before it.
     */
    private MainActivity activity;

    /** Opens MainActivity's tab 1 and waits for the first page and the category strip. */
    private BGARefreshLayout open() {
        activity = Robolectric.setupActivity(MainActivity.class);
        click(activity, R.id.main_ll_parent);
        // The strip fills apart from the grid, and the category test taps it right after open, so
        // both counts are awaited.
        waitForCount(activity, R.id.parent_rv_list, 10);
        waitForCount(activity, R.id.parent_brv_first, 2);
        return (BGARefreshLayout) activity.findViewById(R.id.parent_bga_refresh);
    }

    private int count() {
        return ((RecyclerView) activity.findViewById(R.id.parent_rv_list)).getAdapter().getItemCount();
    }

    /**
     * The article list sits two levels inside a NestedScrollView, and where that view is scrolled
     * decides what a drag on the layout does.
     */
    private void scroll(int direction) {
        ((NestedScrollView) activity.findViewById(R.id.parent_rv_list).getParent().getParent()).fullScroll(direction);
    }

    /** Scrolls to the end of the grid, drags up and waits for the reply. */
    private void loadMore(View refresh) {
        scroll(View.FOCUS_DOWN);
        ShopTest.loadMore(refresh, "mIsLoadingMore");
    }

    @Test
    public void browsePagesAndRefresh() {
        BGARefreshLayout refresh = open();
        loadMore(refresh);
        // Ten rows from the first page plus four from the second give 14.
        assertEquals(14, count());
        loadMore(refresh); // the third page is empty
        assertEquals(14, count());

        scroll(View.FOCUS_UP);
        drag(refresh, 50, 450);
        // The refresh drops the appended rows, so the wait is for the first ten again.
        waitForCount(activity, R.id.parent_rv_list, 10);
    }

    @Test
    public void pickCategoriesToFilterTheGrid() {
        BGARefreshLayout refresh = open();
        assertEquals("育儿", text(item(activity, R.id.parent_brv_first, 1), R.id.item_parfir_name));
        // Tapping the first top-level category fills the second strip with two entries and makes
        // its container visible.
        item(activity, R.id.parent_brv_first, 0).performClick();
        waitForCount(activity, R.id.parent_brv_second, 2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.parent_rl_second).getVisibility());
        assertEquals("孕晚期", text(item(activity, R.id.parent_brv_second, 1), R.id.item_parsec_name));

        item(activity, R.id.parent_brv_second, 1).performClick();
        // Picking the second sub-category narrows the grid to that category's four articles.
        waitForCount(activity, R.id.parent_rv_list, 4);
        assertEquals("待产包清单", text(item(activity, R.id.parent_rv_list, 0), R.id.item_parent_iv_content));

        // Load-more and refresh keep the filter: its second page is empty, and a refresh brings
        // its four articles back, of 孕晚期 alone.
        loadMore(refresh);
        assertEquals(4, count());
        scroll(View.FOCUS_UP);
        drag(refresh, 50, 450);
        // Waiting for four proves that the refresh kept the filter rather than reloading the
        // unfiltered ten, and the loop then checks their order.
        waitForCount(activity, R.id.parent_rv_list, 4);
        String[] titles = {"待产包清单", "孕晚期睡姿", "如何数胎动", "临产的信号"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], text(item(activity, R.id.parent_rv_list, i), R.id.item_parent_iv_content));
        }
    }

    @Test
    public void readAnArticle() {
        open();
        item(activity, R.id.parent_rv_list, 1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ParentDetailsActivity.class.getName(), intent.getComponent().getClassName());

        // The captured intent is replayed into a built details screen, so its title and page come
        // from the extras that the tap sent.
        ParentDetailsActivity details = Robolectric.buildActivity(ParentDetailsActivity.class, intent).setup().get();
        assertEquals("孕吐怎么办", ((TextView) details.findViewById(R.id.common_tv_title)).getText().toString());
        // The article is loaded through loadDataWithBaseURL, and its HTML must hold the title
        // heading and a device-width setting.
        String html = shadowOf((android.webkit.WebView) details.findViewById(R.id.pardet_wv_details)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<h3>孕吐怎么办</h3>"));
        assertTrue(html.contains("width=device-width"));
    }

    @Test
    public void searchBarOpensTheSearch() {
        open();
        click(activity, R.id.parent_ll_search);
        assertEquals(ParentSearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
