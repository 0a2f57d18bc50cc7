/*
 * Plays a local panoramic video file in a GL view and lets the user steer the picture. onCreate
 * runs init, which starts the SDK, reads the file path and device id, builds the pano wrapper and
 * adds the seek bar. The fish-mode and install tools are then built on that wrapper, and a camera
 * orientation is parsed from the file name. One-finger drags and two-finger pinches are forwarded
 * to the wrapper as render calls. Rotation-sensor readings reach the renderer only in VR and ORTH
 * modes, through msHandler. Playback time is tracked by timeHandler, which ticks once per second
 * after the player reports its info, and the activity closes once the count passes the duration.
 */
package com.velravik.video.player.category.local_alarm;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PointF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.player.category.ipc.tool.FishModeTool;
import com.velravik.video.player.category.ipc.tool.FisherInstallTool;
import com.velravik.video.player.presenter.impl.VideoPresenter;
import com.velravik.video.sdk.helper.BrinovioInstance;
import com.velravik.video.util.DensityConverter;
import com.brinovio.lib.BrinovioMediaPlayerWrapper;
import com.brinovio.lib.BrinovioPanoViewWrapper;

/**
 * Plays a local panoramic file through the Brinovio wrapper, steering the view by touch, or by the
 * rotation sensor in VR and ORTH modes.
 */
public class LocalMediaActivity extends BaseActivity implements View.OnClickListener, SensorEventListener {
    private BrinovioPanoViewWrapper brinovioPanoViewWrapper;

    /**
     * Extra keys shared by startAcitivity and init; both sides must use the same strings.
     */
    private static final String DEVICE_ID = "device_id";

    public static void startAcitivity(Context fromContext, String filePath, String devId) {
        Intent it = new Intent(fromContext, LocalMediaActivity.class);
        it.putExtra(FILE_PATH, filePath);
        it.putExtra(DEVICE_ID, devId);
        fromContext.startActivity(it);
    }

    private static final String FILE_PATH = "file_path";
    String filePath;

    /**
     * 设备Id
     */
    private String mDeviceId;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local);

        mGestureDetector = new GestureDetector(this.getApplicationContext(), new MotionGestureListener());
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        vectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);

        current_mode = NORMALMODE;
        // init creates brinovioPanoViewWrapper and reads filePath; the fish tools and the install
        // parse below depend on both.
        init();
        initFishMode();
        initFisherLocation();
        /**
         *  判断安装方式
         */
        if (filePath.indexOf("_mode_") >= 0) {
            // Takes the single character right after the "_mode_" marker, so a path such as
            // "clip_mode_2.mp4" yields "2" and orientation code 2; only one digit is read.
            String installWay = filePath.substring(filePath.indexOf("_mode_") + "_mode_".length(), filePath.indexOf("_mode_") + "_mode_".length() + 1);
            // A non-digit character skips the orientation step, leaving the install tool at its
            // default.
            if (TextUtils.isDigitsOnly(installWay)) {
                int wayInt = Integer.parseInt(installWay);
                BrinovioInstance.CameraOrientation orientation = BrinovioInstance.CameraOrientation.getOrientation(wayInt);
                fisherInstallTool.showCameraOrientation(orientation);
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The wrapper gets the activity's pause and resume so its rendering follows the lifecycle.
        brinovioPanoViewWrapper.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        brinovioPanoViewWrapper.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In landscape the title and both fish icons are hidden and the window goes fullscreen;
        // portrait restores them.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            titlelayout.setVisibility(View.GONE);
            fisherLocation.setVisibility(View.GONE);
            fisherMode.setVisibility(View.GONE);
            setFullScreen(this);
        } else {
            titlelayout.setVisibility(View.VISIBLE);
            fisherLocation.setVisibility(View.VISIBLE);
            fisherMode.setVisibility(View.VISIBLE);
            cancelFullScreen(this);
        }
    }

    private static final String NORMALMODE = "NORMALMODE";
    private static final String VRMODE = "VRMODE";
    private static final String PLANTMODE = "PLANTMODE";
    private static final String ORTHMODE = "ORTHMODE";
    private static final String WIDEMODE = "WIDEMODE";
    /**
     * Gesture state kept in currentMode (an int), separate from the view mode string current_mode.
     */
    private static final int scaleMode = 1;//双指缩放模式
    private static final int moveMode = 2;//移动模式
    private RelativeLayout mContentLayout;

    private int currentMode;

    /**
     * Finger distance at the start of a pinch; 0 means no reference has been taken yet, and onDown
     * resets it.
     */
    private float baseValue;

    private String current_mode;

    private PointF startPoint = new PointF();//初始时候按下点的坐标

    private PointF startMovePoint = new PointF();//手指移动后的坐标

    private ImageView fisherLocation;
    private ImageView fisherMode;

    private void init() {
        // The Brinovio SDK must be ready before the wrapper is built below.
        BrinovioInstance.initIfNotInitBrinovioSDK();
        filePath = getIntent().getStringExtra(FILE_PATH);
        mDeviceId = getIntent().getStringExtra(DEVICE_ID);
        GLSurfaceView s = (GLSurfaceView) findViewById(R.id.ep_view_local);
        mBackBtn = findViewById(R.id.image_left_video);
        mBackBtn.setOnClickListener(this);
        fisherMode = (ImageView) findViewById(R.id.fisher_mode);
        fisherLocation = (ImageView) findViewById(R.id.fisher_install);
        fisherMode.setOnClickListener(this);
        fisherLocation.setOnClickListener(this);
        mContentLayout = (RelativeLayout) findViewById(R.id.content_layout);
        titlelayout = (RelativeLayout) findViewById(R.id.layout_video_player_title_layout);
        TextView title = (TextView) findViewById(com.velravik.video.player.R.id.title);
        title.setText(filePath);
        brinovioPanoViewWrapper = new BrinovioPanoViewWrapper(this, filePath, s);
        // updateInfo is the only callback that drives the UI: it posts message 1, which sets up
        // the duration and starts the one-second ticker.
        brinovioPanoViewWrapper.getMediaPlayer().setPlayerCallback(new BrinovioMediaPlayerWrapper.PlayerCallback() {
            @Override
            public void updateProgress() {
                Log.e("brinovio", "updateProgress");
            }

            @Override
            public void updateInfo() {
                timeHandler.sendEmptyMessage(1);
            }

            @Override
            public void requestFinish() {

            }
        });
        initSeekBar();

    }

    @Override
    public void onBackPressed() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Back in landscape first forces portrait, and after 500 ms hands orientation back to
            // the sensor so the user can rotate again; back in portrait leaves the activity.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            }, 500);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 返回button
     */
    private View mBackBtn;
    RelativeLayout titlelayout;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_left_video:
                onBackPressed();
                break;
            case R.id.fisher_install:
                showFisherLocationPopup();
                break;
            case R.id.fisher_mode:
                showFishModePopup();
                break;
        }
    }

    private GestureDetector mGestureDetector;

    private final static int REFRESH = 101;

    private SensorManager sensorManager = null;
    /**
     * 4x4 rotation matrix filled from the rotation vector; getOrientation turns it into azimuth,
     * pitch and roll in radians in orientationValues.
     */
    private float[] rotationMatrix = new float[16];
    private float[] orientationValues = new float[3];
    private Sensor vectorSensor;

    /**
     * Unregistering first means repeated calls never stack listeners; the sensor is re-registered
     * only when enabling in VR or ORTH mode.
     */
    private void setSensorEnable(boolean isEnable) {
        sensorManager.unregisterListener(this);
        if (isEnable && (current_mode.equals(VRMODE) || current_mode.equals(ORTHMODE))) {
            sensorManager.registerListener(this, vectorSensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
            SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
            SensorManager.getOrientation(rotationMatrix, orientationValues);
            SensorInfo info = new SensorInfo();
            info.setSensorX(orientationValues[0]);
            info.setSensorY(orientationValues[1]);
            info.setSensorZ(orientationValues[2]);
            // The reading is wrapped in a message and handled by msHandler on the handler's thread
            // rather than rendered here.
            Message message = Message.obtain();
            message.obj = info;
            message.what = REFRESH;
            msHandler.sendMessage(message);
        }
    }

    @SuppressLint("HandlerLeak")
    Handler msHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The mode is checked again here, because messages already queued can arrive after the
            // mode has changed.
            if (current_mode.equals(VRMODE) || current_mode.equals(ORTHMODE)) {
                switch (msg.what) {
                    case REFRESH:
                        SensorInfo sensorInfo = (SensorInfo) msg.obj;
                        float x = (float) Math.toDegrees(sensorInfo.getSensorX());
                        float y = (float) Math.toDegrees(sensorInfo.getSensorY());
                        float z = (float) Math.toDegrees(sensorInfo.getSensorZ());
                        // Angles are in degrees; roll plus 90 and azimuth go to the renderer, and
                        // VR passes 0 for the third axis.
                        if (current_mode.equals(VRMODE))
                            brinovioPanoViewWrapper.renderRotateVR(z + 90, x, 0);
                        else if (current_mode.equals(ORTHMODE)) {
                            /**
                             * 大球Y值向正上方以后 为盲区 X值的方向也会随着Y值的角度变化而翻转,所以针对Y加入特殊处理,否则会出现部分盲区
                             */
                            brinovioPanoViewWrapper.renderRotateVR(z + 90, x, java.lang.Math.abs(y) - 90);
                        }
                        break;
                }
            }
        }
    };

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Two-finger moves outside VR are treated as a pinch; everything else falls to the else
        // branch.
        if (event.getAction() == MotionEvent.ACTION_MOVE && !current_mode.equals(VRMODE) && event.getPointerCount() == 2) {
            currentMode = scaleMode;
            //             为方便计算，取两点坐标差的绝对值
            float xMove = Math.abs(event.getX(0) - event.getX(1));
            float yMove = Math.abs(event.getY(0) - event.getY(1));
            //换算成当前距离的单位
            float newValue = (float) Math.sqrt(xMove * xMove + yMove * yMove);

            //每移动10如果拉近，为放大方法，反之为缩小方法
            if (baseValue == 0) {
                baseValue = newValue;
            } else {
                // Events within 10 px of the reference distance are ignored. baseValue is not
                // updated, so the ratio is always against the pinch start: 200 to 260 px gives 1.3
                // and a scale of 130, while 200 to 150 gives 0.75 and -75.
                if (newValue - baseValue >= 10 || newValue - baseValue <= -10) {
                    float z = newValue / baseValue;
                    if (z > 1) {
                        brinovioPanoViewWrapper.renderButtonScale((short) (z * 100));
                    } else {
                        brinovioPanoViewWrapper.renderButtonScale((short) (-z * 100));
                    }
                }
            }

        } else {
            // Only single-pointer events go to the gesture detector, so onDown and onScroll never
            // see a pinch.
            if (event.getPointerCount() < 2) {
                mGestureDetector.onTouchEvent(event);
            }
            // On lift the wrapper is told the press ended, and a pinch returns to move mode so
            // later drags are forwarded again.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                brinovioPanoViewWrapper.renderButtonUp();
                if (currentMode == scaleMode) {
                    currentMode = moveMode;
                }
            }
        }
        return true;
    }

    private class MotionGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Each new press clears the pinch reference and records the start point before the
            // wrapper gets the press position.
            baseValue = 0;
            startPoint.x = startMovePoint.x = e.getX();
            startPoint.y = startMovePoint.y = e.getY();
            brinovioPanoViewWrapper.renderButtonDown((int) e.getX(), (int) e.getY());
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Drags are forwarded only outside VR and while no pinch is active.
            if (!current_mode.equals(VRMODE) && currentMode != scaleMode) {
                float mx = e2.getX();
                float my = e2.getY();
                startMovePoint.x = mx;
                startMovePoint.y = my;
                brinovioPanoViewWrapper.renderButtonMove((int) mx, (int) my);
            }

            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }

    }

    @Override
    protected void onDestroy() {
        // The wrapper's resources are released before the superclass tears the activity down.
        brinovioPanoViewWrapper.releaseResources();
        super.onDestroy();
    }

    /**
     * 播放时间
     */
    TextView currentTime;
    /**
     * 总时间
     */
    TextView totalTime;
    /**
     * 客户端时间秒以上
     */
    int total;
    /**
     * 客户端播放进度记录
     */
    int currentPosition;
    boolean isDraging;
    SeekBar seekBar;

    void initSeekBar() {
        LinearLayout view = (LinearLayout) View.inflate(getBaseContext(), R.layout.layout_seekbar, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityConverter.dp2px(getBaseContext(), 30));
        layoutParams.bottomMargin = DensityConverter.dp2px(getBaseContext(), 15);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        view.setLayoutParams(layoutParams);
        seekBar = (SeekBar) view.findViewById(com.velravik.cloud.R.id.seek_bar);
        currentTime = (TextView) view.findViewById(R.id.current_time);
        totalTime = (TextView) view.findViewById(R.id.total_time);
        currentTime.setTextColor(Color.WHITE);
        totalTime.setTextColor(Color.WHITE);
        mContentLayout.addView(view);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.d("currentPosition", "progress = " + progress);
                if (fromUser) {
                    // The bar counts whole seconds while the player takes milliseconds; dragging
                    // to 42 seeks to 42000. Because currentPosition is updated as well, the ticker
                    // continues from the new point.
                    currentPosition = progress * 1000;
                    brinovioPanoViewWrapper.getMediaPlayer().seekTo(currentPosition);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isDraging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isDraging = false;
            }
        });
    }

    @SuppressLint("HandlerLeak")
    Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    int duration = brinovioPanoViewWrapper.getMediaPlayer().getDuration();
                    totalTime.setText(VideoPresenter.switchRecordTime(duration));
                    // Duration is truncated to whole seconds: 65999 ms gives a total of 65 and a
                    // bar maximum of 65.
                    total = duration / 1000;
                    Log.d("brinovioLocal", "duration : " + duration + "; total : " + total);

                    seekBar.setMax(total);
                    seekBar.setProgress(0);
                    timeHandler.sendEmptyMessageDelayed(2, 1000);
                    break;
                case 2:
                    // Ticks that arrive after destruction do nothing and schedule no further
                    // ticks.
                    if (!isActivityDestroyed()) {
                        // Each tick adds one second: with a total of 65, ticks continue through
                        // progress 65, and the 66th finishes the activity.
                        currentPosition += 1000;
                        int progress = currentPosition / 1000;
                        Log.d("brinovioLocal", "progress : " + progress + "; total : " + total);
                        if (progress <= total) {
                            timeHandler.sendEmptyMessageDelayed(2, 1000);
                            currentTime.setText(VideoPresenter.switchRecordTime(currentPosition));
                            seekBar.setProgress(progress);
                        } else {
                            finish();
                        }
                    }
                    break;
            }
        }
    };

    FishModeTool fishModeTool;

    void initFishMode() {
        // The tool is created only once, on the wrapper built in init, but the device id is
        // refreshed on every call.
        if (fishModeTool == null) {
            fishModeTool = new FishModeTool(this, brinovioPanoViewWrapper);
            fishModeTool.prepareData(fisherMode, fisherMode);
        }
        fishModeTool.setDevice_id(mDeviceId);
        fishModeTool.initLocation();
    }

    private void showFishModePopup() {
        // Passes dp offsets of 80 and 100, converted to pixels, to the fish-mode tool.
        fishModeTool.showLocation(DensityConverter.dp2px(this, 80), DensityConverter.dp2px(this, 100));
    }

    FisherInstallTool fisherInstallTool;

    void initFisherLocation() {
        if (fisherInstallTool == null) {
            // Created after init, because it needs the wrapper and the fisherLocation icon that
            // init sets up.
            fisherInstallTool = new FisherInstallTool(this, brinovioPanoViewWrapper);
            fisherInstallTool.prepareData(fisherLocation, fisherLocation);
        }
        fisherInstallTool.setDevice_id(mDeviceId);
    }

    private void showFisherLocationPopup() {
        // Passes dp offsets of 30 and 100, converted to pixels, to the install tool.
        fisherInstallTool.showLocation(DensityConverter.dp2px(this, 30), DensityConverter.dp2px(this, 100));
    }

    protected void setFullScreen(Activity activity) {
        // Sets FLAG_FULLSCREEN on the window; cancelFullScreen clears the same flag.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    protected void cancelFullScreen(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
