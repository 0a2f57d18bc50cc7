/*
 * A touch-driven bar drawn as a row of small rectangles, one part white and the rest grey. Each
 * touch event converts its X position into a fraction of the bar width, scales it to mMax and
 * passes it to setProgress, which redraws and reports to the listener. Down and up events also
 * fire the start and stop tracking callbacks. The bar width is a field set through setBarWidth,
 * not the measured width. mDirection decides which side is white and whether getProgress reports
 * mProgress or mMax - mProgress.
 */
package com.velravik.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class HorizontalSeekBar extends View {

    public static final int START_LEFT = 1; // 从左往右
    public static final int START_RIGHT = 2; // 从右往左
    private int mDirection = START_LEFT;

    public void setDirection(int direction) {
        mDirection = direction;
    }

    public int getDirection() {
        return mDirection;
    }

    /**
     * Inset in px. It is subtracted at both ends of the bar width when counting blocks and
     * converting a touch, and it is added as the left offset of every block.
     */
    int defaultPadding = 1; // 默认的空隙


    public int getDefaultPadding() {
        return defaultPadding;
    }

    /**
     * Used for the block count and the touch scaling until setBarWidth changes it.
     */
    private int mWidth = 300; // view整个宽度
    int mProgress = 50;
    int mMax = 100; // 最大的值
    /**
     * Despite the name, this value is each block's horizontal size, and also the gap after it, so
     * blocks repeat every 2 * 8 = 16 px.
     */
    int mBlocksHeight = 8;  // 小块的高度
    /**
     * Used as the bottom edge of each block, so this is the blocks' vertical extent.
     */
    int mBlocksWidth = 24;  // 小块的真实宽度
    int blocksCount; // 一共多少小块


    public HorizontalSeekBar(Context context) {
        super(context);
        firstInflate();
    }

    public HorizontalSeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        firstInflate();
    }

    public HorizontalSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        firstInflate();
    }

    public void firstInflate() {
        // onTouchReceived runs first on every event, so the progress callback for a down event
        // comes before onStartTrackingTouch. Its true result keeps move and up events coming.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean isOnReponse = onTouchReceived(event);

                // 按下
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (mListener != null) {
                        mListener.onStartTrackingTouch(HorizontalSeekBar.this);
                    }
                }
                // 松手
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (mListener != null) {
                        mListener.onStopTrackingTouch(HorizontalSeekBar.this);
                    }
                }


                return isOnReponse;
            }
        });


    }

    private boolean onTouchReceived(@NonNull MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        Log.d("xy-progress", x + ":" + y);
        // For example, with a width of 300 and padding of 1 the span is 298, so x = 149 gives 0.5
        // and a progress of 50 out of 100. A touch past the right end is clamped to 1. A touch
        // left of 0 gives a negative value, which setProgress stores and getProgress reports as 0.
        float progress = x / (getBarWidth() - defaultPadding * 2); // 取得百分比
        if (progress > 1) {
            progress = 1;
        }
        // The cast truncates, so 0.999 of 100 becomes 99.
        setProgress((int) (mMax * progress));
        return true;
    }

    /**
     * Values above mMax are dropped, not clamped. The listener gets the direction-adjusted
     * getProgress value, not the raw value. postInvalidate also works from a non-UI thread.
     */
    public void setProgress(int progress) {
        if (progress <= mMax) {
            mProgress = progress;
            postInvalidate();
            if (mListener != null) {
                mListener.onProgressChanged(this, getProgress());
            }
        }
    }

    public int getProgress() {
        // With START_RIGHT, a stored value of 30 out of 100 reads back as 70. Negative results
        // read as 0 in either direction.
        if (mDirection == START_LEFT) {
            return mProgress >= 0 ? mProgress : 0;
        } else {
            return mMax - mProgress >= 0 ? mMax - mProgress : 0;
        }
    }

    public int getMax() {
        return mMax;
    }


    public void setBarWidth(int width) {
        this.mWidth = width;
    }

    public int getBarWidth() {
        return mWidth;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The count is recomputed on every draw, so a new bar width shows on the next redraw,
        // since setBarWidth does not invalidate.
        blocksCount = calculateBlocksCount();
        drawProgress(canvas);

    }

    public int calculateBlocksCount() {
        // Example: (300 - 2) / 16 = 18.
        return (getBarWidth() - defaultPadding * 2) / (mBlocksHeight * 2);
    }


    public void drawProgress(Canvas canvas) {
        // With 18 blocks and a progress of 50 out of 100 this gives 9. Because both loops use <=,
        // indices 0 to 18 are drawn (19 blocks), with block i starting at x = 1 + 16 * i. Indices
        // up to 9 use the first paint and 10 to 18 use the second.
        int progressBlocksCount = (int) (blocksCount * ((float) mProgress / (float) mMax));
        getBarWidth();

        Paint paintProgress = new Paint();
        paintProgress.setColor(Color.WHITE);

        Paint paintNoProgress = new Paint();
        paintNoProgress.setColor(Color.GRAY);


        int dx = 0;
        // 从左往右
        if (mDirection == START_LEFT) {
            for (int i = 0; i <= progressBlocksCount; i++) {
                dx = defaultPadding + (mBlocksHeight * 2) * i;
                canvas.drawRect(dx, 0, dx + mBlocksHeight, mBlocksWidth, paintProgress);
            }

            for (int i = progressBlocksCount + 1; i <= blocksCount; i++) {
                dx = defaultPadding + (mBlocksHeight * 2) * i;

                canvas.drawRect(dx, 0, dx + mBlocksHeight, mBlocksWidth, paintNoProgress);
            }
        } else {  // 从右往左

            // The paints are swapped here, so the white blocks sit at the right end and number
            // roughly blocksCount minus the stored share, matching the mMax - mProgress that
            // getProgress reports.
            for (int i = 0; i <= progressBlocksCount; i++) {
                dx = defaultPadding + (mBlocksHeight * 2) * i;
                canvas.drawRect(dx, 0, dx + mBlocksHeight, mBlocksWidth, paintNoProgress);
            }


            for (int i = progressBlocksCount + 1; i <= blocksCount; i++) {
                dx = defaultPadding + (mBlocksHeight * 2) * i;

                canvas.drawRect(dx, 0, dx + mBlocksHeight, mBlocksWidth, paintProgress);
            }
        }

    }


    //============================回调================================
    private OnSeekBarChangeListener mListener;

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        mListener = listener;
    }

    public interface OnSeekBarChangeListener {
        void onProgressChanged(HorizontalSeekBar seekBar, int progress);

        void onStartTrackingTouch(HorizontalSeekBar seekBar);

        void onStopTrackingTouch(HorizontalSeekBar seekBar);
    }
    //==================================================================
}
