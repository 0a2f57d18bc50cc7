/*
 * Menu entries become TextView rows in a vertical LinearLayout, one row per addAction call. Each
 * row stores its index when it is added. A click on a row closes the popup and then reports the
 * item and that index to the listener. show measures the list, then offsets the drop-down so the
 * right edges of the list and the anchor line up. Because the popup is focusable and
 * outside-touchable with a background drawable, a tap outside closes it.
 */
package com.velravik.video.player.category.doorbell.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The title bar's "more" menu: a list of ActionItems dropped below the anchor, right-aligned with it.
 */
public class TitlePopup extends PopupWindow {

    public interface OnItemOnClickListener {
        /**
         * position is the item's index in the order added.
         */
        void onItemClick(ActionItem item, int position);
    }

    private final Context mContext;
    private final LinearLayout mList;
    /**
     * Items in the order they were added; its size gives the next row's index.
     */
    private final List<ActionItem> mActions = new ArrayList<>();
    private OnItemOnClickListener mListener;
    /**
     * Stays 0 until set, which places the popup directly under the anchor.
     */
    private int mHeightDiff;

    public TitlePopup(Context context, int width, int height) {
        super(context);
        mContext = context;
        mList = new LinearLayout(context);
        mList.setOrientation(LinearLayout.VERTICAL);
        mList.setBackgroundColor(0xE6333333);
        setContentView(mList);
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        setOutsideTouchable(true);
        // PopupWindow needs a background drawable to close on outside touches; this one is fully
        // transparent so only the list colour shows.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * Extra vertical offset below the anchor, in pixels.
     */
    public void setHeightDiff(int heightDiff) {
        mHeightDiff = heightDiff;
    }

    public void setItemOnClickListener(OnItemOnClickListener listener) {
        mListener = listener;
    }

    public void addAction(final ActionItem action) {
        // Read before the add, so the first item gets 0 and the third gets 2.
        final int position = mActions.size();
        mActions.add(action);
        // At a density of 2.0, dp(12) is 24 px, which gives 48 px of horizontal padding and 24 px
        // of vertical padding.
        int padding = dp(12);
        TextView item = new TextView(mContext);
        item.setText(action.mTitle);
        item.setTextColor(0xFFFFFFFF);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setCompoundDrawablesWithIntrinsicBounds(action.mDrawable, null, null, null);
        item.setCompoundDrawablePadding(padding);
        item.setPadding(padding * 2, padding, padding * 2, padding);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes first, then the listener runs; with no listener set, a click
                // only closes the popup.
                dismiss();
                if (mListener != null) {
                    mListener.onItemClick(action, position);
                }
            }
        });
        mList.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public void show(View anchor) {
        // Passing UNSPECIFIED as the whole spec measures at natural size, so the width is known
        // even before the first layout.
        mList.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // With an anchor 100 px wide and a list 300 px wide, the x offset is -200, which moves the
        // list left until its right edge meets the anchor's right edge.
        showAsDropDown(anchor, anchor.getWidth() - mList.getMeasuredWidth(), mHeightDiff);
    }

    private int dp(float value) {
        // The cast truncates, so 12 dp at a density of 1.5 (18.0) gives 18, and fractional results
        // round down.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }
}
