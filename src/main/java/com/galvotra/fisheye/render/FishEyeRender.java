/*
 * Draws fisheye video onto a GLSurfaceView in the way the camera mount and view mode call for. The
 * GL thread runs onSurfaceCreated, onSurfaceChanged and onDrawFrame, while the setters and touch
 * handling are called from outside it. mLock guards the installed object, which both sides touch,
 * and the frame size, shot requests and source switches cross between threads through volatile
 * fields and a pending flag. onSurfaceChanged posts scene setup to the main thread, and until that
 * runs no scene is drawn and touches go unhandled. Each frame draws the object with the current
 * scene's matrices, then serves any waiting screenshot.
 */
package com.galvotra.fisheye.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.Surface;

import com.galvotra.fisheye.director.Director;
import com.galvotra.fisheye.install.DomeMediaPlayerInstaller;
import com.galvotra.fisheye.install.DomeYuvInstaller;
import com.galvotra.fisheye.object.IObject;
import com.galvotra.fisheye.object.IUpdate;
import com.galvotra.fisheye.operation.AbsGesture;
import com.galvotra.fisheye.scene.AbsScene;
import com.galvotra.fisheye.scene.DomeSceneAngelView;
import com.galvotra.fisheye.scene.DomeSceneHorizontalAngelView;
import com.galvotra.fisheye.scene.DomeSceneHorizontalPartView;
import com.galvotra.fisheye.scene.DomeScenePartView;
import com.galvotra.fisheye.util.Logger;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Fisheye renderer of one GLSurfaceView: frames go to the installed object (the dome), which is
 * drawn with the matrices of the director's current scene. Touches drive that scene's gesture.
 */
public class FishEyeRender implements GLSurfaceView.Renderer {

    static {
        // Loads the native fisheye library once, when the class is first used.
        System.loadLibrary("fisheye");
    }

    /**
     * Lens of the camera; AUTO measures the image circle from the first frame.
     */
    public enum CameraType {
        /**
         * intVal is the lens number that appears as the third field of the config text.
         */
        TYPE_AUTO(0),
        TYPE_100W(1),
        TYPE_130W(2);

        private final int intVal;

        CameraType(int val) {
            intVal = val;
        }

        public int getIntVal() {
            return intVal;
        }
    }

    /**
     * How the camera is mounted: looking down (ceiling) or looking ahead (wall).
     */
    public enum DisplayScene {
        DOME_VERTICAL(0),
        DOME_HORIZONTAL(1);

        private final int intVal;

        DisplayScene(int val) {
            intVal = val;
        }

        public int getIntVal() {
            return intVal;
        }
    }

    /**
     * Where frames come from: YUV planes from the decoder, or a MediaPlayer drawing into
     * {@link #getSurface()}.
     */
    public enum DataSourceType {
        YUV,
        MEDIA_PLAYER
    }

    public enum ObjectMode {
        DOME
    }

    /**
     * Whole image circle first, or the stretched part view straight away.
     */
    public enum ViewMode {
        ANGEL_VIEW,
        PART_VIEW
    }

    /**
     * Frame size and lens of a source, as in the config text "width_height_cameraType_0".
     */
    public static class FishConfigure {
        /**
         * In setConfigure, a width or height of 0 or less leaves the frame size unchanged, and a
         * null cameraType leaves the lens unchanged.
         */
        public final int frameWidth;
        public final int frameHeight;
        public final CameraType cameraType;

        public FishConfigure(int frameWidth, int frameHeight, CameraType cameraType) {
            this.frameWidth = frameWidth;
            this.frameHeight = frameHeight;
            this.cameraType = cameraType;
        }
    }

    public interface OnSurfaceShot {
        void onComplete(String path);
    }

    public interface OnShotOnlyBitmap {
        void onComplete(Bitmap bitmap);
    }

    private final Context mContext;
    private final Director mDirector = Director.newDirector();
    /**
     * Carries scene setup from the GL thread to the main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    // Guards the installed object against the GL thread.
    private final Object mLock = new Object();
    /**
     * Replaced under mLock when the source type changes.
     */
    private IObject mObject;
    private DataSourceType mDataSourceType = DataSourceType.YUV;
    private ObjectMode mObjectMode = ObjectMode.DOME;
    private ViewMode mViewMode = ViewMode.ANGEL_VIEW;
    private DisplayScene mDisplayScene = DisplayScene.DOME_VERTICAL;
    private CameraType mCameraType = CameraType.TYPE_AUTO;
    /**
     * Remembered so that createObject gives a replacement object the same cut radius; 0 means none
     * has been set.
     */
    private int mCutRadiusPx;
    /**
     * This field and the rotations are kept so onSurfaceChanged can apply them again when the
     * director builds its scenes.
     */
    private boolean mIsFourSplit;
    private float mRotationX, mRotationY, mRotationZ;
    /**
     * Written on the GL thread in onSurfaceChanged; both stay 0 until the first size arrives, and
     * captureIfAsked skips shots until then.
     */
    private volatile int mWidth, mHeight;
    /**
     * Tells onDrawFrame whether a replaced object can get its GL setup now or must wait for
     * onSurfaceCreated.
     */
    private boolean mSurfaceCreated;
    // The object was replaced and has not seen the GL surface yet.
    private boolean mObjectPending;
    private Surface mSurface;
    private OnSurfaceShot mSurfaceShotListener;
    private OnShotOnlyBitmap mShotOnlyBitmapListener;
    /**
     * Set by shot and shotOnlyBitmap on the caller's thread and used up by the next frame on the
     * GL thread.
     */
    private volatile String mShotPath;
    private volatile boolean mShotBitmap;

    private FishEyeRender(GLSurfaceView view) {
        mContext = view.getContext();
        // The default source is YUV, so a DomeYuvInstaller is in place until setConfigure picks
        // another source.
        mObject = createObject(mDataSourceType);
    }

    /**
     * Must run before the view's setRenderer, as it asks for an OpenGL ES 2.0 context.
     */
    public static FishEyeRender createRender(GLSurfaceView view) {
        view.setEGLContextClientVersion(2);
        return new FishEyeRender(view);
    }

    /**
     * Picks the installer for the source and carries over the cut radius once one has been set.
     */
    private IObject createObject(DataSourceType type) {
        IObject object = type == DataSourceType.MEDIA_PLAYER
                ? new DomeMediaPlayerInstaller() : new DomeYuvInstaller(mDirector);
        if (mCutRadiusPx > 0) {
            object.setCutRadiusPx(mCutRadiusPx);
        }
        return object;
    }

    // ---------------------------------------------------------------- GL thread

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Any object, including one swapped in before the surface existed, gets its GL setup here,
        // which also clears the pending flag.
        synchronized (mLock) {
            mObject.onSurfaceCreated();
            mSurfaceCreated = true;
            mObjectPending = false;
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, final int width, final int height) {
        mWidth = width;
        mHeight = height;
        synchronized (mLock) {
            mObject.onSurfaceChanged(width, height);
        }
        // Scenes and gestures live on the main thread, where touches arrive.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Applies values set before the director existed, then builds scenes for the new
                // size and shows the one chosen by mount and view mode.
                mDirector.setIsFourSplit(mIsFourSplit);
                mDirector.setDefaultRotation(mRotationX, mRotationY, mRotationZ);
                mDirector.setCameraType(mCameraType);
                mDirector.initScenes(mContext, width, height);
                showScene();
            }
        });
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        synchronized (mLock) {
            // A source switched by setConfigure gets its GL setup here, on the GL thread, where
            // the context is current. With no surface yet, onSurfaceCreated does the setup
            // instead.
            if (mObjectPending && mSurfaceCreated) {
                mObject.onSurfaceCreated();
                mObject.onSurfaceChanged(mWidth, mHeight);
                mObjectPending = false;
            }
            // Until the posted scene setup has run there is no scene, and only the clear colour
            // shows.
            AbsScene scene = mDirector.isInited() ? mDirector.getCurScene() : null;
            if (scene != null) {
                mDirector.renderViewPort();
                // The object's mode is taken from the director on every frame, so a scene switch
                // shows on the next draw.
                mObject.setMode(mDirector.getSceneMode());
                mObject.drawSelf(scene.actor().perform());
            }
        }
        // Runs after drawing, so glReadPixels reads the pixels of this frame.
        captureIfAsked();
    }

    private void captureIfAsked() {
        // The volatile requests are read once into locals, so this frame works with one consistent
        // pair of values.
        String path = mShotPath;
        boolean bitmapOnly = mShotBitmap;
        int width = mWidth;
        int height = mHeight;
        // A request made before the first surface size stays waiting until a frame has a size.
        if ((path == null && !bitmapOnly) || width <= 0 || height <= 0) {
            return;
        }
        // Requests are cleared before the readback, so one made during it waits for the next
        // frame.
        mShotPath = null;
        mShotBitmap = false;
        // Four bytes per pixel, so a 1280x720 frame takes 3,686,400 bytes. Little-endian order
        // makes each int read the R, G, B, A bytes as ABGR.
        ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.LITTLE_ENDIAN);
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        int[] rgba = new int[width * height];
        pixels.asIntBuffer().get(rgba);
        // The bitmap listener is called on the GL thread. Each target gets its own Bitmap, because
        // save recycles its copy.
        if (bitmapOnly && mShotOnlyBitmapListener != null) {
            mShotOnlyBitmapListener.onComplete(toBitmap(rgba, width, height));
        }
        if (path != null) {
            save(toBitmap(rgba, width, height), path);
        }
    }

    /**
     * GL rows start at the bottom and each int reads as ABGR; a Bitmap wants top-down ARGB.
     */
    private static Bitmap toBitmap(int[] rgba, int width, int height) {
        // Source row y goes to row height-1-y, so the bottom GL row, y 0, becomes the last Bitmap
        // row.
        int[] argb = new int[rgba.length];
        for (int y = 0; y < height; y++) {
            int src = y * width;
            int dst = (height - 1 - y) * width;
            for (int x = 0; x < width; x++) {
                int p = rgba[src + x];
                // Bytes R 0x11, G 0x22, B 0x33, A 0xFF read as 0xFF332211. Keeping alpha and green
                // and swapping the low byte with the third byte gives ARGB 0xFF112233.
                argb[dst + x] = (p & 0xFF00FF00) | ((p & 0xFF) << 16) | ((p >> 16) & 0xFF);
            }
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
    }

    // JPEG encoding runs off the GL thread; the listener hears the path once the file is written.
    private void save(final Bitmap bitmap, final String path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean saved = false;
                try (FileOutputStream out = new FileOutputStream(path)) {
                    // Writes at quality 100. saved stays false if compress fails or the file can't
                    // be opened, and then the listener is not called.
                    saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } catch (IOException e) {
                    Logger.e("fisheye shot failed: " + e.getMessage());
                }
                // The bitmap is recycled whether or not the write worked. The listener runs on
                // this worker thread and receives only the path.
                bitmap.recycle();
                if (saved && mSurfaceShotListener != null) {
                    mSurfaceShotListener.onComplete(path);
                }
            }
        }).start();
    }

    // ---------------------------------------------------------------- scenes

    private String sceneTag() {
        // Mount and view mode pick one of four scenes: a horizontal mount gives the horizontal
        // angle or part view, a vertical mount the plain ones.
        boolean part = mViewMode == ViewMode.PART_VIEW;
        if (mDisplayScene == DisplayScene.DOME_HORIZONTAL) {
            return part ? DomeSceneHorizontalPartView.TAG : DomeSceneHorizontalAngelView.TAG;
        }
        return part ? DomeScenePartView.TAG : DomeSceneAngelView.TAG;
    }

    /**
     * Shows the scene for the mount and view mode; a scene that travels by itself starts doing so
     * after the director's delay.
     */
    private void showScene() {
        // The old scene's auto travel is stopped first, so it does not keep moving after the
        // switch.
        AbsScene old = mDirector.getCurScene();
        if (old != null) {
            old.autoTravel(false);
        }
        mDirector.resetViewPort();
        String tag = sceneTag();
        mDirector.setCurScene(tag);
        AbsScene scene = mDirector.getCurScene();
        AbsGesture gesture = scene != null ? scene.getGesture() : null;
        // Only a scene whose gesture travels by itself schedules the automatic move, keyed by the
        // new tag.
        if (gesture != null && gesture.isAutoTralve()) {
            mDirector.autoMove(Director.AUTO_TRAVEL_DELAY, tag);
        }
    }

    public boolean onTouch(MotionEvent event) {
        // Before scenes exist, or when the scene has no gesture, the touch is reported as
        // unhandled.
        AbsScene scene = mDirector.isInited() ? mDirector.getCurScene() : null;
        AbsGesture gesture = scene != null ? scene.getGesture() : null;
        return gesture != null && gesture.onTouch(event);
    }

    public void setDisplayScene(DisplayScene displayScene) {
        mDisplayScene = displayScene;
        // Before the director is initialised the mode is only stored, and the scene setup in
        // onSurfaceChanged shows the matching scene later.
        if (mDirector.isInited()) {
            showScene();
        }
    }

    public DisplayScene getDisplayScene() {
        return mDisplayScene;
    }

    public void setViewMode(ViewMode viewMode) {
        mViewMode = viewMode;
        // As in setDisplayScene, the change applies now once scenes exist, and otherwise at scene
        // setup.
        if (mDirector.isInited()) {
            showScene();
        }
    }

    public void setObjectMode(ObjectMode objectMode) {
        mObjectMode = objectMode;
    }

    public void setIsFourSplit(boolean fourSplit) {
        mIsFourSplit = fourSplit;
        mDirector.setIsFourSplit(fourSplit);
    }

    /**
     * Starting rotation of the part view, in degrees.
     */
    public void setRotation(float x, float y, float z) {
        mRotationX = x;
        mRotationY = y;
        mRotationZ = z;
        mDirector.setDefaultRotation(x, y, z);
    }

    public float getRotationY() {
        // Before initialisation the stored value is returned instead of the director's.
        return mDirector.isInited() ? mDirector.getRotationY() : mRotationY;
    }

    public void setRotationY(float rotationY) {
        setRotation(mRotationX, rotationY, mRotationZ);
        // Also turns the current scene's model, so the change shows without waiting for a new
        // scene.
        AbsScene scene = mDirector.getCurScene();
        if (scene != null) {
            scene.getModel().rotateY = rotationY;
        }
    }

    // ---------------------------------------------------------------- source

    public void updateYUV(byte[] y, byte[] u, byte[] v, int width, int height) {
        // Frames go only to an object that implements IUpdate, and other objects never receive
        // them.
        IObject object = mObject;
        if (object instanceof IUpdate) {
            ((IUpdate) object).update(y, u, v, width, height);
        }
    }

    public void setCameraType(CameraType cameraType) {
        mCameraType = cameraType;
        mDirector.setCameraType(cameraType);
        // The lens is set on both the director and the object, and the object call runs under
        // mLock because the GL thread also uses it.
        synchronized (mLock) {
            mObject.resetCameraType(cameraType);
        }
    }

    public void setCutRadiusPx(int cutRadiusPx) {
        // Stored too, so an object created by a later source switch gets the same radius.
        mCutRadiusPx = cutRadiusPx;
        synchronized (mLock) {
            mObject.setCutRadiusPx(cutRadiusPx);
        }
    }

    public int getCutRadiusPx() {
        return mCutRadiusPx;
    }

    /**
     * Switches to the given source when it differs, then applies the frame size and lens.
     */
    public void setConfigure(DataSourceType type, FishConfigure configure) {
        synchronized (mLock) {
            // A null or unchanged type keeps the current object. A new type destroys the old
            // object, drops its Surface, which came from the old texture, and marks the new object
            // pending so onDrawFrame gives it GL setup.
            if (type != null && type != mDataSourceType) {
                mObject.destroy();
                releaseSurface();
                mObject = createObject(type);
                mDataSourceType = type;
                mObjectPending = true;
            }
            if (configure != null) {
                // Both sides must be positive for the frame size to change.
                if (configure.frameWidth > 0 && configure.frameHeight > 0) {
                    mObject.resetFrameSize(configure.frameWidth, configure.frameHeight);
                }
                if (configure.cameraType != null) {
                    mCameraType = configure.cameraType;
                    mDirector.setCameraType(configure.cameraType);
                    mObject.resetCameraType(configure.cameraType);
                }
            }
        }
    }

    /**
     * Parses the text given by {@link #getCurrConfigText()}; text that does not parse is ignored.
     */
    public void setConfigureWithText(DataSourceType type, String text) {
        if (text == null) {
            return;
        }
        // For "1920_1080_1_0" the parts are 1920, 1080 and 1, and lens 1 matches TYPE_100W. A lens
        // with no matching constant leaves cameraType null, so only the size changes. Fields after
        // the third are not read, and fewer than three parts or a non-number changes nothing.
        String[] parts = text.split("_");
        if (parts.length < 3) {
            return;
        }
        try {
            int lens = Integer.parseInt(parts[2].trim());
            CameraType cameraType = null;
            for (CameraType t : CameraType.values()) {
                if (t.getIntVal() == lens) {
                    cameraType = t;
                }
            }
            setConfigure(type, new FishConfigure(Integer.parseInt(parts[0].trim()),
                    Integer.parseInt(parts[1].trim()), cameraType));
        } catch (NumberFormatException e) {
            Logger.e("fisheye configure not understood: " + text);
        }
    }

    public String getCurrConfigText() {
        synchronized (mLock) {
            return mObject.getConfigText();
        }
    }

    /**
     * Surface for a MediaPlayer source; null while the source is YUV.
     */
    public Surface getSurface() {
        synchronized (mLock) {
            // Created once from the MediaPlayer installer's SurfaceTexture and reused until a
            // source switch or clean releases it.
            if (mSurface == null && mObject instanceof DomeMediaPlayerInstaller) {
                mSurface = new Surface(((DomeMediaPlayerInstaller) mObject).getSurfaceTexture());
            }
            return mSurface;
        }
    }

    private void releaseSurface() {
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
    }

    // ---------------------------------------------------------------- shots

    public void registerSurfaceShotListener(OnSurfaceShot listener) {
        mSurfaceShotListener = listener;
    }

    public void registerShotOnlyBitmapListener(OnShotOnlyBitmap listener) {
        mShotOnlyBitmapListener = listener;
    }

    /**
     * Saves the next drawn frame as a JPEG at path.
     */
    public void shot(String path) {
        // Picked up by the next onDrawFrame. A second call before then replaces the path, so only
        // one file is written.
        mShotPath = path;
    }

    /**
     * Hands the next drawn frame to the bitmap listener.
     */
    public void shotOnlyBitmap() {
        mShotBitmap = true;
    }

    public void clean() {
        // Stops auto travel first, then destroys the director and, under mLock, the object and its
        // Surface.
        AbsScene scene = mDirector.getCurScene();
        if (scene != null) {
            scene.autoTravel(false);
        }
        mDirector.destroy();
        synchronized (mLock) {
            mObject.destroy();
            releaseSurface();
        }
    }
}
