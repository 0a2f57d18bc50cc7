/*
 * Lets the user change the account portrait with a camera shot or a gallery picture. Either source
 * is copied into one cache file, whose path goes to the presenter for scaling and upload. The
 * camera path first checks the camera permission through the presenter, requests it if needed and
 * continues in onGranted. A loading indicator is shown just before the upload and cancelled in the
 * single result callback, which either finishes with RESULT_OK or shows an error toast.
 */
package com.velravik.video.personalcenter.view.setportrait;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Process;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions.Permission;
import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.personalcenter.presenter.setportrait.ISetPortraitPresenter;
import com.velravik.video.personalcenter.presenter.setportrait.SetPortraitPresenterImpl;
import com.velravik.video.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Changes the account portrait with a camera shot or a picture from the gallery; RESULT_OK once
 * uploaded.
 */
public class SetPortraitActivity extends BaseActivity implements ISetPortraitView {
    /**
     * Request codes tell onActivityResult which source a returned intent comes from.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;

    private ISetPortraitPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_portrait);
        mPresenter = new SetPortraitPresenterImpl(this);
        View titleBar = findViewById(R.id.titlebar);
        ((TextView) titleBar.findViewById(R.id.tv_titlebar_title)).setText(R.string.set_portrait);
        titleBar.findViewById(R.id.img_titlebar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The current portrait, when the caller passes its URL, is shown while the user picks a
        // new one.
        String portraitUrl = getIntent().getStringExtra("portraitUrl");
        if (portraitUrl != null) {
            Glide.with(this).load(portraitUrl).into((ImageView) findViewById(R.id.iv_portrait));
        }
        findViewById(R.id.btn_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the permission already granted the photo is taken at once. Otherwise
                // checkPermission asks for it through the base activity, and the grant comes back
                // in onGranted.
                if (mPresenter.checkSelfPermission(SetPortraitActivity.this, Manifest.permission.CAMERA,
                        Process.myPid(), Process.myUid(), getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                } else {
                    checkPermission(1, Manifest.permission.CAMERA);
                }
            }
        });
        findViewById(R.id.btn_choose_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
            }
        });
    }

    @Override
    public void onGranted(Permission permission) {
        super.onGranted(permission);
        // onGranted can report other permissions too; only the camera grant leads on to a photo.
        if (Manifest.permission.CAMERA.equals(permission.name)) {
            takePhoto();
        }
    }

    private void takePhoto() {
        // Probing the camera first turns a busy or missing camera into a toast instead of a
        // failing capture app.
        if (!mPresenter.checkCameraCanUse()) {
            ToastUtil.showToast(getApplicationContext(), R.string.camera_not_available);
            return;
        }
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result intent leaves the screen unchanged and starts no
        // upload.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // Both sources write the same cache file, overwriting the previous pick, so the presenter
        // always reads one fixed path.
        File file = new File(getCacheDir(), "portrait.jpg");
        try {
            if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
                // Without an output file the camera returns a small preview bitmap, enough for a
                // portrait.
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                if (bitmap == null) {
                    return;
                }
                OutputStream out = new FileOutputStream(file);
                // The preview is saved at quality 90; the presenter later decodes and compresses
                // it again at 80.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
            } else if (requestCode == REQUEST_GALLERY && data.getData() != null) {
                InputStream in = getContentResolver().openInputStream(data.getData());
                if (in == null) {
                    return;
                }
                OutputStream out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                int n;
                // Copies the picked picture in 8 KB chunks; read returns -1 at the end of the
                // stream, which stops the loop.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                in.close();
                out.close();
            } else {
                return;
            }
        } catch (IOException e) {
            // A failure to open or write either stream shows the generic failure toast and skips
            // the upload.
            ToastUtil.showToast(getApplicationContext(), R.string.set_fail);
            return;
        }
        // The indicator is shown only once the file is written; notifySetPortraitState cancels it
        // for success and for failure alike.
        loading();
        mPresenter.setPortrait(file.getAbsolutePath());
    }

    @Override
    public void notifySetPortraitState(String state) {
        cancelLoading();
        // Only the exact "SUCCESS" text closes the screen with RESULT_OK. Any other text is shown
        // as a toast, and a null or empty one is replaced by the generic failure message.
        if ("SUCCESS".equals(state)) {
            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtil.showToast(getApplicationContext(), state == null || state.isEmpty() ? getString(R.string.set_fail) : state);
        }
    }
}
