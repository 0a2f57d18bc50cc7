/*
 * Captures one photo or one video with Camera.open's back camera and returns it as a one-item
 * list. The camera is owned by the surface callbacks: surfaceCreated opens it and starts the
 * preview, and surfaceDestroyed stops any recording and releases it. Until the camera is open the
 * shutter does nothing. In photo mode a tap writes a JPEG and returns it. In video mode the first
 * tap starts MediaRecorder and the second tap stops it and returns the MP4. While mRecorder is
 * non-null a recording is running, and the mode cannot be switched.
 */
package com.velravik.video.digitalphotos;

import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.velravik.superapp.R;
import com.velravik.ui.imagepicker.bean.IMedia;
import com.velravik.ui.imagepicker.bean.ImageItem;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Camera for the photo frame: takes a picture or records a video with the phone's back camera.
 * The result carries CAMERA_MODE (1 picture, 2 video) and the file as "extra_result_items".
 */
public class CameraModelActivity extends BaseActivity implements SurfaceHolder.Callback {
    /**
     * Mode values are also returned to the caller in the CAMERA_MODE extra.
     */
    private static final int MODE_IMAGE = 1;
    private static final int MODE_RECORD = 2;

    private Camera mCamera;
    private MediaRecorder mRecorder;
    private SurfaceHolder mHolder;
    private File mRecordFile;
    /**
     * Starts in photo mode; onCreate also applies it to the mode labels.
     */
    private int mMode = MODE_IMAGE;
    private TextView mPhotoTv;
    private TextView mRecordTv;
    private View mShutter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_model);
        mHolder = ((SurfaceView) findViewById(R.id.sv_camera)).getHolder();
        mHolder.addCallback(this);
        mPhotoTv = (TextView) findViewById(R.id.tv_mode_photo);
        mRecordTv = (TextView) findViewById(R.id.tv_mode_record);
        mShutter = findViewById(R.id.iv_shutter);
        findViewById(R.id.iv_camera_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPhotoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMode(MODE_IMAGE);
            }
        });
        mRecordTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMode(MODE_RECORD);
            }
        });
        mShutter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickShutter();
            }
        });
        setMode(MODE_IMAGE);
    }

    /**
     * Does nothing while recording, so the shutter's meaning cannot change in the middle of a
     * video.
     */
    private void setMode(int mode) {
        if (mRecorder != null) {
            return;
        }
        mMode = mode;
        mPhotoTv.setSelected(mode == MODE_IMAGE);
        mRecordTv.setSelected(mode == MODE_RECORD);
    }

    private void onClickShutter() {
        // The camera is null before surfaceCreated, after a failed open and after release, so taps
        // in those states are ignored.
        if (mCamera == null) {
            return;
        }
        if (mMode == MODE_IMAGE) {
            // Disabled until the picture is handled, so a second tap cannot start another
            // takePicture. It is re-enabled only when the write fails, because on success the
            // activity finishes.
            mShutter.setEnabled(false);
            mCamera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    File file = newFile(".jpg");
                    // The preview stops after a picture is taken, so the failure path restarts it
                    // before the user can try again.
                    try {
                        FileOutputStream out = new FileOutputStream(file);
                        out.write(data);
                        out.close();
                        returnMedia(file, MODE_IMAGE);
                    } catch (IOException e) {
                        mShutter.setEnabled(true);
                        camera.startPreview();
                        ToastUtil.showToast(getApplicationContext(), R.string.ephoto_upload_failure);
                    }
                }
            });
        } else if (mRecorder == null) {
            startRecord();
        } else {
            stopRecord(true);
        }
    }

    private void startRecord() {
        mRecordFile = newFile(".mp4");
        mRecorder = new MediaRecorder();
        // The camera must be unlocked before MediaRecorder can use it; stopRecord locks it again.
        mCamera.unlock();
        mRecorder.setCamera(mCamera);
        // The sources must be set before setProfile, which takes the output format, encoders and
        // frame size from the low-quality profile.
        mRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        mRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mRecorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_LOW));
        mRecorder.setOutputFile(mRecordFile.getAbsolutePath());
        // The output file and preview surface must both be set before prepare.
        mRecorder.setPreviewDisplay(mHolder.getSurface());
        try {
            mRecorder.prepare();
            mRecorder.start();
            mShutter.setSelected(true);
        } catch (IOException | RuntimeException e) {
            // Releases the recorder and relocks the camera without returning anything. The stop
            // call inside fails here and is caught.
            stopRecord(false);
            ToastUtil.showToast(getApplicationContext(), R.string.ephoto_upload_failure);
        }
    }

    /**
     * Ends a recording. A file is returned only when stop succeeds and keep is true. The recorder
     * is released and set to null in every case, which frees the mode switch and lets the next tap
     * start a new recording.
     */
    private void stopRecord(boolean keep) {
        boolean recorded = false;
        try {
            mRecorder.stop();
            recorded = keep;
        } catch (RuntimeException e) {
            // stop() throws when nothing was recorded yet.
        }
        mRecorder.release();
        mRecorder = null;
        mShutter.setSelected(false);
        // Relocks the camera only if it is still open, so it can take pictures again.
        if (mCamera != null) {
            mCamera.lock();
        }
        if (recorded) {
            returnMedia(mRecordFile, MODE_RECORD);
        }
    }

    /**
     * Files go to the app's DCIM directory on external storage, or to internal files when external
     * storage is unavailable. The ".jpg" suffix gets an IMG_ prefix and any other suffix gets
     * VID_; for example ".mp4" at time 1234 gives VID_1234.mp4.
     */
    private File newFile(String suffix) {
        File dir = getExternalFilesDir(Environment.DIRECTORY_DCIM);
        if (dir == null) {
            dir = getFilesDir();
        }
        // The result of mkdirs is not checked; a directory that already exists is fine.
        dir.mkdirs();
        return new File(dir, (suffix.equals(".jpg") ? "IMG_" : "VID_") + System.currentTimeMillis() + suffix);
    }

    /**
     * Wraps the file in an ImageItem with its path, name, length and modification time. The item
     * goes into the list form the caller reads, and the activity finishes with RESULT_OK.
     */
    private void returnMedia(File file, int mode) {
        ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        item.name = file.getName();
        item.size = file.length();
        item.addTime = file.lastModified();
        ArrayList<IMedia> items = new ArrayList<>();
        items.add(item);
        Intent data = new Intent();
        data.putExtra(DigitalPhotos.CAMERA_MODE, mode);
        data.putExtra("extra_result_items", items);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // When there is no back camera, open returns null and the next call throws; that lands
            // in the same catch as a camera that is busy.
            mCamera = Camera.open();
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            // Releases any half-opened camera before leaving, so the camera is not held after
            // finish.
            releaseCamera();
            ToastUtil.showToast(getApplicationContext(), R.string.camera_not_available);
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // A recording in progress when the surface goes away is stopped and discarded, because
        // keep is false.
        if (mRecorder != null) {
            stopRecord(false);
        }
        // Runs after stopRecord, so the camera is relocked before it is released.
        releaseCamera();
    }

    private void releaseCamera() {
        if (mCamera != null) {
            // Stops the preview before release, and sets the field to null so later taps and
            // stopRecord skip the camera.
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }
}
