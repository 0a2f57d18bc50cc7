/*
 * Turns Android touch events into changes on a scene's model or view. onTouch feeds every event to
 * a VelocityTracker, anchors one pointer for sliding and a second for pinching, and on up or
 * cancel calls fling (only after a single-finger slide) and then checkSceneChange. Subclasses
 * supply the scene and the slide, pinch, fling and scene-change behaviour, and read and update the
 * shared last-position fields so that each move is applied as a delta from the previous one. A
 * fling runs on a java.util.Timer from newFlingTimer; a new ACTION_DOWN aborts the Scroller and
 * cancels that timer. Events are ignored while canTouch is false or mChangingMode is true.
 */
package com.galvotra.fisheye.operation;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.galvotra.fisheye.director.Director;
import com.galvotra.fisheye.scene.AbsScene;

import java.util.Timer;

public abstract class AbsGesture {

    /**
     * Values for touchMode: INIT means no active gesture, SLIDE means one finger, PINCH means two
     * fingers.
     */
    protected static int MODE_INIT = -1;
    protected static int MODE_SLIDE = 0;
    protected static int MODE_PINCH = 1;

    /**
     * Pointer positions from the previous event; slide and pinch overwrite them on each move so
     * deltas stay incremental, while flingDownX/Y keep the ACTION_DOWN position.
     */
    protected float slideX, slideY, pinchX1, pinchY1, pinchX2, pinchY2, flingDownX, flingDownY;
    protected int touchMode;
    /**
     * pointerIndex2 is set to -1 when the gesture drops back to one pointer.
     */
    protected int pointerIndex1, pointerIndex2;
    protected boolean viewFocus = false;
    protected VelocityTracker mTracker;
    protected Scroller mScroller;
    /**
     * Pixel thresholds scaled for the device density; format uses the minimum and maximum fling
     * velocities.
     */
    protected int mTouchSlop;
    protected int mMinVelocity;
    protected int mMaxVelocity;

    /**
     * Screen width is stored in x and height in y; subclasses normalise finger movement by these
     * values.
     */
    protected PointF mScreen;

    protected final Director mDirector;

    /**
     * Timer of the fling still running, if any; it is cancelled when a new fling or touch starts.
     */
    private Timer mFlingTimer;


    public AbsGesture(Director director, Context context, int screenWidth, int screenHeight) {
        mDirector = director;
        mScreen = new PointF(screenWidth, screenHeight);
        mScroller = new Scroller(context, new DecelerateInterpolator(1.0f));
        final ViewConfiguration configuration = ViewConfiguration
                .get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    protected volatile boolean mChangingMode = false; // 是否正在转换模式，转换期间不响应手势。
    /**
     * These two flags are only stored and exposed through accessors here; AbsGesture itself never
     * reads them.
     */
    protected boolean mCanChangeScene = true;
    protected boolean mAutoTralve = true;

    public AbsGesture(Director director, Context context, int screenWidth, int screenHeight, boolean canChangeScene, boolean autoTralve) {
        this(director, context, screenWidth, screenHeight);
        this.mCanChangeScene = canChangeScene;
        this.mAutoTralve = autoTralve;
    }

    /**
     * Returns true only for ACTION_DOWN; every other action, and any event rejected by canTouch or
     * mChangingMode, returns false.
     */
    public boolean onTouch(MotionEvent event) {
        if (!canTouch() || mChangingMode) {
            return false;
        }

        boolean update = false;
        // The tracker is obtained lazily because the subclasses' fling recycles it and sets it to
        // null when a gesture ends.
        if (mTracker == null) {
            mTracker = VelocityTracker.obtain();
        }
        mTracker.addMovement(event);
        int action = MotionEventCompat.getActionMasked(event);
        // All anchors start at the touch point, so the first move delta is measured from where the
        // finger landed; stopping the Scroller and the timer keeps a running fling from
        // overwriting what the new drag sets.
        if (action == MotionEvent.ACTION_DOWN) {
            touchMode = MODE_SLIDE;
            pointerIndex1 = MotionEventCompat.getActionIndex(event);
            float x = MotionEventCompat.getX(event, pointerIndex1);
            float y = MotionEventCompat.getY(event, pointerIndex1);
            slideX = x;
            slideY = y;
            pinchX1 = x;
            pinchY1 = y;
            flingDownX = x;
            flingDownY = y;
            if (!mScroller.isFinished()) {
                mScroller.abortAnimation();
            }
            if (mFlingTimer != null) {
                mFlingTimer.cancel();
                mFlingTimer = null;
            }
            update = true;
        } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
            // Only the first extra finger becomes the pinch partner; further fingers do not
            // replace pointerIndex2.
            if (touchMode != MODE_PINCH) {
                touchMode = MODE_PINCH;
                pointerIndex2 = MotionEventCompat.getActionIndex(event);
                float x2 = MotionEventCompat.getX(event, pointerIndex2);
                float y2 = MotionEventCompat.getY(event, pointerIndex2);
                pinchX2 = x2;
                pinchY2 = y2;
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            // When the mode is INIT, for example after a pointer-up, moves change nothing until
            // the next ACTION_DOWN.
            if (event.getPointerCount() >= 2
                    && touchMode == MODE_PINCH) {
                pinch(event);
            } else if (touchMode == MODE_SLIDE) {
                slide(event);
            }
        } else if (action == MotionEvent.ACTION_POINTER_UP) {
            if (event.getPointerCount() == 1) {
                touchMode = MODE_INIT;
                pointerIndex2 = -1;
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (touchMode == MODE_SLIDE) {
                fling(event);
            }
            // Scene-change checks run on every up or cancel, whether or not the gesture was a
            // slide.
            checkSceneChange();
            touchMode = MODE_INIT;
        }
        return update;
    }

    protected abstract void checkSceneChange();

    /**
     * Keeps the sign and clamps the magnitude into [2 * min, max], leaving zero unchanged. Example
     * with min 50 and max 8000: -30 becomes -100 and 12000 becomes 8000. Because the lower clamp
     * runs last, it wins if 2 * min exceeds max.
     */
    protected int format(int orgVelocity) {
        int returnV;
        if (orgVelocity == 0) {
            returnV = 0;
        } else {
            // Integer division of |v| by v gives +1 or -1.
            int sign = Math.abs(orgVelocity) / orgVelocity;
            int absVelocity = Math.abs(orgVelocity);
            if (absVelocity > mMaxVelocity) {
                absVelocity = mMaxVelocity;
            }
            if (absVelocity < mMinVelocity * 2) {
                absVelocity = mMinVelocity * 2;
            }
            returnV = sign * absVelocity;
        }
        return returnV;
    }

    protected abstract AbsScene getScene();

    protected abstract void pinch(MotionEvent event);

    protected abstract void slide(MotionEvent event);

    /**
     * Returns the difference of the two angles in degrees, between -360 and 360, without wrapping.
     */
    protected float calculateRotation(PointF vec1, PointF vec2) {
        float angle1 = vectorAngle(vec1);
        float angle2 = vectorAngle(vec2);
        return angle1 - angle2;
    }

    /**
     * Returns degrees in [0, 360) measured from the positive x axis toward positive y; with screen
     * y pointing down, this runs clockwise on screen. Points on an axis are handled first, so the
     * atan step never divides by x = 0.
     */
    protected float vectorAngle(PointF vector) {
        float targetAngle;
        float x = vector.x;
        float y = vector.y;

        if (x == 0 && y == 0) {
            targetAngle = 0;
        } else if (x == 0 && y > 0) {
            targetAngle = 90;
        } else if (x == 0 && y < 0) {
            targetAngle = 270;
        } else if (x > 0 && y == 0) {
            targetAngle = 0;
        } else if (x < 0 && y == 0) {
            targetAngle = 180;
        } else {
            // atan of |y|/|x| gives the reference angle in the first quadrant; the branches below
            // move it to the right quadrant. Example: (-1, 1) gives 45, then 180 - 45 = 135.
            targetAngle = (float) Math.atan(Math.abs(y) / Math.abs(x));
            targetAngle = (float) Math.toDegrees(targetAngle);

            if (x > 0 && y > 0) {
                // first quadrant: angle stays as computed
            } else if (x < 0 && y > 0) {
                targetAngle = 180 - targetAngle;
            } else if (x < 0 && y < 0) {
                targetAngle = 180 + targetAngle;
            } else if (x > 0 && y < 0) {
                targetAngle = 360 - targetAngle;
            }
        }
        return targetAngle;
    }

    /**
     * Hook that subclasses can override to reject all touches.
     */
    protected boolean canTouch() {
        return true;
    }

    /**
     * Each subclass shown here recycles mTracker and sets it to null at the end of fling.
     */
    protected abstract void fling(MotionEvent event);

    /**
     * Cancels the fling timer still running, if any, and returns a new one for the fling that
     * starts; a new touch cancels it too.
     */
    protected Timer newFlingTimer() {
        if (mFlingTimer != null)
            mFlingTimer.cancel();
        mFlingTimer = new Timer();
        return mFlingTimer;
    }

    /**
     * Always returns 0; it does not report touchMode.
     */
    public int getMode() {
        return 0;
    }

    public void setCanChangeScene(boolean canChangeScene) {
        this.mCanChangeScene = canChangeScene;
    }

    public boolean canChangeScene() {
        return mCanChangeScene;
    }

    public void setAutoTralve(boolean autoTralve) {
        this.mAutoTralve = autoTralve;
    }

    public boolean isAutoTralve() {
        return mAutoTralve;
    }

}
