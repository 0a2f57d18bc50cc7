/*
 * Handles touch for the dome scene tagged "DomeSceneHorizontal1" by moving that scene's view and,
 * on an outward pinch, switching to "DomeSceneHorizontal2". A one-finger slide pans the view's
 * lookAtX and lookAtY, with larger moves counting more and each axis clamped. An outward pinch
 * only raises mNeedChangeScene. When checkSceneChange runs, it either springs lookAt back to zero
 * through adjustBounds or plays the director's scene transition. mChangingMode is true while that
 * transition plays and blocks both pinch and checkSceneChange, and mAnimating blocks a second
 * spring-back from starting while one runs.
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
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.OvershootInterpolator;

import com.galvotra.fisheye.director.Director;
import com.galvotra.fisheye.scene.AbsScene;
import com.galvotra.fisheye.util.SimpleAnimatorListener;

public class DomeHozizontalAngelViewGesture extends AbsGesture {
    private static final String TAG = "DomeSceneHorizontal1";

    /**
     * Limits set by setSlideXThreshold and setSlideYThreshold; slide below reads its clamps from
     * the director.
     */
    private float minSlideX;
    private float maxSlideX;
    private float minSlideY;
    private float maxSlideY;
    private float lookDeep;
    private ValueAnimator mAdjustXAnimator, mAdjustYAnimator;
    private boolean mAnimating;
    /**
     * Tension 2 makes the spring-back pass slightly beyond zero before settling.
     */
    TimeInterpolator interpolator = new OvershootInterpolator(2f);
    /**
     * Set by an outward pinch, then read and cleared by checkSceneChange.
     */
    private boolean mNeedChangeScene;//是否需要换场景
    private static final float MAX_SLIDE_Y = 0.6f;
    private static final float MIN_SLIDE_Y = -0.6f;
    private static final float MAX_SLIDE_X = 1.6f;
    private static final float MIN_SLIDE_X = -1.6f;

    private int viewMode = 0;

    /**
     * Bound to the main looper, so adjustBounds and its animator run on the UI thread for any
     * message posted here.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            adjustBounds();
            super.handleMessage(msg);
        }
    };

    public DomeHozizontalAngelViewGesture(Director director, Context context, int screenX, int screenY) {
        super(director, context, screenX, screenY);
    }

    public void setSlideXThreshold() {
        // Narrow or tall screens get a wider range: 1080x1920 gives 0.5625, below 1.1, so the
        // limits are ±3.36; a landscape 1920x1080 gives ±1.6.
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
        // Nothing happens while a transition is already playing, so a second one cannot start on
        // top of it.
        if (!mChangingMode) {
            if (!mNeedChangeScene) {
                adjustBounds();
            } else {
                mNeedChangeScene = false;
                // Auto-move on the current scene stops before the transition so it does not keep
                // turning the scene being left.
                mDirector.autoMoveCancelNow(getScene().tag());
                Log.d("pinch", "changeSceneToScene2");
                ValueAnimator animator = mDirector.changeScene(TAG, "DomeSceneHorizontal2");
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
                                             // Switches the current scene only if this scene is
                                             // still current, so a change made elsewhere during
                                             // the animation is kept.
                                             if (mDirector.getCurScene() != null && mDirector.getCurScene().tag().equalsIgnoreCase(TAG)) {
                                                 mDirector.setCurScene("DomeSceneHorizontal2");
                                             }
                                             AbsScene curScene = mDirector.getScene("DomeSceneHorizontal2");
                                             AbsScene formerScene = mDirector.getScene(TAG);
                                             if (curScene != null && formerScene != null) {
                                                 // rotateY is read before reset and written back to
                                                 // both scenes, so the heading carries across the
                                                 // switch instead of jumping.
                                                 float rotate = formerScene.getModel().rotateY;
                                                 formerScene.reset();
                                                 formerScene.getModel().rotateY = rotate;
                                                 curScene.getModel().rotateY = rotate;
                                                 if (mDirector.getCurScene() != null) {
                                                     // Auto-move restarts on whichever scene is now
                                                     // current.
                                                     mDirector.autoMove(6000, mDirector.getCurScene().tag());
                                                 }
                                             }
                                         }

                                         @Override
                                         public void onAnimationCancel(Animator animator) {
                                             super.onAnimationCancel(animator);
                                         }
                                     }
                );
                animator.start();
            }
        }
    }

    private void autoTravelSelf() {
    }

    @Override
    public boolean onTouch(MotionEvent event) {
        // Any touch cancels a running spring-back so the finger takes over at once.
        if (mAnimating || (mAdjustYAnimator != null && mAdjustYAnimator.isRunning())) {
            mAdjustYAnimator.cancel();
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each ACTION_DOWN toggles viewFocus: the first stops auto-move and takes focus,
                // the next releases it.
                if (!viewFocus) {
                    mDirector.autoMoveCancelNow(TAG);
                    viewFocus = true;
                } else {
                    viewFocus = false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting the finger only triggers autoTravelSelf when focus was released by this
                // gesture's down.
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
            final float startLookAtY = curScene.getView().lookAtY;
            final float startLookAtX = curScene.getView().lookAtX;
            long DURATION = 600;
            final float endIndex = 0;
            if (mAdjustYAnimator == null) {
                // Built once as 0 to 1 and reused; the update listener turns that fraction into
                // positions.
                mAdjustYAnimator = ValueAnimator.ofFloat(0, 1);
                mAdjustYAnimator.setDuration(DURATION).setInterpolator(interpolator);
            }

            // The animator is reused, so old listeners are cleared first; otherwise each call
            // would add one more set of listeners.
            mAdjustYAnimator.removeAllUpdateListeners();
            mAdjustYAnimator.removeAllListeners();
            mAdjustYAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    // Both axes move linearly toward zero: starting at 0.4 with value 0.5 gives
                    // 0.2, and overshoot values above 1 carry it briefly past zero.
                    curScene.getView().lookAtY = startLookAtY - (startLookAtY - endIndex) * value;
                    curScene.getView().lookAtX = startLookAtX - (startLookAtX - endIndex) * value;
                }
            });

            mAdjustYAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mAnimating = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // ValueAnimator also calls onAnimationEnd after a cancel, so the flag clears
                    // when onTouch cancels the spring-back too.
                    mAnimating = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            mAdjustYAnimator.setFloatValues(0, 1);
            mAdjustYAnimator.start();
        }
    }

    @Override
    protected void fling(MotionEvent e) {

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
        // Tiny horizontal movement ends the step early, so vertical movement in that same event is
        // not applied, but the anchor still advances.
        if (Math.abs(dx) < 0.001f) {
            slideX = x;
            slideY = y;
            return;
        }

        // dx*|dx| keeps the sign and squares the size: a 20 px move on a 1000 px wide screen
        // becomes 400/1000 = 0.4.
        dx = (float) (dx * Math.pow(dx, 2) / Math.abs(dx)) / viewWidth;

        float newLookAtX = getScene().getView().lookAtX - dx;
        // X is clamped to one fifth of the director's slide range.
        newLookAtX = Math.max(mDirector.getMinSlideX()/5f, newLookAtX);
        newLookAtX = Math.min(mDirector.getMaxSlideX()/5f, newLookAtX);
        getScene().getView().lookAtX = newLookAtX;

        float dy = y - touchY;
        if (Math.abs(dy) < 0.001f) {
            slideX = x;
            slideY = y;
            return;
        }
        dy = (float) (dy * Math.pow(dy, 2) / Math.abs(dy)) / viewHeight;
        // Dragging down (positive dy) lowers lookAtY: 30 px on a 600 px tall screen gives 900/600
        // = 1.5, then the director's Y limits cap it.
        float newLookAtY = getScene().getView().lookAtY + (-dy);
        newLookAtY = Math.max(mDirector.getMinSlideY(), newLookAtY);
        newLookAtY = Math.min(mDirector.getMaxSlideY(), newLookAtY);
        getScene().getView().lookAtY = newLookAtY;
        slideX = x;
        slideY = y;
    }

    @Override
    protected void pinch(MotionEvent e) {
        if (!mChangingMode) {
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
            // Change in finger distance relative to the screen diagonal, doubled: spreading by 100
            // px on 1080x1920 (diagonal about 2203) gives about 0.091.
            float delta = len / l * 2;
            float vpScale = mDirector.getViewPort().viewPortWidth / mScreen.x;
            vpScale += delta;
            vpScale = Math.min(4f, vpScale);
            // Only spreading sets the flag; pinching in does not clear it here.
            if (delta > 0) {   //放大
                mNeedChangeScene = true;
            }
            // Stores the current finger positions as the baseline for the next event.
            pinchX1 = x1;
            pinchY1 = y1;
            pinchX2 = x2;
            pinchY2 = y2;
        }
    }

    @Override
    protected AbsScene getScene() {
        return mDirector.getScene(TAG);
    }

    @Override
    public int getMode() {
        return viewMode;
    }
}
