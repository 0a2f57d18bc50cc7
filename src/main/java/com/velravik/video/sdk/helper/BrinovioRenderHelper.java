/*
 * Connects a GLSurfaceView to a BrinovioInstance, passing frames, projection mode, VR rotation,
 * camera orientation, screenshots and the device id on to it. It also turns touches on that view
 * into render button calls. Two-finger moves measure the gap between the fingers against a
 * baseline and send scale steps. Single-finger events go through a GestureDetector, whose down and
 * scroll callbacks send button down and move. Lifting the last finger sends button up. The first
 * call to update reports playback to the listener, once.
 */
package com.velravik.video.sdk.helper;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.sdk.callback.OnPlayerStateChangeListener;
import com.brinovio.lib.BrinovioRender;
import com.brinovio.lib.BrinovioSDKCallback;

/**
 * Registers itself as the surface view's touch listener in both constructors, so it sees every
 * touch on that view.
 */
public class BrinovioRenderHelper implements BrinovioSDKCallback, View.OnTouchListener {
    private static final String TAG = BrinovioRenderHelper.class.getSimpleName();

    private BrinovioInstance mInstance;
    private GLSurfaceView mSurfaceView;
    private SurfaceCallback mSurfaceCallback = new SurfaceCallback();
    private Context mContext;
    private GestureDetector mGestureDetector;
    /**
     * Set only by start(); until then it is null. The touch code checks it against VRMODE to
     * decide whether pinch and drag reach the renderer.
     */
    private String current_mode;
    private PointF startPoint = new PointF();
    private PointF startMovePoint = new PointF();

    private OnPlayerStateChangeListener mListener = null;
    private boolean mIsFirstFrameRendered = false;
    private BrinovioMode mCurrentMode = BrinovioMode.BALL;
    private String devId;
    /**
     * Holds scaleMode from the first pinch move until ACTION_UP switches it to moveMode. While it
     * is scaleMode, onScroll sends no moves. It starts at 0, which is neither value.
     */
    private int currentMode;
    /**
     * Finger distance captured at the first two-finger move after a down event. A value of 0 means
     * no baseline has been taken yet.
     */
    private float baseValue;
    private static final int moveMode = 2;
    private static final int scaleMode = 1;
    private static final String ORTHMODE = "ORTHMODE";
    private static final String WIDEMODE = "WIDEMODE";
    private static final String PLANTMODE = "PLANTMODE";
    private static final String VRMODE = "VRMODE";
    private static final String NORMALMODE = "NORMALMODE";

    public BrinovioRenderHelper(Context context, GLSurfaceView surfaceView) {
        this.mSurfaceView = surfaceView;
        mContext = context;
        surfaceView.setOnTouchListener(this);
        mGestureDetector = new GestureDetector(context, new MotionGestureListener());
        mInstance = new BrinovioInstance(surfaceView);
    }

    /**
     * Same setup as the other constructor, but the instance is built around a render object
     * supplied by the caller.
     */
    public BrinovioRenderHelper(Context context, GLSurfaceView surfaceView, BrinovioRender render){
        this.mSurfaceView = surfaceView;
        mContext = context;
        surfaceView.setOnTouchListener(this);
        mGestureDetector = new GestureDetector(context, new MotionGestureListener());
        mInstance = new BrinovioInstance(surfaceView, render);
    }


    /**
     * Stores the id and forwards it to the instance through init.
     */
    public void setDeviceInfo (String devId){
        this.devId = devId;
        init(devId);

    }


    public void renderPicture(String picturePath) {
        if (mInstance != null) {
            mInstance.renderPictureByPath(picturePath);
        }
    }



    /**
     * Only sets the touch mode string to NORMALMODE and logs; it starts no rendering.
     */
    public void start(){

        current_mode = NORMALMODE;

        LogUtil.e("BrinovioRenderHelper", "BrinovioRenderHelper  start");


    }

    private void init(String devId) {

        if (mInstance != null) {
            mInstance.setDevId(devId);
        }
    }

    public SurfaceCallback getSurfaceCallback() {
        return mSurfaceCallback;
    }

    public class SurfaceCallback implements SurfaceHolder.Callback {

        private SurfaceCallback() {
        }

        public void surfaceCreated(SurfaceHolder holder) {

        }

        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        public void surfaceDestroyed(SurfaceHolder holder) {
        }
    }

    public void setOnPlayerStateChangeListener(OnPlayerStateChangeListener l) {
        this.mListener = l;
    }

    @Override
    public void onAuthSuccess() {

    }

    public void destroy() {
        if (mInstance != null){

        }
    }

    @Override
    public void onAuthFailed() {
        Log.e(TAG, "onAuthFailed");

    }

    @Override
    public void onSaveFileSuccess() {

        Log.e(TAG, "onSaveFileSuccess");
    }

    @Override
    public void onLoadTemplateSuccess() {
        Log.e(TAG, "onLoadTemplateSuccess");
    }

    @Override
    public void onLoadTemplateFailed() {
        Log.e(TAG, "onLoadTemplateFailed");
    }

    @Override
    public void onAppKeyExpired() {
        Log.e(TAG, "onAppKeyExpired");
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Pinch handling needs a move event with exactly two pointers. It is skipped when
        // current_mode is VRMODE.
        if (event.getAction() == MotionEvent.ACTION_MOVE && current_mode != VRMODE && event.getPointerCount() == 2) {

            currentMode =scaleMode;
            //双指放大
            float newValue = (float) Math.sqrt((event.getX(0) - event.getX(1)) * (event.getX(0) - event.getX(1)) + (event.getY(0) - event.getY(1)) * (event.getY(0) - event.getY(1)));

            // The first two-finger move only records the baseline, so no scale is sent for it.
            if (baseValue == 0) {
                baseValue = newValue;
            } else {
                // A 10-pixel dead zone on either side of the baseline ignores small jitter. The
                // baseline is not updated here, so the ratio is always measured from the start of
                // the pinch. Example: baseline 200, new 260 gives scale 1.3, so renderButtonScale
                // receives (short) 39.
                if (newValue - baseValue >= 10f) {
                    //newValue>baseValue,判断为放大，否则为缩小
                    float scale = newValue / baseValue;
                    //放大
                    if (scale > 1) {
                        mInstance.getRender().renderButtonScale((short) (scale * 30));
                        //缩小
                    } else {
                        float tempScale = -scale;
                        mInstance.getRender().renderButtonScale((short) (tempScale * 60));
                    }
                } else if (newValue - baseValue <= -10f) {
                    //newValue>baseValue,判断为放大，否则为缩小
                    //算出变化的倍率
                    float scale = newValue / baseValue;
                    //放大
                    if (scale > 1) {
                        mInstance.getRender().renderButtonScale((short) (scale * 30));
                    } else {
                        float tempScale = -scale;
                        mInstance.getRender().renderButtonScale((short) (tempScale * 60));
                    }
                }

            }


        } else {
            // Only single-pointer events reach the detector, so a second finger does not also
            // produce scroll or down callbacks.
            if (event.getPointerCount() < 2) {
                mGestureDetector.onTouchEvent(event);
            }
            // ACTION_UP marks the last finger leaving. Button up is sent, and after a pinch the
            // mode returns to moveMode so later drags are forwarded again.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                mInstance.getRender().renderButtonUp();
                if (currentMode == scaleMode) {
                    currentMode = moveMode;
                }
            }
        }
        // Consumes every event so the view keeps delivering the rest of each gesture.
        return true;
    }

    /**
     * GestureDetector callbacks for single-finger input. They share startPoint, startMovePoint and
     * baseValue with onTouch.
     */
    private class MotionGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Resetting the baseline on each new touch means the next pinch measures from its own
            // starting distance.
            baseValue = 0;
            float x = e.getX();
            float y = e.getY();
            startPoint.x = x;
            startMovePoint.x = x;
            startPoint.y = y;
            startMovePoint.y = y;
            mInstance.getRender().renderButtonDown((int) x, (int) y);
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {

            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            // Drags are sent only outside VRMODE and when no pinch is active in the current touch
            // sequence.
            if (current_mode != VRMODE && currentMode != scaleMode) {

                float x = e2.getX();
                float y = e2.getY();
                startMovePoint.x = x;
                startMovePoint.y = y;
                mInstance.getRender().renderButtonMove((int) x, (int) y);
            }
            return true;
        }
    }

    public void notifyFirstFrameRendered() {
        if (mListener != null) {
            LogUtil.e("mRenderTargetRect", "notifyFirstFrameRendered ");
            mListener.onVideoPlaying(1);
        }
    }

    /**
     * Luma data is rendered only while an instance exists. The first-frame flag is still set on
     * the first call either way.
     */
    public void update(byte[] ydata, int width, int height) {
        if (mInstance != null) {
            mInstance.render(ydata, width, height);
        }

        // The flag is never cleared here, so the listener is told only once unless
        // setFirstFrameRendered(false) is called.
        if (!isFirstFrameRendered()) {
            setFirstFrameRendered(true);
            notifyFirstFrameRendered();
        }
    }


    public void changeRotateVR(float x, float y, float z){
        if (mInstance != null) {
            mInstance.renderRotateVR(x, y, z);
        }
    }




    /**
     * The mode is stored even without an instance, so getCurrentMode reports it anyway.
     */
    public void changeMode(BrinovioMode mode){
        mCurrentMode = mode;
        if(mInstance != null){
            Log.d("renderMode", "eapilhelper mode = " + mode);
            mInstance.renderMode(mCurrentMode);
        }
    }

    public BrinovioMode getCurrentMode(){
        return mCurrentMode;
    }



    public void screenShot(String path, boolean isChecked) {
        if (mInstance != null) {
            mInstance.screenShot(path, isChecked);
        }
    }


    public void setCameraOrientation(BrinovioInstance.CameraOrientation orientation) {
        if (mInstance != null) {
            mInstance.renderOrientation(orientation);
        }
    }

    /**
     * Maps projection modes to integer codes. getMode turns a code back into a mode, and any
     * unknown code becomes BALL.
     */
    public enum BrinovioMode {
        BALL(0), WIDESCREEN(1), PLANET(2), VR(3), NORMAL(101), FOUR(102);

        int code;
        BrinovioMode(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        public static BrinovioMode getMode(int modeCode) {
            switch (modeCode) {
                case 0:
                    return BALL;
                case 1:
                    return WIDESCREEN;
                case 2:
                    return PLANET;
                case 3:
                    return VR;
                case 101:
                    return NORMAL;
                case 102:
                    return FOUR;
                default:
                    return BALL;
            }
        }
    }

    public void setFirstFrameRendered(boolean isFirstFrameRendered) {
        this.mIsFirstFrameRendered = isFirstFrameRendered;
    }

    public boolean isFirstFrameRendered() {
        return mIsFirstFrameRendered;
    }
}
