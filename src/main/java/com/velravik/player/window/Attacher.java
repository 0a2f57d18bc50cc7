/*
 * Builds one black cover at construction and moves it between three states. The thumbnail loaders
 * go through showCover, which shows the thumbnail and spinner and makes the cover ignore taps.
 * onPlaying hides the cover. onTimeout swaps the spinner for the retry icon and arms a click
 * listener. That click puts the loading look back and disarms the cover before it calls onRetry.
 * Subclasses drive these states through the protected methods, and they must be called on the UI
 * thread, since they change views.
 */
package com.velravik.player.window;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.velravik.player.listener.OnConnectListener;

/**
 * The player's frame, with a cover over the whole player: the device thumbnail and a spinner while
 * the video starts, and a retry after it timed out. {@link #mRetryButton} is that cover; it takes
 * clicks only in the retry state.
 */
public class Attacher extends FrameLayout {
    protected View mRetryButton;
    protected View mLoadingView;
    private ImageView mThumbView;
    private ImageView mRetryIcon;

    public Attacher(Context context) {
        super(context);
        initCover(context);
    }

    public Attacher(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCover(context);
    }

    public Attacher(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCover(context);
    }

    /**
     * Children stack in add order: the thumbnail fills the cover, with the spinner and retry icon
     * centred above it. Only the thumbnail starts visible, and the cover itself stays GONE until
     * showCover.
     */
    private void initCover(Context context) {
        FrameLayout cover = new FrameLayout(context);
        cover.setBackgroundColor(Color.BLACK);
        cover.setVisibility(GONE);
        mThumbView = new ImageView(context);
        cover.addView(mThumbView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mLoadingView = new ProgressBar(context);
        mLoadingView.setVisibility(GONE);
        cover.addView(mLoadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mRetryIcon = new ImageView(context);
        mRetryIcon.setImageResource(android.R.drawable.ic_popup_sync);
        mRetryIcon.setVisibility(GONE);
        cover.addView(mRetryIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The cover and mRetryButton are the same view, so its visibility and click state govern
        // the whole overlay.
        mRetryButton = cover;
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * needClip crops the thumbnail to the player instead of stretching it.
     */
    protected void loadThumbBitmap(Bitmap bitmap, boolean needClip) {
        showCover(needClip);
        mThumbView.setImageBitmap(bitmap);
    }

    protected void loadThumbDrawable(Drawable drawable, boolean needClip) {
        showCover(needClip);
        mThumbView.setImageDrawable(drawable);
    }

    /**
     * Glide loads the image asynchronously, so the cover and spinner appear at once and the
     * thumbnail may fill in later. URL thumbnails are always cropped.
     */
    protected void onShowLoadThumb(String thumbUrl) {
        showCover(true);
        Glide.with(this).load(thumbUrl).into(mThumbView);
    }

    private void showCover(boolean needClip) {
        mThumbView.setScaleType(needClip ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_XY);
        mRetryIcon.setVisibility(GONE);
        mLoadingView.setVisibility(VISIBLE);
        // Clearing the listener undoes a retry armed by an earlier timeout. setOnClickListener
        // makes a view clickable even for null, so clickable is reset after it.
        mRetryButton.setOnClickListener(null);
        mRetryButton.setClickable(false);
        mRetryButton.setVisibility(VISIBLE);
        // Keeps the cover above any child added to this frame after initCover.
        mRetryButton.bringToFront();
    }

    /**
     * The video is playing: the cover goes.
     */
    protected void onPlaying() {
        // The retry icon and thumbnail keep their state inside the hidden cover; showCover resets
        // them the next time it runs.
        mRetryButton.setVisibility(GONE);
        mLoadingView.setVisibility(GONE);
    }

    /**
     * The item at index did not start: a click on the cover retries it.
     */
    protected void onTimeout(final int index, final OnConnectListener listener) {
        mLoadingView.setVisibility(GONE);
        mRetryIcon.setVisibility(VISIBLE);
        // Setting the listener also makes the cover clickable. A later onTimeout replaces this
        // closure along with its captured index and listener.
        mRetryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mRetryIcon.setVisibility(GONE);
                mLoadingView.setVisibility(VISIBLE);
                // Disarming before onRetry keeps a second tap from firing a second retry while the
                // reload runs.
                mRetryButton.setOnClickListener(null);
                mRetryButton.setClickable(false);
                // listener is read only at click time and must be non-null by then.
                listener.onRetry(index);
            }
        });
    }
}
