/*
 * Draws a dotted guide line. A large dot starts near the bottom-left corner, six small dots follow
 * a circular arc, and ten small dots then rise straight up from the arc's last dot to the top
 * edge. All positions are derived in onDraw from the measured size. draw() mirrors the whole
 * rendering about the view centre to produce the other three orientations, and DOWN_LEFT is drawn
 * unmirrored. For any direction value other than the four constants, nothing is drawn, not even
 * the background.
 */
package com.velravik.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Description: 控制灯光时候的导线
 */
public class LeadLine extends View {
    public static final int UP_LEFT = 1;
    public static final int UP_RIGHT = 2;
    public static final int DOWN_LEFT = 3;
    public static final int DOWN_RIGHT = 4;


    private static final int ARC_DOT_NUMBER = 6; // 水平方向圆点的数目为6个
    private static final int LINE_DOT_NUMBER = 10; // 垂直方向上点的数目
    private int mPaddingDefault = 6;
    private float mBDotRadius = 6f;
    private float mSDotRadius = 1f;

    /**
     * Both spacings are overwritten on every onDraw, so these initial values are never used for
     * drawing.
     */
    private float dot_u = 12f;
    private float dot_v = 8f;

    public LeadLine(Context context) {
        super(context);
    }

    public LeadLine(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LeadLine(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int mDirection = DOWN_LEFT;

    public void setDirection(int direction) {
        mDirection = direction;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();

        Paint paint = new Paint();
        paint.setColor(Color.WHITE);

        paint.setStyle(Paint.Style.FILL);

        // 画起始位置的圆
        int startX = mPaddingDefault, startY = measuredHeight- mPaddingDefault;
        canvas.drawCircle(startX, startY, mBDotRadius, paint);
        float pinX = 0, pinY = 0;

        // 画圆弧
        // 圆弧宽度,由于是平移模式，需要给出平移的宽度（剩余中部）
        float arcRadius = (measuredWidth>>1)-startX-mBDotRadius;
        dot_u = arcRadius / ARC_DOT_NUMBER;
        // 圆弧半径的平方 -- r^2
        double rr = Math.pow(arcRadius,2);
        // 圆心的坐标
        double cx = mPaddingDefault + mBDotRadius + dot_u;
        // Continuing the example with a height of 100: startY = 94, the centre is at about (18.33,
        // 56), and the radius is 38.
        double cy = startY - arcRadius;
        for (int i=1;i<7;i++){
            // 横坐标
            pinX = startX + mBDotRadius + dot_u * i;
            // This takes the lower half of the circle, since screen y grows downward. At i = 1,
            // pinX equals cx, so the dot sits at startY, level with the start dot. At i = 6, pinX
            // - cx is about 31.67, the root is about 21, and pinY is about 77. The horizontal
            // offset never exceeds 5/6 of the radius, so the square root never gets a negative
            // argument.
            pinY = (float) (cy+Math.sqrt(rr- Math.pow(pinX - cx, 2)));
            canvas.drawCircle(pinX,pinY,mSDotRadius,paint);
        }

        // 画竖直方向上的圆点
        // 宽度 -- pinX
        // 每个点的跨度 --dot_v
        dot_v = pinY / LINE_DOT_NUMBER;
        for (int i=1;i<11;i++){
            // 垂直高度只需要减小即可
            float pinY2 = pinY - dot_v * i;
            float pinX2 = pinX;
            canvas.drawCircle(pinX2,pinY2,mSDotRadius,paint);
        }



    }

    /**
     * Overriding draw rather than onDraw mirrors the background along with the dots. scale(-1,1)
     * flips horizontally, (1,-1) flips vertically and (-1,-1) flips both, all about the centre.
     * save and restore keep the flip from reaching later drawing on the same canvas.
     */
    @Override
    public void draw(Canvas canvas) {
        if(mDirection == DOWN_LEFT){
            super.draw(canvas);
        }else if (mDirection==DOWN_RIGHT){
            canvas.save();
            canvas.scale(-1,1,getWidth()/2,getHeight()/2);
            super.draw(canvas);
            canvas.restore();
        }else if (mDirection == UP_LEFT){
            canvas.save();
            canvas.scale(1,-1,getWidth()/2,getHeight()/2);
            super.draw(canvas);
            canvas.restore();
        }else if (mDirection == UP_RIGHT){
            canvas.save();
            canvas.scale(-1,-1,getWidth()/2,getHeight()/2);
            super.draw(canvas);
            canvas.restore();
        }

    }


}
