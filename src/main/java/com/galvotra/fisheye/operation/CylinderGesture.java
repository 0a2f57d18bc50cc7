/*
 * Drives the director's "CylinderScene". A horizontal drag spins the model around Y, with one full
 * screen width equal to one turn. A horizontal-only fling keeps it spinning on a 10 ms timer, and
 * a pinch scales all three axes equally. Vertical movement leaves the model unchanged, and no
 * scene change ever happens.
 */
package com.galvotra.fisheye.operation;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;

import com.galvotra.fisheye.director.Director;
import com.galvotra.fisheye.scene.AbsScene;
import com.galvotra.fisheye.util.Logger;

import java.util.Timer;
import java.util.TimerTask;

public class CylinderGesture extends AbsGesture {

    public CylinderGesture(Director director, Context context, int screenWidth, int screenHeight) {
        super(director, context, screenWidth, screenHeight);
    }

    @Override
    protected AbsScene getScene() {
        return mDirector.getScene("CylinderScene");
    }

    @Override
    protected void checkSceneChange() {

    }

    /**
     * Returns the velocity with no clamping, overriding the base clamp for any caller; fling here
     * does not call it.
     */
    @Override
    protected int format(int orgVelocity) {
        return orgVelocity;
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
        // Pixels per second divided by 5; only the x value reaches the Scroller.
        int velocityX = (int) mTracker.getXVelocity() / 5;
        int velocityY = (int) (mTracker.getYVelocity() / 5f);

        // A y velocity of 0 makes the fling purely horizontal.
        mScroller.fling(0, 0, velocityX, 0, -9999, 9999, -9999, 9999);

        // Each tick sets rotateY to the release angle plus the raw Scroller x offset, matching
        // slide, where dragging right raises rotateY.
        final float startAngle = getScene().getModel().rotateY;
        Timer timer = newFlingTimer();
        final Timer finalTimer = timer;
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (mScroller.computeScrollOffset()) {
                    float rorate = startAngle + mScroller.getCurrX() * 1;
                    getScene().getModel().rotateY = rorate;
                } else {
                    finalTimer.cancel();
                }
            }
        };
        // The timer cancels itself through finalTimer once computeScrollOffset reports the fling
        // has finished.
        timer.scheduleAtFixedRate(task, 0, 10);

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
        final float orgStartX = slideX;
        final float orgStartY = slideY;
        // One full screen width of drag equals 360 degrees. Example: width 1080 and a 270 px drag
        // gives 90 degrees.
        final float changeX = 360f * (x1 - orgStartX) / width;
        getScene().getModel().rotateY += changeX;

        final float changeY = 180f * (y1 - orgStartY) / height;

        // Saving the current position keeps the next move delta incremental.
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
        // Positive when the fingers spread apart. Example: spreading by 110 px on a 2203 px
        // diagonal gives a step of about 0.1.
        float moveLen = vector2.length() - vector1.length();
        final int width = (int) mScreen.x;
        final int height = (int) mScreen.y;
        float diagonal = (float) Math.sqrt(width * width + height * height);
        // Scale changes by twice the finger-spread change over the diagonal; a step that would
        // bring scale to zero or below is skipped.
        float realScale = moveLen / diagonal * 2f;


        // Only scaleX is tested, but all three axes get the same step, so they stay equal if they
        // started equal.
        if (getScene().getModel().scaleX + realScale > 0f) {
            getScene().getModel().scaleX += realScale;
            getScene().getModel().scaleY += realScale;
            getScene().getModel().scaleZ += realScale;
        }

        pinchX1 = x1;
        pinchX2 = x2;
        pinchY1 = y1;
        pinchY2 = y2;

        Logger.i("cylinder : " + getScene().getModel().scaleX);
    }

}
