/*
 * The camera preview is fed one frame at a time through one-shot callbacks, each frame is decoded
 * by zxing on a background HandlerThread, and the text comes back to the main thread, which either
 * asks for the next frame or hands the code to onCodeScanned. The volatile mScanning flag, shared
 * by both threads, pauses that loop while a code is being handled, and resumeScan restarts it. In
 * add-device mode the presenter answers through the IScanDevView callbacks, and each callback
 * either resumes scanning or opens the next screen and finishes. In share mode, share picks one of
 * three paths, and results from the screens it opens come back through onActivityResult. The
 * camera opens only after permission is granted and a valid surface exists, and it is released
 * when the surface goes or the activity is destroyed.
 */
package com.velravik.video.qrcodescan;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tbruyelle.rxpermissions.Permission;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.superapp.R;
import com.velravik.video.adddevice.ConnectionMode;
import com.velravik.video.adddevice.IntentType;
import com.velravik.video.adddevice.activity.AddDeviceActivity;
import com.velravik.video.adddevice.activity.ApplyShareDevActivity;
import com.velravik.video.adddevice.activity.WifiSettingActivity;
import com.velravik.video.adddevice.activity.WireLInkActivity;
import com.velravik.video.adddevice.presenter.IScanDevPresenter;
import com.velravik.video.adddevice.presenter.ScanDevPresenterImapl;
import com.velravik.video.adddevice.view.IScanDevView;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.sharedevice.ShareDeviceDetailActivity;
import com.velravik.video.sharedevice.model.FriendInfo;
import com.velravik.video.sharedevice.presenter.AddSharerPresenterImpl;
import com.velravik.video.sharedevice.util.ShareUtil;
import com.velravik.video.sharedevice.view.AddSharerViewInterface;
import com.velravik.video.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Scans a QR code with the camera (preview frames decoded by zxing).
 * ADD_DEVICE: the code (or a typed id) is a device id, checked on the platform and sent on to
 * naming, network setup or a share request. SHARE_DEVICE: the code is a user's QR card
 * ({"qr_type":..,"qr_content":account}); the device, the chosen devices or the lock (with its
 * password) are shared with that account. RESULT_OK goes back once a share is done.
 */
public class QrScanActivity extends BaseActivity implements IScanDevView, SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Selects the title, the tip and whether manual id entry is shown, and decides which branch
     * onCodeScanned takes. It travels as a Serializable extra.
     */
    public enum ScanType {
        ADD_DEVICE, SHARE_DEVICE
    }

    /**
     * Intent extra keys, written by the startActivity overloads and read back in onCreate.
     */
    private static final String EXTRA_SCAN_TYPE = "scan_type";
    private static final String EXTRA_MODE = "connection_mode";
    private static final String EXTRA_DEVICE_ID = "device_id";
    private static final String EXTRA_FRIENDS = "friends";
    private static final String EXTRA_PASSWORD = "password";
    /**
     * onActivityResult passes RESULT_OK on to this activity's caller only for this request code.
     * Any other code or result resumes scanning.
     */
    private static final int REQUEST_SHARE = 1;

    private ScanType mScanType;
    /**
     * Null for share starts, because only the add-device startActivity puts EXTRA_MODE.
     */
    private ConnectionMode mMode;
    /**
     * Null when started with friends only. share then offers the friend picker instead of a single
     * device.
     */
    private String mDeviceId;
    private ArrayList<FriendInfo> mFriends;
    /**
     * When non-null, share uses the lock-password path, whatever the other fields hold.
     */
    private String mPassword;

    /**
     * Created only in ADD_DEVICE mode, and it is only used on that branch of onCodeScanned.
     */
    private IScanDevPresenter mScanPresenter;
    /**
     * Null while no camera is open. surfaceCreated checks it so a second camera is never opened,
     * and releaseCamera resets it.
     */
    private Camera mCamera;
    private SurfaceHolder mHolder;
    private HandlerThread mDecodeThread;
    /**
     * Runs decode on mDecodeThread, so zxing never blocks the main thread.
     */
    private Handler mDecodeHandler;
    /**
     * Built when the activity is constructed on the main thread, so it posts decode results back
     * to that thread.
     */
    private final Handler mMainHandler = new Handler();
    /**
     * Only touched on the decode thread, and reset after every frame.
     */
    private final QRCodeReader mReader = new QRCodeReader();
    /** False while a scanned code is being handled, so no further frames are decoded. */
    private volatile boolean mScanning = true;

    /**
     * Add-device start: no device id, friends or password are put, so those fields read as null.
     */
    public static void startActivity(Context context, ScanType scanType, ConnectionMode mode) {
        Intent intent = new Intent(context, QrScanActivity.class);
        intent.putExtra(EXTRA_SCAN_TYPE, scanType);
        intent.putExtra(EXTRA_MODE, mode);
        context.startActivity(intent);
    }

    /**
     * Share with no device id or password, so share falls through to the friend picker.
     */
    public static void startActivity(Context context, ArrayList<FriendInfo> friends, ScanType scanType) {
        startActivity(context, null, friends, scanType, null);
    }

    /**
     * Share one device without a password, so share opens the share detail screen for that single
     * id.
     */
    public static void startActivity(Context context, String deviceId, ArrayList<FriendInfo> friends, ScanType scanType) {
        startActivity(context, deviceId, friends, scanType, null);
    }

    /**
     * password: the lock password a smart lock is shared with.
     */
    public static void startActivity(Context context, String deviceId, ArrayList<FriendInfo> friends, ScanType scanType, String password) {
        // Null values are put as they are, and onCreate reads them back as null.
        Intent intent = new Intent(context, QrScanActivity.class);
        intent.putExtra(EXTRA_SCAN_TYPE, scanType);
        intent.putExtra(EXTRA_DEVICE_ID, deviceId);
        intent.putExtra(EXTRA_FRIENDS, friends);
        intent.putExtra(EXTRA_PASSWORD, password);
        // An activity caller gets RESULT_OK back when the share is done.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_SHARE);
        } else {
            // A non-activity context cannot receive a result, so the activity is started in a new
            // task and nothing is returned to the caller.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_scan);
        Intent intent = getIntent();
        // The mode and friends casts succeed on null too, which is the case when a startActivity
        // overload did not put that extra.
        mScanType = (ScanType) intent.getSerializableExtra(EXTRA_SCAN_TYPE);
        mMode = (ConnectionMode) intent.getSerializableExtra(EXTRA_MODE);
        mDeviceId = intent.getStringExtra(EXTRA_DEVICE_ID);
        mFriends = (ArrayList<FriendInfo>) intent.getSerializableExtra(EXTRA_FRIENDS);
        mPassword = intent.getStringExtra(EXTRA_PASSWORD);

        findViewById(R.id.iv_qr_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Add-device mode only; every other scan type is treated as a share.
        boolean addDevice = mScanType == ScanType.ADD_DEVICE;
        ((TextView) findViewById(R.id.tv_qr_title)).setText(addDevice ? R.string.scan_device_qr : R.string.scan_friend_qr);
        ((TextView) findViewById(R.id.tv_qr_tip)).setText(addDevice ? R.string.scan_device_qr_tip : R.string.scan_friend_qr_tip);
        findViewById(R.id.ll_qr_manual).setVisibility(addDevice ? View.VISIBLE : View.GONE);
        if (addDevice) {
            mScanPresenter = new ScanDevPresenterImapl(this, mMode);
            final EditText idEt = (EditText) findViewById(R.id.et_qr_device_id);
            findViewById(R.id.btn_qr_manual_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A typed id takes the same path as a scanned one. An empty field becomes ""
                    // and still goes to the presenter's check.
                    onCodeScanned(idEt.getText().toString());
                }
            });
        }
        mHolder = ((SurfaceView) findViewById(R.id.sv_qr_preview)).getHolder();
        // Started before the camera permission is requested, so mDecodeHandler is ready before the
        // first frame can arrive.
        mDecodeThread = new HandlerThread("qr_decode");
        mDecodeThread.start();
        mDecodeHandler = new Handler(mDecodeThread.getLooper());
        // The camera is opened only from onGranted, after this request succeeds.
        checkPermission(1, Manifest.permission.CAMERA);
    }

    @Override
    public void onGranted(Permission permission) {
        super.onGranted(permission);
        if (Manifest.permission.CAMERA.equals(permission.name)) {
            // The holder calls surfaceCreated only when a surface is created later. If the surface
            // already exists, it is opened directly below.
            mHolder.addCallback(this);
            if (mHolder.getSurface() != null && mHolder.getSurface().isValid()) {
                surfaceCreated(mHolder);
            }
        }
    }

    /**
     * It can be reached both from onGranted and from the holder callback. The mCamera check keeps
     * a second call from opening another camera.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mCamera != null) {
            return;
        }
        try {
            // Opens the first back-facing camera. If Camera.open returns null, the next call
            // throws, the catch below runs, and releaseCamera ignores the null.
            mCamera = Camera.open();
            // Rotates only what is drawn on screen. The bytes passed to onPreviewFrame keep the
            // sensor orientation.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
            // Starts the loop. Each frame asks for the next one only after its decode has
            // finished, so at most one frame is decoded at a time.
            mCamera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            // Clears a half-opened camera. No frame is asked for, so scanning does not start.
            releaseCamera();
            ToastUtil.showToast(getApplicationContext(), R.string.camera_not_available);
        }
    }

    /**
     * Nothing to redo here, because the preview size is read afresh for each frame.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // After the surface is recreated, surfaceCreated opens the camera again, since
        // releaseCamera has set mCamera to null.
        releaseCamera();
    }

    @Override
    public void onPreviewFrame(final byte[] data, final Camera camera) {
        // While a code is handled no frame is asked for; resumeScan asks again.
        if (!mScanning) {
            return;
        }
        if (data == null) {
            requestFrame();
            return;
        }
        // Read here, with the camera at hand, so the decode thread never touches the Camera
        // object.
        final Camera.Size size = camera.getParameters().getPreviewSize();
        mDecodeHandler.post(new Runnable() {
            @Override
            public void run() {
                // Null when the frame holds no readable code.
                final String text = decode(data, size.width, size.height);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The flag is checked again because a code typed meanwhile may already
                        // have paused scanning. In that case requestFrame asks for one frame,
                        // onPreviewFrame drops it at its first check, and the loop stops until
                        // resumeScan.
                        if (text != null && mScanning) {
                            onCodeScanned(text);
                        } else {
                            requestFrame();
                        }
                    }
                });
            }
        });
    }

    /**
     * The preview is NV21: its first width*height bytes are the luminance zxing reads.
     */
    private String decode(byte[] data, int width, int height) {
        try {
            // The whole frame is used with no crop and no mirroring. IllegalArgumentException
            // comes from a size that does not fit the data.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            return mReader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException | IllegalArgumentException e) {
            return null;
        } finally {
            // Clears the reader's state in both the success and the failure case, so one frame
            // cannot affect the next.
            mReader.reset();
        }
    }

    private void requestFrame() {
        // Does nothing once the camera has been released, which ends the loop.
        if (mCamera != null) {
            mCamera.setOneShotPreviewCallback(this);
        }
    }

    private void resumeScan() {
        // The flag is set before the frame is requested, so that frame is not dropped by
        // onPreviewFrame.
        mScanning = true;
        requestFrame();
    }

    private void onCodeScanned(String text) {
        // Cleared first, so frames already being decoded are dropped when their results arrive.
        mScanning = false;
        // Null becomes "", and whitespace is trimmed, so " AB12 " becomes "AB12".
        String code = text == null ? "" : text.trim();
        if (mScanType == ScanType.ADD_DEVICE) {
            // Scanning stays paused until the presenter calls one of the add-device callbacks
            // below.
            mScanPresenter.checkDevStatus(code);
            return;
        }
        String account = null;
        try {
            // Text that is not JSON, such as "hello", throws and leaves account null. JSON without
            // qr_content gives null, and an empty qr_content gives "". All of these reach the
            // invalid-code toast.
            account = new JSONObject(code).optString("qr_content", null);
        } catch (JSONException e) {
            // not a user QR card
        }
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showToast(getApplicationContext(), R.string.qr_code_invalid);
            resumeScan();
        } else if (account.equals(UserCache.getCache().getUser().getAccountName())) {
            ToastUtil.showToast(getApplicationContext(), R.string.share_to_yourself);
            resumeScan();
        } else {
            share(account);
        }
    }

    private void share(String account) {
        // Order matters: the password is checked first, then a single device id, and only then the
        // friend list.
        if (mPassword != null) {
            // The loading dialog stays until mShareView reports success or failure.
            loading();
            new AddSharerPresenterImpl(mShareView).shareDeviceWith(mDeviceId, account, mPassword);
        } else if (mDeviceId != null) {
            // The detail screen takes a list, so the single id is wrapped in one.
            ArrayList<String> ids = new ArrayList<>();
            ids.add(mDeviceId);
            ShareDeviceDetailActivity.startActivityWithAccount(this, account, ids);
        } else {
            FriendInfo friend = new FriendInfo(account);
            // Relies on FriendInfo's equals for the account match. When a friend matches, the
            // stored entry from mFriends replaces the new one, so its device ids feed
            // getNotSharedDeviceIds.
            if (mFriends != null && mFriends.contains(friend)) {
                friend = mFriends.get(mFriends.indexOf(friend));
            } else {
                // a new friend has no device shared yet: the picker offers every device
                friend.setDeviceIds(new ArrayList<String>());
            }
            // Only devices not yet shared with this friend are passed to the detail screen.
            ShareDeviceDetailActivity.startActivityWithFriendInfo(this, friend, ShareUtil.getNotSharedDeviceIds(friend.getDeviceIds()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A share-detail screen closed without RESULT_OK, or any other request, lands in the else
        // branch and scanning resumes.
        if (requestCode == REQUEST_SHARE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else {
            resumeScan();
        }
    }

    // ---------- add device ----------

    @Override
    public void onDeviceIdIllegal(String result) {
        // Shows the presenter's own message text, then scans again.
        ToastUtil.showToast(getApplicationContext(), result);
        resumeScan();
    }

    @Override
    public void onDeviceCanAdd(String deviceId) {
        // Finishing here means that pressing back from the next screen does not return to the
        // scanner.
        AddDeviceActivity.startActivity(this, deviceId, mMode);
        finish();
    }

    /**
     * An offline device first needs a network: Wi-Fi setup, or the cable guide for wired mode.
     */
    @Override
    public void onDeviceOffline(String deviceId) {
        // mMode can only be null on share starts, which never reach this callback because the
        // presenter exists only in add-device mode.
        if (mMode == ConnectionMode.WIRE) {
            WireLInkActivity.startActivity(this);
        } else {
            WifiSettingActivity.startActivity(this, ConnectionMode.WIFI, IntentType.ADD_DEVICE, deviceId);
        }
        finish();
    }

    /**
     * The presenter passes the device id first and the owner's name second. Someone else's device
     * leads to a share request to its owner.
     */
    @Override
    public void onDeviceAdded(String deviceId, String ownerName) {
        // A device missing from the local cache counts as someone else's and leads to a share
        // request.
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device != null && DeviceHelper.isMyDevice(device)) {
            ToastUtil.showToast(getApplicationContext(), R.string.device_added_by_yourself);
            resumeScan();
        } else {
            ApplyShareDevActivity.startActivity(this, deviceId, ownerName);
            finish();
        }
    }

    @Override
    public void onDeviceStatusCheckFailed(String desc) {
        // The presenter's description is shown and scanning resumes, so the user can try again.
        ToastUtil.showToast(getApplicationContext(), desc);
        resumeScan();
    }

    // ---------- share a lock with its password ----------

    private final AddSharerViewInterface mShareView = new AddSharerViewInterface() {
        // RESULT_OK is passed on to whichever activity started this scan for a result.
        @Override
        public void onShareWithPwdSuccess(String info) {
            cancelLoading();
            ToastUtil.showToast(getApplicationContext(), info);
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void onShareWithPwdFailure(String info) {
            // The scanner stays open, so another user code can be scanned.
            cancelLoading();
            ToastUtil.showToast(getApplicationContext(), info);
            resumeScan();
        }

        // Only the password share is used here; the other outcomes never arrive.
        @Override
        public void onShowUserIsYourself(String userAccount) {
        }

        @Override
        public void onShowUserHasSharedThisDevice() {
        }

        @Override
        public void onUserIsNewSharer(String devId, FriendInfo friend) {
        }

        @Override
        public void onUserIsYourSharer(String userName, FriendInfo friend) {
        }

        @Override
        public void onShowUserNotExisted(String userName) {
        }

        @Override
        public void onShareDevFailed(String errorInfo) {
        }

        @Override
        public void onShareDevSuccess(String userName) {
        }
    };

    private void releaseCamera() {
        // Stops frame delivery before the camera is released. The null check makes a second call
        // harmless, as when surfaceDestroyed and onDestroy both run.
        if (mCamera != null) {
            mCamera.setOneShotPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseCamera();
        // HandlerThread.quit drops decodes that have not started yet.
        mDecodeThread.quit();
    }
}
