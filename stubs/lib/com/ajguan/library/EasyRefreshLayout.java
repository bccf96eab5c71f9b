/*
 * Stand-in for EasyRefreshLayout (com.ajguan.library), which no registry here serves, on the
 * support library's SwipeRefreshLayout: a pull down asks the EasyEvent to refresh, and scrolling
 * its list to the end asks it to load more.
 */
package com.ajguan.library;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class EasyRefreshLayout extends SwipeRefreshLayout {
    private EasyEvent event;
    private boolean loadingMore;

    public interface EasyEvent {
        void onLoadMore();

        void onRefreshing();
    }

    public EasyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (event != null) {
                    event.onRefreshing();
                }
            }
        });
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1) && !loadingMore && !isRefreshing() && event != null) {
                        loadingMore = true;
                        event.onLoadMore();
                    }
                }
            });
        }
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
}
