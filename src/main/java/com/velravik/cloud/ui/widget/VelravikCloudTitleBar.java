/*
 * Builds a title bar in code with an optional left text or icon, a centred title with an arrow and
 * a waiting icon, up to two right icons and a bottom divider line. XML attributes are read first
 * into fields, then applied while the child views are created. Clicks on every child except the
 * title go to one OnTitleViewClickListener as a TitleBarView value. In MODE_LIST a tap on the
 * title opens or closes a PopupWindow grid built from the supplied adapter. Item taps and
 * open/close changes go to their own listeners, and mIsDropDownListShowing keeps the arrow image
 * in step with the popup.
 */
package com.velravik.cloud.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velravik.cloud.R;
import com.velravik.cloud.utils.DensityConverter;

/**
 * @描述 弹出效果的标题Bar,其中包含列表的点击功能，当mode=MODE_LIST的时候，标题Title可点击，点击之后下拉出Tag列表 默认为普通效果。
 */
public class VelravikCloudTitleBar extends RelativeLayout implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * Sentinel colour for "not set": initFields uses it as the default for the three colour
     * attributes, and initView then swaps it for the shared default colour resource. An XML colour
     * that resolves to 0 (fully transparent) is therefore also treated as unset.
     */
    public static final int NONE_COLOR = 0;

    /**
     * @描述 标题的效果，默认为普通效果
     */
    public static final int MODE_NORMAL = 0;

    /**
     * @描述 列表效果
     */
    public static final int MODE_LIST = 1;

    /**
     * @描述 右侧图片的ID，第二个右侧图片以它为参照布局
     */
    public int RIGHT_IMAGEVIEW_ID = 10;


    /**
     * @描述 组件左侧的文字
     */
    private TextView mLeftTextView;

    /**
     * @描述 组件左侧的图片
     */
    private ImageView mLeftImageView;

    /**
     * @描述 组件右侧的文字
     */
    private TextView mRightTextView;

    /**
     * @描述 组件右侧的图片
     */
    private ImageView mRightImageView;

    /**
     * 描述 组件右侧的第二个图片
     */
    private ImageView mSecondRightImageView;

    /**
     * @描述 组件中间布局
     */
    private LinearLayout mMiddleLayout;

    /**
     * @描述 组件中间的文字
     */
    private TextView mTitleTextView;

    // 标题旁的箭头
    private ImageView mArrowImageView;

    /**
     * @描述 等待的Icon
     */
    private ImageView mWaitImageView;
    /**
     * @描述 MODE_LIST列表的adapter
     */
    private BaseAdapter mAdapter;

    /**
     * @描述 MODE_LIST时的窗口
     */
    private PopupWindow window;

    /**
     * @描述 TopBar点击事件回调
     */
    private OnTitleViewClickListener mTitleBarListener;

    /**
     * @描述 分割线 用于判断是否显示。
     */
    private View mDivideView;
    /**
     * @描述 TopBar模式
     */
    private int mMode = MODE_NORMAL;
    /**
     * @描述 标题上的字符串
     */
    private String mTitleStr;

    /**
     * @描述 左侧的文字
     */
    private String mLeftStr;

    /**
     * @描述 右侧的文字
     */
    private String mRightStr;

    /**
     * @描述 TopBar三部分的文字颜色
     */
    private int mTitleColor = getResources().getColor(R.color.velravik_cloud_new_title_txt_color);
    /**
     * These initializers run after the RelativeLayout super constructor and before initFields.
     * initFields overwrites all three, so these values are never the ones applied to the views.
     */
    private int mLeftColor = getResources().getColor(R.color.velravik_cloud_new_title_txt_color);
    private int mRightColor = getResources().getColor(R.color.velravik_cloud_new_title_txt_color);

    /**
     * @描述 左侧图片的资源
     */
    private Drawable mLeftImageDrawable;

    /**
     * @描述 右侧图片的资源
     */
    private Drawable mRightImageDrawable;

    /**
     * Holds the last value passed to showDivide; initFields reads it from XML with a default of
     * true.
     */
    private boolean mShowDivide = false;

    /**
     * @描述 【点击事件】列表的监听
     */
    private OnDropDownItemClickListener mItemClickListener;
    /**
     * @描述 MODE_LIST时列表的显示和隐藏的回调
     */
    private OnDropDownViewStatusChangedListener mDropDownViewStatusListener;

    /**
     * @描述 列表是否在显示
     */
    private boolean mIsDropDownListShowing;

    /**
     * @描述 返回箭头是否在显示
     */
    private boolean mIsBackButtonShowing;

    /**
     * @描述 View的各个区域，包括点击事件的按钮
     */
    public enum TitleBarView {
        /**
         * @描述 返回按钮，显示在左侧图片的位置
         */
        BACK_BUTTON,
        /**
         * @描述 组件左侧的文字
         */
        LEFT_TEXT_VIEW,
        /**
         * @描述 组件左侧的图片
         */
        LEFT_IMAGE_VIEW,
        /**
         * @描述 组件中部的文字或者下列列表
         */
        TITLE_VIEW,// 包括MODE_LIST和MODE_NORMAL
        /**
         * @描述 组件右侧的文字
         */
        RIGHT_TEXT_VIEW,
        /**
         * @描述 组件右侧的图片
         */
        RIGHT_IMAGE_VIEW,
        /**
         * 描述 组件右侧第二个图片
         */
        RIGHT_SECOND_IMAGE_VIEW
    }

    /**
     * @描述 标题列表是否显示
     */
    public interface OnDropDownViewStatusChangedListener {
        /**
         * @param isShowing
         * @描述 回调
         */
        public abstract void onDropDownViewStatusChanged(boolean isShowing);
    }

    /**
     * 
     * @描述 列表的监听
     * 
     */
    public interface OnDropDownItemClickListener {
        /**
         * @param parent
         * @param view
         * @param position
         * @param id
         * @描述 回调
         */
        public abstract void onDropDownItemClick(AdapterView<?> parent, View view, int position,
                long id);

    }

    /**
     * 
     * @描述 标题Bar的点击事件
     * 
     */
    public interface OnTitleViewClickListener {
        /**
         * @param view
         * @描述 回调
         */
        public abstract void onTitleBarClick(TitleBarView view);
    }

    /**
     * Code-only construction, equivalent to inflating with no attributes.
     */
    public VelravikCloudTitleBar(Context context) {
        this(context, null);
    }

    /**
     * Inflation constructor with no default style attribute.
     */
    public VelravikCloudTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: initFields fills the fields that initView reads, and setTitleBarMode needs
     * mArrowImageView, which initView creates.
     */
    public VelravikCloudTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFields(context, attrs);
        initView();
        setTitleBarMode(mMode);
    }

    /**
     * Only delegates to RelativeLayout.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * 
     * @param context
     * @param attrs
     * @描述 初始化属性attrs
     */
    public void initFields(Context context, AttributeSet attrs) {

        // With attrs null this still returns an array, and every lookup below falls back to its
        // default: mode MODE_NORMAL, null strings and drawables, NONE_COLOR, and divider true.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.VelravikCloudTitleBar);
        // 标题类型
        mMode = array.getInt(R.styleable.VelravikCloudTitleBar_velravik_cloud_mode, MODE_NORMAL);
        // 左侧文字
        mLeftStr = array.getString(R.styleable.VelravikCloudTitleBar_velravik_cloud_leftText);
        // 中间标题文字
        mTitleStr = array.getString(R.styleable.VelravikCloudTitleBar_velravik_cloud_titleText);
        // 右侧文字
        mRightStr = array.getString(R.styleable.VelravikCloudTitleBar_velravik_cloud_rightText);

        // 三处文字颜色
        mLeftColor = array.getColor(R.styleable.VelravikCloudTitleBar_velravik_cloud_leftTextColor,
                NONE_COLOR);
        mTitleColor = array.getColor(R.styleable.VelravikCloudTitleBar_velravik_cloud_titleTopTextColor,
                NONE_COLOR);
        mRightColor = array.getColor(R.styleable.VelravikCloudTitleBar_velravik_cloud_rightTextColor,
                NONE_COLOR);

        // 左侧和右侧的ICON
        mLeftImageDrawable = array.getDrawable(R.styleable.VelravikCloudTitleBar_velravik_cloud_leftImageSrc);
        mRightImageDrawable = array.getDrawable(R.styleable.VelravikCloudTitleBar_velravik_cloud_rightImageSrc);

        // Defaults to true, but showDivide, called at the end of initView, leaves the divider GONE
        // either way.
        mShowDivide = array.getBoolean(R.styleable.VelravikCloudTitleBar_velravik_cloud_showDivide, true);

        // The TypedArray is recycled once all values are read; it must not be used after this.
        array.recycle();

    }

    /**
     * @描述 代码方式初始化
     */
    public void initView() {

        // The bar height is also used as the width of the left and right image slots, so those
        // slots are as wide as the bar is tall.
        int width = getContext().getResources().getDimensionPixelSize(
                R.dimen.velravik_cloud_titlebar_height);

        // 左侧文字
        mLeftTextView = new TextView(getContext());
        // Wraps its text and sits at the left edge, vertically centred; it stays GONE until text
        // is set from XML or setLeftText.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // 左侧文字上居左
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // 左侧文字居中
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        // Only left padding is added, so the text starts 10dp in from the edge.
        mLeftTextView.setPadding(DensityConverter.dp2px(getContext(), 10), 0, 0, 0);
        mLeftTextView.setLayoutParams(params);
        mLeftTextView.setVisibility(GONE);
        mLeftTextView.setSingleLine(true);
        mLeftTextView.setTextColor(getContext().getResources().getColor(
                R.color.velravik_cloud_text_grey));
        // Size is in scaled pixels, so it follows the user's font-size setting.
        mLeftTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        addView(mLeftTextView);

        // 左侧图片
        mLeftImageView = new ImageView(getContext());
        // Width equals the bar height and height fills the bar, so the icon gets a fixed tap area.
        LayoutParams params1 = new LayoutParams(width, LayoutParams.MATCH_PARENT);
        // 返回按钮[左][居中]
        params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params1.addRule(RelativeLayout.CENTER_VERTICAL);
        // Asymmetric padding (8dp left, 10dp right, 5dp top and bottom); with ScaleType.CENTER the
        // drawable is drawn at its own size inside this area.
        mLeftImageView.setPadding(DensityConverter.dp2px(getContext(), 8),
                DensityConverter.dp2px(getContext(), 5), DensityConverter.dp2px(getContext(), 10),
                DensityConverter.dp2px(getContext(), 5));
        mLeftImageView.setLayoutParams(params1);
        mLeftImageView.setVisibility(GONE);
        mLeftImageView.setScaleType(ScaleType.CENTER);
        addView(mLeftImageView);

        // 中部组件Layout:包裹图片和文字
        mMiddleLayout = new LinearLayout(getContext());
        LayoutParams params2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params2.addRule(RelativeLayout.CENTER_IN_PARENT);
        mMiddleLayout.setLayoutParams(params2);
        mMiddleLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Fixed id so the waiting icon can be placed LEFT_OF the middle layout; ids must be set
        // before another view's rule refers to them.
        mMiddleLayout.setId(100);

        mWaitImageView = new ImageView(getContext());
        RelativeLayout.LayoutParams rp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        rp.addRule(LEFT_OF, mMiddleLayout.getId());
        // -1 is RelativeLayout.TRUE, the value that switches on a verb-only rule.
        rp.addRule(CENTER_VERTICAL, -1);
        rp.addRule(CENTER_IN_PARENT, -1);
        mWaitImageView.setLayoutParams(rp);
        mWaitImageView.setImageResource(R.drawable.velravik_cloud_animation_list);
        addView(mWaitImageView);
        // Added hidden; only toggleWaitView changes its visibility.
        mWaitImageView.setVisibility(GONE);

        // 中部组件文字
        mTitleTextView = new TextView(getContext());
        // layout
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        p.gravity = Gravity.CENTER_VERTICAL;
        // A title that is too long keeps its start and end and loses the middle, on a single line.
        mTitleTextView.setEllipsize(TruncateAt.MIDDLE);
        mTitleTextView.setSingleLine();
        mTitleTextView.setLayoutParams(p);
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        // Caps the title width so it cannot push into the left and right items.
        mTitleTextView.setMaxWidth(getContext().getResources().getDimensionPixelSize(
                R.dimen.velravik_cloud_dp200));// 避免过长
        // This green, and the grey on the side texts, is always replaced in the colour block at
        // the end of initView.
        mTitleTextView.setTextColor(getContext().getResources().getColor(
                R.color.velravik_cloud_text_green));
        mMiddleLayout.addView(mTitleTextView);

        // The arrow sits 10dp right of the title inside the same horizontal layout, so clicks on
        // it reach mMiddleLayout's listener.
        mArrowImageView = new ImageView(getContext());
        // layout
        LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);
        // 距离左侧10dp
        p1.leftMargin = DensityConverter.dp2px(getContext(), 10);
        mArrowImageView.setLayoutParams(p1);
        // Hidden by default; setTitleBarMode(MODE_LIST) or setArrowImageResource makes it visible.
        mArrowImageView.setVisibility(GONE);
        mArrowImageView.setScaleType(ScaleType.FIT_CENTER);
        mArrowImageView.setImageResource(R.drawable.velravik_cloud_ic_title_arrow_down);
        mMiddleLayout.addView(mArrowImageView);

        // 添加中部布局
        addView(mMiddleLayout);

        // 右侧文字
        mRightTextView = new TextView(getContext());
        LayoutParams params3 = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // 右侧文字[右][居中]
        params3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params3.addRule(RelativeLayout.CENTER_VERTICAL);
        mRightTextView.setLayoutParams(params3);
        mRightTextView.setPadding(0, 0, DensityConverter.dp2px(getContext(), 15), 0);
        mRightTextView.setVisibility(GONE);
        mRightTextView.setSingleLine(true);
        mRightTextView.setTextColor(getContext().getResources().getColor(
                R.color.velravik_cloud_text_grey));
        mRightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addView(mRightTextView);

        // 右侧资源
        mRightImageView = new ImageView(getContext());

        // Uses the public RIGHT_IMAGEVIEW_ID field, which must be set before this point so the
        // second right icon can refer to it.
        mRightImageView.setId(RIGHT_IMAGEVIEW_ID);

        LayoutParams params4 = new LayoutParams(width, LayoutParams.MATCH_PARENT);
        // 图片[右][居中]
        params4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params4.addRule(RelativeLayout.CENTER_VERTICAL);
        mRightImageView.setPadding(DensityConverter.dp2px(getContext(), 8),
                DensityConverter.dp2px(getContext(), 5), DensityConverter.dp2px(getContext(), 8),
                DensityConverter.dp2px(getContext(), 5));
        mRightImageView.setLayoutParams(params4);
        mRightImageView.setVisibility(GONE);
        mRightImageView.setScaleType(ScaleType.CENTER);
        addView(mRightImageView);

        // 右侧第二个资源
        mSecondRightImageView = new ImageView(getContext());
        LayoutParams params5 = new LayoutParams(width, LayoutParams.MATCH_PARENT);
        // 图片[右侧图片左边][居中]
        params5.addRule(RelativeLayout.CENTER_VERTICAL);
        // Places the second icon just to the left of the first, 10dp apart via rightMargin, so it
        // depends on the id set above.
        params5.addRule(RelativeLayout.LEFT_OF, mRightImageView.getId());
        params5.rightMargin = DensityConverter.dp2px(getContext(), 10);
        mSecondRightImageView.setLayoutParams(params5);
        mSecondRightImageView.setVisibility(GONE);
        mSecondRightImageView.setScaleType(ScaleType.CENTER);
        addView(mSecondRightImageView);

        // 此处先创建view，控制显示隐藏
        mDivideView = new View(getContext());
        // Full-width 1dp line aligned to the bottom; it is created here so showDivide can change
        // its visibility later.
        LayoutParams params6 = new LayoutParams(LayoutParams.MATCH_PARENT,
                DensityConverter.dp2px(getContext(), 1));
        params6.addRule(ALIGN_PARENT_BOTTOM);
        mDivideView.setLayoutParams(params6);
        mDivideView.setBackgroundResource(R.color.velravik_cloud_bg_gray_title_line);
        addView(mDivideView);

        // 监听
        mLeftTextView.setOnClickListener(this);
        // A single listener serves all clickable children; onClick tells them apart by identity.
        // The title TextView has no listener of its own; taps on it are handled through
        // mMiddleLayout.
        mLeftImageView.setOnClickListener(this);
        mMiddleLayout.setOnClickListener(this);
        mRightTextView.setOnClickListener(this);
        mRightImageView.setOnClickListener(this);
        mSecondRightImageView.setOnClickListener(this);

        // 1、xml中的设置
        // 文字
        if (mLeftStr != null && !TextUtils.isEmpty(mLeftStr)) {
            // TextUtils.isEmpty already covers null. An empty string leaves the left text GONE,
            // and the same holds for the right text below.
            mLeftTextView.setText(mLeftStr);
            mLeftTextView.setVisibility(View.VISIBLE);
        }
        if (mTitleStr != null && !TextUtils.isEmpty(mTitleStr)) {
            // The title view has no GONE state to undo, so only the text is set.
            mTitleTextView.setText(mTitleStr);
        }
        if (mRightStr != null && !TextUtils.isEmpty(mRightStr)) {
            mRightTextView.setText(mRightStr);
            mRightTextView.setVisibility(VISIBLE);
        }

        // 文字颜色
        if (mLeftColor != NONE_COLOR) {
            mLeftTextView.setTextColor(mLeftColor);
        } else {
            // No colour came from XML, so the default resource colour is stored back into the
            // field and applied. Each of the three branches sets a colour, so the defaults set
            // earlier in initView never remain.
            mLeftColor = getResources()
                    .getColor(R.color.velravik_cloud_new_title_txt_color);
            mLeftTextView.setTextColor(mLeftColor);
        }
        if (mTitleColor != NONE_COLOR) {
            mTitleTextView.setTextColor(mTitleColor);
        } else {
            mTitleColor = getResources()
                    .getColor(R.color.velravik_cloud_new_title_txt_color);
            mTitleTextView.setTextColor(mTitleColor);
        }
        if (mRightColor != NONE_COLOR) {
            mRightTextView.setTextColor(mRightColor);
        } else {
            mRightColor = getResources()
                    .getColor(R.color.velravik_cloud_new_title_txt_color);
            mRightTextView.setTextColor(mRightColor);
        }

        // 图片
        if (mLeftImageDrawable != null) {
            // A left image from XML shows the left slot, but it does not set mIsBackButtonShowing,
            // so clicks on it report LEFT_IMAGE_VIEW.
            mLeftImageView.setImageDrawable(mLeftImageDrawable);
            mLeftImageView.setVisibility(View.VISIBLE);
        }

        if (mRightImageDrawable != null) {
            mRightImageView.setImageDrawable(mRightImageDrawable);
            mRightImageView.setVisibility(View.VISIBLE);
        }

        // Applies the XML divider flag through the same path as the public setter.
        showDivide(mShowDivide);
    }

    /**
     * @param color
     * @描述 设置分割线的颜色
     */
    public void setDivideViewColor(int color) {
        // Sets only the colour. The showDivide(true) call records the flag, but showDivide ends by
        // setting the view GONE.
        mDivideView.setBackgroundColor(color);
        showDivide(true);
    }

    /**
     * @param mode
     * @描述 设置TopBar的模式，不同时。点击事件不同
     */
    public void setTitleBarMode(int mode) {
        // Only switches the arrow's visibility. The stored mode is what onClick checks before
        // opening the list; a popup that is already open is not closed here.
        this.mMode = mode;
        if (this.mMode == MODE_LIST) {
            mArrowImageView.setVisibility(View.VISIBLE);
        } else {
            mArrowImageView.setVisibility(View.GONE);
        }
    }

    /**
     * @param titleStr
     * @描述 设置中间标题栏的文字
     */
    public void setTitle(CharSequence titleStr) {
        // Makes the title visible again in case it was hidden through setVisibility(TITLE_VIEW,
        // ...).
        mTitleTextView.setText(titleStr);
        if (mTitleTextView.getVisibility() != View.VISIBLE)
            mTitleTextView.setVisibility(View.VISIBLE);
    }

    /**
     * @param titleRes
     * @描述 设置中间标题栏的文字
     */
    public void setTitle(int titleRes) {
        mTitleTextView.setText(titleRes);
        if (mTitleTextView.getVisibility() != View.VISIBLE)
            mTitleTextView.setVisibility(View.VISIBLE);
    }

    /**
     * @param titleColor
     * @描述 设置中间标题栏的颜色
     */
    public void setTitleColor(int titleColor) {
        mTitleTextView.setTextColor(titleColor);
    }

    /**
     * @param leftTextColor
     * @描述 设置左侧文字的颜色
     */
    public void setLeftTextColor(int leftTextColor) {
        mLeftTextView.setTextColor(leftTextColor);
    }

    /**
     * @param rightTextColor
     * @描述 设置右侧文字的颜色
     */
    public void setRightTextColor(int rightTextColor) {
        mRightTextView.setTextColor(rightTextColor);
    }

    /**
     * @return CharSequence
     * @描述 获得标题栏上的题目
     */
    public CharSequence getTitle() {
        // mTitleTextView is assigned in the constructor, so the empty-string branch is only
        // reached if this runs before initView.
        return mTitleTextView != null ? mTitleTextView.getText() : "";
    }

    /**
     * @描述 设置显示箭头的方向
     */
    private void setArrowImageRes(boolean showing) {
        // Up arrow while the list is open and down arrow while it is closed. This replaces any
        // image set through setArrowImageResource.
        if (showing) {
            mArrowImageView.setImageResource(R.drawable.velravik_cloud_ic_title_arrow_up);
        } else {
            mArrowImageView.setImageResource(R.drawable.velravik_cloud_ic_title_arrow_down);
        }
    }

    /**
     * @param leftTextStr
     * @描述 设置左侧文字
     */
    public void setLeftText(CharSequence leftTextStr) {
        // Setting text always shows the left text view, even when the text is empty.
        mLeftTextView.setText(leftTextStr);
        if (mLeftTextView.getVisibility() != View.VISIBLE)
            mLeftTextView.setVisibility(View.VISIBLE);

    }

    /**
     * @param leftTextRes
     * @描述 设置左侧文字
     */
    public void setLeftText(int leftTextRes) {
        mLeftTextView.setText(leftTextRes);
        if (mLeftTextView.getVisibility() != View.VISIBLE)
            mLeftTextView.setVisibility(View.VISIBLE);
    }

    /**
     * @param rightTextStr
     * @描述 设置右侧文字
     */
    public void setRightText(CharSequence rightTextStr) {
        mRightTextView.setText(rightTextStr);
        if (mRightTextView.getVisibility() != View.VISIBLE)
            mRightTextView.setVisibility(View.VISIBLE);
    }

    /**
     * @param rightTextRes
     * @描述 设置右侧文字
     */
    public void setRightText(int rightTextRes) {
        mRightTextView.setText(rightTextRes);
        if (mRightTextView.getVisibility() != View.VISIBLE)
            mRightTextView.setVisibility(View.VISIBLE);
    }

    /**
     * @return String
     * @描述 获得右侧文字
     */
    public String getRightText() {
        // Returns whatever the view holds, which is an empty string when no right text was ever
        // set.
        return mRightTextView.getText().toString();
    }

    /**
     * @param resId
     * @描述 设置左侧图片
     */
    public void setLeftImageResource(int resId) {
        // Does not clear mIsBackButtonShowing, so after showBackButton a new image here still
        // reports BACK_BUTTON on click.
        mLeftImageView.setImageResource(resId);
        if (mLeftImageView.getVisibility() != View.VISIBLE)
            mLeftImageView.setVisibility(View.VISIBLE);
    }

    /**
     * 
     * @描述 显示返回按钮（箭头）
     * 
     */
    public void showBackButton() {
        // The flag makes onClick report BACK_BUTTON for the left image. Nothing in this class sets
        // it back to false.
        mIsBackButtonShowing = true;
        mLeftImageView.setImageResource(R.drawable.velravik_cloud_back_black);
        if (mLeftImageView.getVisibility() != View.VISIBLE)
            mLeftImageView.setVisibility(View.VISIBLE);
    }

    /**
     * @描述 设置标题箭头的图片并显示
     */
    public void setArrowImageResource(int resId) {
        // Shows the arrow whatever the mode. Opening or closing the list later resets it to the
        // built-in up and down images.
        mArrowImageView.setImageResource(resId);
        if (mArrowImageView.getVisibility() != View.VISIBLE) {
            mArrowImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @描述 设置右侧的图标
     */
    public void setRightImageResource(int resId) {
        mRightImageView.setImageResource(resId);
        if (mRightImageView.getVisibility() != View.VISIBLE)
            mRightImageView.setVisibility(View.VISIBLE);
    }

    /**
     * @描述 设置右侧第二张图片资源
     */
    public void setSecondRightImageResource(int resId) {
        // The second right icon is reached only through this setter; setVisibility(TitleBarView,
        // int) has no case for it.
        mSecondRightImageView.setImageResource(resId);
        if (mSecondRightImageView.getVisibility() != VISIBLE) {
            mSecondRightImageView.setVisibility(VISIBLE);
        }
    }

    /**
     * @描述 记录是否显示分界线，分界线最终始终隐藏
     */

    public void showDivide(boolean show) {
        // Records the requested state; the view's final visibility is decided by the last
        // statement.
        mShowDivide = show;
        if (mShowDivide) {
            mDivideView.setVisibility(View.VISIBLE);
        } else {
            mDivideView.setVisibility(View.GONE);
        }
        // Runs after the if/else, so the divider ends GONE for either argument.
        mDivideView.setVisibility(View.GONE);
    }

    /**
     * @param adapter
     * @描述 设置下拉列表的Adapter
     */
    public void setAdapterData(BaseAdapter adapter) {
        // The popup grid takes the adapter only when the window is first built. A different
        // adapter set after the first opening is not shown, because that window is reused.
        this.mAdapter = adapter;
    }

    /**
     * @描述 显示列表
     */
    private void showTitleList() {
        // The flag and the up arrow are set even when the adapter is null and no popup appears.
        // The next title tap then runs hideTitleList, which with no window only resets the flag
        // and the arrow.
        mIsDropDownListShowing = true;
        if (mAdapter != null) {

            // Built once and reused. Its height and width come from the item count and the bar
            // width at the first opening, so later adapter changes do not resize it.
            if (window == null) {
                int count = mAdapter.getCount();

                RelativeLayout view = new RelativeLayout(getContext());
                LayoutParams params =
                        new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                view.setLayoutParams(params);
                int dp10 = DensityConverter.dp2px(getContext(), 10);
                view.setPadding(dp10, dp10, dp10, dp10);
                view.setBackgroundResource(R.color.velravik_cloud_main_bg);
                GridView gridView = new GridView(getContext());

                LayoutParams params1 = new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
                gridView.setLayoutParams(params1);
                // Four columns; this number must match the 4 in the height formula below.
                gridView.setNumColumns(4);
                gridView.setAdapter(mAdapter);
                gridView.setBackgroundResource(android.R.color.transparent);
                view.addView(gridView);
                gridView.setSelector(android.R.color.transparent);
                // Grid taps reach onItemClick below, which forwards them to mItemClickListener.
                gridView.setOnItemClickListener(VelravikCloudTitleBar.this);
                // 每行52dp，4列，另加20dp的padding
                int height = DensityConverter.dp2px(getContext(), (count + 3) / 4 * 52 + 20);
                // Width is the bar's current measured width, so opening the list before layout
                // gives a zero-width window.
                window = new PopupWindow(view, getWidth(), height);
            }

            // Set again on every opening. Every dismissal, whether from hideTitleList or from a
            // touch outside, resets the flag and the arrow and notifies the status listener with
            // false.
            window.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    mIsDropDownListShowing = false;
                    setArrowImageRes(false);
                    if (mDropDownViewStatusListener != null) {
                        mDropDownViewStatusListener.onDropDownViewStatusChanged(false);
                    }

                }
            });

            // A background drawable plus focusable and outside-touchable make a touch outside the
            // popup dismiss it, which then runs the dismiss listener above.
            window.setBackgroundDrawable(
                    getContext().getResources().getDrawable(android.R.color.transparent));
            window.setFocusable(true);
            window.setOutsideTouchable(true);
            window.update();
            // Anchored below the title bar itself, with its left edge at the bar's left edge.
            window.showAsDropDown(this);
            // Set after showing, so under PopupWindow's rules it applies from the next time the
            // popup is shown.
            window.setAnimationStyle(R.style.velravik_cloud_up_to_down);

            // Called only when an adapter exists, so listeners hear "open" only when a popup was
            // actually shown.
            if (mDropDownViewStatusListener != null) {
                mDropDownViewStatusListener.onDropDownViewStatusChanged(true);
            }
        }
        setArrowImageRes(true);
    }

    /**
     * @描述 隐藏列表
     */
    private void hideTitleList() {
        // dismiss() also fires the dismiss listener, so the status listener receives false from
        // there and not from this method.
        mIsDropDownListShowing = false;
        if (window != null) {
            window.dismiss();
        }
        setArrowImageRes(false);
    }

    /**
     * @描述 provide for page
     */
    public void hideDropDownPage() {
        // Public entry so a hosting page can close the list, for example before leaving.
        hideTitleList();
    }

    /**
     * @param titleBarView
     * @param visibility
     * @描述 设置显示隐藏
     */
    public void setVisibility(TitleBarView titleBarView, int visibility) {
        switch (titleBarView) {
            case BACK_BUTTON:
                // BACK_BUTTON changes the title arrow, not the left image. RIGHT_SECOND_IMAGE_VIEW
                // matches no case, so it has no effect.
                mArrowImageView.setVisibility(visibility);
                break;
            case LEFT_TEXT_VIEW:
                mLeftTextView.setVisibility(visibility);
                break;
            case LEFT_IMAGE_VIEW:
                mLeftImageView.setVisibility(visibility);
                break;
            case TITLE_VIEW:
                mTitleTextView.setVisibility(visibility);
                break;
            case RIGHT_IMAGE_VIEW:
                mRightImageView.setVisibility(visibility);
                break;
            case RIGHT_TEXT_VIEW:
                mRightTextView.setVisibility(visibility);
                break;
        }
    }

    /**
     * @param titleBarView
     * @return int
     * @描述 得到显示隐藏
     */

    public int getVisibility(TitleBarView titleBarView) {
        // Returned for any value without a case, which here is RIGHT_SECOND_IMAGE_VIEW.
        // BACK_BUTTON reads the arrow, mirroring setVisibility above.
        int visibility = INVISIBLE;
        switch (titleBarView) {
            case BACK_BUTTON:
                visibility = mArrowImageView.getVisibility();
                break;
            case LEFT_TEXT_VIEW:
                visibility = mLeftTextView.getVisibility();
                break;
            case LEFT_IMAGE_VIEW:
                visibility = mLeftImageView.getVisibility();
                break;
            case TITLE_VIEW:
                visibility = mTitleTextView.getVisibility();
                break;
            case RIGHT_IMAGE_VIEW:
                visibility = mRightImageView.getVisibility();
                break;
            case RIGHT_TEXT_VIEW:
                visibility = mRightTextView.getVisibility();
                break;
        }
        return visibility;
    }

    /**
     * @param listener
     * @描述 设置点击监听
     */
    public void setOnTitleViewClickListener(OnTitleViewClickListener listener) {
        mTitleBarListener = listener;
    }

    @Override
    public void onClick(View v) {
        // View does not override equals, so each branch is an identity check against the child
        // views created in initView.
        if (v.equals(mLeftTextView)) {
            if (mTitleBarListener != null)
                mTitleBarListener.onTitleBarClick(TitleBarView.LEFT_TEXT_VIEW);
        } else if (v.equals(mLeftImageView)) {
            if (mTitleBarListener != null) {
                // The same left image reports BACK_BUTTON once showBackButton has run, and
                // LEFT_IMAGE_VIEW otherwise.
                if (mIsBackButtonShowing) {
                    mTitleBarListener.onTitleBarClick(TitleBarView.BACK_BUTTON);// 返回键的功能
                } else {
                    mTitleBarListener.onTitleBarClick(TitleBarView.LEFT_IMAGE_VIEW);
                }
            }
        } else if (v.equals(mMiddleLayout)) {
            // Title taps only toggle the list in MODE_LIST. The click listener is never called
            // with TITLE_VIEW, in either mode.
            if (mMode == MODE_LIST) {
                if (mIsDropDownListShowing) {
                    hideTitleList();
                } else {
                    showTitleList();
                }
            }
        } else if (v.equals(mRightTextView)) {
            if (mTitleBarListener != null)
                mTitleBarListener.onTitleBarClick(TitleBarView.RIGHT_TEXT_VIEW);
        } else if (v.equals(mRightImageView)) {
            if (mTitleBarListener != null)
                mTitleBarListener.onTitleBarClick(TitleBarView.RIGHT_IMAGE_VIEW);
        } else if (v.equals(mSecondRightImageView)) {
            if (mTitleBarListener != null) {
                mTitleBarListener.onTitleBarClick(TitleBarView.RIGHT_SECOND_IMAGE_VIEW);
            }
        }

    }

    /**
     * @param itemClickListener
     * @描述 设置列表的监听事件
     */
    public void setOnDropDownItemClickListener(OnDropDownItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only forwards the tap. The popup stays open unless the listener calls hideDropDownPage.
        if (mItemClickListener != null) {
            mItemClickListener.onDropDownItemClick(parent, view, position, id);
        }

    }

    /**
     * @param dropDownViewStatusListener
     * @描述 设置列表显示隐藏监听
     */
    public void setOnDropDownViewStatusChangedListener(
            OnDropDownViewStatusChangedListener dropDownViewStatusListener) {
        this.mDropDownViewStatusListener = dropDownViewStatusListener;
    }

    /**
     * Changes visibility only. The view's position left of the title comes from its layout rules
     * in initView.
     */
    public void toggleWaitView(boolean isShow) {
        if (isShow) {
            mWaitImageView.setVisibility(View.VISIBLE);
        } else {
            mWaitImageView.setVisibility(View.GONE);
        }
    }

}
