/*
 * HorizontalScrollView that reports its scroll x to a listener on every touch event. After the
 * finger lifts, it polls every 5 ms through a Handler until the position stops changing, so fling
 * movement is reported too. lastScrollX is shared between the touch path and the polling loop and
 * holds the previous reading they compare against.
 */
package com.velravik.video.aqi;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class TrendCurveScrollView extends HorizontalScrollView {

    private OnScrollListener onScrollListener;

    private int lastScrollX;

    public TrendCurveScrollView(Context context) {
        this(context, null);
    }

    public TrendCurveScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrendCurveScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (onScrollListener != null) {
            // The listener hears the position before super handles the event, so it sees the value
            // from before this event's movement.
            lastScrollX = getScrollX();
            onScrollListener.onScroll(lastScrollX);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                // Starts the polling loop that follows the fling after the finger is lifted.
                handler.sendMessageDelayed(handler.obtainMessage(), 5);
                break;
        }

        return super.onTouchEvent(ev);
    }

    /**
     * 添加滑动监听
     *
     * @param onScrollListener
     */
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    /**
     * 滑动的回调接口
     */
    public interface OnScrollListener {
        /**
         * 返回滑动的x值
         *
         * @param scrollX 滑动的x值
         */
        void onScroll(int scrollX);
    }

    // 抬手后持续检测惯性滑动，直到滑动停止
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Created with the no-argument constructor, so messages run on the looper of the
            // thread that built the view.
            int scrollX = getScrollX();
            // Polling reschedules only while the position keeps changing; the final, unchanged
            // position is still reported once.
            if (lastScrollX != scrollX) {
                lastScrollX = scrollX;
                handler.sendMessageDelayed(handler.obtainMessage(), 5);
            }
            if (onScrollListener != null) {
                onScrollListener.onScroll(scrollX);// 此处向观察者发消息
            }
        }
    };

}
