/*
 * Stacks a full-size TextureView, a hidden VelravikGlSurfaceView, a thumbnail, a centred spinner
 * and a centred retry icon, bottom to top. Fisheye views are inserted at child index 2, above both
 * video views and below the marks. showLoading, hideLoading, showRetry and showNoData switch the
 * marks. setChecked and dispatchDraw outline the screen over all children. The retry index is kept
 * here, so a click handler built elsewhere can read back which item to reload.
 */
package com.velravik.player.window;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.velravik.video.view.opengl.VelravikGlSurfaceView;

/**
 * One screen of the player window: the video views of its player, the fisheye views when the
 * device needs them, and the loading, retry and selection marks drawn over them.
 */
public class ScreenBit extends FrameLayout {
    /**
     * Position of this screen in its window, fixed at construction; WindowController matches it
     * against the integrate index.
     */
    private final int mScreenBitIndex;
    private final TextureView mTextureView;
    private final VelravikGlSurfaceView mGlSurfaceView;
    private final ImageView mThumbView;
    private final ProgressBar mLoadingView;
    private final ImageView mRetryView;
    private View mFishView;
    private View mFourSplitFishView;
    private final Paint mBorderPaint = new Paint();
    private boolean mChecked;
    private int mRetryIndex;

    public ScreenBit(Context context, int screenBitIndex) {
        super(context);
        mScreenBitIndex = screenBitIndex;
        setBackgroundColor(Color.BLACK);
        setWillNotDraw(false);
        // Stroke style makes drawRect outline the screen rather than fill it.
        mBorderPaint.setStyle(Paint.Style.STROKE);

        mTextureView = new TextureView(context);
        addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mGlSurfaceView = new VelravikGlSurfaceView(context);
        mGlSurfaceView.setVisibility(GONE);
        addView(mGlSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mThumbView = new ImageView(context);
        mThumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mThumbView.setVisibility(GONE);
        addView(mThumbView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mLoadingView = new ProgressBar(context);
        mLoadingView.setVisibility(GONE);
        addView(mLoadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mRetryView = new ImageView(context);
        mRetryView.setImageResource(android.R.drawable.ic_popup_sync);
        mRetryView.setVisibility(GONE);
        addView(mRetryView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public int getScreenBitIndex() {
        return mScreenBitIndex;
    }

    TextureView getTextureView() {
        return mTextureView;
    }

    VelravikGlSurfaceView getGlSurfaceView() {
        return mGlSurfaceView;
    }

    /**
     * Shows the spinner, over the thumbnail at url when there is one.
     */
    void showLoading(String url) {
        // Undoes the grey that showNoData sets.
        setBackgroundColor(Color.BLACK);
        mRetryView.setVisibility(GONE);
        // With no URL the thumbnail keeps its visibility and image. A retry click calls
        // showLoading(null), so the spinner then shows over whatever thumbnail was already there.
        if (url != null && !url.isEmpty()) {
            mThumbView.setVisibility(VISIBLE);
            Glide.with(this).load(url).into(mThumbView);
        }
        mLoadingView.setVisibility(VISIBLE);
    }

    void hideLoading() {
        mThumbView.setVisibility(GONE);
        mLoadingView.setVisibility(GONE);
        mRetryView.setVisibility(GONE);
    }

    /**
     * After a timeout the screen offers a retry for the item at index.
     */
    void showRetry(int index, OnClickListener retry) {
        // The index is stored rather than captured, so the handler reads the latest timeout's item
        // when several items share this screen.
        mRetryIndex = index;
        mLoadingView.setVisibility(GONE);
        mRetryView.setVisibility(VISIBLE);
        // hideLoading hides the retry view but leaves this listener set. A GONE view gets no taps,
        // so it only fires while the retry shows.
        mRetryView.setOnClickListener(retry);
    }

    int getRetryIndex() {
        return mRetryIndex;
    }

    /**
     * Nothing to play in this screen.
     */
    void showNoData() {
        hideLoading();
        setBackgroundColor(Color.DKGRAY);
    }

    void setChecked(boolean checked, int borderWidth, int borderColor) {
        mChecked = checked;
        mBorderPaint.setStrokeWidth(borderWidth);
        mBorderPaint.setColor(borderColor);
        // invalidate leads to dispatchDraw, which draws or drops the border.
        invalidate();
    }

    /**
     * Puts a fisheye view over the video views, in place of the previous one.
     */
    void setFishView(View fishView) {
        // On the first call mFishView is null, which is not a child, so removeView changes
        // nothing.
        removeView(mFishView);
        mFishView = fishView;
        fishView.setVisibility(GONE);
        // Index 2 puts the view just above the TextureView and GL view and below the thumbnail and
        // marks. It starts GONE.
        addView(fishView, 2, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    void setFourSplitFishView(View fourSplitFishView) {
        removeView(mFourSplitFishView);
        mFourSplitFishView = fourSplitFishView;
        fourSplitFishView.setVisibility(GONE);
        // Also inserted at index 2, so it lands below a fisheye view added earlier, which shifts
        // up one place.
        addView(fourSplitFishView, 2, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    void removeFishViews() {
        removeView(mFishView);
        removeView(mFourSplitFishView);
        mFishView = null;
        mFourSplitFishView = null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first, so the border sits over the video and the marks.
        super.dispatchDraw(canvas);
        if (mChecked) {
            // Insetting by half the stroke keeps the whole line inside the view. With width 6 the
            // rectangle runs from 3 to width minus 3.
            float half = mBorderPaint.getStrokeWidth() / 2;
            canvas.drawRect(half, half, getWidth() - half, getHeight() - half, mBorderPaint);
        }
    }
}
