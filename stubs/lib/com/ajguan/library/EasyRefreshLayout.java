/*
 * Stand-in for EasyRefreshLayout (com.ajguan.library), which no registry here serves, on the
 * support library's SwipeRefreshLayout: a pull that sets the spinner going asks the EasyEvent to
 * refresh, and a drag up once its list can't scroll further asks it to load more.
 */
package com.ajguan.library;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class EasyRefreshLayout extends SwipeRefreshLayout {
    private EasyEvent event;
    private boolean loadingMore;
    private float downY;

    public interface EasyEvent {
        void onLoadMore();

        void onRefreshing();
    }

    public EasyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addEasyEvent(EasyEvent event) {
        this.event = event;
    }

    public void loadMoreComplete() {
        loadingMore = false;
    }

    public void refreshComplete() {
        setRefreshing(false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean wasRefreshing = isRefreshing();
        boolean handled = super.dispatchTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && event != null) {
            if (!wasRefreshing && isRefreshing()) {
                event.onRefreshing();
            } else if (downY > ev.getY() && !listCanScrollDown() && !loadingMore && !isRefreshing()) {
                loadingMore = true;
                event.onLoadMore();
            }
        }
        return handled;
    }

    private boolean listCanScrollDown() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof ImageView)) { // the other child is the refresh spinner
                return child.canScrollVertically(1);
            }
        }
        return false;
    }
}
