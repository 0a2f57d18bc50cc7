/*
 * Base fragment for the video screens, offering three helpers: a cloud-service prompt, menu show
 * and hide animations, and a rotation listener. The listener lets the sensor take over screen
 * orientation once the phone turns more than 30 degrees. startListener only creates the listener.
 * It is enabled when any message reaches orientationHandler, which also resets the starting angle,
 * so callers create it first and then post a message.
 */
package com.velravik.video.player.category;

import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.OrientationEventListener;
import android.view.View;

import com.velravik.cloud.activity.OrderDetailWebViewActivity;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.base.context.BaseFragment;
import com.velravik.video.player.util.AnimationUtil;
import com.velravik.video.player.util.CloudDialog;
import com.velravik.video.util.ClassCodeUtil;

public class VideoBaseFragment extends BaseFragment {
    /**
     * Direction codes passed through to AnimationUtil; the two-argument overload uses
     * SCREEN_RIGHT.
     */
    protected final int SCREEN_TOP = 0;
    protected final int SCREEN_BOTTOM = 1;
    protected final int SCREEN_RIGHT = 2;
    protected OrientationEventListener mOrientationListener;
    /**
     * Angle of the first reading after a reset. The value -2 marks it as not yet taken.
     */
    private int startRotation;
    protected Handler orientationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every message resets the baseline, so rotation is measured from the device's
            // position when the listener is re-enabled.
            startRotation = -2;
            if (mOrientationListener != null) {
                mOrientationListener.enable();
            }
        }
    };
    CloudDialog cloudDialog;

    protected void showCloudDialog(final Device device) {
        // A new dialog is built on every call and replaces the previous reference.
        cloudDialog = new CloudDialog(getContext());
        cloudDialog.setOnCloudDialogClickListener(
                new CloudDialog.OnCloudDialogClickListener() {
                    @Override public void onTryClick() {
                        cloudDialog.dismiss();
                        // Uses the first product type to choose the service type, so the device
                        // must have at least one product type.
                        OrderDetailWebViewActivity.startActivityForAddService(getActivity(),
                                device.getDeviceId(),
                                DeviceHelper.getServiceType(device.getProductTypes().get(0)),
                                device.getAlias(),
                                ClassCodeUtil.convertClassCode(device.getDeviceType()), false, 0);
                    }

                    @Override public void dismiss() {
                        cloudDialog.dismiss();
                    }
                });
        cloudDialog.show();
    }

    /**
     * 设备 button 显示动画
     */
    protected void switchVideoMenuByAnimation(View v, boolean open) {
        switchVideoMenuByAnimation(v, open, SCREEN_RIGHT);
    }

    /**
     * 设备操作按钮显示动画
     */
    protected void switchVideoMenuByAnimation(View v, boolean open, int direction) {
        AnimationUtil.switchVideoMenuByAnimation(getContext(), v, open, direction);
    }

    /**
     * 转动超过30度后交由传感器决定屏幕方向
     */
    protected final void startListener() {
        mOrientationListener = new OrientationEventListener(getActivity()) {
            @Override
            public void onOrientationChanged(int rotation) {
                // The first reading after a reset becomes the baseline.
                if (startRotation == -2) {
                    startRotation = rotation;
                }

                // Takes the shorter way around the circle. For example, a start of 350 and a
                // reading of 10 give 340, which becomes 20, so nothing happens yet.
                int abs = Math.abs(startRotation - rotation);
                if (abs > 180) {
                    abs = 360 - abs;
                }

                if (abs > 30) {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        activity
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                        // Disabled after handing control to the sensor, so this fires once per
                        // enable. orientationHandler must receive a message to arm it again.
                        this.disable();
                    }
                }
            }
        };
    }
}
