package com.example.administrator.doudou.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * 下拉刷新、上拉加载更多: a pull down at the top asks the delegate to refresh; a drag up once the
 * content can't scroll further asks it to load more, when the refresh view holder allows that.
 */
public class BGARefreshLayout extends SwipeRefreshLayout {
    private BGARefreshLayoutDelegate mDelegate;
    private BGANormalRefreshViewHolder mRefreshViewHolder;
    private boolean mIsLoadingMore;
    private float mDownY;

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    public void setRefreshViewHolder(BGANormalRefreshViewHolder refreshViewHolder) {
        mRefreshViewHolder = refreshViewHolder;
    }

    public void endRefreshing() {
        setRefreshing(false);
    }

    public void endLoadingMore() {
        mIsLoadingMore = false;
    }

    /**
     * A pull that sets the spinner going begins refreshing; a drag up once the content can't
     * scroll further begins loading more.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean wasRefreshing = isRefreshing();
        boolean handled = super.dispatchTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            if (!wasRefreshing && isRefreshing()) {
                if (mDelegate != null) {
                    mDelegate.onBGARefreshLayoutBeginRefreshing(this);
                }
            } else if (mDownY - ev.getY() > 0 && !contentCanScrollDown()) {
                beginLoadingMore();
            }
        }
        return handled;
    }

    private boolean contentCanScrollDown() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof ImageView)) { // the other child is the refresh spinner
                return child.canScrollVertically(1);
            }
        }
        return false;
    }

    private void beginLoadingMore() {
        if (!mIsLoadingMore && !isRefreshing() && mDelegate != null
                && mRefreshViewHolder != null && mRefreshViewHolder.isLoadingMoreEnabled()) {
            mIsLoadingMore = mDelegate.onBGARefreshLayoutBeginLoadingMore(this);
        }
    }
}
