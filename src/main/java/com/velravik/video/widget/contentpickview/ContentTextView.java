/*
 * A text chip that toggles its selected state on each click and switches between a normal and a
 * picked text color to match. It then reports the new state to its listener, which is the
 * ContentPickView when that group creates it.
 */
package com.velravik.video.widget.contentpickview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class ContentTextView extends TextView implements View.OnClickListener {

    private static final int DEFAULT_NORMAL_COLOR = 0x000000;
    private static final int DEFAULT_PICKED_COLOR = 0xFFFFFF;

    private OnContentTextViewPickedListener mListener;
    private int mNormalColor = DEFAULT_NORMAL_COLOR;
    private int mPickedColor = DEFAULT_PICKED_COLOR;

    public ContentTextView(Context context) {
        this(context, null);
    }

    public ContentTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentTextView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        setClickable(true);

        // Unit 2 is scaled pixels, so text is 17sp; padding is 40 px at the sides and 20 px at top
        // and bottom.
        setTextSize(2, 17);
        setPadding(40, 20, 40, 20);
        setOnClickListener(this);
    }

    public void setOnContentPickedListener(OnContentTextViewPickedListener listener) {
        mListener = listener;
    }

    /**
     * The color is stored for later toggles but applied now only if the chip is not selected;
     * setPickedColor mirrors this.
     */
    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
        if (!isSelected()) {
            setTextColor(normalColor);
        }
    }

    public void setPickedColor(int pickedColor) {
        mPickedColor = pickedColor;
        if (isSelected()) {
            setTextColor(pickedColor);
        }
    }

    /**
     * The chip toggles before notifying, so the listener receives the state after the click.
     */
    @Override
    public void onClick(View v) {
        if (isSelected()) {
            select(false);
        } else {
            select(true);
        }

        if (mListener != null) {
            mListener.onContentPicked(this, isSelected());
        }
    }

    /**
     * The parent also calls this to deselect a chip; it updates the color but does not notify the
     * listener.
     */
    public void select(boolean select) {
        setSelected(select);
        if (select) {
            setTextColor(mPickedColor);
        } else {
            setTextColor(mNormalColor);
        }
    }
}
