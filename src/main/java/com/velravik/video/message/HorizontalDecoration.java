/*
 * Reserves space under every row except the last and paints the divider there. getItemOffsets adds
 * a bottom inset equal to the drawable's intrinsic height, with a minimum of one pixel. onDraw
 * paints the drawable across the list's padded width just below each visible child, following its
 * bottom margin and vertical translation. Both methods skip the row at the last adapter position,
 * and both add nothing when the drawable is null.
 */
package com.velravik.video.message;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a divider drawable (at its own height) between the rows of a vertical list.
 */
public class HorizontalDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;

    public HorizontalDecoration(Context context, int drawableId) {
        mDivider = ContextCompat.getDrawable(context, drawableId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        boolean last = position == state.getItemCount() - 1;
        // Example: a drawable with no intrinsic height (-1) still gets a 1-pixel gap, and the last
        // row gets 0.
        outRect.set(0, 0, 0, last || mDivider == null ? 0 : Math.max(1, mDivider.getIntrinsicHeight()));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int height = Math.max(1, mDivider.getIntrinsicHeight());
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding the translation keeps the divider attached to its row while the row animates.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            mDivider.setBounds(left, top, right, top + height);
            mDivider.draw(c);
        }
    }
}
