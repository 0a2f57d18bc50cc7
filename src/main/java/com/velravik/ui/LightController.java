/*
 * A composite layout, inflated from light_controller, holding a mode button, a cancel button, a
 * colour picker, a vertical brightness seek bar, a reset toggle and a LeadLine. changeMode decides
 * which children show: the off and on modes show the button and lead line, while edit mode shows
 * the picker, seek bar, cancel and reset instead. setLightParams with a direction moves the whole
 * view to a point offset from the given coordinates using its own size, the lead line size and a
 * fixed padding. That size comes from onSizeChanged, so positioning is only meaningful after
 * layout. Brightness, colour and listener calls delegate straight to the children.
 */
package com.velravik.ui;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

/**
 * Description:
 * 这里只提供基础api，其接收的参数及控件的坐标由外部指定。
 */
public class LightController extends RelativeLayout {
    public static final int MODE_OFF = 0;
    public static final int MODE_ON = 1;
    public static final int MODE_EDIT = 2;
    /**
     * This is a mutable static shared by every instance. With 3 modes, next cycles 0, 1, 2 and
     * then wraps back to 0.
     */
    public static int MODE_COUNT = 3;// 默认是三个模式

    private ColorPickerView mColorPickerView;
    private VerticalSeekBar mSeekBar;
    private ImageButton mBtnController;
    private ImageButton mButtonCancel;
    private LeadLine mLeadLine;
    private ImageButton mBtnResetLight;
    private int mMode = MODE_OFF;

    /**
     * Records the point from the directional setLightParams. The two-argument overload leaves it
     * untouched.
     */
    volatile PointF mAnchor = new PointF();// 需要进行对齐的锚点

    private volatile int mDirection;//板子放置的方向


    // 3种模式的图标
    private int light_on = R.drawable.light_on;
    /**
     * changeMode reads these icon ids, so icons set through setIcon appear only at the next
     * changeMode call.
     */
    private int light_off = R.drawable.light_off;
    private int switch_on = R.drawable.switch_on2;

    /*********************************大小**********************************/
    int measuredWidth;
    /**
     * These stay 0 until the first onSizeChanged, and positioning before then uses zero sizes.
     */
    int measuredHeight;
    int leadLineWidth;
    int leadLineHeight;
    /**
     * Converted once from dp in inflateLayout.
     */
    int defaultPadding;


    /******************************初始化操作*******************************/
    public LightController(Context context) {
        super(context);
        inflateLayout(context);
    }

    public LightController(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public LightController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    /**
     * 实现的是 对资源刷新按钮点击的响应
     */
    private OnClickListener getInnerResetLightingListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag must be a Boolean, which is why inflateLayout seeds it. The toggle
                // happens before the listener runs, so the listener receives the new state, and
                // the icon is synced afterwards.
                v.setTag(!(Boolean) v.getTag());
                if (mOnResetLightingClickListener != null) {
                    mOnResetLightingClickListener.onClick((Boolean) v.getTag());
                }
                syncResetBtnStatus((ImageButton) v);
            }
        };
    }

    public void syncResetBtnStatus(ImageButton ib) {
        Log.d("ResetLighting", ib.getTag() + "");
        if ((Boolean) ib.getTag()) {
            ib.setImageResource(R.drawable.light_press);
        } else {
            ib.setImageResource(R.drawable.light_nomal);
        }
    }

    protected void inflateLayout(Context context) {
        inflate(context, R.layout.light_controller, this);
        this.mColorPickerView = (ColorPickerView) findViewById(R.id.colorPickerView);
        mSeekBar = (VerticalSeekBar) findViewById(R.id.seek_bar);
        mBtnController = (ImageButton) findViewById(R.id.btn_controller);
        mButtonCancel = (ImageButton) findViewById(R.id.btn_cancel);
        mBtnResetLight = (ImageButton) findViewById(R.id.btn_reset_light);
        // Seeds the Boolean tag that the click handler and syncResetBtnStatus cast.
        mBtnResetLight.setTag(false);
        mBtnResetLight.setOnClickListener(getInnerResetLightingListener());

        mLeadLine = (LeadLine) findViewById(R.id.lead_line);

        // 获取初始值
        leadLineWidth = Utils.dp2px(getContext(), 40);
        leadLineHeight = Utils.dp2px(getContext(), 36);
        defaultPadding = Utils.dp2px(getContext(), 54);


        // Runs after every child lookup, since changeMode touches them all, and sets the initial
        // visibility.
        changeMode(MODE_OFF);
    }


    /**
     * 记录控件尺寸
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        measuredWidth = w;
        measuredHeight = h;
    }


    /**
     * 更新灯参数的api的实现
     */

    public void setLightParams(float x, float y, int direction) {
        // Stores the direction and anchor, then positions the view through updateLightParams.
        this.mDirection = direction;
        this.mAnchor.x = x; // 得到重力点的x,y
        this.mAnchor.y = y;
        updateLightParams(mAnchor.x, mAnchor.y, mDirection);
    }


    /**
     * Moves the view to exactly (x, y) with no offsets. The stored direction and anchor are
     * unchanged.
     */
    public void setLightParams(float x, float y) {
        setXY(x,y);
        invalidate();
    }

    /**
     * 更新灯光参数，其X,Y及方向均由外部计算
     */
    public void updateLightParams(float x, float y, int direction) {
        // 测试其宽度和高度
        Log.d("LightMeasured", measuredWidth + " : " + measuredHeight);

        // Example for DOWN_LEFT: with a width of 200 and a lead line width of 40 px, the offset is
        // 80, so x = 500 gives setX(420). The DOWN branches reset the lead line's translation so a
        // previous UP shift does not persist. They subtract both half the height and the padding,
        // whereas the UP branches subtract half the height and then add the padding back. For a
        // direction outside the four constants, the view does not move, but setDirection still
        // receives the value.
        if (direction == LeadLine.DOWN_LEFT) {
            mLeadLine.setTranslationY(0);
            int leadline2left = (measuredWidth - leadLineWidth) >> 1;
            setXY(x - leadline2left, y - measuredHeight / 2 - defaultPadding);
        } else if (direction == LeadLine.DOWN_RIGHT) {
            mLeadLine.setTranslationY(0);
            int leadline2left = (measuredWidth + leadLineWidth) >> 1;
            setXY(x - leadline2left, y - measuredHeight / 2 - defaultPadding);
        } else if (direction == LeadLine.UP_RIGHT){
            // 导线方向向上时，需要将导线上移
            mLeadLine.setTranslationY(-(mBtnController.getMeasuredHeight()+leadLineHeight));
            int leadline2left = (measuredWidth + leadLineWidth) >> 1;
            setXY(x - leadline2left, y-(measuredHeight/2 - defaultPadding));
        } else if (direction == LeadLine.UP_LEFT) {
            // 导线方向向上时，需要将导线上移
            mLeadLine.setTranslationY(-(mBtnController.getMeasuredHeight()+leadLineHeight));
            int leadline2left = (measuredWidth - leadLineWidth) >> 1;
            setXY(x - leadline2left, y-(measuredHeight/2 - defaultPadding));
        }
        // LeadLine mirrors its own drawing to match this direction.
        mLeadLine.setDirection(direction);
        invalidate();

    }

    /**
     * setX and setY place the view relative to its parent's left and top edges.
     */
    private void setXY(float x,float y){
        Log.d("LightXY",x+" : "+y);
        setX(x);
        setY(y);

    }

    public void setIcon(int light_on, int light_off, int switch_on) {
        this.light_on = light_on;
        this.light_off = light_off;
        this.switch_on = switch_on;
    }

    /*****************************模式的设置********************************/

    // 对资源刷新控件进行初始化
    public void resetLight(boolean light) {
        // Sets the toggle state and icon without calling the reset listener.
        mBtnResetLight.setTag(light);
        syncResetBtnStatus(mBtnResetLight);
    }


    public void changeMode(int mode) {
        // The mode is stored even when it is unknown, and an unknown mode leaves all visibility
        // unchanged.
        mMode = mode;
        switch (mode) {
            case MODE_ON:
                mBtnController.setImageResource(light_on);
                mButtonCancel.setVisibility(INVISIBLE);
                mColorPickerView.setVisibility(INVISIBLE);
                mSeekBar.setVisibility(INVISIBLE);
                mLeadLine.setVisibility(VISIBLE);
                mBtnResetLight.setVisibility(INVISIBLE);
                break;
            case MODE_OFF:
                mBtnController.setImageResource(light_off);
                mButtonCancel.setVisibility(INVISIBLE);
                mColorPickerView.setVisibility(INVISIBLE);
                mSeekBar.setVisibility(INVISIBLE);
                mLeadLine.setVisibility(VISIBLE);
                mBtnResetLight.setVisibility(INVISIBLE);
                break;
            case MODE_EDIT:
                mBtnController.setImageResource(switch_on);
                mButtonCancel.setVisibility(VISIBLE);
                mColorPickerView.setVisibility(VISIBLE);
                mSeekBar.setVisibility(VISIBLE);
                mLeadLine.setVisibility(INVISIBLE);
                mBtnResetLight.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Only computes the following mode and does not apply it. The result is negative for negative
     * input.
     */
    public int next(int lastMode) {
        return (lastMode + 1) % MODE_COUNT;
    }

    public int getMode() {
        return mMode;
    }

    /*******************************对外的api*******************************/
    public void setOnModeControllerButtonClick(OnClickListener listener) {
        this.mBtnController.setOnClickListener(listener);
    }

    public void setOnCancelClick(OnClickListener listener) {
        mButtonCancel.setOnClickListener(listener);
    }


    public float getBrightness() {
        return mSeekBar.getProgress();
    }

    public void setBrightness(float value) {
        // The read is skipped when the value already matches, and the float is truncated when it
        // is stored.
        if (mSeekBar.getProgress() != value)
            mSeekBar.setProgress((int) value);
    }

    public int getColor() {
        return mColorPickerView.getColor();
    }

    public void setColor(int color) {
        mColorPickerView.setColor(color);
    }

    public void setOnBrightnessProgressChangedListener(VerticalSeekBar.OnSeekBarChangeListener listener) {
        mSeekBar.setOnSeekBarChangeListener(listener);
    }

    public void setOnColorSelectedListener(ColorPickerView.ColorListener listener) {
        mColorPickerView.setColorListener(listener);
    }

    public interface OnResetLightingClickListener {
        void onClick(boolean isReset);
    }

    private OnResetLightingClickListener mOnResetLightingClickListener;

    public void setOnResetClickListener(OnResetLightingClickListener listener) {
        mOnResetLightingClickListener = listener;
    }

    public int getAnchorWidth() {
        // Before layout both widths are 0, so this returns 0.
        return Math.max(mBtnController.getWidth(), mLeadLine.getWidth());
    }

    public int getAnchorHeight() {
        // The button and lead line heights are summed as if stacked, and the result is 0 before
        // layout.
        return mBtnController.getHeight() + mLeadLine.getHeight();
    }

}
