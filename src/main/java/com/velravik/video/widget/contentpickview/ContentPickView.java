/*
 * Lays out tappable text chips, read from an XML text-array attribute, in left-to-right rows that
 * wrap, and allows at most one to be picked at a time. Each ContentTextView toggles its own
 * selected state on click and reports back through onContentPicked. That method deselects the
 * previous chip and forwards the picked text, or an empty string on un-pick, to the
 * OnContentPickedListener. onMeasure sums row heights to size the group, and onLayout repeats a
 * similar row walk to place each child.
 */
package com.velravik.video.widget.contentpickview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.velravik.superapp.R;

public class ContentPickView extends ViewGroup implements OnContentTextViewPickedListener {

    /**
     * The currently picked chip, or null; onContentPicked and cancelPick keep it in step with the
     * children's selected state.
     */
    private ContentTextView pickedView;

    /**
     * Receives the picked text; while null, picks are still tracked but not reported.
     */
    private OnContentPickedListener listener;

    public ContentPickView(Context context) {
        this(context, null);
    }

    public ContentPickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentPickView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Attributes are read by position: index 0 is the text array, 1 the chip background, 2 the
        // normal text color and 3 the picked color, so the entry order in the styleable must
        // match.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ContentPickView, defStyle, 0);

        final CharSequence[] textArray = ta.getTextArray(0);

        final int contentBgId = ta.getResourceId(1, -1);

        // Unpicked text falls back to black here, and picked text to white below.
        final int normalColor = ta.getColor(2, getContext().getResources().getColor(android.R.color.black));

        final int pickedColor = ta.getColor(3, getContext().getResources().getColor(android.R.color.white));

        ta.recycle();

        // Children exist from construction; with no text array the group stays empty and measures
        // to zero height.
        initChildViews(textArray, contentBgId, normalColor, pickedColor);
    }

    public void setOnContentPickedListener(OnContentPickedListener listener) {
        this.listener = listener;
    }

    /**
     * Creates one chip per text in array order, with 40 px side margins and 20 px vertical
     * margins, and registers this group as each chip's listener.
     */
    private void initChildViews(CharSequence[] textArray, int bg, int normalColor, int pickedColor) {
        if (textArray != null) {
            for (CharSequence text : textArray) {
                final ContentTextView tv = new ContentTextView(getContext());
                tv.setText(text);
                tv.setBackgroundResource(bg);
                tv.setPickedColor(pickedColor);
                tv.setNormalColor(normalColor);

                // MarginLayoutParams is needed because onMeasure and onLayout cast every child's
                // params to it.
                MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.rightMargin = 40;
                lp.leftMargin = 40;
                lp.topMargin = 20;
                lp.bottomMargin = 20;
                tv.setLayoutParams(lp);
                addView(tv);//间距参数写死

                tv.setOnContentPickedListener(this);
            }
        }

    }

    /**
     * Places children row by row using the sizes from onMeasure; a row's height is its tallest
     * child plus that child's vertical margins.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int mWidth = getMeasuredWidth();
        final int mHeight = getMeasuredHeight();

        int perLineLeft = 0;//每行的left向左偏移的量
        int perLineTop = 0;//每行的top向下偏移的量

        final int count = getChildCount();
        int lineMaxHeight = 0;//每行最大的高度
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();

            MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();
            // A child stays on the row while offset plus width plus both margins is below the
            // group width. For example, with width 500 and 40 px margins, chips 150 wide go at
            // left 40 and 230; the third needs 380+150+80 = 610, so it wraps to left 40 on the
            // next row.
            if (perLineLeft + width + lp.leftMargin + lp.rightMargin < mWidth) {
                //计算每个tv的绘制矩形，并绘制出来
                //计算左右位置还好理解，那上下的位置怎么计算呢？记住一个坐标系，View的坐标系是以父控件左上角为原点，向右是x轴正方向，向下是y轴的正方向
                view.layout(lp.leftMargin + perLineLeft,
                        lp.topMargin + perLineTop,
                        lp.leftMargin + perLineLeft + width,
                        lp.topMargin + perLineTop + height);

                //获取行的最大高度
                lineMaxHeight = Math.max(lineMaxHeight, lp.topMargin + height + lp.bottomMargin);//挑出每一行最大的item的高度，作为每一行的高度
                // The running offset advances by the left margin and width only; the right margin
                // enters the fit test but not the offset.
                perLineLeft = lp.leftMargin + perLineLeft + width;
            } else {
                perLineLeft = 0;
                // If the very first child overflows, lineMaxHeight is still 0, so that child stays
                // on the top row.
                perLineTop += lineMaxHeight;//重新开始换行，lineMaxHeight需要重新计算
                lineMaxHeight = 0;
                int perLineWidth = width;//有可能这个view的宽比父view还宽
                // A child wider than a whole row is re-measured to exactly the row width minus its
                // margins, keeps its measured height, and is laid out at that narrower width.
                if (lp.leftMargin + width + lp.rightMargin > mWidth) {
                    perLineWidth = mWidth - lp.leftMargin - lp.rightMargin;//若比整行宽度都宽，强制重新测量自己的子view宽度。
                    final int widthSpec = MeasureSpec.makeMeasureSpec(perLineWidth, MeasureSpec.EXACTLY);
                    final int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
                    view.measure(widthSpec, heightSpec);
                }


                view.layout(lp.leftMargin + perLineLeft,
                        lp.topMargin + perLineTop,
                        lp.leftMargin + perLineLeft + perLineWidth,
                        lp.topMargin + perLineTop + height);
                //获取行的最大高度
                lineMaxHeight = Math.max(lineMaxHeight, lp.topMargin + height + lp.bottomMargin);//挑出每一行最大的item的高度，作为每一行的高度
                perLineLeft = lp.leftMargin + perLineLeft + width;
            }
        }
    }

    /**
     * Measures all children with the group's own specs, then adds up row widths including margins.
     * When a child would push the row past the available width, the row's height goes into
     * totalHeight and the child opens a new row. Width is always the full spec size; height is the
     * wrapped rows plus the last row, capped at the spec size. For example, with width 500, three
     * children 200 wide with margins and 60 tall form rows of 400 and 200, giving height 120.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int maxWidth = MeasureSpec.getSize(widthMeasureSpec);//得到父容器为他计算的大小
        final int maxHeight = MeasureSpec.getSize(heightMeasureSpec);

        //测量子控件
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int lines = 0;//最终计算出来的子控件能摆的行数(一行可能并不足两个View)
        int lineWidth = 0;//行宽，随时更新，用来和maxWidth比较来计算行数
        int width = 0;
        int height = 0;
        int maxLineWidth = 0;//最大的行宽，就是每行中view加起来的最大值
        int maxLineHeight = 0;//最大的列高，每行中所有view高度的最大值
        int totalHeight = 0;//已换行的各行高度之和

        final int childrenCount = getChildCount();
        for (int i = 0; i < childrenCount; i++) {
            final View childView = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
            width = childView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height = childView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            Log.d("totalHeight", "childWidth = "+width);
            if (lineWidth + width > maxWidth) {
                maxLineWidth = Math.max(maxLineWidth, lineWidth);
                if (maxLineHeight == 0) {
                    maxLineHeight = height;
                }
                totalHeight += maxLineHeight;
                lineWidth = width;
                lines++;
                maxLineHeight = height;
            } else {
                lineWidth = lineWidth + width;
                maxLineHeight = Math.max(maxLineHeight, height);
            }
        }

        setMeasuredDimension(maxWidth, Math.min(totalHeight+maxLineHeight, maxHeight));
    }

    /**
     * Builds MarginLayoutParams from XML attributes, so children declared in layout files carry
     * the margins that onMeasure and onLayout read.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Clears the pick without notifying the listener.
     */
    public void cancelPick() {
        if (pickedView != null) {
            pickedView.select(false);
            pickedView = null;
        }
    }

    /**
     * A chip calls this after it has already toggled itself, passing its new state. Picking a new
     * chip deselects the old one and reports the new text. Un-picking the current chip reports an
     * empty string. An un-pick from a chip that is not the current one is ignored.
     */
    @Override
    public void onContentPicked(ContentTextView tv, boolean isPicked) {
        if (pickedView == null) {
            if (isPicked) {
                pickedView = tv;

                if (listener != null) {
                    listener.onContentPick(pickedView.getText().toString());
                }
            }
        } else {
            if (isPicked) {
                if (pickedView != tv) {
                    pickedView.select(false);
                    pickedView = tv;

                    if (listener != null) {
                        listener.onContentPick(pickedView.getText().toString());
                    }
                }
            } else {
                if (pickedView == tv) {
                    pickedView.select(false);
                    pickedView = null;

                    if (listener != null) {
                        listener.onContentPick("");
                    }
                }
            }
        }
    }
}
