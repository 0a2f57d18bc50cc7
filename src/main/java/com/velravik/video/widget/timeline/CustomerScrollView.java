/*
 * Shows one day as a ruler child that is wider than the view by the day's pixel width, so the
 * scroll offset in pixels maps directly to the second of the day under the view's centre. mSecond
 * is the shared state: moveToSecond clamps it and scrolls there, onScrollChanged derives it back
 * from user scrolls, and the Ruler draws from it and mDayStart. A main-thread handler advances it
 * each second while auto-scroll is on; onPlayOk or startScroll starts this, and a touch,
 * stopScroll or onStopOk stops it. Lifting the finger reports the absolute selected time.
 */
package com.velravik.video.widget.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.velravik.sdk.platform.constant.cloud.RecordType;
import com.velravik.video.player.bean.CloudRecordInfo;
import com.velravik.video.util.DensityConverter;
import com.velravik.video.widget.timeline.callback.OnControllListener;
import com.velravik.video.widget.timeline.callback.OnScrollToTimeListener;
import com.velravik.video.widget.timeline.callback.OnVideoStateOkListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A scrollable 24-hour ruler with the day's records drawn on it; the time under the view's centre
 * is the selected time. While a record plays it moves on by itself at the play rate.
 */
public class CustomerScrollView extends HorizontalScrollView implements OnVideoStateOkListener {

    private static final int SECONDS_OF_DAY = 24 * 3600;

    private final Ruler mRuler;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<CloudRecordInfo> mRecords = new ArrayList<>();
    private OnScrollToTimeListener mScrollToTimeListener;
    private OnControllListener mControllListener;
    /** Ruler width of one hour, in dp: wider in landscape. */
    private int mHourDp = 60;
    /**
     * Local midnight of the shown day in milliseconds; record positions and reported times are
     * offsets from it.
     */
    private long mDayStart;
    /**
     * Selected second of the day, always kept within 0..86399.
     */
    private int mSecond;
    private double mPlayRate = 1;
    private boolean mCanScroll = true;
    private boolean mAutoScroll;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mAutoScroll) {
                // Moves by the rounded play rate but at least one second per tick; rate 2 moves 2
                // s each second, and rate 0.25 rounds to 0 but still moves 1 s.
                moveToSecond(mSecond + (int) Math.max(1, Math.round(mPlayRate)));
                // Reschedules only while the flag is set, so clearing it ends the loop even if a
                // tick is already queued.
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    public CustomerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mRuler = new Ruler(context);
        addView(mRuler, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnscrollToTimeListener(OnScrollToTimeListener listener) {
        mScrollToTimeListener = listener;
    }

    public void setOnControllListener(OnControllListener listener) {
        mControllListener = listener;
    }

    public void setRecordInfoList(List<CloudRecordInfo> records) {
        mRecords.clear();
        if (records != null) {
            mRecords.addAll(records);
        }
    }

    /**
     * Takes the day from the first record and redraws the records.
     */
    public void init() {
        if (!mRecords.isEmpty()) {
            // Only the first record sets the day; with no records, the previous day is kept.
            mDayStart = dayStart(mRecords.get(0).getStartTime());
        }
        mRuler.invalidate();
    }

    /**
     * Stops moving and goes back to 00:00:00.
     */
    public void initScroll() {
        stopScroll(0);
        mSecond = 0;
    }

    public void startScroll() {
        // Prevents a second start from queueing a parallel tick loop, which would double the
        // speed.
        if (!mAutoScroll) {
            mAutoScroll = true;
            mHandler.postDelayed(mTick, 1000);
        }
    }

    /**
     * Stops moving with playback; the selected time stays.
     */
    public void stopScroll(int flag) {
        mAutoScroll = false;
        mHandler.removeCallbacks(mTick);
    }

    public void scrollToTime(long timeMillis) {
        mDayStart = dayStart(timeMillis);
        // Seconds past midnight; e.g. 09:30:15 local time gives 34215.
        moveToSecond((int) ((timeMillis - mDayStart) / 1000));
    }

    public void setCanScroll(boolean canScroll) {
        mCanScroll = canScroll;
    }

    public void setPlayRate(double playRate) {
        mPlayRate = playRate;
    }

    public void horizontal() {
        setHourWidth(120);
    }

    public void vertical() {
        setHourWidth(60);
    }

    public void destory() {
        stopScroll(0);
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPlayOk() {
        startScroll();
    }

    @Override
    public void onStopOk() {
        stopScroll(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With scrolling disabled, touches are neither intercepted nor handled, so they go to
        // other views.
        return mCanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mCanScroll) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // A finger on the ruler stops playback-driven movement so that the two do not fight;
            // nothing here restarts it.
            mAutoScroll = false;
            mHandler.removeCallbacks(mTick);
        }
        boolean handled = super.onTouchEvent(ev);
        int action = ev.getAction();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mControllListener != null) {
            // Reports midnight plus the centre second, in milliseconds, once the finger lifts.
            mControllListener.onSelectTime(mDayStart + mSecond * 1000L);
        }
        return handled;
    }

    /**
     * No fling: the ruler stops where the finger leaves it, so that is the selected time.
     */
    @Override
    public void fling(int velocityX) {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mRuler.requestLayout();
        // Scrolling waits for a posted run, so it happens after the ruler is laid out again and
        // the offset is not clamped to the old width.
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(secondToX(mSecond), 0);
            }
        });
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Offsets set by moveToSecond already match mSecond and are skipped. At 0.05 px per
        // second, seconds 2000 and 2001 both land on x 100, and without this check 2001 would be
        // read back as 2000.
        if (l != secondToX(mSecond)) {
            mSecond = Math.max(0, Math.min(SECONDS_OF_DAY - 1, Math.round(l / pxPerSecond())));
        }
        mRuler.invalidate();
        if (mScrollToTimeListener != null) {
            // Formats the second as HH:mm:ss; 34215 gives 09:30:15.
            mScrollToTimeListener.onScrollToTime(String.format(Locale.US, "%02d:%02d:%02d",
                    mSecond / 3600, mSecond / 60 % 60, mSecond % 60));
        }
    }

    private void setHourWidth(int hourDp) {
        mHourDp = hourDp;
        mRuler.requestLayout();
        // Captured before relayout, because layout at the new width can clamp the scroll offset
        // and rewrite mSecond through onScrollChanged.
        final int second = mSecond;
        post(new Runnable() {
            @Override
            public void run() {
                moveToSecond(second);
            }
        });
    }

    private void moveToSecond(int second) {
        mSecond = Math.max(0, Math.min(SECONDS_OF_DAY - 1, second));
        scrollTo(secondToX(mSecond), 0);
    }

    private float pxPerSecond() {
        // The hour width converted to pixels, divided by 3600 seconds; an hour of 180 px gives
        // 0.05 px per second.
        return DensityConverter.dp2px(getContext(), mHourDp) / 3600f;
    }

    private int secondToX(int second) {
        return Math.round(second * pxPerSecond());
    }

    private static long dayStart(long timeMillis) {
        // Midnight is computed in the device's default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * The ruler: half a view of margin on each side, so 00:00 and 24:00 can reach the centre.
     */
    private class Ruler extends View {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Ruler(Context context) {
            super(context);
            mPaint.setTextSize(DensityConverter.dp2px(context, 10));
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // One view width of margin plus the day's width, so offset 0 centres 00:00 and the
            // largest offset centres 24:00.
            int width = CustomerScrollView.this.getWidth() + secondToX(SECONDS_OF_DAY);
            setMeasuredDimension(width, MeasureSpec.getSize(heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float left = CustomerScrollView.this.getWidth() / 2f;
            float pps = pxPerSecond();
            int h = getHeight();
            for (CloudRecordInfo record : mRecords) {
                float start = left + (record.getStartTime() - mDayStart) / 1000f * pps;
                // At least one pixel wide, so very short records stay visible.
                float end = start + Math.max(1, record.getTimeLen() / 1000f * pps);
                mPaint.setColor(record.getRecordType() == RecordType.ALERT_RECORD ? 0xFFF5A623 : 0xFF4A90E2);
                canvas.drawRect(start, h / 2f, end, h, mPaint);
            }
            mPaint.setColor(Color.GRAY);
            // Ticks every 10 minutes at 120 dp per hour or wider, and every 30 minutes otherwise;
            // full hours get longer ticks and a label.
            int step = mHourDp >= 120 ? 600 : 1800;
            for (int s = 0; s <= SECONDS_OF_DAY; s += step) {
                float x = left + s * pps;
                boolean hour = s % 3600 == 0;
                canvas.drawLine(x, h / 2f, x, h / 2f + (hour ? h / 4f : h / 8f), mPaint);
                if (hour) {
                    canvas.drawText(String.format(Locale.US, "%02d:00", s / 3600), x + 2, h / 2f - 4, mPaint);
                }
            }
            mPaint.setColor(Color.RED);
            // Drawn at the scroll offset plus half a view, under the visible middle, which is why
            // every scroll invalidates the ruler.
            float centre = CustomerScrollView.this.getScrollX() + left;
            canvas.drawLine(centre, 0, centre, h, mPaint);
        }
    }
}
