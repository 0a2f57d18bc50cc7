/*
 * Drives the director's "SCENE1" dome view. A drag rotates the model around Y by the angle the
 * finger sweeps around the screen centre. A fling converts release velocity into more rotation,
 * with the sign set by which half of the screen the finger left from. A pinch scales the model
 * within bounds, and if the last pinch step zoomed in, lifting the fingers starts the director's
 * animated change to "SCENE2". During that animation mChangingMode blocks all touches; when it
 * ends, the SCENE1 heading is copied to SCENE2 and auto-move starts.
 */
package com.galvotra.fisheye.operation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;

import com.galvotra.fisheye.action.ModelAction;
import com.galvotra.fisheye.director.Director;
import com.galvotra.fisheye.scene.AbsScene;
import com.galvotra.fisheye.util.SimpleAnimatorListener;

import java.util.Timer;
import java.util.TimerTask;

public class DomeAngelViewGesture extends AbsGesture {

    public DomeAngelViewGesture(Director director, Context context, int screenWidth, int screenHeight) {
        super(director, context, screenWidth, screenHeight);
    }

    @Override
    protected AbsScene getScene() {
        return mDirector.getScene("SCENE1");
    }

    /**
     * Set by pinch to whether the latest pinch step enlarged the scale; only the last step counts.
     * It is read and cleared in checkSceneChange.
     */
    private volatile boolean mNeedChangeScene = false;

    private boolean autoChangeToDome2 = false;  // 为 true 时，不切换场景也在手势结束后开启自动漂移


    @Override
    protected void checkSceneChange() {
        // Cancelling the current scene's auto-move and clearing the flag first means a repeated
        // finger-up cannot start a second transition.
        if (mNeedChangeScene && !mChangingMode) {
            mDirector.autoMoveCancelNow(getScene().tag());
            mNeedChangeScene = false;

            ValueAnimator animator = mDirector.changeScene("SCENE1", "SCENE2");
            // The listener is attached before start, so onAnimationStart runs and blocks touches
            // for the whole transition.
            animator.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    mChangingMode = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mChangingMode = false;


                    if (mDirector.getCurScene() != null && mDirector.getCurScene().tag().equalsIgnoreCase("SCENE1")) {   // 当前场景仍是 SCENE1
                        mDirector.setCurScene("SCENE2");
                    }

                    // The SCENE1 heading is saved before reset, then restored on SCENE1 and copied
                    // to SCENE2, so both scenes keep the heading the user left.
                    AbsScene now = mDirector.getScene("SCENE2");

                    AbsScene former = mDirector.getScene("SCENE1");
                    if (now != null && former != null) {
                        final float former_rotateY = former.getModel().rotateY;

                        former.reset();

                        former.getModel().rotateY = former_rotateY;
                        now.getModel().rotateY = former_rotateY;

                        // 开启自动漂移。
                        if (mDirector.getCurScene() != null)
                            mDirector.autoMove(6 * 1000, mDirector.getCurScene().tag());
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                }


            });
            animator.start();
        } else if (autoChangeToDome2) {
            mDirector.autoMove(6 * 1000, getScene().tag());

        }
    }

    @Override
    public boolean onTouch(MotionEvent event) {
        return super.onTouch(event);

    }

    @Override
    protected void fling(MotionEvent event) {
        float x = MotionEventCompat.getX(event, pointerIndex1);
        float y = MotionEventCompat.getY(event, pointerIndex1);
        @SuppressWarnings("unused")
        float xDistance = x - flingDownX;
        @SuppressWarnings("unused")
        float yDistance = y - flingDownY;
        mTracker.computeCurrentVelocity(1000);
        // Velocities are divided by 3 and then passed through format, so even a slow release
        // flings at no less than twice the minimum fling velocity.
        int velocityX = (int) mTracker.getXVelocity() / 3;
        int velocityY = (int) (mTracker.getYVelocity() / 3f);

        // True when the horizontal speed dominates; the dominant axis alone drives the rotation.
        boolean direction = Math.abs(velocityX) > Math.abs(velocityY);
        velocityX = format(velocityX);
        velocityY = format(velocityY);
        mScroller.fling(0, 0, velocityX, velocityY, -9999, 9999, -9999, 9999);

        final float startAngleX = getScene().getModel().rotateY;
        Timer timer = newFlingTimer();
        final Timer finalTimer = timer;

        final boolean horizontal = direction;
        // Matches the drag rule around the centre. A horizontal swipe in the lower half uses +1,
        // so a rightward swipe there raises rotateY, just as a drag to the right at the bottom
        // does. The upper half uses -1; for vertical swipes the right half uses -1 and the left
        // half +1.
        final int minus = direction ? y > (mScreen.y / 2f) ? 1 : -1 : x > (mScreen.x / 2f) ? -1 : 1;
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (mScroller.computeScrollOffset()) {
                    float rorate = 0;
                    if (horizontal) {
                        rorate = startAngleX + minus * mScroller.getCurrX();
                    } else {
                        rorate = startAngleX + minus * mScroller.getCurrY();
                    }
                    // The timer thread sets the model only when the scene lookup returns a scene.
                    if (getScene() != null) {
                        getScene().getModel().rotateY = rorate;
                    }
                } else {
                    finalTimer.cancel();
                }
            }
        };
        // Ticks every 2 ms until the Scroller finishes, and the task cancels its own timer at the
        // end.
        timer.scheduleAtFixedRate(task, 0, 2);

        mTracker.recycle();
        mTracker = null;
    }

    @Override
    protected void slide(MotionEvent event) {
        final int width = (int) mScreen.x;
        final int height = (int) mScreen.y;
        final float centerX = width / 2.0f;
        final float centerY = height / 2.0f;
        final float screenXL = (float) Math.sqrt(width * width + height
                * height);
        final float x1 = MotionEventCompat.getX(event, pointerIndex1);
        final float y1 = MotionEventCompat.getY(event, pointerIndex1);
        final float oldSlideX = slideX;
        final float oldSlideY = slideY;

        // Vectors run from the screen centre to the current and previous finger positions, so only
        // movement around the centre turns the model and a straight radial drag turns nothing.
        // Example: moving from (+100, 0) to (0, +100) relative to the centre gives 90 - 0 = 90,
        // and rotateY drops by 90.
        PointF vector1 = new PointF((x1 - centerX), (y1 - centerY));
        PointF vector2 = new PointF((oldSlideX - centerX),
                (oldSlideY - centerY));
        float changRotation = calculateRotation(vector1, vector2);

        getScene().getModel().rotateY += -changRotation;

        slideX = x1;
        slideY = y1;
    }

    @Override
    protected void pinch(MotionEvent event) {
        float x1 = MotionEventCompat.getX(event, pointerIndex1);
        float y1 = MotionEventCompat.getY(event, pointerIndex1);
        float x2 = MotionEventCompat.getX(event, pointerIndex2);
        float y2 = MotionEventCompat.getY(event, pointerIndex2);
        PointF vector1 = new PointF(pinchX2 - pinchX1, pinchY2 - pinchY1);
        PointF vector2 = new PointF(x2 - x1, y2 - y1);
        float moveLen = vector2.length() - vector1.length();
        final int width = (int) mScreen.x;
        final int height = (int) mScreen.y;
        float diagonal = (float) Math.sqrt(width * width + height * height);
        // Twice the spread change over the diagonal.
        float realScale = moveLen / diagonal * 2f;

        ModelAction action = getScene().getModel();
        action.scaleX += realScale;
        action.scaleY += realScale;
        action.scaleZ += realScale;

        // The flag follows the raw step, so spreading while the scale is already capped at 2.0
        // still marks a scene change.
        if (realScale > 0) {
            mNeedChangeScene = true;
        } else {
            mNeedChangeScene = false;
        }

        // The lower bound is 0.52 in landscape, and 0.52 times width over height in portrait.
        // Example: 1080x1920 gives 0.5625 * 0.52 ≈ 0.29. The upper bound is 2.0.
        float max_scale = (mScreen.x < mScreen.y ? (mScreen.x / mScreen.y) : 1.0f) * 0.52f;
        action.scaleX = Math.max(max_scale, action.scaleX);
        action.scaleY = Math.max(max_scale, action.scaleY);
        action.scaleZ = Math.max(max_scale, action.scaleZ);


        action.scaleX = Math.min(2.0f, action.scaleX);
        action.scaleY = Math.min(2.0f, action.scaleY);
        action.scaleZ = Math.min(2.0f, action.scaleZ);

        // Saving the current positions makes the next pinch step measure only the new spread
        // change.
        pinchX1 = x1;
        pinchX2 = x2;
        pinchY1 = y1;
        pinchY2 = y2;
    }

}
