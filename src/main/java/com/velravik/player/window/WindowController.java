/*
 * Sizes an inner VideoWindow from the proportions and aspect ratio in onMeasure. VideoWindow then
 * lays the visible ScreenBits out as a grid inside it. bindScreenType fills the screen lists, so
 * it must run before the state and fisheye methods can reach a screen. A rebind drops all earlier
 * screens. Item indexes from the player map to screens by modulo, and loading, playing, stop,
 * timeout and no-data events go to the matching ScreenBit. One TouchEventHandler serves every
 * screen. The click, double-click and screen-touch setters forward to that handler, while the
 * update, source-change and connect setters are stored here.
 */
package com.velravik.player.window;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.galvotra.fisheye.view.FourSplitFishView;
import com.velravik.player.SPlayer;
import com.velravik.player.entity.MultiChannel;
import com.velravik.player.listener.OnConnectListener;
import com.velravik.player.listener.OnDoubleClickListener;
import com.velravik.player.listener.OnScreenTouchListener;
import com.velravik.player.listener.OnSingleClickListener;
import com.velravik.video.sdk.player.ShowMode;
import com.velravik.video.view.opengl.VelravikGlSurfaceView;

import java.util.ArrayList;
import java.util.List;

/**
 * The player window: a box of the given aspect ratio, centred in the part of the player that the
 * proportions leave, holding the screens of the bound {@link ScreenType}. Four screens show as a
 * 2x2 grid (split) or one of them alone (integrate); a recorder's channels share one screen with a
 * {@link MultiDividerCover} marking their cells.
 */
public class WindowController extends FrameLayout {

    /**
     * Called by update right after it requests a new layout.
     */
    public interface OnWindowUpdateListener {
        void onWindowUpdate();
    }

    private float mAspectRatio;
    private float mWidthProportion;
    private float mHeightProportion;
    /**
     * The sized inner box; the screens and the divider cover are its children, not children of
     * this view.
     */
    private final VideoWindow mWindow;
    private ScreenType mScreenType;
    private final List<ScreenBit> mScreens = new ArrayList<>();
    private final List<TextureView> mTextureViews = new ArrayList<>();
    private final List<VelravikGlSurfaceView> mGlSurfaceViews = new ArrayList<>();
    private MultiDividerCover mMultiDividerCover;
    /**
     * True when one screen shows alone, or when a recorder's shared screen shows a single channel.
     */
    private boolean mIntegrate;
    /**
     * Screen shown alone; integrate changes it only for non-recorder types.
     */
    private int mIntegrateIndex;
    private int mSelectedBorderWidth;
    private int mSelectedBorderColor = Color.WHITE;
    private final TouchEventHandler mTouchEventHandler;
    private OnWindowUpdateListener mOnWindowUpdateListener;
    private SPlayer.OnChangeSourceListener mOnChangeSourceListener;
    private OnConnectListener mOnConnectListener;

    public WindowController(Context context, float aspectRatio, float widthProportion, float heightProportion) {
        super(context);
        mAspectRatio = aspectRatio;
        mWidthProportion = widthProportion;
        mHeightProportion = heightProportion;
        // 2 dp in pixels, so density 3 gives 6 px.
        mSelectedBorderWidth = Math.round(2 * context.getResources().getDisplayMetrics().density);
        mTouchEventHandler = new TouchEventHandler(context);
        mWindow = new VideoWindow(context);
        // Starts at 0 by 0; onMeasure writes the real size into these params each pass.
        addView(mWindow, new LayoutParams(0, 0, Gravity.CENTER));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The window is the largest box of the aspect ratio inside the proportioned area.
        float width = MeasureSpec.getSize(widthMeasureSpec) * mWidthProportion;
        // Example: a 1080 by 1920 parent with proportions 1 and 0.5 gives a 1080 by 960 area.
        float height = MeasureSpec.getSize(heightMeasureSpec) * mHeightProportion;
        // With a ratio of 0 or less the box keeps the whole proportioned area.
        if (mAspectRatio > 0 && height <= 0) {
            // No height given (wrap_content): the aspect ratio decides it.
            height = width / mAspectRatio;
        } else if (mAspectRatio > 0 && width > 0) {
            // When the area is wider than the ratio, the width shrinks; otherwise the height does.
            // For 1080 by 960 at 16:9, 1.125 is not wider, so the height becomes 1080 / 1.78,
            // which the int cast makes 607.
            if (width / height > mAspectRatio) {
                width = height * mAspectRatio;
            } else {
                height = width / mAspectRatio;
            }
        }
        LayoutParams lp = (LayoutParams) mWindow.getLayoutParams();
        lp.width = (int) width;
        lp.height = (int) height;
        // The params must be written before super.onMeasure, which measures mWindow with them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setAspectRatio(float aspectRatio) {
        mAspectRatio = aspectRatio;
        requestLayout();
    }

    public void setProportion(float widthProportion, float heightProportion) {
        mWidthProportion = widthProportion;
        mHeightProportion = heightProportion;
        requestLayout();
    }

    /**
     * Lays the window out again for a new player size and lets the player redo its channel cells.
     */
    public void update() {
        // Measurement reruns with the current proportions and ratio, so the window is resized on
        // the next pass.
        requestLayout();
        if (mOnWindowUpdateListener != null) {
            mOnWindowUpdateListener.onWindowUpdate();
        }
    }

    public float getWindowWidth() {
        return mWindow.getWidth();
    }

    public float getWindowHeight() {
        return mWindow.getHeight();
    }

    public View getWindow_2() {
        return mWindow;
    }

    public void addOnWindowLayoutListener(ViewTreeObserver.OnGlobalLayoutListener listener) {
        // Views in one hierarchy share a ViewTreeObserver, so the listener fires on any global
        // layout in the tree, not only the window's.
        mWindow.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    /**
     * Builds one screen per player of the type. One screen starts integrated, the others split.
     */
    public void bindScreenType(ScreenType screenType) {
        mScreenType = screenType;
        // Old screens, video views and the cover are dropped first, so the lists and the window's
        // children stay in step by index.
        mWindow.removeAllViews();
        mScreens.clear();
        mTextureViews.clear();
        mGlSurfaceViews.clear();
        for (int i = 0; i < screenType.getScreenNum(); i++) {
            ScreenBit screen = new ScreenBit(getContext(), i);
            // Every screen shares the one handler, which tells them apart by the view passed to
            // onTouch.
            screen.setOnTouchListener(mTouchEventHandler);
            mScreens.add(screen);
            mTextureViews.add(screen.getTextureView());
            mGlSurfaceViews.add(screen.getGlSurfaceView());
            mWindow.addView(screen);
        }
        mMultiDividerCover = null;
        if (screenType == ScreenType.Channel || screenType == ScreenType.MultiChannel) {
            mMultiDividerCover = new MultiDividerCover(getContext());
            mWindow.addView(mMultiDividerCover);
        }
        // Only One and LocalRecord start integrated. Four starts split, and recorder types start
        // showing all channels.
        mIntegrate = screenType.getScreenNum() == 1
                && screenType != ScreenType.Channel && screenType != ScreenType.MultiChannel;
        mIntegrateIndex = 0;
    }

    public List<ScreenBit> getScreensContainer() {
        return mScreens;
    }

    public List<TextureView> getSurfaceViewContainer() {
        return mTextureViews;
    }

    public List<VelravikGlSurfaceView> getGlSurfaceViewsContainer() {
        return mGlSurfaceViews;
    }

    /**
     * Screen that shows the item at a data index.
     */
    public int getScreenIndex(int index) {
        // Example: with four screens, item 6 goes to screen 2; with one screen every item goes to
        // screen 0. An empty list also gives 0.
        return mScreens.isEmpty() ? 0 : index % mScreens.size();
    }

    private ScreenBit screen(int index) {
        return mScreens.get(getScreenIndex(index));
    }

    public boolean isIntegrate() {
        return mIntegrate;
    }

    public int getIntegrateIndex() {
        return mIntegrateIndex;
    }

    /**
     * Shows one screen alone; for a recorder, plays only the selected channel.
     */
    public void integrate(int screenIndex) {
        // A recorder keeps its single screen, so only the flag changes, which hides the cell
        // borders. The listener is told to switch the source. The cover exists for these types
        // once they are bound.
        if (mScreenType == ScreenType.Channel || mScreenType == ScreenType.MultiChannel) {
            mIntegrate = true;
            mMultiDividerCover.invalidate();
            if (mOnChangeSourceListener != null) {
                mOnChangeSourceListener.onChange(true);
            }
            return;
        }
        mIntegrate = true;
        mIntegrateIndex = screenIndex;
        for (ScreenBit screen : mScreens) {
            // Screens are matched by their own index, so a screenIndex beyond the list hides every
            // screen.
            screen.setVisibility(screen.getScreenBitIndex() == screenIndex ? VISIBLE : GONE);
            // Every border is cleared, the shown screen's included.
            screen.setChecked(false, mSelectedBorderWidth, mSelectedBorderColor);
        }
        // columns() counts visible screens, so the one left gets the whole window.
        mWindow.requestLayout();
    }

    /**
     * Back to all screens, or to all channels of a recorder. A single screen stays as it is.
     */
    public void split() {
        if (mScreenType == ScreenType.Channel || mScreenType == ScreenType.MultiChannel) {
            mIntegrate = false;
            mMultiDividerCover.invalidate();
            if (mOnChangeSourceListener != null) {
                mOnChangeSourceListener.onChange(false);
            }
            return;
        }
        // One screen has nothing to split, so mIntegrate stays as bindScreenType set it.
        if (mScreens.size() < 2) {
            return;
        }
        mIntegrate = false;
        for (ScreenBit screen : mScreens) {
            screen.setVisibility(VISIBLE);
        }
        mWindow.requestLayout();
    }

    public void setScreenSelected(ScreenBit selected, boolean showBorder) {
        for (ScreenBit screen : mScreens) {
            // Only the selected screen gets a border, and only when showBorder is true; all others
            // are cleared in the same pass.
            screen.setChecked(showBorder && screen == selected, mSelectedBorderWidth, mSelectedBorderColor);
        }
    }

    public void setSelectedBorderWidth(int selectedBorderWidth) {
        mSelectedBorderWidth = selectedBorderWidth;
    }

    public void setSelectedBorderColor(int selectedBorderColor) {
        mSelectedBorderColor = selectedBorderColor;
    }

    public MultiDividerCover getMultiDividerCover() {
        return mMultiDividerCover;
    }

    public void multiDraw(List<MultiChannel> multiChannels) {
        if (mMultiDividerCover != null) {
            mMultiDividerCover.setChannels(multiChannels);
        }
    }

    // ---------------------------------------------------------------- screen states

    public void setOnLoading(int index, String url, boolean isLoading) {
        // Before any bind there is no screen, and screen() would fail on the empty list.
        if (mScreens.isEmpty()) {
            return;
        }
        if (isLoading) {
            screen(index).showLoading(url);
        } else {
            screen(index).hideLoading();
        }
    }

    public void notifyScreenBitOnPlaying(int index) {
        if (!mScreens.isEmpty()) {
            screen(index).hideLoading();
        }
    }

    public void onStop(int index) {
        if (!mScreens.isEmpty()) {
            screen(index).hideLoading();
        }
    }

    /**
     * The item at index did not start; its screen offers a retry.
     */
    public void onTimeout(final int index) {
        if (mScreens.isEmpty()) {
            return;
        }
        final ScreenBit screen = screen(index);
        // The click reads the index back through getRetryIndex, so the latest timeout on a screen
        // decides which item is retried.
        screen.showRetry(index, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner returns at once. A null URL leaves the thumbnail as it was.
                screen.showLoading(null);
                if (mOnConnectListener != null) {
                    mOnConnectListener.onRetry(screen.getRetryIndex());
                }
            }
        });
        if (mOnConnectListener != null) {
            // The listener hears of the timeout at once, whether or not the user retries.
            mOnConnectListener.onTimeout(index);
        }
    }

    public void notifyScreenNoData(int screenIndex) {
        // Takes a screen index directly, with no modulo; values past the list are ignored.
        if (screenIndex < mScreens.size()) {
            mScreens.get(screenIndex).showNoData();
        }
    }

    // ---------------------------------------------------------------- fisheye views

    /**
     * A new fisheye view for the screen of index, drawn by the renderer of the show mode.
     */
    public VelravikGlSurfaceView addFishView(int index, ShowMode showMode) {
        VelravikGlSurfaceView fishView = new VelravikGlSurfaceView(getContext());
        // The view is set up with its mode before it goes into the screen, where it starts hidden.
        fishView.init(showMode);
        screen(index).setFishView(fishView);
        return fishView;
    }

    public void addFishView(int index, VelravikGlSurfaceView fishView) {
        screen(index).setFishView(fishView);
    }

    public FourSplitFishView addFourSplitFishView(int index, ShowMode showMode) {
        FourSplitFishView fourSplitFishView = new FourSplitFishView(getContext());
        // Only FISHEYE mode gets initRender here; other modes get the view back without it.
        if (showMode == ShowMode.FISHEYE) {
            fourSplitFishView.initRender();
        }
        screen(index).setFourSplitFishView(fourSplitFishView);
        return fourSplitFishView;
    }

    public void removeFishView(int index) {
        if (!mScreens.isEmpty()) {
            screen(index).removeFishViews();
        }
    }

    /**
     * Drops the fisheye views and the marks of every screen.
     */
    public void release() {
        // Screens stay in place and bound; only bindScreenType removes them.
        for (ScreenBit screen : mScreens) {
            screen.removeFishViews();
            screen.hideLoading();
        }
    }

    // ---------------------------------------------------------------- listeners

    public void setOnSingleClickListener(OnSingleClickListener listener) {
        mTouchEventHandler.setOnSingleClickListener(listener);
    }

    public void setOnDoubleClickListener(OnDoubleClickListener listener) {
        mTouchEventHandler.setOnDoubleClickListener(listener);
    }

    public void setOnScreenTouchListener(OnScreenTouchListener listener) {
        mTouchEventHandler.setOnScreenTouchListener(listener);
    }

    public void setOnWindowUpdateListener(OnWindowUpdateListener listener) {
        mOnWindowUpdateListener = listener;
    }

    public void setOnChangeSourceListener(SPlayer.OnChangeSourceListener listener) {
        mOnChangeSourceListener = listener;
    }

    public void setOnConnectListener(OnConnectListener listener) {
        mOnConnectListener = listener;
    }

    /**
     * Lays the visible screens out as a grid, two columns once there is more than one; the cover
     * spans the whole window.
     */
    private class VideoWindow extends ViewGroup {

        VideoWindow(Context context) {
            super(context);
        }

        /**
         * Two columns once more than one screen shows. Four visible screens give a 2x2 grid; three
         * also give 2 columns, with the last cell empty.
         */
        private int columns() {
            int visible = 0;
            for (ScreenBit screen : mScreens) {
                if (screen.getVisibility() != GONE) {
                    visible++;
                }
            }
            return visible > 1 ? 2 : 1;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            int columns = columns();
            // Rows equal columns, so each cell is half the window each way when split and the
            // whole window when one screen shows. Hidden screens are measured too but never laid
            // out.
            int cellWidth = width / columns;
            int cellHeight = height / columns;
            for (ScreenBit screen : mScreens) {
                screen.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
            }
            if (mMultiDividerCover != null) {
                mMultiDividerCover.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int columns = columns();
            int cell = 0;
            for (ScreenBit screen : mScreens) {
                if (screen.getVisibility() == GONE) {
                    continue;
                }
                // Cells fill row by row and skip hidden screens, so the third visible screen goes
                // to column 0, row 1.
                int left = (cell % columns) * screen.getMeasuredWidth();
                int top = (cell / columns) * screen.getMeasuredHeight();
                screen.layout(left, top, left + screen.getMeasuredWidth(), top + screen.getMeasuredHeight());
                cell++;
            }
            if (mMultiDividerCover != null) {
                // The cover spans the whole window over the screens, so its cell points use the
                // window's coordinates.
                mMultiDividerCover.layout(0, 0, r - l, b - t);
            }
        }
    }

    /**
     * Marks the channel cells of a recorder's screen and keeps the channel last touched. Touches
     * pass through to the screen below.
     */
    public class MultiDividerCover extends View {
        private final Paint mPaint = new Paint();
        /**
         * Cells to draw and hit-test; setChannels replaces the list rather than copying it.
         */
        private List<MultiChannel> mChannels = new ArrayList<>();
        private int mSelectedChannel;

        MultiDividerCover(Context context) {
            super(context);
            mPaint.setStyle(Paint.Style.STROKE);
        }

        void setChannels(List<MultiChannel> channels) {
            mChannels = channels;
            // The selection is kept if its channel is still in the new list; otherwise the first
            // channel is selected. An empty list keeps the old selection.
            boolean known = false;
            for (MultiChannel channel : channels) {
                known |= channel.getChannel() == mSelectedChannel;
            }
            if (!known && !channels.isEmpty()) {
                mSelectedChannel = channels.get(0).getChannel();
            }
            invalidate();
        }

        public int getSelectedChannel() {
            return mSelectedChannel;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Selection changes only on ACTION_DOWN and only while all channels show.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN && !mIntegrate) {
                for (MultiChannel channel : mChannels) {
                    // Cells are half-open, so a touch exactly on max.x belongs to the next cell.
                    // If cells overlap, the last match wins.
                    Point min = channel.getMinPoint();
                    Point max = channel.getMaxPoint();
                    if (event.getX() >= min.x && event.getX() < max.x
                            && event.getY() >= min.y && event.getY() < max.y) {
                        mSelectedChannel = channel.getChannel();
                        invalidate();
                    }
                }
            }
            // Returning false lets the down event reach the screen below, so taps and gestures
            // still get to the TouchEventHandler. This view gets no more events of that gesture.
            return false;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // While integrated, no channel grid is drawn.
            if (mIntegrate) {
                return;
            }
            for (MultiChannel channel : mChannels) {
                boolean selected = channel.getChannel() == mSelectedChannel;
                // The selected channel uses the window's selection colour and width; the others
                // get a 1 px grey line. Each rectangle is inset by half its stroke, so width 6 is
                // inset 3 px.
                mPaint.setColor(selected ? mSelectedBorderColor : Color.GRAY);
                mPaint.setStrokeWidth(selected ? mSelectedBorderWidth : 1);
                float half = mPaint.getStrokeWidth() / 2;
                canvas.drawRect(channel.getMinPoint().x + half, channel.getMinPoint().y + half,
                        channel.getMaxPoint().x - half, channel.getMaxPoint().y - half, mPaint);
            }
        }
    }
}
