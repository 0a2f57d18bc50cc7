/*
 * Draws one or two pointer bitmaps that travel along a circle inside the view, and lets the user
 * drag them to angles taken from a supplied table. Angles are measured from the bottom of the
 * circle, up the left side to 180 at the top and down the right side. A touch is turned into such
 * an angle, snapped with MathUtil.binarySearch against the table, and turned into a
 * translate-plus-rotate Matrix for each pointer. The matrices and the stored pointer centres are
 * the shared state: onDraw paints from the matrices, while hit testing and the dead-zone logic
 * read the centres back. The angle table is set only by the reset methods, so one of them has to
 * run before dragging.
 */
package com.velravik.video.temperature;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.velravik.superapp.R;
import com.velravik.video.message.util.SizeUtil;

public class TemperatureView extends View {
    private static final int FIRST_CURSOR = 0;//第一个游标
    private static final int SECOND_CURSOR = 1;//第二个游标
    /**
     * Static, yet assigned in init by every instance, so all instances share whichever value was
     * written last; it is both the gap from the view's bottom edge to the pointer's rest point and
     * the amount taken off the travel radius.
     */
    private static float DELTA = 0;//指针距底部偏移量
    private Paint paint = new Paint();
    private float centerX;//view的中心点横坐标
    private float centerY;//view的中心点纵坐标
    //指针底部中心点坐标
    private float bottomX;
    private float bottomY;
    private float left;
    private float top;

    /**
     * The range ends are read from the first and last elements, so the table must be non-empty and
     * is expected in ascending order.
     */
    private float[] degrees;//支持的角度

    private Bitmap firstCursor;//第一个游标图片
    private Bitmap secondCursor;//第二个游标图片

    private Matrix firstMatrix = new Matrix();
    private Matrix secondMatrix = new Matrix();

    private float[] firstCursorCenterCoordinate = new float[2];//第一个游标中心位置的坐标
    private float[] secondCursorCenterCoordinate = new float[2];//第二个游标中心位置的坐标

    /**
     * Inclusive [min, max] pairs checked in moveTo before a drag is accepted.
     */
    private float[] firstCursorAngleRange = new float[2];//第一个游标的角度范围
    private float[] secondCursorAngleRange = new float[2];//第二个游标的角度范围

    private float firstAngle = 45;//第一个游标当前的角度
    private float secondAngle = 135;//第二个游标当前的角度

    private PaintFlagsDrawFilter pfdf;

    /**
     * Stays -1 until isTouchInCursor finds a hit; it is not cleared on ACTION_UP.
     */
    private int focusCursor = -1;//当前聚焦的游标
    private boolean isDoubleCursor;//是否是双游标表

    /**
     * Smallest allowed value of secondAngle minus firstAngle, kept by moveBy when one pointer
     * pushes the other.
     */
    private float deadAngle;//双指针死区

    private boolean canSlide = true;

    public TemperatureView(Context context) {
        super(context);
        init();
    }

    public TemperatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TemperatureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setAntiAlias(true);
        pfdf = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        firstCursor = BitmapFactory.decodeResource(getResources(), R.drawable.temperature_pointer);
        secondCursor = BitmapFactory.decodeResource(getResources(), R.drawable.temperature_pointer);
        DELTA = SizeUtil.dp2px(getContext(), 25);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2f;
        // Uses the width for both coordinates, so the circle's centre is at (w/2, w/2) whatever
        // the height.
        centerY = w / 2f;

        bottomX = w / 2f;
        // bottomY - centerY equals w/2 - DELTA, which is exactly the radius centerX - DELTA passed
        // to the matrix setters, so angle 0 puts a pointer on this point; e.g. w=400, DELTA=50
        // gives centre (200,200), bottom (200,350), radius 150.
        bottomY = w - DELTA;
        //初始化基于左上角的图片坐标
        left = bottomX - (firstCursor.getWidth() / 2f);
        // Computed from the first bitmap's size and reused for the second pointer, which works
        // because both bitmaps are decoded from the same resource.
        top = bottomY - (firstCursor.getHeight() / 2f);
        // The cursors are placed at the stored angles, which default to 45 and 135 until a reset
        // call supplies the real ones. A reset made before layout uses centerX = 0 and a stale
        // left/top, and is redone here.
        setFirstMatrix(firstAngle, centerX - DELTA);
        setSecondMatrix(secondAngle, centerX - DELTA);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.setDrawFilter(pfdf);
        if (!isDoubleCursor) {
            canvas.drawBitmap(firstCursor, firstMatrix, paint);
        } else {
            canvas.drawBitmap(firstCursor, firstMatrix, paint);
            canvas.drawBitmap(secondCursor, secondMatrix, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true only on a hit keeps the later MOVE and UP events coming to this
                // view; a miss lets the gesture go elsewhere.
                if (canSlide && isTouchInCursor(x, y)) {
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                // A move that succeeds falls through to super.onTouchEvent; one that is rejected,
                // or arrives with no focused pointer, is consumed here.
                if (focusCursor == FIRST_CURSOR || focusCursor == SECOND_CURSOR) {
                    if (moveTo(x, y, focusCursor)) {
                        break;
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mOnAngleDegreeChangeListener != null) {
                    if (isDoubleCursor) {
                        mOnAngleDegreeChangeListener.onAngleDegreeChange(true, true, firstAngle, secondAngle);
                    } else {
                        // In single-pointer mode the second angle is always reported as the
                        // constant 45.
                        mOnAngleDegreeChangeListener.onAngleDegreeChange(true, false, firstAngle, 45);
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 检测手指触摸的位置，必须在已显示的游标当中
     */
    private boolean isTouchInCursor(float x, float y) {
        //因为center是游标图片的中心点，是一个正方形图片 故r=w/2
        if (MathUtil.squareOf2Points(x, y, firstCursorCenterCoordinate[0], firstCursorCenterCoordinate[1]) <= Math.pow(firstCursor.getHeight() / 2, 2) + Math.pow(firstCursor.getHeight() / 2, 2)) {
            focusCursor = FIRST_CURSOR;
        } else if (MathUtil.squareOf2Points(x, y, secondCursorCenterCoordinate[0], secondCursorCenterCoordinate[1]) <= Math.pow(secondCursor.getHeight() / 2, 2) + Math.pow(secondCursor.getHeight() / 2, 2)) {
            focusCursor = SECOND_CURSOR;
        } else {
            return false;
        }
        return true;
    }

    public void enableSlide(boolean b) {
        this.canSlide = b;
    }

    /**
     * 计算指针x、y的距离（移动距离）
     *
     * @param angle  角度偏角
     * @param radius 移动半径
     */
    private float[] calcDxDy(float angle, float radius) {
        // Example: angle 90, radius 150 gives dx=150, dy=150, returned as (-150,-150), i.e. left
        // of the bottom point at the centre's height; angle 180 gives (0,-300), the top.
        angle = (float) Math.toRadians(angle);
        float dx = (float) (radius * Math.sin(angle));
        float dy = (float) (radius * (1 - Math.cos(angle)));
        return new float[]{-dx, -dy};
    }

    /**
     * 重新设置单指针
     */
    public void resetSingleCursor(float[] degrees, float default_angle) {
        this.isDoubleCursor = false;
        this.degrees = degrees;
        this.firstCursorAngleRange[0] = degrees[0];
        this.firstCursorAngleRange[1] = degrees[degrees.length - 1];
        // The default angle is used as given, without snapping it to the table.
        this.firstAngle = default_angle;
        setFirstMatrix(default_angle, centerX - DELTA);
        invalidate();
    }

    /**
     * 从0度开始校准单指针
     */
    public void setSingleCursorFromZero(float[] degrees, float default_angle) {
        this.isDoubleCursor = false;
        this.degrees = degrees;
        this.firstCursorAngleRange[0] = degrees[0];
        this.firstCursorAngleRange[1] = degrees[degrees.length - 1];
        // Starts the stepping animation in the handler below at table index 0.
        Message message = handler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putFloat("curAngle", default_angle);
        bundle.putInt("index", 0);
        message.setData(bundle);
        handler.sendMessage(message);
    }

    /**
     * 重新设置为双针温度表
     */
    public void resetDoubleCursors(float[] degrees, float maxAngle1, float curAngle1, float minAngle2, float curAngle2, float deadAngle) {
        this.isDoubleCursor = true;
        this.degrees = degrees;
        this.firstCursorAngleRange[0] = degrees[0];
        this.firstCursorAngleRange[1] = maxAngle1;
        this.secondCursorAngleRange[0] = minAngle2;
        this.secondCursorAngleRange[1] = degrees[degrees.length - 1];
        this.deadAngle = deadAngle;
        this.firstAngle = curAngle1;
        this.secondAngle = curAngle2;
        setFirstMatrix(curAngle1, centerX - DELTA);
        setSecondMatrix(curAngle2, centerX - DELTA);
        invalidate();
    }

    //逐个支持角度移动第一个游标，直到目标角度为止
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            float curAngle = msg.getData().getFloat("curAngle");
            int index = msg.getData().getInt("index");
            if (index < degrees.length) {
                float angle = degrees[index];
                // Example: table {45,90,135,180}, target 100: 45 is shown, 90 after 20 ms, then
                // 135 > 100 ends the chain, leaving the largest entry not above the target. If the
                // first entry already exceeds the target, nothing moves.
                if (angle <= curAngle) {
                    firstAngle = angle;
                    setFirstMatrix(angle, centerX - DELTA);
                    invalidate();
                    Message message = handler.obtainMessage();
                    Bundle bundle = new Bundle();
                    bundle.putFloat("curAngle", curAngle);
                    bundle.putInt("index", ++index);
                    message.setData(bundle);
                    handler.sendMessageDelayed(message, 20);
                }
            }
        }
    };

    /**
     * 针对单游标，移动到指定任意位置
     *
     * @param whichCursor 0代表第一个游标 1代表第二个游标
     */
    private boolean moveTo(float x, float y, int whichCursor) {
        float curAngle = calcRealAngle(x, y);
        //超出非法范围（显示的形状外，或者超出角度支持表范围）
        if (curAngle < 45 || curAngle > 315) {
            return false;
        }
        switch (whichCursor) {
            case 0:
                if (curAngle < firstCursorAngleRange[0] || curAngle > firstCursorAngleRange[1]) {
                    return false;
                }
                break;
            case 1:
                if (curAngle < secondCursorAngleRange[0] || curAngle > secondCursorAngleRange[1]) {
                    return false;
                }
                break;
        }
        moveBy(curAngle, whichCursor);
        return true;
    }

    /**
     * 通过坐标 计算实际角度
     */
    private float calcRealAngle(float x, float y) {
        //角度偏角计算
        float angle = MathUtil.degreeOfAngle(centerX, centerY, bottomX, bottomY, x, y);
        //如果是右侧区域，角度范围在45~180°，则取实际角度为360-angle
        if (x > centerX) {
            angle = 360 - angle;
        }
        return angle;
    }

    /**
     * 针对单游标，移动到任意位置
     *
     * @param curAngle    移动到的指定角度
     * @param whichCursor 指定选中的游标 0或者1
     */
    private void moveBy(float curAngle, int whichCursor) {
        if (isDoubleCursor) {
            //根据在死区内移动，决定另一个指针的新角度
            if (whichCursor == FIRST_CURSOR) {
                firstAngle = MathUtil.binarySearch(degrees, curAngle);
                //切换现有指针到第一个指针之后的一个支持指针角度
                secondAngle = calcRealAngle(secondCursorCenterCoordinate[0], secondCursorCenterCoordinate[1]);
                // Example: deadAngle 30, first snapped to 150, second at 170: the gap 20 is under
                // 30, so second becomes 180 before snapping.
                if (secondAngle - firstAngle < deadAngle) {
                    secondAngle = firstAngle + deadAngle;
                }
                secondAngle = MathUtil.binarySearch(degrees, secondAngle);
                setFirstMatrix(firstAngle, centerX - DELTA);
                setSecondMatrix(secondAngle, centerX - DELTA);
            } else {
                secondAngle = MathUtil.binarySearch(degrees, curAngle);
                firstAngle = calcRealAngle(firstCursorCenterCoordinate[0], firstCursorCenterCoordinate[1]);
                if (secondAngle - firstAngle < deadAngle) {
                    // Mirror of the case above: the first pointer is pushed back to keep deadAngle
                    // below the second.
                    firstAngle = secondAngle - deadAngle;
                }
                firstAngle = MathUtil.binarySearch(degrees, firstAngle);
                setFirstMatrix(firstAngle, centerX - DELTA);
                setSecondMatrix(secondAngle, centerX - DELTA);
            }
            // isTouchUp is false here; the final values are sent again on ACTION_UP.
            if (mOnAngleDegreeChangeListener != null) {
                mOnAngleDegreeChangeListener.onAngleDegreeChange(false, true, firstAngle, secondAngle);
            }
        } else {
            firstAngle = MathUtil.binarySearch(degrees, curAngle);
            setFirstMatrix(firstAngle, centerX - DELTA);
            if (mOnAngleDegreeChangeListener != null) {
                mOnAngleDegreeChangeListener.onAngleDegreeChange(false, false, firstAngle, 45);
            }
        }
        invalidate();
    }

    /**
     * 根据指定角度 设置第一个游标的matrix
     *
     * @param curAngle 指定的角度
     * @param radius   指定移动的半径
     */
    private void setFirstMatrix(float curAngle, float radius) {
        float[] dxdy = calcDxDy(curAngle, radius);
        firstMatrix.setTranslate(left + dxdy[0], top + dxdy[1]);
        // preRotate makes the rotation apply in bitmap space before the translation, so the image
        // turns about its own centre and then moves; the extra 180 means it is turned half a turn
        // at angle 0.
        firstMatrix.preRotate(180 + curAngle, firstCursor.getWidth() / 2f, firstCursor.getHeight() / 2f);
        //更新游标最新位置的中心点坐标
        firstCursorCenterCoordinate[0] = left + dxdy[0] + firstCursor.getWidth() / 2f;
        firstCursorCenterCoordinate[1] = top + dxdy[1] + firstCursor.getHeight() / 2f;
    }

    /**
     * 根据指定角度 设置第二个游标的matrix
     *
     * @param curAngle 指定的角度
     * @param radius   指定移动的半径
     */
    private void setSecondMatrix(float curAngle, float radius) {
        float[] dxdy = calcDxDy(curAngle, radius);
        secondMatrix.setTranslate(left + dxdy[0], top + dxdy[1]);
        secondMatrix.preRotate(180 + curAngle, secondCursor.getWidth() / 2f, secondCursor.getHeight() / 2f);
        //更新游标最新位置的中心点坐标
        secondCursorCenterCoordinate[0] = left + dxdy[0] + secondCursor.getWidth() / 2f;
        secondCursorCenterCoordinate[1] = top + dxdy[1] + secondCursor.getHeight() / 2f;
    }

    private OnAngleDegreeChangeListener mOnAngleDegreeChangeListener;

    public void setOnAngleDegreeChangeListener(OnAngleDegreeChangeListener l) {
        this.mOnAngleDegreeChangeListener = l;
    }

    /**
     * Called with isTouchUp false for every accepted drag step and true on each ACTION_UP.
     */
    public interface OnAngleDegreeChangeListener {
        void onAngleDegreeChange(boolean isTouchUp, boolean isDoubleCursor, float firstAngleDegree, float secondAngleDegree);
    }
}
