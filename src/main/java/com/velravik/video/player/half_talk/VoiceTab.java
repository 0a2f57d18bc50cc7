/*
 * An image button for voice talk that reports the start, continuation and end of talking to an
 * OnTalkListener. In checkable style, each touch-down toggles the checked state, and setChecked
 * starts or stops talking. In press style, talking lasts from touch-down until the finger lifts or
 * the gesture is cancelled, and each move is reported as keep. Every state change updates the
 * drawable state from TAB_STATE and the isTalking flag, and the background and image follow the
 * screen orientation.
 */
package com.velravik.video.player.half_talk;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Checkable;
import android.widget.ImageView;

import com.velravik.superapp.R;

/**
 * 语音 Tab 按钮
 *
 */
public class VoiceTab extends ImageView implements Checkable {
    public static final int TOUCH_STYLE_CHECKABLE = 0;
    public static final int TOUCH_STYLE_PRESS = 1;

    /**
     * Custom drawable states: index 0 is disabled, 1 is normal and 2 is playing.
     */
    private static final int[][] TAB_STATE = {
            {R.attr.tab_state_disable},
            {R.attr.tab_state_normal},
            {R.attr.tab_state_playing}
    };

    /**
     * Any value other than the two constants makes onTouchEvent defer entirely to ImageView.
     */
    private int TOUCH_STYLE = TOUCH_STYLE_CHECKABLE;

    private boolean isChecked;
    private boolean isTalking;
    private OnTalkListener mOnTalkListener;

    public VoiceTab(Context context) {
        super(context);
        init();
    }

    public VoiceTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VoiceTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Also reapplies the orientation-specific background and image, the same choice
     * onConfigurationChanged makes on rotation.
     */
    public void setTouchStyle(int touchStyle) {
        TOUCH_STYLE = touchStyle;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setBackgroundResource(R.drawable.selector_talk_land);
            setImageResource(R.drawable.selector_talk_land_src);
        } else {
            setBackgroundResource(R.drawable.selector_talk_normal);
            setImageResource(R.drawable.selector_talk_normal_src);
        }

    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setBackgroundResource(R.drawable.selector_talk_land);
            setImageResource(R.drawable.selector_talk_land_src);
        } else {
            setBackgroundResource(R.drawable.selector_talk_normal);
            setImageResource(R.drawable.selector_talk_normal_src);
        }
    }

    public int getTouchStyle() {
        return TOUCH_STYLE;
    }

    private void init() {
        setTouchStyle(TOUCH_STYLE_CHECKABLE);
        // Merges the normal state once at creation; later state changes use merge false.
        setImageState(TAB_STATE[1], true);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public boolean isTalking() {
        return isTalking;
    }

    @Override
    public void setChecked(boolean checked) {
        // Stored first, so a listener that calls isChecked sees the new value.
        isChecked = checked;
        if (isChecked) {
            onTalk();
        } else {
            onStop();
        }
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void toggle() {
        setChecked(!isChecked);
    }

    public void setOnTalkListener(OnTalkListener onTalkListener) {
        this.mOnTalkListener = onTalkListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean ret;
        if (TOUCH_STYLE == TOUCH_STYLE_CHECKABLE) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    // Checkable style acts on touch-down only; up, move and cancel go to
                    // ImageView's default handling.
                    toggle();
                    Log.e("TEST-VOICETAB", "TOUCH_DOWN checkable: " + isChecked());
                    ret = true;
                    break;
                }
                default:
                    ret = super.onTouchEvent(event);
            }
        } else if (TOUCH_STYLE == TOUCH_STYLE_PRESS) {
            int action = event.getAction();
            switch (action) {
                // Press style consumes down, move, up and cancel itself, so ImageView never
                // receives them.
                case MotionEvent.ACTION_DOWN: {
                    onTalk();
                    ret = true;
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    onKeep();
                    ret = true;
                    break;
                }
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP: {
                    onStop();
                    ret = true;
                    break;
                }
                default:
                    ret = super.onTouchEvent(event);
            }
        } else {
            ret = super.onTouchEvent(event);
        }
        return ret;
    }


    /**
     * Called on every move event while pressed, so the listener may get many onKeep calls in a
     * row.
     */
    private void onKeep() {
        setImageState(TAB_STATE[2], false);
        if (mOnTalkListener != null) {
            mOnTalkListener.onKeep();
        }
        isTalking = true;
    }

    /**
     * Returns the image to the normal state. The listener runs before isTalking changes, so it
     * reads the previous value, as it also does in onTalk and onKeep.
     */
    private void onStop() {
        setImageState(TAB_STATE[1], false);
        if (mOnTalkListener != null) {
            mOnTalkListener.onStop();
        }
        isTalking = false;
    }

    private void onTalk() {
        setImageState(TAB_STATE[2], false);
        if (mOnTalkListener != null) {
            mOnTalkListener.onTalk();
        }
        isTalking = true;
    }

    /**
     * For a press gesture the order is onTalk on down, onKeep on each move, then onStop on up or
     * cancel.
     */
    public interface OnTalkListener {
        void onTalk();

        void onKeep();

        void onStop();
    }
}
