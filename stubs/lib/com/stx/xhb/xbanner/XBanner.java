/*
 * Stand-in for XBanner (com.stx.xhb.xbanner), which no registry here serves: shows its slides one
 * after another, through the adapter, every three seconds while auto play is on; a tap on a slide
 * goes to the item click listener.
 */
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a single ImageView whose picture the adapter swaps, with no swipeable pager or page
 * indicator, unlike the library's XBanner, which pages its slides in a ViewPager.
 */
public class XBanner extends FrameLayout {
    private final ImageView imageView;
    private List<SimpleBannerInfo> data = new ArrayList<>();
    private XBannerAdapter adapter;
    private OnItemClickListener listener;
    private boolean autoPlay;
    private int current;

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            show((current + 1) % data.size());
        }
    };

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null && !data.isEmpty()) {
                    listener.onItemClick(XBanner.this, data.get(current), view, current);
                }
            }
        });
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBannerData(List<? extends SimpleBannerInfo> models) {
        data = new ArrayList<SimpleBannerInfo>(models);
        show(0);
    }

    public void loadImage(XBannerAdapter adapter) {
        this.adapter = adapter;
        show(0);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void startAutoPlay() {
        autoPlay = true;
        show(current);
    }

    public void stopAutoPlay() {
        autoPlay = false;
        removeCallbacks(next);
    }

    private void show(int position) {
        removeCallbacks(next);
        if (adapter == null || data.isEmpty()) {
            return;
        }
        current = position;
        adapter.loadBanner(this, data.get(position), imageView, position);
        if (autoPlay && data.size() > 1) {
            postDelayed(next, 3000);
        }
    }
}
