/*
 * Turns touch input into camera motion for the SCENE2 dome view. Horizontal drags and flings spin
 * rotateY, vertical drags tilt rotateX, and pinches resize the director's viewport. After a fling,
 * an overshoot animation settles rotateX to -45 or -132, and canTouch refuses touches while it
 * runs. Pinching in below scale 1.0 only raises mNeedChangeScene; checkSceneChange acts on that
 * flag by animating a switch to SCENE1 and copying rotateY across. While the user is not focused
 * on the view, SCENE2 resumes auto movement after flings and scene checks.
 */
package com.galvotra.fisheye.operation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.animation.OvershootInterpolator;

import com.galvotra.fisheye.director.Director;
import com.galvotra.fisheye.scene.AbsScene;
import com.galvotra.fisheye.util.SimpleAnimatorListener;

import java.util.Timer;
import java.util.TimerTask;

public class DomePartViewGesture extends AbsGesture {
    private float lookDeep=0;
    /**
     * Raised by pinch when zooming out below full scale, and cleared by pinch once the scale is at
     * or above it.
     */
    private volatile boolean mNeedChangeScene = false;
    /**
     * True while the rotateX settle animation from autoMoveY runs; canTouch returns its negation,
     * so touches are refused meanwhile.
     */
    private volatile boolean mAnimating = false;

    public DomePartViewGesture(Director director, Context context, int screenWidth, int screenHeight, boolean canChangeScene, boolean autoTravel) {
        super(director, context, screenWidth, screenHeight, canChangeScene, autoTravel);
    }
    @Override
    protected AbsScene getScene() {
        return mDirector.getScene("SCENE2");
    }
    @Override
    protected void checkSceneChange() {
        // Switches only when a pinch asked for it and no switch animation is running;
        // mChangingMode is set in the animation callbacks below.
        if(mNeedChangeScene && !mChangingMode) {
            // Stops SCENE2's auto movement before the transition, so it does not keep rotating the
            // scene being left.
            mDirector.autoMoveCancelNow("SCENE2");
            //真正的改变场景
            mNeedChangeScene = false;
            ValueAnimator a = mDirector.changeScene("SCENE2",
                    "SCENE1");
            a.addListener(new SimpleAnimatorListener(){
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    mChangingMode = true;
                }
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mChangingMode = false;
                    //切换结束后重置当前场景
                    if(mDirector != null && mDirector.getCurScene() != null
                            && mDirector.getCurScene().tag().equalsIgnoreCase("SCENE2")) {
                        mDirector.setCurScene("SCENE1");
                    }
                    AbsScene old = mDirector.getScene("SCENE1");
                    AbsScene zoom = mDirector.getScene("SCENE2");

                    if(old != null && zoom != null) {
                        // Read before zoom.reset() because the reset would otherwise discard it.
                        float curY = zoom.getModel().rotateY;
                        //重置之后保留rotateY，并同步到另一个场景
                        zoom.reset();
                        zoom.getModel().rotateY = curY;
                        old.getModel().rotateY = curY;
                        // autoTravelSelf acts here only if SCENE2 is the current scene at this
                        // point.
                        autoTravelSelf(6000);
                    }
                }
            });
            a.start();
        }else {
            // With no pending switch, auto movement resumes with a time of 500 unless the user has
            // taken focus on the view.
            if(!viewFocus) {
                autoTravelSelf(500);
            }
        }
    }

    /**
     * Drives auto movement only when SCENE2 is the current scene; calls made while another scene
     * is shown do nothing.
     */
    private void autoTravelSelf(long time){
        if(mDirector.getCurScene() != null && mDirector.getCurScene().tag().equals("SCENE2")) {
            mDirector.autoMove(time, "SCENE2");
        }
    }
    @Override
    protected void fling(MotionEvent e){
        float x = MotionEventCompat.getX(e, pointerIndex1);
        float y = MotionEventCompat.getY(e, pointerIndex1);
        final float deltaX = x - flingDownX;
        float deltaY = y - flingDownY;
        //缩小（slide的速度）到（fling的范围）
        mTracker.computeCurrentVelocity(1000);//计算 像素/s
        // Velocities are in pixels per second and are divided by 3 before format(); for example,
        // 2400 px/s becomes 800.
        int xVelocity = (int)mTracker.getXVelocity()/3;//up速度 方便(/3)
        int yVelocity = (int)(mTracker.getYVelocity() / 3);
        xVelocity = format(xVelocity);
        yVelocity = format(yVelocity);
        // The scroller starts at 0, so getCurrX() is an offset added to the heading captured in
        // downY.
        mScroller.fling(0, 0, xVelocity, yVelocity, -9999, 9999, -9999, 9999);
        final float downY = getScene().getModel().rotateY;
        //不要用后面的值来判断 前面已经改变后面的值了 要先保留改变前的数据判断后改变
        final float half = -88.5f;
        // -88.5 is midway between the -45 and -132 rest angles; past it, the sign applied to the
        // scroller offset flips.
        final int direction = ((getScene().getModel().rotateX > half) ? 1 : -1);
        final Timer timer = newFlingTimer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Each tick sets rotateY absolutely from downY, so ticks the timer misses do not
                // accumulate error.
                if (mScroller.computeScrollOffset()) {
                    float mX = downY + direction
                            * (mScroller.getCurrX());
                    if (getScene() != null)
                        getScene().getModel().rotateY = mX;
                } else {
                    //fling结束后判断是否恢复自动旋转
                    if (!viewFocus)
                        autoTravelSelf(500);
                    // The timer is also cancelled when the fling ends, so each fling ends its own
                    // Timer thread.
                    timer.cancel();
                }
            }
        };
        timer.scheduleAtFixedRate(timerTask, 0, 2);
        // The tracker is nulled here, so a new one must exist before the next fling reads
        // mTracker.
        mTracker.recycle();
        mTracker=null;
        // Uses rotateX at release together with the y velocity to pick the rest angle, -45 or
        // -132.
        checkAndAdjust(getScene().getModel().rotateX, -45.0f, -132.0f, yVelocity);
    }
    @Override
    protected boolean canTouch() {
        return !mAnimating;
    }
    @Override
    protected void slide(MotionEvent e) {
        int w = (int)mScreen.x;
        int h = (int)mScreen.y;
        float screenCenterX = w / 2.0f;
        float screenCenterY = h / 2.0f;
        // The screen diagonal is the scale for turning vertical drag into an angle.
        float skimAreaRadius = (float)Math.sqrt(w * w + h * h);
        Director director = mDirector;
        float x = MotionEventCompat.getX(e,pointerIndex1);
        float y = MotionEventCompat.getY(e,pointerIndex1);
        float deltaX = (x - slideX);
        float deltaY = (y - slideY);
        if (Math.abs(deltaX) > Math.abs(deltaY)) {
            //水平滑动
            boolean up = true;
            // At or past -88.5, the pivot for horizontal spin moves from the top centre to the
            // bottom centre of the screen.
            if(getScene().getModel().rotateX > -88.5f){
                up = false;
            }else{
                up = true;
            }
            if(up) {
                PointF pointerDown = new PointF(x - screenCenterX,
                        y - h);
                PointF pointerNow = new PointF(slideX - screenCenterX,
                        slideY - h);
                float degress = calculateRotation(pointerDown,
                        pointerNow);
                // The angle that calculateRotation derives from the two pivot-relative vectors is
                // subtracted from rotateY.
                getScene().getModel().rotateY += -degress;
            }else{
                PointF pointerDown = new PointF(x - screenCenterX, y);
                PointF pointerNow = new PointF(slideX - screenCenterX, slideY);
                float degress = calculateRotation(pointerDown,
                        pointerNow);
                getScene().getModel().rotateY += -degress;
            }
        }else {
            //垂直滑动
            float rotationRadio = -(float) Math.toDegrees(deltaY / skimAreaRadius) * 4;
            float newRotateX = getScene().getModel().rotateX + rotationRadio;
            rotateYcoord(newRotateX);
        }
        // Storing this position makes each call measure only the step since the previous event.
        slideX = x;
        slideY = y;
    }

    /**
     * Every rotateX write in this class goes through here, and the write is skipped when
     * getScene() returns null.
     */
    private void rotateYcoord(float newRotateX) {
        if(getScene() != null) {
                getScene().getModel().rotateX = newRotateX;
        }
    }

    /**
     * A y velocity above 600 in magnitude picks top_end when positive and top_begin when negative;
     * otherwise the midpoint decides. For example, a release at -100 with velocity 200 lies below
     * -88.5, so it settles to -132.
     */
    private void checkAndAdjust(float rotateX,float top_begin,float top_end,int yVelocity){
        float range = Math.abs(top_end - top_begin);
        if(Math.abs(yVelocity) > 600){
            //松手时有Y方向的速度
            float target = yVelocity > 0?top_end:top_begin;
            autoMoveY(rotateX, target, range);
        }else {
            //松手时没有速度
            float mid = (top_begin + top_end)*0.5f;
            if (rotateX > mid) {
                //向下移动
                float target = top_begin;
                autoMoveY(rotateX, target, range);
            } else {
                //向上移动
                float target = top_end;
                autoMoveY(rotateX, target, range);
            }
        }
    }

    /**
     * The duration scales with distance over range: -100 to -132 over a range of 87 gives 735 ms,
     * which the second check raises to 1300 ms.
     */
    private void autoMoveY(float rotateX,final float target, float range) {
        ValueAnimator a = ValueAnimator.ofFloat(rotateX, target);
        long time = 0;
        time = (long)(2000 * Math.abs(rotateX - target) / range);
        if(time < 100) {
            time = 100;
        }else if(time < 1300) {
            time = 1300;
        }
        a.setDuration(time).setInterpolator(new OvershootInterpolator());
        a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float countY = (Float) animation.getAnimatedValue();
                rotateYcoord(countY);
            }
        });
        // Brackets the animation with mAnimating, so canTouch blocks touches until it ends.
        a.addListener(new SimpleAnimatorListener(){
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mAnimating = false;
            }
        });
        a.start();
    }
    /**
     * Set once this touch has zoomed at or above full scale; while set, zooming out cannot request
     * a scene change.
     */
    private boolean checkHasZoomedUp = false;
    @Override
    public boolean onTouch(MotionEvent e){
        // ACTION_DOWN toggles viewFocus: one press takes focus and stops SCENE2's auto movement,
        // and the next releases it so later checks may restart it.
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                checkHasZoomedUp = false;
                if (!viewFocus){
                    mDirector.autoMoveCancelNow("SCENE2");
                    viewFocus = true;
                }
                else
                    viewFocus = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //操作结束
                checkHasZoomedUp = false;
                break;
        }
        // Every event is then passed to the base class's onTouch, whose result is returned.
        return super.onTouch(e);
    }
    @Override
    protected void pinch(MotionEvent e) {
        float pointer1x= MotionEventCompat.getX(e,pointerIndex1);
        float pointer1y= MotionEventCompat.getY(e,pointerIndex1);
        float pointer2x= MotionEventCompat.getX(e,pointerIndex2);
        float pointer2y= MotionEventCompat.getY(e,pointerIndex2);
        PointF pointerDown =   new PointF( pinchX2 - pinchX1,  pinchY2 - pinchY1);
        PointF pointerNow  =   new PointF( pointer2x - pointer1x, pointer2y - pointer1y );
        float now_length =     pointerNow.length();
        float oldFingerDis =   pointerDown.length();
        // Positive when the fingers spread apart, negative when they close.
        float zoomRatio = now_length - oldFingerDis;
        //缩小（阈值）到屏幕大小
        int w = (int)mScreen.x;
        int h = (int)mScreen.y;
        float screenDiagonal =  (float)Math.sqrt(w * w +h * h);
        zoomRatio /= screenDiagonal;
        zoomRatio *= 2;
        // With a diagonal of 2203, fingers 110 px further apart give a step of about 0.1, so a
        // scale of 1.0 becomes 1.1; the result is capped at 4.
        float currentScale =  mDirector.getViewPort().viewPortWidth / mScreen.x + zoomRatio ;

        currentScale = Math.min(4.0f, currentScale);
        // While closing below scale 1, the viewport stays unchanged and only a scene switch can be
        // requested.
        if(currentScale < 1.0f && zoomRatio < 0){
            if(canChangeScene() && !checkHasZoomedUp){
                mNeedChangeScene = true;
            }
        }else {
            checkHasZoomedUp = true;
            mNeedChangeScene = false;
            // At scale 1.1 on a 1080x1920 screen this gives 1188x2112 with offsets -54 and -96,
            // keeping the enlarged viewport centred.
            int viewPortWidth  = (int)(mScreen.x * currentScale);//<=4
            int viewPortHeight = (int)(mScreen.y * currentScale);
            int viewPortX = (int)((viewPortWidth - mScreen.x)/2.0f*-1);
            int viewPortY = (int)((viewPortHeight - mScreen.y)/2.0f*-1);
            mDirector.getViewPort().viewPortX = viewPortX;
            mDirector.getViewPort().viewPortY = viewPortY;
            mDirector.getViewPort().viewPortWidth = viewPortWidth;
            mDirector.getViewPort().viewPortHeight = viewPortHeight;
        }
        pinchX1 = pointer1x;
        pinchY1 = pointer1y;
        pinchX2 = pointer2x;
        pinchY2 = pointer2y;
    }
}
