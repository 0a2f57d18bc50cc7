/*
 * Three screenshot paths match three kinds of renderer. For a normal render helper, a copy of its
 * last frame is written by a new thread as PNG or JPEG. A fisheye renderer and a four-split proxy
 * write the file themselves and report the path through a callback. On every path, the
 * ACTION_SCREEN_SHOT broadcast is sent only when isSendBroadcast is true and a path has been
 * reported or written. prepareDir creates the parent folder before any write, and
 * getScreenShotBitmap just reads a TextureView without saving anything.
 */
package com.velravik.video.sdk.helper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.content.LocalBroadcastManager;
import android.view.TextureView;

import com.galvotra.fisheye.view.FourSplitFishView;
import com.velravik.video.sdk.constant.ScreenShotConstant;
import com.velravik.video.view.opengl.VelravikRenderer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.VelravikApplication;

/**
 * Saves the picture on screen to a file and, when asked, announces it with the ACTION_SCREEN_SHOT
 * local broadcast (VideoBaseActivity and CaptureReceiver listen for it).
 */
public class ScreenShotHelper {

    /**
     * Told the path of a written screenshot.
     */
    public interface OnScreenshotCallback {
        void onScreenShot(String filePath);
    }

    /**
     * Normal (non-fisheye) video: writes the last rendered frame, off the calling thread.
     */
    public static void screenShot(NormalRenderHelper helper, final String filePath, final boolean videoThumbnail,
                                  final boolean isSendBroadcast) {
        // A null helper, no frame yet or a recycled frame ends the call silently, with no file and
        // no broadcast.
        if (helper == null) {
            return;
        }
        Bitmap frame = helper.getRenderBitmap();
        if (frame == null || frame.isRecycled()) {
            return;
        }
        // The writer thread owns this copy and recycles it after writing, so the helper's own
        // bitmap is never recycled here. Bitmap.copy can return null, and then nothing is written.
        final Bitmap copy = frame.copy(Bitmap.Config.ARGB_8888, false);
        if (copy == null) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                boolean written = writeBitmap(copy, filePath, videoThumbnail);
                copy.recycle();
                // The broadcast is sent only after a successful write, so receivers never get a
                // path without a file.
                if (written && isSendBroadcast) {
                    notifyScreenShot(filePath);
                }
            }
        }.start();
    }

    /**
     * Fisheye renderer: it captures its next frame and reports through the callback.
     */
    public static void screenShot(VelravikRenderer renderer, String filePath, boolean videoThumbnail,
                                  final boolean isSendBroadcast) {
        if (renderer == null) {
            return;
        }
        // The renderer writes the file itself, so its folder must exist before the request below.
        prepareDir(filePath);
        renderer.setScreenShotCallback(new OnScreenshotCallback() {
            @Override
            public void onScreenShot(String path) {
                if (isSendBroadcast) {
                    notifyScreenShot(path);
                }
            }
        });
        renderer.screenShot(filePath, videoThumbnail, isSendBroadcast);
    }

    /**
     * Four-split fisheye view: the proxy waits for all four tiles, so it runs off the calling thread.
     */
    public static void screenShot(final FourSplitFishView.RenderProxy proxy, final String filePath,
                                  final boolean videoThumbnail, final boolean isSendBroadcast) {
        if (proxy == null) {
            return;
        }
        // The folder is created on the caller's thread before the proxy starts writing.
        prepareDir(filePath);
        new Thread() {
            @Override
            public void run() {
                proxy.screenShot(filePath, videoThumbnail, isSendBroadcast, new FourSplitFishView.OnScreenshotCallback() {
                    @Override
                    public void onScreenShot(String path) {
                        if (isSendBroadcast) {
                            notifyScreenShot(path);
                        }
                    }
                });
            }
        }.start();
    }

    public static Bitmap getScreenShotBitmap(TextureView textureView) {
        // Null when there is no view or its surface is not ready yet. Otherwise it returns a new
        // bitmap of the current contents.
        return textureView == null || !textureView.isAvailable() ? null : textureView.getBitmap();
    }

    /**
     * Thumbnails as PNG, full shots as JPEG, the same formats the renderers write.
     */
    private static boolean writeBitmap(Bitmap bitmap, String filePath, boolean thumbnail) {
        prepareDir(filePath);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(filePath);
            // PNG ignores the quality of 100. The result is compress's own success flag.
            return bitmap.compress(thumbnail ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static void prepareDir(String filePath) {
        File parent = new File(filePath).getParentFile();
        // A bare name like "shot.jpg" has no parent, so nothing is created for it. A failed mkdirs
        // is not checked, and it surfaces as an IOException in writeBitmap.
        if (parent != null && !parent.isDirectory()) {
            parent.mkdirs();
        }
    }

    private static void notifyScreenShot(String filePath) {
        Intent intent = new Intent(ScreenShotConstant.ACTION_SCREEN_SHOT);
        intent.putExtra(ScreenShotConstant.EXTRA_SCREEN_SHOT_FILE_PATH, filePath);
        // Sent through the application context as a local broadcast, so only receivers inside this
        // process get the path.
        LocalBroadcastManager.getInstance(VelravikApplication.get()).sendBroadcast(intent);
    }
}
