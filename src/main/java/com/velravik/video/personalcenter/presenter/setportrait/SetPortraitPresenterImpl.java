/*
 * Turns a picture file into an account portrait upload. It reads only the image size first, picks
 * a power-of-two sample size so large pictures decode small, compresses the result to JPEG at
 * quality 80 and sends it as single-line Base64 through the model. The outcome reaches the view on
 * the main thread, either as "SUCCESS" or as an error text, which may be empty. The camera probe
 * and the permission check are helpers the activity calls before it launches the capture app.
 */
package com.velravik.video.personalcenter.presenter.setportrait;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.support.v4.content.PermissionChecker;
import android.util.Base64;

import com.velravik.sdk.platform.result.v5.userinfo.SetAccountPortraitResult;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.personalcenter.model.setportrait.ISetPortraitModel;
import com.velravik.video.personalcenter.model.setportrait.SetPortraitModelImpl;
import com.velravik.video.personalcenter.view.setportrait.ISetPortraitView;

import java.io.ByteArrayOutputStream;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Scales the picked picture down, encodes it as Base64 JPEG and uploads it as the account
 * portrait.
 */
public class SetPortraitPresenterImpl implements ISetPortraitPresenter {
    /**
     * Lower bound for the longer decoded side. Halving continues only while the next halving would
     * still leave at least this many pixels, so a large picture ends with a longer side from 480
     * up to just under 960 pixels.
     */
    private static final int MAX_SIDE = 480;

    private ISetPortraitView view;
    private ISetPortraitModel model;

    public SetPortraitPresenterImpl(ISetPortraitView view) {
        this.view = view;
        this.model = new SetPortraitModelImpl();
    }

    @Override
    public void setPortrait(String pic_path) {
        // A bounds-only decode fills outWidth and outHeight without allocating pixels, so even a
        // huge file costs no memory here.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pic_path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Example: for 4000x3000, 4000/2, 4000/4 and 4000/8 (500) are all at least 480, so the
        // size doubles to 8; 4000/16 is 250 and stops the loop, giving a 500x375 decode. A picture
        // whose longer side is under 960, or an unreadable file, keeps sample size 1.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(pic_path, options);
        // An unreadable file gives a null bitmap; the empty state makes the activity show its
        // generic failure text and no upload is made.
        if (bitmap == null) {
            if (view != null) {
                view.notifySetPortraitState("");
            }
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        // The JPEG bytes are already in the stream, so the decoded bitmap's pixel memory can be
        // freed before the upload starts.
        bitmap.recycle();
        // NO_WRAP keeps the Base64 text on one line. observeOn moves both callbacks to the main
        // thread because the view updates its UI from them.
        model.setPortrait(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SetAccountPortraitResult>() {
                    @Override
                    public void call(SetAccountPortraitResult result) {
                        if (view != null) {
                            view.notifySetPortraitState("SUCCESS");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view != null) {
                            // Platform errors report their own description, and other errors
                            // report their message. That message can be null, and the activity
                            // then falls back to its generic failure text.
                            view.notifySetPortraitState(throwable instanceof PlatformApiError
                                    ? ((PlatformApiError) throwable).getErrorDescription() : throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Opens and releases the camera; false when it is missing or held by another app.
     */
    @Override
    public boolean checkCameraCanUse() {
        // Camera.open throws a RuntimeException while another app holds the camera, and returns
        // null when there is no back-facing camera; both cases count as unusable.
        Camera camera = null;
        try {
            camera = Camera.open();
            return camera != null;
        } catch (RuntimeException e) {
            return false;
        } finally {
            // Releasing in finally frees the probe even after a successful open, so the capture
            // app launched next can take the camera.
            if (camera != null) {
                camera.release();
            }
        }
    }

    @Override
    public int checkSelfPermission(Context context, String permission, int pid, int uid, String packageName) {
        // Delegates to the support library checker, which also takes app-op denials into account
        // and not only the manifest grant.
        return PermissionChecker.checkPermission(context, permission, pid, uid, packageName);
    }
}
