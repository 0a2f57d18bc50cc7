/*
 * Sends luma frames and fisheye settings to one of two renderers: a VelravikRenderer or a
 * four-split view proxy. Setters push to whichever renderers are present. Frame rendering, getters
 * and angle config use only the one chosen by mFishMode. Setting a listener starts a 30-second
 * timer, and if no frame arrives by then a timeout is reported once on the main thread. The first
 * rendered frame reports playing and stops that timer. release destroys both renderers and stops
 * the timer.
 */
package com.velravik.video.sdk.helper;

import android.os.Handler;
import android.os.Looper;

import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.sdk.callback.OnPlayerStateChangeListener;
import com.velravik.video.sdk.player.FishMode;
import com.velravik.video.view.opengl.VelravikRenderer;
import com.galvotra.fisheye.render.FishEyeRender;
import com.galvotra.fisheye.view.FourSplitFishView;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Timer;
import java.util.TimerTask;

public class FisheyeRenderHelper {

    private OnPlayerStateChangeListener mListener = null;
    private boolean mIsFirstFrameRendered = false;
    /**
     * Timeout delay in milliseconds, which is 30 seconds.
     */
    private static final long DEFAULT_PLAY_TIME_OUT_TIME = 30 * 1000;

    private VelravikRenderer mFisheyeRender;
    private FourSplitFishView.RenderProxy mFourSplitRenderProxy;
    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * Created on demand by startPlayTimeoutTask and discarded by stopPlayTimeoutTask. A cancelled
     * Timer cannot schedule again, so a new one is made each time.
     */
    private Timer mPlayTimeoutTimer = null;
    private int mChannelNo = 0;
    /**
     * True once the timeout has fired or been stopped. The posted main-thread check reads it so
     * the timeout is reported at most once.
     */
    private boolean mStopTimeoutTimer = false;

    /**
     * Chooses which renderer receives frames. With the default NORMAL, frames go to mFisheyeRender
     * until FOUR_SPLIT is set.
     */
    private FishMode mFishMode = FishMode.NORMAL;
    private FishEyeRender.CameraType mCameraType = FishEyeRender.CameraType.TYPE_AUTO;
    private FishEyeRender.DisplayScene mOrientation = FishEyeRender.DisplayScene.DOME_HORIZONTAL;

    public FisheyeRenderHelper(VelravikRenderer fisheyeRender) {
        this.mFisheyeRender = fisheyeRender;
    }


    public void setChannel(int channelNo) {
        this.mChannelNo = channelNo;
    }

    public void setFisheyeRender(VelravikRenderer fisheyeRender) {
        mFisheyeRender = fisheyeRender;
    }

    public void setFishShowMode(FishMode fishShowMode) {
        mFishMode = fishShowMode;
    }

    public void setFisheyeFourSplitRender(FourSplitFishView.RenderProxy fisheyeFourSplitRender) {
        mFourSplitRenderProxy = fisheyeFourSplitRender;
    }

    /**
     * The value is stored and sent to both renderers, but getFishEyeOrientation reads it back from
     * the active renderer, not from this field.
     */
    public void setFishEyeOrientation(FishEyeRender.DisplayScene orientation) {
        mOrientation = orientation;
        if (mFourSplitRenderProxy != null) {
            mFourSplitRenderProxy.setFishEyeOrientation(orientation);
        }

        if (mFisheyeRender != null) {
            mFisheyeRender.setFishEyeOrientation(orientation);
        }
    }

    /**
     * Returns DOME_VERTICAL when the active renderer is absent.
     */
    public FishEyeRender.DisplayScene getFishEyeOrientation() {
        if (mFishMode == FishMode.FOUR_SPLIT) {
            return mFourSplitRenderProxy != null ? mFourSplitRenderProxy.getFishEyeOrientation() : FishEyeRender.DisplayScene.DOME_VERTICAL;
        } else {
            return mFisheyeRender != null ? mFisheyeRender.getFishEyeOrientation() : FishEyeRender.DisplayScene.DOME_VERTICAL;
        }
    }

    public void setFisheyeCutRadius(int cutRadius) {
        if (mFourSplitRenderProxy != null) {
            mFourSplitRenderProxy.setCutRadiusPx(cutRadius);
        }

        if (mFisheyeRender != null) {
            mFisheyeRender.setCutRadiusPx(cutRadius);
        }
    }

    /**
     * Returns null when the renderer for the current mode is absent.
     */
    public String getCurrConfigText() {
        if (mFishMode == FishMode.FOUR_SPLIT) {
            return mFourSplitRenderProxy != null ? mFourSplitRenderProxy.getCurrConfigText() : null;
        } else {
            return mFisheyeRender != null ? mFisheyeRender.getCurrConfigText() : null;
        }
    }

    /**
     * Applies the configuration to both renderers, so switching modes later keeps the same setup.
     */
    public void setFishConfigure(FishEyeRender.DataSourceType dataSrcType, String configureText) {
        if (mFourSplitRenderProxy != null) {
            mFourSplitRenderProxy.setFishConfigure(dataSrcType, configureText);
        }
        if (mFisheyeRender != null) {
            mFisheyeRender.setFishConfigure(dataSrcType, configureText);
        }
    }

    public void setFishConfigure(FishEyeRender.DataSourceType dataSrcType, FishEyeRender.FishConfigure fishConfigure) {
        if (mFourSplitRenderProxy != null) {
            mFourSplitRenderProxy.setFishConfigure(dataSrcType, fishConfigure);
        }
        if (mFisheyeRender != null) {
            mFisheyeRender.setFishConfigure(dataSrcType, fishConfigure);
        }
    }

    public void setCameraType(FishEyeRender.CameraType cameraType){
         mCameraType = cameraType ;
        if (mFourSplitRenderProxy != null) {
            mFourSplitRenderProxy.setCameraType( cameraType);
        }
        if (mFisheyeRender != null) {
            mFisheyeRender.setCameraType( cameraType);
        }
    }

    /**
     * Rewinding resets the buffer position to 0, so the renderer reads the frame from the start
     * even if the buffer was read before.
     */
    public void render(int width,int height, ByteBuffer yBuffer) {
        ((Buffer) yBuffer).rewind();
        if (mFishMode == FishMode.FOUR_SPLIT) {
            if (mFourSplitRenderProxy != null) {
                mFourSplitRenderProxy.update(yBuffer,width,height);
            }
        } else {
            if (mFisheyeRender != null) {
                mFisheyeRender.update(yBuffer,width,height);
            }
        }
        // Runs only for the first frame. It marks the frame as rendered, notifies playing, then
        // cancels the pending timeout.
        if (!isFirstFrameRendered()) {
            setFirstFrameRendered(true);
            notifyFirstFrameRendered();
            stopPlayTimeoutTask();
        }
    }

    /**
     * Nulls both references after destroying them, so later calls on this helper skip the
     * renderers.
     */
    public void release() {
        if (mFourSplitRenderProxy != null) {
            mFourSplitRenderProxy.destory();
            mFourSplitRenderProxy = null;
        }

        if (mFisheyeRender != null) {
            mFisheyeRender.destory();
            mFisheyeRender = null;
        }

        stopPlayTimeoutTask();
    }

    public void setFirstFrameRendered(boolean isFirstFrameRendered) {
        this.mIsFirstFrameRendered = isFirstFrameRendered;
    }

    public boolean isFirstFrameRendered() {
        return mIsFirstFrameRendered;
    }

    private boolean isStoppedTimeoutTimer() {
        return mStopTimeoutTimer;
    }

    private void setStoppedTimeoutTimer(boolean stoppedTimeoutTimer) {
        mStopTimeoutTimer = stoppedTimeoutTimer;
    }

    public void notifyFirstFrameRendered() {
        if (mListener != null) {
            LogUtil.e("mRenderTargetRect", "notifyFirstFrameRendered ");
            mListener.onVideoPlaying(1);
        }
    }

    /**
     * Each call schedules another one-shot task on the shared Timer and clears the stop flag.
     */
    private void startPlayTimeoutTask() {
        if (mPlayTimeoutTimer == null) {
            mPlayTimeoutTimer = new Timer();
        }
        setStoppedTimeoutTimer(false);
        mPlayTimeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread. The listener call is posted to the main looper so it
                // runs on the UI thread.
                if (!isFirstFrameRendered()) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Checks the stop flag again on the main thread, because the first
                            // frame or a release may have stopped the timeout after the task was
                            // posted.
                            if (!isStoppedTimeoutTimer()) {
                                notifyPlayTimeout();
                                setStoppedTimeoutTimer(true);
                            }
                        }
                    });
                }
            }
        }, DEFAULT_PLAY_TIME_OUT_TIME);
    }

    /**
     * Cancelling the Timer drops its pending tasks, and nulling it makes the next start create a
     * fresh Timer. The stop flag guards any runnable already posted.
     */
    private void stopPlayTimeoutTask() {
        if (mPlayTimeoutTimer != null) {
            mPlayTimeoutTimer.purge();
            mPlayTimeoutTimer.cancel();
            mPlayTimeoutTimer = null;
        }
        setStoppedTimeoutTimer(true);
    }

    public void notifyPlayTimeout() {
        if (mListener != null) {
            LogUtil.e("mRenderTargetRect", "notifyPlayTimeout ");
            mListener.onVideoTimout();
        }
    }

    /**
     * Reports the size last given to setVideoSize, which is 0 by 0 before any call.
     */
    public void notifyVideoSizeChange() {
        if (mListener != null) {
            mListener.onVideoSizeChange(mChannelNo, mVideoWidth, mVideoHeight);
        }
    }

    /**
     * Setting a listener starts the timeout, so each call schedules another timeout task.
     */
    public void setOnPlayerStateChangeListener(OnPlayerStateChangeListener l) {
        this.mListener = l;
        startPlayTimeoutTask();
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;
    }

    public void setFourSplitAngleConfig(String angleValue) {
        if (mFishMode == FishMode.FOUR_SPLIT && mFourSplitRenderProxy != null) {
            mFourSplitRenderProxy.setCurrentAngleConfig(angleValue);
        }
    }

    /**
     * Returns an empty string outside FOUR_SPLIT or when there is no proxy.
     */
    public String getFourSplitAngleConfig() {
        return (mFishMode == FishMode.FOUR_SPLIT && mFourSplitRenderProxy != null) ?
                mFourSplitRenderProxy.getCurrentAngleConfig() : "";
    }
}
