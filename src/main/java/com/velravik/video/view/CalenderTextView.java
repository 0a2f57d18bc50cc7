/*
 * TextView that paints two strings side by side near its horizontal centre, each with its own
 * paint, size and colour read from XML attributes. A divide string and its paint are also read and
 * built. onDraw ends by invalidating, so the view redraws on every frame. That is why the setters
 * can change text without calling invalidate themselves.
 */
package com.velravik.video.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.util.AttributeSet;
import android.widget.TextView;

import com.velravik.superapp.R;

public class CalenderTextView extends TextView {

    Paint leftPain; //左边数字畫筆
    Paint rightPain;//右边数字畫筆
    Paint dividePain;//中间逗号畫筆

    private int left_text_color;//左边数字颜色
    private float left_text_size;//左边数字大小
    private int right_text_color;//右边数字颜色
    private float right_text_size;//右边数字大小
    private int divide_text_color;//中间逗号颜色
    private float divide_text_size;//中间逗号大小

    private String right_text = "";//右边文本内容
    private String left_text = "";//左边文本内容
    private String divide_text;//中间逗号
    /**
     * Fallback sizes handed to getDimension when the size attributes are absent; they are used as
     * pixels directly.
     */
    private final float leftTextSize = 34;//左边数字默认大小
    private final float divideTextSize = 34;//中间逗号默认大小
    private final float rightTextSize = 18;//右边数字默认大小

    public CalenderTextView(Context context) {
        this(context, null);
    }

    public CalenderTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalenderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The typed array is read once here and recycled before init builds the paints from the
        // stored values.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CalenderTextView, defStyleAttr, 0);

        // getString returns null when the attribute is not set, so the "" defaults are kept then.
        right_text = typedArray.getString(R.styleable.CalenderTextView_right_text);
        if (right_text == null) right_text = "";
        right_text_color = typedArray.getColor(R.styleable.CalenderTextView_right_text_color, Color.WHITE);
        right_text_size = typedArray.getDimension(R.styleable.CalenderTextView_right_text_size, rightTextSize);

        left_text = typedArray.getString(R.styleable.CalenderTextView_left_text);
        if (left_text == null) left_text = "";
        left_text_color = typedArray.getColor(R.styleable.CalenderTextView_left_text_color, Color.WHITE);
        left_text_size = typedArray.getDimension(R.styleable.CalenderTextView_left_text_size, leftTextSize);

        // Unlike the left and right text, this can stay null when the attribute is missing.
        divide_text = typedArray.getString(R.styleable.CalenderTextView_divide_text);
        divide_text_color = typedArray.getColor(R.styleable.CalenderTextView_divide_text_color, Color.WHITE);
        divide_text_size = typedArray.getDimension(R.styleable.CalenderTextView_divide_text_size, divideTextSize);

        typedArray.recycle();
        init();
    }

    private void init() {
        //初始化画笔
        leftPain = new Paint();
        leftPain.setTextSize(left_text_size);
        leftPain.setColor(left_text_color);
        leftPain.setAntiAlias(false);
        leftPain.setTextAlign(Align.RIGHT);

        rightPain = new Paint();
        rightPain.setTextSize(right_text_size);
        rightPain.setColor(right_text_color);
        rightPain.setAntiAlias(false);

        dividePain = new Paint();
        dividePain.setTextSize(divide_text_size);
        dividePain.setColor(divide_text_color);
        dividePain.setAntiAlias(false);

        // Overrides the RIGHT alignment set above, so the left text starts at its x position.
        leftPain.setTextAlign(Paint.Align.LEFT);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //左边数字
        float left_x = getWidth() / 2 - leftPain.measureText(left_text);
        //垂直居中
        Paint.FontMetrics fontMetris = leftPain.getFontMetrics();
        // Ascent is negative, so this moves the baseline below the centre by half the ascent;
        // height 100 and ascent -32 give 50+16=66.
        float y = getHeight() / 2 - fontMetris.ascent / 2;
        // x is centre minus left width plus right width. With width 200, a left width of 40 and a
        // right width of 20, the left text spans 80 to 120. The right text starts at 100+20=120,
        // so the two meet there.
        canvas.drawText(left_text, left_x + rightPain.measureText(right_text), y, leftPain);


        //右边个位数
        canvas.drawText(right_text, getWidth() / 2 + rightPain.measureText(right_text), y, rightPain);

        // Triggers another draw right away, keeping the view redrawing constantly.
        invalidate();
    }

    public void setLeft_text(String left_text) {
        this.left_text = left_text;
    }

    public void setRight_text(String right_text) {
        this.right_text = right_text;
    }
}
