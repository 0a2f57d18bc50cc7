/*
 * A small video window that plays a device's stream and can be dragged around the screen. create
 * builds the view, which holds an inflated layout with a player and a delete image, and keeps it
 * in a static field. show adds that view to a WindowManager and closeView removes it, so create
 * must run before show. startVideo feeds a device id to the VideoPresenter built in the
 * constructor. Touches are split between onInterceptTouchEvent and onTouchEvent: they move the
 * window and report single taps, double taps and delete-button taps to the OnClickListener.
 */
package com.velravik.video.player.category.cloud_sd.view;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velravik.player.SPlayer;
import com.velravik.player.window.ScreenType;
import com.velravik.superapp.R;
import com.velravik.video.player.constant.VideoDataType;
import com.velravik.video.player.presenter.IVideoPresenter;
import com.velravik.video.player.presenter.impl.VideoPresenter;
import com.velravik.video.util.DensityConverter;

public class FloatView extends LinearLayout {


    private WindowManager mWindowManager;
    private WindowManager.LayoutParams param;
    private boolean isShowing;
    /**
     * Replaced by every create call. show and closeView add and remove this instance, which is the
     * most recently created one.
     */
    private static FloatView mFloatView;

    ImageView deleteBtn;
    SPlayer sPlayer;

    Activity activity;
    IVideoPresenter iVideoPresenter;

    public FloatView(Activity activity) {
        super(activity);
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_float_window, null);
        deleteBtn = (ImageView) view.findViewById(R.id.delete_window);
        sPlayer = (SPlayer) view.findViewById(R.id.float_player);
        this.addView(view);
        // The presenter is bound to this window's player at construction time; no video starts
        // until startVideo supplies a device id.
        iVideoPresenter = new VideoPresenter(null, VideoDataType.ONLINE_IPC, sPlayer);
    }

    public static FloatView create(Activity activity) {
        mFloatView = new FloatView(activity);

        return mFloatView;
    }

    public synchronized void show() {
        isShowing = true;
        // Before O the application context is used so the window is not tied to the activity's
        // window token.
        mWindowManager = (WindowManager) activity.getApplicationContext().getSystemService(activity.getApplicationContext().WINDOW_SERVICE);
        param = new WindowManager.LayoutParams();
        // TYPE_TOAST lets the window be added without a window token from an activity. From O on
        // it is refused, so the window is attached to the activity's window instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mWindowManager = activity.getWindowManager();
            param.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        } else {
            param.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        param.format = 1;
        // FLAG_NOT_FOCUSABLE keeps key focus with the window underneath, while touches on this
        // window are still delivered.
        param.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        param.alpha = 1.0f;
        // With LEFT|TOP gravity, x and y are pixel offsets from the top-left corner. The 160×90 dp
        // size matches the 16:9 ratio that startVideo sets on the player.
        param.gravity = Gravity.LEFT | Gravity.TOP;
        param.x = 650;
        param.y = 1000;
        param.width = DensityConverter.dp2px(getContext(), 160);
        param.height = DensityConverter.dp2px(getContext(), 90);
        mWindowManager.addView(mFloatView, param);
    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * Only acts while shown, so repeated calls do nothing. Video is stopped before the view is
     * removed.
     */
    public void closeView() {
        if (isShowing) {
            isShowing = false;
            mFloatView.stopVideo();
            mWindowManager.removeView(mFloatView);
        }
    }

    float x;
    float y;
    int top;
    /**
     * Time of the last ACTION_DOWN, used both for double-tap detection and to decide whether an up
     * ends a short tap.
     */
    private long startTime;
    float mTouchStartX;
    float mTouchStartY;

    /**
     * Takes the nested FloatView.OnClickListener, so this overloads View.setOnClickListener rather
     * than overriding it. It returns this so calls can be chained.
     */
    public FloatView setOnClickListener(OnClickListener clickListener) {
        onClickListener = clickListener;
        return this;
    }


    /**
     * Player setup comes first: aspect ratio, proportion and screen binding. The presenter then
     * gets the data, is prepared and is started, in that order.
     */
    public void startVideo(String device_id) {
        sPlayer.setAspectRatio(16F / 9F);
        sPlayer.setProportion(0.5F,0.5F);
        sPlayer.bindScreen(ScreenType.One);
        iVideoPresenter.setData(device_id);
        iVideoPresenter.prepare();
        iVideoPresenter.startVideo();
    }

    public void stopVideo() {
        iVideoPresenter.stopVideo();
    }

    FloatView.OnClickListener onClickListener;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw coordinates are screen-based, so they stay steady while the window moves under the
        // finger; view-local coordinates would shift with every move.
        x = event.getRawX();
        y = event.getRawY() - top;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTouchStartX = event.getX();
                // Example: at a density of 3, 20 dp is 60 px, so a down at view-local (30, 40)
                // stores (30, 100). A move to raw (500, 800) with top 0 then places the window at
                // (470, 700).
                mTouchStartY = event.getY() + DensityConverter.dp2px(getContext(), 20);

                // Two downs less than 300 ms apart count as a double tap. startTime is reset on
                // every down, so a quick third down also fires.
                if (System.currentTimeMillis() - startTime < 300 && onClickListener != null) {
                    onClickListener.onDoubleClick();
                }

                startTime = System.currentTimeMillis();

                // Under Android's dispatch, if this returns false and no child consumes the down,
                // the rest of the gesture does not reach this view.
                return false;
            case MotionEvent.ACTION_MOVE:
                param.x = (int) (x - mTouchStartX);
                param.y = (int) (y - mTouchStartY);
                // Uses the WindowManager chosen in show, so this only works after show has run.
                mWindowManager.updateViewLayout(this, param);
                break;
            case MotionEvent.ACTION_UP:
                param.x = (int) (x - mTouchStartX);
                param.y = (int) (y - mTouchStartY);
                mTouchStartY = 0;
                mTouchStartX = 0;

                // An up counts as a tap only if it comes within half the system double-tap timeout
                // after the down (150 ms if the timeout is 300 ms). The delete button's bounds
                // then decide between onDelete and onSingleClick.
                if (System.currentTimeMillis() - startTime < ViewConfiguration.getDoubleTapTimeout() / 2 && onClickListener != null) {
                    if (isClickDeleteBtn(event)) {
                        onClickListener.onDelete();
                    } else {
                        onClickListener.onSingleClick();
                    }
                }

                break;
        }
        return true;
    }

    /**
     * Edges are inclusive. The event's local coordinates are compared with the button's bounds
     * within its parent.
     */
    boolean isClickDeleteBtn(MotionEvent event) {
        return event.getX() >= deleteBtn.getLeft()
                && event.getX() <= deleteBtn.getRight()
                && event.getY() >= deleteBtn.getTop()
                && event.getY() <= deleteBtn.getBottom();
    }

    /**
     * Only moves are intercepted, so dragging over the player moves the window, and after that the
     * rest of the gesture, including the up, comes to onTouchEvent. Downs are passed to
     * onTouchEvent directly to record the start offset and time, while children still receive
     * them.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        boolean isIntercept = false;
        switch (action) {
            case MotionEvent.ACTION_MOVE:

                isIntercept = true;
                break;
            case MotionEvent.ACTION_DOWN:
                onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_UP:
                break;
        }

        return isIntercept;
    }

    /**
     * Callbacks for the window's gestures, fired from onTouchEvent.
     */
    public interface OnClickListener {
        void onSingleClick();

        void onDoubleClick();

        void onDelete();
    }
}
