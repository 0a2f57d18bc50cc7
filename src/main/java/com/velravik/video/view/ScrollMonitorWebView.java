/*
 * WebView that, after every scroll change, checks whether the bottom of the viewport is within 50
 * px of the scaled content height and calls the registered listener if so. The listener fires on
 * every scroll event near the bottom, not once.
 */
package com.velravik.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 滚动监听
 */
public class ScrollMonitorWebView extends WebView {

    private OnScrollStateListener mOnScrollStateListener;

    public interface OnScrollStateListener {
        void onScrollToBottom();
    }

    public ScrollMonitorWebView(Context context) {
        super(context);
    }

    public ScrollMonitorWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollMonitorWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollStateListener(OnScrollStateListener onScrollStateListener) {
        mOnScrollStateListener = onScrollStateListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, reaching the bottom is ignored.
        if (isScrollToBottom()) {
            if (mOnScrollStateListener != null) {
                mOnScrollStateListener.onScrollToBottom();
            }
        }
    }

    /**
     * 判断是否滚动到底部
     */
    private boolean isScrollToBottom() {
        // Content height is scaled into view pixels. For example 2000 at scale 1.5 gives 3000;
        // with a height of 800 and scrollY 2160 the bottom is at 2960, and the gap of 40 is under
        // 50, so this returns true.
        float webViewContentHeight = getContentHeight() * getScale();//WebView的总高度
        float webViewCurrentHeight = (getHeight() + getScrollY());//当前WebView的高度
        return webViewContentHeight - webViewCurrentHeight < 50;
    }
}
