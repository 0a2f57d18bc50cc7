/*
 * Builds one compound view from the connect_view layout, holding a DotProgressBar between two
 * StateImage children. Progress and dot colour calls are forwarded to the dot bar, while callers
 * fetch either StateImage through its getter and hand it back to setState. Every constructor calls
 * inflate(), so the child fields are set before any other method can run.
 */
package com.velravik.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Description: 设备链接的组合控件，主要包含三个控件
 */
public class ConnectView extends LinearLayout {

    private DotProgressBar mDotProgressBar;
    // 左边设备的状态
    private StateImage mLeftImage;
    // 右边桥梁的状态
    private StateImage mRightImage;
    private View mRootView;

    public ConnectView(Context context) {
        super(context);
        inflate();
    }

    public ConnectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate();
    }

    public ConnectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate();
    }



    /**
     * The three-argument View.inflate attaches the layout to this view and returns this view as
     * the root, so the lookups below search this view's own children.
     */
    private void inflate() {
        mRootView = inflate(getContext(), R.layout.connect_view, this);
        mLeftImage = (StateImage) mRootView.findViewById(R.id.left_image);
        mRightImage = (StateImage) mRootView.findViewById(R.id.right_image);
        mDotProgressBar = (DotProgressBar) mRootView.findViewById(R.id.dot_progress);
    }

    /**
     * The value is the number of leading dots drawn in colour, and DotProgressBar invalidates
     * itself on each set.
     */
    public void setProgress(int progress) {
        mDotProgressBar.setProgressDot(progress);
    }

    public int getProgress() {
        return mDotProgressBar.getProgressDot();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setState(StateImage stateImage, int state) {
        stateImage.setState(state);
    }

    /**
     * States 1 and 3 turn the dots green and state 2 turns them red. Any other value leaves the
     * current colour unchanged.
     */
    public void setDotProgressBarState(int state) {
        switch (state) {
            case 3:
            case 1:
                mDotProgressBar.setDotColor(Color.GREEN);
                break;
            case 2:
                mDotProgressBar.setDotColor(Color.RED);
                break;
        }
    }


    public StateImage getLeftStateImage() {
        return mLeftImage;
    }

    public StateImage getRightStateImage() {
        return mRightImage;
    }



}
