/*
 * Wraps a Brinovio renderer for one view. It starts the shared Brinovio SDK until authentication
 * succeeds and initializes its own renderer lazily. It then feeds that renderer a device's stored
 * template, a local picture or YUV frames, and applies one of several projection modes. The chosen
 * mode is kept in mCurrentMode and reapplied after each new source is set. Every drawing call
 * checks hasInit, which only setDevId and renderPictureByPath turn on, so renderer calls made
 * before either of them have no effect. Screenshots are followed by a delayed local broadcast that
 * carries the file path.
 */
package com.velravik.video.sdk.helper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.DbDevice;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.DeviceDao;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.sdk.constant.ScreenShotConstant;
import com.brinovio.lib.BrinovioRender;
import com.brinovio.lib.BrinovioRenderSDK;
import com.brinovio.lib.BrinovioSDKCallback;

import java.nio.ByteBuffer;

public class BrinovioInstance {

    private static final String TAG = BrinovioRenderHelper.class.getSimpleName();
    private BrinovioRender mRender;
    /**
     * Static, so it is shared by every instance. It is set true only by onAuthSuccess or
     * setHasInitSDK.
     */
    private static boolean hasInitSDK = false;
    /**
     * Per-instance flag for mRender.initRender(). destroy clears it, so the renderer can be
     * initialized again.
     */
    private boolean hasInit = false;

    /**
     * 创建渲染器并绑定到GLSurfaceView
     *
     * @param player
     */
    public BrinovioInstance(GLSurfaceView player) {
        initIfNotInitBrinovioSDK();
        mRender = new BrinovioRender(Velravik.get().getBuilder().getContext());
        // GLSurfaceView requires the client version and context factory to be set before
        // setRenderer. Here the view gets an OpenGL ES 2 context from the renderer's own factory.
        player.setEGLContextClientVersion(2);
        player.setEGLContextFactory(mRender.new BrinovioGLContextFactory());
        player.setRenderer(mRender.new BrinovioGLSurfaceRender());
    }

    /**
     * Reuses a renderer that is already bound elsewhere and leaves the given view untouched.
     */
    public BrinovioInstance(GLSurfaceView player, BrinovioRender mBrinovioRender) {
        initIfNotInitBrinovioSDK();
        mRender = mBrinovioRender;
    }

    /**
     * Leaves mRender null, so getRender returns null.
     */
    public BrinovioInstance() {
    }

    public static boolean isHasInitSDK() {
        return hasInitSDK;
    }

    public static void setHasInitSDK(boolean hasInitSDK) {
        BrinovioInstance.hasInitSDK = hasInitSDK;
    }

    public static void initIfNotInitBrinovioSDK() {
        if (!hasInitSDK) {
            // hasInitSDK becomes true only inside onAuthSuccess. Until that callback arrives, or
            // after a failed auth, each call starts SDK initialization again with the app context
            // and app key.
            BrinovioRenderSDK.getInstace().initBrinovioRenderSDK(Velravik.get().getBuilder().getContext(), "YOUR_BRINOVIO_APP_KEY", new BrinovioSDKCallback() {
                @Override
                public void onAuthSuccess() {
                    hasInitSDK = true;
                }

                @Override
                public void onAuthFailed() {
                }

                @Override
                public void onSaveFileSuccess() {

                }

                @Override
                public void onLoadTemplateSuccess() {

                }

                @Override
                public void onLoadTemplateFailed() {

                }

                @Override
                public void onAppKeyExpired() {

                }
            });
        }
    }

    /**
     * Called lazily by setDevId and renderPictureByPath, so the renderer is initialized on the
     * first source and not in the constructor.
     */
    private void initIfNotInitBrinovioRender() {
        if (!hasInit) {
            mRender.initRender();
            hasInit = true;
        }
    }

    public BrinovioRender getRender() {
        return mRender;
    }

    public void setDevId(String deviceId) {
        initIfNotInitBrinovioRender();
        // If the device is not in the cache, the video type stays as it was, but the current mode
        // is still reapplied.
        Device dev = DeviceCache.getInstance().getDevice(deviceId);
        if (dev != null) {
            //从数据库中取当前设备的模板
            DbDevice dbDevice = DeviceDao.getInstance().getDeviceById(deviceId);
            String jsonString = "";
            String euid = "";
            // The template JSON and euid come from the stored device record. When there is no
            // record, both stay empty strings.
            if (TextUtils.isEmpty(jsonString) && dbDevice != null) {
                jsonString = dbDevice.getTemplate();
                euid = dbDevice.getEuid();
            }
            mRender.setVideoType(euid, jsonString);
        }
        renderCurrentMode();
    }

    /**
     * Defaults to BALL and is reapplied by renderCurrentMode whenever a new source is set.
     */
    private BrinovioRenderHelper.BrinovioMode mCurrentMode = BrinovioRenderHelper.BrinovioMode.BALL;

    //渲染本地图片
    public void renderPictureByPath(String coverPath) {
        initIfNotInitBrinovioRender();
        // decodeFile returns null for an unreadable path, in which case nothing is rendered.
        Bitmap thumbImage = BitmapFactory.decodeFile(coverPath);
        if (thumbImage == null) {
            return;
        }
        // The pixels go to the renderer's RGBA entry point, and then the current mode is applied
        // to the new image.
        byte[] imageData = getPixelsBGRA(thumbImage);
        mRender.renderTranslateRGBAData(imageData, thumbImage.getWidth(), thumbImage.getHeight());
        renderCurrentMode();
    }

    /**
     * Returns the bitmap's raw pixel bytes in the bitmap's own config order, with no channel swap.
     * The buffer is sized by getByteCount; for example, 640x480 ARGB_8888 gives 640*480*4 =
     * 1,228,800 bytes.
     */
    public byte[] getPixelsBGRA(Bitmap image) {
        // calculate how many bytes our image consists of
        int bytes = image.getByteCount();
        ByteBuffer buffer = ByteBuffer.allocate(bytes); // Create a new buffer
        image.copyPixelsToBuffer(buffer); // Move the byte data to the buffer
        return buffer.array(); // Get the underlying array containing the data.
    }

    public enum CameraOrientation {
        upright(0),
        inverted(1),
        lateral090(2),
        lateral190(3);

        int code;

        CameraOrientation(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Maps codes 0 to 3 to the matching constant. Any other code, such as 7, falls back to
         * upright.
         */
        public static CameraOrientation getOrientation(int code) {
            CameraOrientation orientation = CameraOrientation.upright;
            switch (code) {
                case 0:
                    orientation = upright;
                    break;
                case 1:
                    orientation = inverted;
                    break;
                case 2:
                    orientation = lateral090;
                    break;
                case 3:
                    orientation = lateral190;
                    break;
                default:
                    break;
            }
            return orientation;
        }
    }

    /**
     * This and the mode calls below are skipped until the renderer is initialized, and nothing is
     * queued for later.
     */
    public void renderRotateVR(float cx, float cy, float cz) {
        if (hasInit && mRender != null) {
            mRender.renderRotateVR(cx, cy, cz);
        }
    }

    public void renderBall() {
        if (hasInit && mRender != null) {
            mRender.renderBallType();
            // The three fixed range values are set again each time ball mode is applied.
            mRender.renderSetBallPosRange(0.48f, 2.3f, 2.0f);
        }
    }

    public void renderVR() {
        if (hasInit && mRender != null) {
            mRender.renderVR();
        }
    }

    public void renderWideScreen() {
        if (hasInit && mRender != null) {
            mRender.renderWideScreen();
        }
    }

    public void renderPlanet() {
        if (hasInit && mRender != null) {
            mRender.renderSmallPlant();
        }
    }

    private void renderFour() {
        if (hasInit && mRender != null) {
            mRender.renderFourScreenType();
        }
    }

    /**
     * Stores the mode even before init, so a later setDevId or renderPictureByPath still applies
     * it.
     */
    public void renderMode(BrinovioRenderHelper.BrinovioMode type) {
        Log.d("renderMode", "mode = " + type);
        mCurrentMode = type;
        renderCurrentMode();
    }

    private void renderCurrentMode() {
        switch (mCurrentMode) {
            case BALL:
                renderBall();
                break;
            case WIDESCREEN:
                renderWideScreen();
                break;
            case VR:
                renderVR();
                break;
            case PLANET:
                renderPlanet();
                break;
            case FOUR:
                renderFour();
                break;
        }
    }

    /**
     * Releasing the renderer and clearing hasInit lets a later source call initialize the renderer
     * again.
     */
    public void destroy() {
        if (hasInit) {
            mRender.unInitRender();
            hasInit = false;
        }
    }

    public void screenShot(final String filePath, boolean isFromPlayback) {
        if (hasInit) {
            // The second argument is true for live video and false for playback.
            mRender.renderSaveScreenShot(filePath, !isFromPlayback);
            // 截图完成后延时发送广播
            long time = 700;
            // The broadcast goes out after a fixed wait, 700 ms for live video or 8000 ms for
            // playback, and not when the save finishes; onSaveFileSuccess does nothing.
            if (isFromPlayback) {
                time = 8000;
            }
            (new Handler(Looper.getMainLooper())).postDelayed(new Runnable() {
                @Override
                public void run() {
                    notifyScreenShotOver(filePath);
                }
            }, time);
        }
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers registered with it inside this app get
     * the path.
     */
    private static void notifyScreenShotOver(String filePath) {
        Intent it = new Intent();
        it.setAction(ScreenShotConstant.ACTION_SCREEN_SHOT);
        it.putExtra(ScreenShotConstant.EXTRA_SCREEN_SHOT_FILE_PATH, filePath);
        LocalBroadcastManager.getInstance(Velravik.get().getBuilder().getContext()).sendBroadcast(it);
    }

    /**
     * Frames reach the renderer only after init; earlier frames are dropped.
     */
    public void render(byte[] data, int width, int height) {
        if (hasInit) {
            mRender.renderTranslateYUVData(data, width, height);
        }
    }

    public void renderOrientation(CameraOrientation orientation) {
        if (hasInit) {
            float px = 0.0f;
            float py = 0.0f;
            float pz = 0.0f;
            // inverted sets y to 180, lateral090 sets z to 90, lateral190 sets z to -90, and
            // upright leaves all three at zero.
            switch(orientation) {
                case inverted:
                    py = 180.0f;
                    break;
                case lateral090:
                    pz = 90.0f;
                    break;
                case lateral190:
                    pz = -90.0f;
                    break;
                case upright:
                default:
                    break;
            }
            mRender.renderInitCameraAttribute(px, py, pz);
        }
    }
}
