/*
 * Gives every grid cell an equal margin on each side and fills those margins with the colour.
 */
package com.example.administrator.doudou.views;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing of the given width and colour around each grid cell.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;
    private final Paint mPaint = new Paint();

    public GridDividerItemDecoration(int space, int color) {
        mSpace = space;
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each side gets half the space, so two neighbours together make one full gap. For
        // example, space 10 gives 5 + 5 between cells and 5 at the outer edges, while an odd space
        // 9 gives 4 + 4.
        outRect.set(mSpace / 2, mSpace / 2, mSpace / 2, mSpace / 2);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The rectangle covers the child plus its margins. onDraw paints before the children,
            // so only the margin ring stays visible.
            c.drawRect(child.getLeft() - mSpace / 2, child.getTop() - mSpace / 2,
                    child.getRight() + mSpace / 2, child.getBottom() + mSpace / 2, mPaint);
        }
    }
}
