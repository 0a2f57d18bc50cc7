/*
 * Handles touch for the zoomed dome scene tagged "DomeSceneHorizontal2", panning and zooming its
 * view and switching back to "DomeSceneHorizontal1" on an inward pinch. A slide pans lookAtX and
 * lookAtY at one fifth of the sensitivity used by the wide view. A fling runs a Scroller on a
 * Timer thread that moves lookAtX every 20 ms. A pinch rescales the director's viewport around the
 * screen centre. Pinching to or below the scene's base scale raises mNeedChangeScene, which
 * checkSceneChange later turns into the transition; otherwise checkSceneChange springs lookAtY
 * back to zero while the view is unfocused. mFlingLock guards mFlingTimer, which the UI thread and
 * the timer thread both read and replace.
 */
package com.galvotra.fisheye.operation;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.animation.OvershootInterpolator;

import com.galvotra.fisheye.director.Director;
import com.galvotra.fisheye.scene.AbsScene;
import com.galvotra.fisheye.util.SimpleAnimatorListener;

import java.util.Timer;
import java.util.TimerTask;

public class DomeHozizontalPartViewGesture extends AbsGesture {

    private float minSlideX;
    private float maxSlideX;
    private float minSlideY;
    private float maxSlideY;
    private float lookDeep;
    private ValueAnimator mAdjustXAnimator, mAdjustYAnimator;
    private boolean mAnimating;
    private static final float MAX_SLIDE_Y = 0.6f;
    private static final float MIN_SLIDE_Y = -0.6f;
    private static final float MAX_SLIDE_X = 1.6f;
    private static final float MIN_SLIDE_X = -1.6f;
    /**
     * Tension 2 makes the lookAtY spring-back pass slightly beyond zero before settling.
     */
    TimeInterpolator interpolator = new OvershootInterpolator(2f);
    /**
     * Set by pinch when the scale reaches the scene's base, cleared by checkSceneChange or by a
     * pinch back out.
     */
    private boolean mNeedChangeScene;//是否需要换场景


    private int viewMode = 0;
    /**
     * Guards mFlingTimer and the shared Scroller between onTouch, fling and the timer thread.
     */
    private final Object mFlingLock = new Object();
    /**
     * The one fling timer allowed to drive the view; a task whose timer is no longer this one
     * stops itself.
     */
    private Timer mFlingTimer;

    /**
     * Bound to the main looper, so adjustBounds runs on the UI thread for any message posted here.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            adjustBounds();
            super.handleMessage(msg);
        }
    };

    public DomeHozizontalPartViewGesture(Director director, Context context, int screenX, int screenY) {
        super(director, context, screenX, screenY);
    }

    public void setSlideXThreshold() {
        // Aspect below 1.1 (e.g. 1080x1920 gives 0.5625) widens the limits to ±3.36, otherwise
        // ±1.6.
        if ((mScreen.x / (mScreen.y * 1f)) < 1.1) {
            minSlideX = -3.36f;
            maxSlideX = 3.36f;
        } else {
            minSlideX = MIN_SLIDE_X;
            maxSlideX = MAX_SLIDE_X;
        }
    }

    public void setSlideYThreshold() {
        minSlideY = MIN_SLIDE_Y;
        maxSlideY = MAX_SLIDE_Y;
    }

    @Override
    protected void checkSceneChange() {
        // A pending change takes priority; without one, the spring-back runs only while the view
        // is unfocused.
        if (mNeedChangeScene && !mChangingMode) {
            mNeedChangeScene = false;
            // Auto-move on this scene stops so it does not keep turning while the transition
            // plays.
            mDirector.autoMoveCancelNow("DomeSceneHorizontal2");
            ValueAnimator animator = mDirector.changeScene("DomeSceneHorizontal2", "DomeSceneHorizontal1");
            animator.addListener(new SimpleAnimatorListener() {
                                     @Override
                                     public void onAnimationStart(Animator animator) {
                                         super.onAnimationStart(animator);
                                         mChangingMode = true;
                                     }

                                     @Override
                                     public void onAnimationEnd(Animator animator) {
                                         super.onAnimationEnd(animator);
                                         mChangingMode = false;
                                         // Switches the current scene only if this scene is still
                                         // current.
                                         if (mDirector.getCurScene() != null && mDirector.getCurScene().tag().equalsIgnoreCase("DomeSceneHorizontal2")) {
                                             mDirector.setCurScene("DomeSceneHorizontal1");
                                         }
                                         AbsScene curScene = mDirector.getScene("DomeSceneHorizontal1");
                                         AbsScene formerScene = mDirector.getScene("DomeSceneHorizontal2");
                                         if (curScene != null && formerScene != null) {
                                             // rotateY is saved before reset and applied to both
                                             // scenes so the heading is unchanged after the
                                             // switch; no auto-move is restarted on this path.
                                             float rotate = formerScene.getModel().rotateY;
                                             formerScene.reset();
                                             formerScene.getModel().rotateY = rotate;
                                             curScene.getModel().rotateY = rotate;
                                         }
                                     }

                                     @Override
                                     public void onAnimationCancel(Animator animator) {
                                         super.onAnimationCancel(animator);
                                     }
                                 }
            );
            animator.start();
        } else if (!viewFocus) {
            adjustBounds();
        }


    }

    private void autoTravelSelf() {
        // Auto-move runs for 500 only if this scene is still current, so a release during or after
        // a switch does not move the other scene.
        if (mDirector.getCurScene().tag().equals("DomeSceneHorizontal2")) {
            mDirector.autoMove(500, "DomeSceneHorizontal2");
        }
    }

    @Override
    public boolean onTouch(MotionEvent event) {

        // Any touch cancels a running spring-back so the finger takes over.
        if (mAnimating || (mAdjustYAnimator != null && mAdjustYAnimator.isRunning())) {
            mAdjustYAnimator.cancel();
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any fling in progress; nulling the field also makes its task
                // cancel itself on its next tick.
                synchronized (mFlingLock) {
                    if (mFlingTimer != null) {
                        mFlingTimer.cancel();
                        mFlingTimer = null;
                    }
                }
                // Each ACTION_DOWN toggles viewFocus: the first stops auto-move and takes focus,
                // the next releases it.
                if (!viewFocus) {
                    mDirector.autoMoveCancelNow("DomeSceneHorizontal2");
                    viewFocus = true;
                } else {
                    viewFocus = false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!viewFocus) {
                    autoTravelSelf();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            default:
                break;
        }

        return super.onTouch(event);
    }

    private void adjustBounds() {
        if (!mAnimating) { //动画没结束不回弹
            AbsScene curScene = mDirector.getCurScene();
            final float startYIndex = curScene.getView().lookAtY;
            long DURATION = 500;
            final float endIndex = 0f;
            if (mAdjustYAnimator == null) {
                // Created once; the start and end given here are replaced on every call by
                // setFloatValues below.
                mAdjustYAnimator = ValueAnimator.ofFloat(startYIndex, endIndex);
                mAdjustYAnimator.setDuration(DURATION).setInterpolator(interpolator);
            }

            // The animator is reused, so old listeners are removed before new ones are added.
            mAdjustYAnimator.removeAllUpdateListeners();
            mAdjustYAnimator.removeAllListeners();
            mAdjustYAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    // Only lookAtY springs back; lookAtX stays where the pan or fling left it.
                    curScene.getView().lookAtY = value;
                }
            });

            mAdjustYAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mAnimating = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // ValueAnimator calls onAnimationEnd after a cancel too, so a cancelled
                    // spring-back still clears the flag.
                    mAnimating = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            // Restarts from the current lookAtY: from 0.3 it eases to 0 over 500 ms, overshooting
            // past zero first.
            mAdjustYAnimator.setFloatValues(startYIndex, endIndex);
            mAdjustYAnimator.start();
        }
    }

    @Override
    protected void fling(MotionEvent e) {
        float x = MotionEventCompat.getX(e, pointerIndex1);
        float y = MotionEventCompat.getY(e, pointerIndex1);
        final float dx = x - flingDownX;
        final float dy = y - flingDownY;

        // Velocity in pixels per second, read before the tracker is recycled at the end of this
        // method.
        mTracker.computeCurrentVelocity(1000);
        int vx = (int) mTracker.getXVelocity() / 2;
        int vy = (int) (mTracker.getYVelocity() / 2f);

        vx = format(vx);
        vy = format(vy);
        // The fling moves relative to where lookAtX is now, so repeated flings build on each
        // other.
        final float startX = getScene().getView().lookAtX;
        Timer timer = new Timer();
        synchronized (mFlingLock) {
            // Any older fling timer is cancelled and replaced inside the lock, so only one timer
            // drives the view.
            if (mFlingTimer != null) {
                mFlingTimer.cancel();
            }
            mFlingTimer = timer;
            // The Scroller starts at 0, so getCurrX is the distance travelled; ±9999 bounds keep
            // it from stopping early.
            mScroller.fling(0, 0, vx, vy, -9999, 9999, -9999, 9999);
        }
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                synchronized (mFlingLock) {
                    // A task whose timer was replaced or cleared stops without touching the view.
                    if (mFlingTimer != timer) {
                        timer.cancel();
                        return;
                    }
                    if (mScroller.computeScrollOffset()) {
                        float deltaX = mScroller.getCurrX();
                        // Scroller pixels are scaled down by 100: currX 300 moves lookAtX 3 units
                        // left of startX, before the director's X clamp.
                        float newLookAtX = startX - deltaX / 100f;
                        newLookAtX = Math.max(mDirector.getMinSlideX(), newLookAtX);
                        newLookAtX = Math.min(mDirector.getMaxSlideX(), newLookAtX);
                        if (getScene() != null) {
                            getScene().getView().lookAtX = newLookAtX;
                        }
                    } else {
                        // When the Scroller finishes, the timer stops and the field is cleared so
                        // a later ACTION_DOWN has nothing to cancel.
                        timer.cancel();
                        mFlingTimer = null;
                    }
                }
            }
        }, 0, 20);

        mTracker.recycle();
        mTracker = null;
    }

    @Override
    protected void slide(MotionEvent e) {
        float x = MotionEventCompat.getX(e, pointerIndex1);
        float y = MotionEventCompat.getY(e, pointerIndex1);
        float touchX = slideX;
        float touchY = slideY;
        float viewWidth = mScreen.x;
        float viewHeight = mScreen.y;

        float dx = x - touchX;
        // X is applied on its own, so a purely vertical drag still pans Y.
        if (Math.abs(dx) >= 0.001f) {
            // dx*|dx| keeps the sign and squares the size, then divides by 5: 20 px on a 1000 px
            // wide screen gives 400/1000/5 = 0.08.
            dx = (float) (dx * Math.pow(dx, 2) / Math.abs(dx)) / viewWidth / 5f;
            float newLookAtX = getScene().getView().lookAtX - dx;
            newLookAtX = Math.max(mDirector.getMinSlideX(), newLookAtX);
            newLookAtX = Math.min(mDirector.getMaxSlideX(), newLookAtX);
            getScene().getView().lookAtX = newLookAtX;
        }

        float dy = y - touchY;
        // With no vertical movement, only the anchor advances.
        if (Math.abs(dy) < 0.001f) {
            slideX = x;
            slideY = y;
            return;
        }
        dy = (float) (dy * Math.pow(dy, 2) / Math.abs(dy)) / viewHeight / 5f;
        // Dragging down lowers lookAtY: 30 px on a 600 px tall screen gives 900/600/5 = 0.3.
        float newLookAtY = getScene().getView().lookAtY + (-dy);
        newLookAtY = Math.max(mDirector.getMinSlideY(), newLookAtY);
        newLookAtY = Math.min(mDirector.getMaxSlideY(), newLookAtY);
        getScene().getView().lookAtY = newLookAtY;
        slideX = x;
        slideY = y;

    }

    @Override
    protected void pinch(MotionEvent e) {
        float x1 = MotionEventCompat.getX(e, pointerIndex1);
        float y1 = MotionEventCompat.getY(e, pointerIndex1);
        float x2 = MotionEventCompat.getX(e, pointerIndex2);
        float y2 = MotionEventCompat.getY(e, pointerIndex2);
        PointF vector1 = new PointF(pinchX2 - pinchX1, pinchY2 - pinchY1);

        PointF vector2 = new PointF(x2 - x1, y2 - y1);
        float len = vector2.length() - vector1.length();
        int w = (int) mScreen.x;
        int h = (int) mScreen.y;
        float l = (float) Math.sqrt(w * w + h * h);
        // Change in finger distance over the screen diagonal, doubled: pinching in by 100 px on
        // 1080x1920 gives about -0.091.
        float delta = len / l * 2;

        float vpScale = mDirector.getViewPort().viewPortWidth / mScreen.x;
        vpScale += delta;
        // The zoom is capped at 4 times the screen width.
        vpScale = Math.min(4f, vpScale);
        // At or below the scene's base scale the viewport snaps to that base and a switch to the
        // wide view is requested.
        if (vpScale <= mDirector.getCurScene().getViewPortScale()) { //缩小
            mNeedChangeScene = true;
            int vpw = (int) (mScreen.x * mDirector.getCurScene().getViewPortScale());
            int vph = (int) (mScreen.y * mDirector.getCurScene().getViewPortScale());
            // A negative offset of half the overflow keeps the enlarged viewport centred: 1000 px
            // wide at scale 1.5 gives width 1500 and x -250.
            int vpx = (int) ((vpw - mScreen.x) / 2 * -1);
            int vpy = (int) ((vph - mScreen.y) / 2 * -1);
            mDirector.getViewPort().viewPortX = vpx;
            mDirector.getViewPort().viewPortY = vpy;
            mDirector.getViewPort().viewPortWidth = vpw;
            mDirector.getViewPort().viewPortHeight = vph;
        } else {
            // Pinching back above the base scale cancels a pending switch.
            mNeedChangeScene = false;
            int vpw = (int) (mScreen.x * vpScale);
            int vph = (int) (mScreen.y * vpScale);
            int vpx = (int) ((vpw - mScreen.x) / 2 * -1);
            int vpy = (int) ((vph - mScreen.y) / 2 * -1);
            mDirector.getViewPort().viewPortX = vpx;
            mDirector.getViewPort().viewPortY = vpy;
            mDirector.getViewPort().viewPortWidth = vpw;
            mDirector.getViewPort().viewPortHeight = vph;
        }
        // Stores the current finger positions as the baseline for the next event.
        pinchX1 = x1;
        pinchY1 = y1;
        pinchX2 = x2;
        pinchY2 = y2;
    }

    @Override
    protected AbsScene getScene() {
        return mDirector.getScene("DomeSceneHorizontal2");
    }

    @Override
    public int getMode() {
        return viewMode;
    }
}
