/*
 * Passes every event to a GestureDetector for single and double taps, then tracks pinch and drag
 * state itself. ACTION_DOWN records the start point and drag base. A second finger starts a pinch
 * from the current scale. MOVE updates the scale or the drag offset and reports to the
 * OnScreenTouchListener. ACTION_UP turns a long enough move on an unzoomed, unpinched picture into
 * a PTZ command. WindowController attaches one instance to every screen, so mView, scale, drag and
 * midpoint are shared and follow whichever screen was touched last. The listener reads them back
 * through getUpdateScale, getDragPoint and getMidPoint.
 */
package com.velravik.player.window;

import android.content.Context;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.velravik.player.listener.OnDoubleClickListener;
import com.velravik.player.listener.OnScreenTouchListener;
import com.velravik.player.listener.OnSingleClickListener;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.constant.PTZ;

/**
 * Touches on a screen: taps become single and double clicks on that screen, a pinch zooms (1x to
 * 2x), one finger drags a zoomed picture, and a swipe on an unzoomed picture turns the camera.
 */
public class TouchEventHandler implements View.OnTouchListener {
    /**
     * Upper bound of the pinch zoom; onTouch fixes the lower bound at 1.
     */
    private static final float MAX_SCALE = 2f;

    private final GestureDetector mGestureDetector;
    /**
     * Swipe threshold: a move shorter than this on both axes gives no PTZ command.
     */
    private final int mSwipeDistance;
    private View mView;
    private OnSingleClickListener mOnSingleClickListener;
    private OnDoubleClickListener mOnDoubleClickListener;
    private OnScreenTouchListener mOnScreenTouchListener;

    private float mScale = 1f;
    /**
     * The new scale is this value times the ratio of the current finger spacing to mStartDistance.
     */
    private float mStartScale;
    private float mStartDistance;
    /**
     * Set when a second finger lands and cleared on the next ACTION_DOWN, so no drag or swipe
     * follows a pinch in the same gesture.
     */
    private boolean mPinched;
    private final PointF mDown = new PointF();
    /**
     * Drag offset at the start of this gesture; mDragPoint adds the finger's travel since
     * ACTION_DOWN to it.
     */
    private final PointF mDragBase = new PointF();
    private final PointF mDragPoint = new PointF();
    /**
     * Each pinch start replaces this object rather than updating it, so a PointF handed out
     * earlier keeps its old value.
     */
    private PointF mMidPoint = new PointF();

    public TouchEventHandler(Context context) {
        // Four times the system touch slop; a slop of 8 px gives a 32 px swipe threshold.
        mSwipeDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mOnSingleClickListener != null) {
                    mOnSingleClickListener.onSingleClick(mView);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mOnDoubleClickListener != null) {
                    mOnDoubleClickListener.onDoubleClick(mView);
                }
                return true;
            }
        });
    }

    public void setOnSingleClickListener(OnSingleClickListener listener) {
        mOnSingleClickListener = listener;
    }

    public void setOnDoubleClickListener(OnDoubleClickListener listener) {
        mOnDoubleClickListener = listener;
    }

    public void setOnScreenTouchListener(OnScreenTouchListener listener) {
        mOnScreenTouchListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The tap callbacks report this view. A single tap is confirmed only after the double-tap
        // wait, so it reports whichever view was touched last.
        mView = v;
        // The detector sees every event, pinches included, before the state below changes.
        mGestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mPinched = false;
                mDown.set(event.getX(), event.getY());
                // A new gesture carries on from the previous drag offset instead of starting from
                // zero.
                mDragBase.set(mDragPoint);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a pinch; a third finger does not reset it.
                if (event.getPointerCount() == 2) {
                    mPinched = true;
                    mStartDistance = spacing(event);
                    mStartScale = mScale;
                    // A zoom folds the drag in, so dragging starts again from zero.
                    mDragPoint.set(0, 0);
                    // The listener may supply its own zoom centre; without one the midpoint of the
                    // first two fingers is used.
                    mMidPoint = mOnScreenTouchListener != null
                            ? mOnScreenTouchListener.preScale(event, this) : getMidPoint(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // mStartDistance is 0 before any pinch and after a finger lifts, which avoids
                // dividing by zero. Two-finger moves then change nothing.
                if (event.getPointerCount() >= 2 && mStartDistance > 0) {
                    // Example: start scale 1 with fingers 200 px apart. At 300 px the scale is
                    // 1.5. At 500 px it would be 2.5, clamped to 2. Any spacing below 200 px would
                    // give under 1, clamped to 1.
                    mScale = Math.max(1f, Math.min(MAX_SCALE, mStartScale * spacing(event) / mStartDistance));
                    notifyDragAndScale(event);
                } else if (event.getPointerCount() == 1 && !mPinched && mScale > 1f) {
                    // One finger drags only while zoomed and only if no pinch happened in this
                    // gesture.
                    mDragPoint.set(mDragBase.x + event.getX() - mDown.x, mDragBase.y + event.getY() - mDown.y);
                    notifyDragAndScale(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of two fingers ends scaling. The finger left on the screen does not
                // drag, since mPinched stays set.
                mStartDistance = 0;
                break;
            case MotionEvent.ACTION_UP:
                // The exact compare holds because the clamp sets the scale to exactly 1f. A plain
                // tap also reaches swipe but falls under the threshold.
                if (!mPinched && mScale == 1f) {
                    swipe(event.getX() - mDown.x, event.getY() - mDown.y);
                }
                break;
            default:
                break;
        }
        // Consuming every event keeps the MOVE and UP events of the gesture coming to this
        // handler.
        return true;
    }

    private void notifyDragAndScale(MotionEvent event) {
        if (mOnScreenTouchListener != null) {
            mOnScreenTouchListener.onDragAndScale(event, this);
        }
    }

    // The picture follows the finger, so the camera turns the other way.
    private void swipe(float dx, float dy) {
        if (mOnScreenTouchListener == null || Math.max(Math.abs(dx), Math.abs(dy)) < mSwipeDistance) {
            return;
        }
        PTZ code;
        // The larger axis wins, and a tie counts as vertical. Example: dx -100 and dy 30 is
        // horizontal with dx negative, giving MOVE_RIGHT.
        if (Math.abs(dx) > Math.abs(dy)) {
            code = dx < 0 ? PTZ.MOVE_RIGHT : PTZ.MOVE_LEFT;
        } else {
            code = dy < 0 ? PTZ.MOVE_DOWN : PTZ.MOVE_UP;
        }
        mOnScreenTouchListener.onPTZCtrl(code);
    }

    private static float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        // Straight-line distance between pointers 0 and 1, in pixels.
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Centre of the first two fingers.
     */
    public PointF getMidPoint(MotionEvent event) {
        return new PointF((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
    }

    /**
     * Centre of the pinch in progress.
     */
    public PointF getMidPoint() {
        return mMidPoint;
    }

    /**
     * How far the zoomed picture has been dragged since the last zoom, in pixels.
     */
    public PointF getDragPoint() {
        // Returns the live object, which keeps changing as the drag goes on.
        return mDragPoint;
    }

    public float getUpdateScale() {
        return mScale;
    }

    /**
     * Maps a direction on the screen to the direction the camera must turn, for a picture that the
     * camera sends mirrored or upside down.
     */
    public static PTZ transformPTZ_AB(PTZ code, FlipType flipType) {
        // TURN180 counts as both mirrored and upside down, so it reverses both axes.
        boolean mirror = flipType == FlipType.HORIZONTAL || flipType == FlipType.TURN180;
        boolean upsideDown = flipType == FlipType.VERTICAL || flipType == FlipType.TURN180;
        switch (code) {
            case MOVE_LEFT:
                return mirror ? PTZ.MOVE_RIGHT : code;
            case MOVE_RIGHT:
                return mirror ? PTZ.MOVE_LEFT : code;
            case MOVE_UP:
                return upsideDown ? PTZ.MOVE_DOWN : code;
            case MOVE_DOWN:
                return upsideDown ? PTZ.MOVE_UP : code;
            case MOVE_UPLEFT:
                // Each half of a diagonal stays unless its axis is flipped. Up-left stays up when
                // not upside down and stays left when not mirrored. With TURN180 it becomes
                // down-right.
                return diagonal(!upsideDown, !mirror);
            case MOVE_UPRIGHT:
                return diagonal(!upsideDown, mirror);
            case MOVE_DOWNLEFT:
                return diagonal(upsideDown, !mirror);
            case MOVE_DOWNRIGHT:
                return diagonal(upsideDown, mirror);
            default:
                // All other codes pass through unchanged.
                return code;
        }
    }

    private static PTZ diagonal(boolean up, boolean left) {
        if (up) {
            return left ? PTZ.MOVE_UPLEFT : PTZ.MOVE_UPRIGHT;
        }
        return left ? PTZ.MOVE_DOWNLEFT : PTZ.MOVE_DOWNRIGHT;
    }
}
