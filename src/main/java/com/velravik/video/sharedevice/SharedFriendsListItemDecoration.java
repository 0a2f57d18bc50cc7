/*
 * Separates the rows of a RecyclerView. getItemOffsets reserves a gap of dividerHeight below each
 * item, and onDraw paints a bar of the same height into that gap for every attached child. The bar
 * runs from 16 dp past the left padding to the right padding, and because both methods use
 * dividerHeight it fills exactly the reserved gap.
 */
package com.velravik.video.sharedevice;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A thin grey line between the rows of the shared-friends list, indented from the left.
 */
public class SharedFriendsListItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();

    public SharedFriendsListItemDecoration() {
        mPaint.setColor(0xFFE5E5E5);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every row gets the bottom gap, the last one included.
        outRect.set(0, 0, 0, dividerHeight(parent));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        float density = parent.getResources().getDisplayMetrics().density;
        // 16 dp in pixels: at density 2.0 the bar starts 32 px past the left padding.
        int left = parent.getPaddingLeft() + Math.round(16 * density);
        int right = parent.getWidth() - parent.getPaddingRight();
        int height = dividerHeight(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bar starts at the child's bottom edge, inside the offset reserved for that
            // child.
            int top = child.getBottom();
            c.drawRect(left, top, right, top + height, mPaint);
        }
    }

    private static int dividerHeight(RecyclerView parent) {
        // Half a dp, rounded, and never below one pixel. Density 3.0 gives round(1.5) = 2 px;
        // density 0.75 gives round(0.375) = 0, which max raises to 1.
        return Math.max(1, Math.round(parent.getResources().getDisplayMetrics().density / 2));
    }
}
