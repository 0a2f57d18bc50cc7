/*
 * Turns drag and zoom input into a clip rectangle in video pixels and passes it to
 * GestureResultCallback. scale() keeps four margins trimmed from the video edges and splits each
 * new total trim around the touch point. drag() moves the window by the motion point without
 * changing the margins. The shift it actually applied is kept in dragDx and dragDy and folded into
 * the margins by the next scale(). Both methods keep the window inside the video, and a zoom of
 * exactly 1 clears all state.
 */
package com.velravik.video.sdk.helper;

import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Log;

public class GestureHandler implements Gesture {

    private float mVideoWidth = -1;
    private float mVideoHeight = -1;

    private float mRenderWindowWidth = -1;
    private float mRenderWindowHeight = -1;

    /**
     * Horizontal and vertical shift from the last drag after clamping. The next scale() moves them
     * into the margins and zeroes them.
     */
    private float dragDx;
    private float dragDy;
    /**
     * Pixels trimmed from the left, right, top and bottom edges of the video at the current zoom.
     */
    private float lastDxLeft;
    private float lastDxRight;
    private float lastDyTop;
    private float lastDyBottom;
    private volatile Rect mClipBoundRect;
    /**
     * Zoom factors above this are ignored by drag and scale.
     */
    private final float MAX_SCALE_FACTOR = 2f;
    private GestureResultCallback gestureResult;

    public GestureHandler(float videoWidth, float videoHeight, float displayWidth, float displayHeight) {
        mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;
        mRenderWindowWidth = displayWidth;
        mRenderWindowHeight = displayHeight;
    }

    public void setGestureResultCallback(GestureResultCallback gestureResult){
        this.gestureResult = gestureResult;
    }

    public void updateRenderSize(float width,float height){
        mRenderWindowWidth = width;
        mRenderWindowHeight = height;
    }

    public void updateVideoSize(float width,float height){
        mVideoWidth = width;
        mVideoHeight = height;
    }

    @Override
    public void drag(PointF motionPoint, float updateScale) {
        if (updateScale > 1 && updateScale <= MAX_SCALE_FACTOR) {
            if (mClipBoundRect == null) {
                mClipBoundRect = new Rect();
            }
            float left = lastDxLeft;
            float right = mVideoWidth - lastDxRight;
            float top = lastDyTop;

            float bottom = mVideoHeight - lastDyBottom;
            left = left - motionPoint.x;
            right = right - motionPoint.x;
            top = top - motionPoint.y;
            bottom = bottom - motionPoint.y;
            dragDx = motionPoint.x;
            dragDy = motionPoint.y;
            //防止超出视频边界
            if (left < 0) {
                right = right - left;
                dragDx += left;
                left = 0;
            }
            if (right > mVideoWidth) {
                left = left - (right - mVideoWidth);
                dragDx += (right - mVideoWidth);
                right = mVideoWidth;
            }
            if (top < 0) {
                bottom = bottom - top;
                dragDy += top;
                top = 0;
            }
            if (bottom > mVideoHeight) {
                top = top - (bottom - mVideoHeight);
                dragDy += (bottom - mVideoHeight);
                bottom = mVideoHeight;
            }
            // Casting to int truncates the float edges toward zero.
            mClipBoundRect.left = (int) left;
            mClipBoundRect.top = (int) top;
            mClipBoundRect.right = (int) right;
            mClipBoundRect.bottom = (int) bottom;

        }
        if(gestureResult != null){
            gestureResult.dragOrScale(mClipBoundRect);
        }
    }

    @Override
    public void scale(PointF motionPoint, float updateScale) {
        if (updateScale > 1 && updateScale <= MAX_SCALE_FACTOR) {
            if (mClipBoundRect == null) {
                mClipBoundRect = new Rect();
            }
            float mWidth = mVideoWidth;
            float mHeight = mVideoHeight;
            // in is the trim per side when centred, width/2*(1-1/scale), so the window width is
            // width/scale. Example: width 1000 and scale 2 give in 250 and a window of 500. di is
            // the same trim scaled to the height.
            float in = mWidth / 2 * (1 - 1 / updateScale);
            float di = in / mWidth * mHeight;

            // Folds any pending drag into the margins before computing the new split.
            lastDxLeft = lastDxLeft - dragDx;
            lastDxRight = lastDxRight + dragDx;
            lastDyTop = lastDyTop - dragDy;
            lastDyBottom = lastDyBottom + dragDy;

            // Splits the new total trim (2*in) between left and right, weighted by where the touch
            // falls in the render window. Example: window 1000, margins 0, touch x 500 gives left
            // 250 and right 250. Touch x 0 gives left 0 and right 500, so the left edge stays
            // fixed.
            lastDxLeft = (lastDxLeft * (mRenderWindowWidth - motionPoint.x + lastDxRight) + (motionPoint.x + lastDxLeft) * (in * 2 - lastDxRight)) / (mRenderWindowWidth + lastDxRight + lastDxLeft);
            lastDxRight = in * 2 - lastDxLeft;
            lastDyTop = (lastDyTop * (mRenderWindowHeight - motionPoint.y + lastDyBottom) + (motionPoint.y + lastDyTop) * (di * 2 - lastDyBottom)) / (mRenderWindowHeight + lastDyBottom + lastDyTop);
            lastDyBottom = di * 2 - lastDyTop;
            if (dragDx != 0) {
                dragDx = 0;
            }
            if (dragDy != 0) {
                dragDy = 0;
            }
            float left = lastDxLeft;
            float right = mWidth - lastDxRight;
            float top = lastDyTop;
            float bottom = mHeight - lastDyBottom;
            //防止超出视频边界
            if (left < 0) {
                right = right - left;
                left = 0;
            }
            if (right > mWidth) {
                left = left - (right - mWidth);
                right = mWidth;
            }
            if (top < 0) {
                bottom = bottom - top;
                top = 0;
            }
            if (bottom > mHeight) {
                top = top - (bottom - mHeight);
                bottom = mHeight;
            }
            mClipBoundRect.left = (int) left;
            mClipBoundRect.top = (int) top;
            mClipBoundRect.right = (int) right;
            mClipBoundRect.bottom = (int) bottom;
            Log.e("mClipBoundRect",mClipBoundRect.toString());
        } else if (updateScale == 1) {
            mClipBoundRect = null;
            lastDxLeft = 0;
            lastDxRight = 0;
            lastDyTop = 0;
            lastDyBottom = 0;
        }

        if(gestureResult != null){
            gestureResult.dragOrScale(mClipBoundRect);
        }
    }

    /**
     * Receives the clip rectangle in video pixels, or null when there is no zoom.
     */
    public interface GestureResultCallback {
        void dragOrScale(Rect rect);
    }
}
