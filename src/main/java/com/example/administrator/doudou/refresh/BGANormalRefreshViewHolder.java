package com.example.administrator.doudou.refresh;

import android.content.Context;

/**
 * How a BGARefreshLayout refreshes: whether it may load more.
 */
public class BGANormalRefreshViewHolder {
    private boolean mIsLoadingMoreEnabled;

    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        mIsLoadingMoreEnabled = isLoadingMoreEnabled;
    }

    public boolean isLoadingMoreEnabled() {
        return mIsLoadingMoreEnabled;
    }
}
