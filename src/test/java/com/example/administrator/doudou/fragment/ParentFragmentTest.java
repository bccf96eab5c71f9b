package com.example.administrator.doudou.fragment;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.doudou.R;
import com.example.administrator.doudou.ShopTest;
import com.example.administrator.doudou.activity.ParentDetailsActivity;
import com.example.administrator.doudou.activity.ParentSearchActivity;
import com.example.administrator.doudou.refresh.BGARefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import me.yokeyword.fragmentation.SupportActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ParentFragmentTest extends ShopTest {
    private SupportActivity activity;
    private ParentFragment fragment = new ParentFragment();

    private View open() {
        activity = Robolectric.setupActivity(SupportActivity.class);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitForCount(R.id.parent_rv_list, 10);
        waitForCount(R.id.parent_brv_first, 2);
        return activity.findViewById(R.id.parent_bga_refresh);
    }

    private void waitForCount(final int list, final int count) {
        waitFor(new Condition() {
            @Override
            public boolean met() {
                RecyclerView.Adapter adapter = ((RecyclerView) activity.findViewById(list)).getAdapter();
                return adapter != null && adapter.getItemCount() == count;
            }
        });
    }

    /** The text of the cell at the position, laid out first. */
    private TextView cell(int list, int position, int text) {
        RecyclerView recyclerView = (RecyclerView) activity.findViewById(list);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        recyclerView.layout(0, 0, 1000, 1000);
        return (TextView) recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(text);
    }

    private static void drag(View view, float fromY, float toY) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    private void loadMore(View refresh) {
        ((NestedScrollView) activity.findViewById(R.id.parent_rv_list).getParent().getParent()).fullScroll(View.FOCUS_DOWN);
        drag(refresh, 400, 100);
    }

    @Test
    public void browsePagesAndRefresh() {
        View refresh = open();
        loadMore(refresh);
        waitForCount(R.id.parent_rv_list, 14);
        loadMore(refresh);
        waitForCount(R.id.parent_rv_list, 14);

        ((NestedScrollView) activity.findViewById(R.id.parent_rv_list).getParent().getParent()).fullScroll(View.FOCUS_UP);
        drag(refresh, 50, 450);
        // The pull starts the spinner; the layout tells its delegate when the spinner's animation
        // ends as the view is drawn, which Robolectric does not do, so the test tells it here.
        assertTrue(((BGARefreshLayout) refresh).isRefreshing());
        fragment.onBGARefreshLayoutBeginRefreshing((BGARefreshLayout) refresh);
        waitForCount(R.id.parent_rv_list, 10);
    }

    @Test
    public void pickCategoriesToFilterTheGrid() {
        View refresh = open();
        assertEquals("育儿", cell(R.id.parent_brv_first, 1, R.id.item_parfir_name).getText().toString());
        cell(R.id.parent_brv_first, 0, R.id.item_parfir_name).performClick();
        waitForCount(R.id.parent_brv_second, 2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.parent_rl_second).getVisibility());
        assertEquals("孕晚期", cell(R.id.parent_brv_second, 1, R.id.item_parsec_name).getText().toString());

        cell(R.id.parent_brv_second, 1, R.id.item_parsec_name).performClick();
        waitForCount(R.id.parent_rv_list, 4);
        assertEquals("待产包清单", cell(R.id.parent_rv_list, 0, R.id.item_parent_iv_content).getText().toString());
        loadMore(refresh);
        waitForCount(R.id.parent_rv_list, 4);
    }

    @Test
    public void readAnArticle() {
        open();
        cell(R.id.parent_rv_list, 1, R.id.item_parent_iv_content);
        ((View) cell(R.id.parent_rv_list, 1, R.id.item_parent_iv_content).getParent()).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ParentDetailsActivity.class.getName(), intent.getComponent().getClassName());

        ParentDetailsActivity details = Robolectric.buildActivity(ParentDetailsActivity.class, intent).setup().get();
        assertEquals("孕吐怎么办", ((TextView) details.findViewById(R.id.common_tv_title)).getText().toString());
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
