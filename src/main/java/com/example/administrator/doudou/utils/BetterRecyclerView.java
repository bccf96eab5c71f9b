/*
 * Records where each gesture starts. On every move it compares horizontal and vertical travel from
 * that point to decide whether the parent may intercept.
 */
package com.example.administrator.doudou.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A horizontal RecyclerView inside a vertical scroll: a sideways drag keeps the parent from
 * taking the touch.
 */
public class BetterRecyclerView extends RecyclerView {
    private float mDownX, mDownY;

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // For example, 30px right and 10px down from the start gives 30 > 10, so the parent
            // may not intercept. Going 10 right and 30 down lets the parent take the vertical
            // scroll. This is re-decided on every move.
            getParent().requestDisallowInterceptTouchEvent(Math.abs(ev.getX() - mDownX) > Math.abs(ev.getY() - mDownY));
        }
        // Every event is still passed on; the override only sets the parent's flag.
        return super.dispatchTouchEvent(ev);
    }
}
