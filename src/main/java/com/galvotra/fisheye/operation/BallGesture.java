/*
 * Drives the director's "BallScene". A one-finger drag rotates the model, with horizontal movement
 * changing rotateY and vertical movement changing rotateX. A pinch moves the camera eye and
 * look-at point together along Z, never letting eyeZ drop below -0.5. Releasing a slide starts a
 * Scroller fling that a 20 ms timer turns into further rotation; no scene change ever happens.
 */
package com.galvotra.fisheye.operation;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;

import com.galvotra.fisheye.director.Director;
import com.galvotra.fisheye.scene.AbsScene;

import java.util.Timer;
import java.util.TimerTask;

public class BallGesture extends AbsGesture {

    public BallGesture(Director director, Context context, int screenWidth, int screenHeight) {
        super(director, context, screenWidth, screenHeight);
    }

    @Override
    protected void checkSceneChange() {

    }

    @Override
    protected AbsScene getScene() {
        return mDirector.getScene("BallScene");
    }

    @Override
    protected void pinch(MotionEvent event) {
        float x1 = MotionEventCompat.getX(event, pointerIndex1);
        float y1 = MotionEventCompat.getY(event, pointerIndex1);
        float x2 = MotionEventCompat.getX(event, pointerIndex2);
        float y2 = MotionEventCompat.getY(event, pointerIndex2);
        PointF vector1 = new PointF(pinchX2 - pinchX1, pinchY2 - pinchY1);
        PointF vector2 = new PointF(x2 - x1, y2 - y1);
        // Positive when the fingers spread apart and negative when they close together.
        float moveLen = vector2.length() - vector1.length();
        final int width = (int) mScreen.x;
        final int height = (int) mScreen.y;
        float diagonal = (float) Math.sqrt(width * width + height * height);
        // The spread change as a fraction of the screen diagonal, times 3.5. Example: on 1080x1920
        // the diagonal is about 2203, so spreading by 220 px gives about 0.35.
        float realScale = moveLen / diagonal * 3.5f;

        float newEyeZ = getScene().getView().eyeZ - realScale;
        // The eye-to-target offset is read before either Z moves, so the clamped branch can keep
        // the same offset.
        float eyeToTarget = getScene().getView().eyeZ - getScene().getView().lookAtZ;

        // eyeZ has a floor of -0.5; in both branches eye and look-at shift together, so the
        // distance between them stays constant.
        if (newEyeZ <= -0.5f) {
            getScene().getView().eyeZ = -0.5f;
            getScene().getView().lookAtZ = -0.5f - eyeToTarget;
        } else {
            getScene().getView().eyeZ -= realScale;
            getScene().getView().lookAtZ -= realScale;
        }

        // Saving the current positions makes the next move measure only the new spread change.
        pinchX1 = x1;
        pinchX2 = x2;
        pinchY1 = y1;
        pinchY2 = y2;
    }

    @Override
    protected void slide(MotionEvent event) {
        float orgStartX = slideX;
        float orgStartY = slideY;
        float x1 = MotionEventCompat.getX(event, pointerIndex1);
        float y1 = MotionEventCompat.getY(event, pointerIndex1);
        float x = x1 - orgStartX;
        float y = y1 - orgStartY;

        final float width = mScreen.x;
        final float height = mScreen.y;
        float diagonal = (float) Math.sqrt(width * width + height * height);
        // Scales the drag so a full-diagonal drag equals 200 degrees. Example: a 110 px drag on a
        // 2203 px diagonal gives about 10 degrees.
        x = x * 200f / diagonal;
        y = y * 200f / diagonal;

        // Dragging right lowers rotateY and dragging down lowers rotateX.
        getScene().getModel().rotateY -= x;

        final float rotatEX = getScene().getModel().rotateX;

        getScene().getModel().rotateX -= y;

        slideX = x1;
        slideY = y1;
    }

    @Override
    protected void fling(MotionEvent event) {
        float x = MotionEventCompat.getX(event, pointerIndex1);
        float y = MotionEventCompat.getY(event, pointerIndex1);
        @SuppressWarnings("unused")
        float xDistance = x - flingDownX;
        @SuppressWarnings("unused")
        float yDistance = y - flingDownY;
        // Velocity in pixels per second, reduced to a fifth before the fling.
        mTracker.computeCurrentVelocity(1000);
        int velocityX = (int) mTracker.getXVelocity() / 5;
        int velocityY = (int) (mTracker.getYVelocity() / 5f);
        // The fling starts at 0,0, so the Scroller reports offsets from the release pose, bounded
        // to ±9999.
        mScroller.fling(0, 0, velocityX, velocityY, -9999, 9999, -9999, 9999);
        // The rotations at release time serve as the base; each tick subtracts half of the
        // Scroller offset, continuing in the same direction as slide, and the timer cancels itself
        // once the Scroller finishes.
        final float originX = getScene().getModel().rotateY;
        final float originY = getScene().getModel().rotateX;
        final Timer timer = newFlingTimer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (mScroller.computeScrollOffset()) {
                    float x = originX - mScroller.getCurrX() / 2f;
                    float y = originY - mScroller.getCurrY() / 2f;

                    getScene().getModel().rotateY = x;
                    getScene().getModel().rotateX = y;


                } else {
                    timer.cancel();
                }
            }
        }, 0, 20);
        // Once recycled, the tracker is set to null so onTouch obtains a fresh one on the next
        // event.
        mTracker.recycle();
        mTracker = null;
    }

}
