/*
 * Lets the user pick how a fisheye camera is mounted from a popup of up to four check boxes,
 * applies the choice and rotates an indicator icon to match. Each constructor builds the popup;
 * prepareData then supplies the icon and anchor view, and setDevice_id must follow, since the
 * listener and getFisherLocation branch on the device. For Brinovio devices a choice is a camera
 * orientation: with a presenter it is sent and saved, otherwise it becomes yaw, pitch and roll for
 * the render or wrapper. Other devices use dome display scenes, saved and applied only through a
 * presenter. Each check change notifies the optional OnInstallOrientationChange callback and
 * closes the popup.
 */
package com.velravik.video.player.category.ipc.tool;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;

import app.VelravikApplication;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.superapp.R;
import com.velravik.video.player.presenter.IVideoPresenter;
import com.velravik.video.player.util.FishUtil;
import com.velravik.video.preference.GlobalPrefs;
import com.velravik.video.sdk.helper.BrinovioInstance;
import com.brinovio.lib.BrinovioPanoViewWrapper;
import com.brinovio.lib.BrinovioRender;
import com.galvotra.fisheye.render.FishEyeRender;

/**
 * <p>Description : 鱼眼安装示例工具 <br>
 */
public class FisherInstallTool {

    /**
     * One box per mount position; the third and fourth are shown only for Brinovio devices.
     */
    private CheckBox fisherFirst;
    private CheckBox fisherSecond;
    private CheckBox fisherThird;
    private CheckBox fisherForth;
    /**
     * Indicator whose rotation mirrors the chosen mount; hidden while the popup is shown. It is
     * null until prepareData runs.
     */
    private ImageView fisherLocation;
    private Context context;
    private PopupWindow fisherPopupWindow;
    private View playerZoneLayout;
    private String device_id;
    private IVideoPresenter videoPresenter;
    private Device device;

    private BrinovioRender brinovioRender;

    /**
     * Called after every check change, before the popup is dismissed.
     */
    private OnInstallOrientationChange onInstallOrientationChange;
    public interface OnInstallOrientationChange{
        void change();
    }
    public void setonInstallOrientationChange(OnInstallOrientationChange onInstallOrientationChange){
        this.onInstallOrientationChange = onInstallOrientationChange;
    }

    /**
     * Only this back end saves choices and receives dome scenes.
     */
    public FisherInstallTool(Context context, IVideoPresenter videoPresenter) {
        this.context = context;
        this.videoPresenter = videoPresenter;

        initFisherLocation();
    }
    BrinovioPanoViewWrapper panoViewWrapper;
    /**
     * Wrapper back end; renderOrientation falls back to it when brinovioRender is null.
     */
    public FisherInstallTool(Activity context, BrinovioPanoViewWrapper brinovioRender) {
        this.context = context;
        this.panoViewWrapper = brinovioRender;

        initFisherLocation();
    }
    public FisherInstallTool(Activity context, BrinovioRender brinovioRender) {
        this.context =context;
        this.brinovioRender = brinovioRender;

        initFisherLocation();
    }

    /**
     * Brinovio devices show all four positions. Other devices show only the first two.
     */
    public void setDevice_id(String device_id){
        // Relies on the check boxes that initFisherLocation builds in every constructor.
        this.device_id = device_id;
        device = DeviceCache.getInstance().getDevice(device_id);

        if (DeviceHelper.isBrinovioDevice(device)){
            // 全景设备需要显示四个安装位置
            fisherFirst.setBackgroundResource(R.drawable.brinovio_down);
            fisherSecond.setBackgroundResource(R.drawable.brinovio_down);
            fisherThird.setBackgroundResource(R.drawable.brinovio_down);
            fisherForth.setBackgroundResource(R.drawable.brinovio_down);
            fisherThird.setVisibility(View.VISIBLE);
            fisherForth.setVisibility(View.VISIBLE);

            // fisherLocation stays null until prepareData, so it is checked here.
            if(fisherLocation != null){
                fisherLocation.setImageResource(R.drawable.brinovio_down);
            }
        }else{
            fisherThird.setVisibility(View.GONE);
            fisherForth.setVisibility(View.GONE);
        }
    }

    public void prepareData(ImageView fisherLocation, View playerZoneLayout){
        this.fisherLocation = fisherLocation;
        this.playerZoneLayout = playerZoneLayout;
    }

    /**
     * Builds the popup and boxes once; the guard keeps a second call from replacing them.
     */
    private void initFisherLocation() {
        if (fisherPopupWindow == null) {
            fisherPopupWindow = new PopupWindow(context);

            View fisherView = View.inflate(context, R.layout.layout_fisher_location, null);
            initPopup(fisherView);

            fisherFirst = (CheckBox) fisherView.findViewById(R.id.fisher_first);
            fisherSecond = (CheckBox) fisherView.findViewById(R.id.fisher_second);
            fisherThird = (CheckBox) fisherView.findViewById(R.id.fisher_third);
            fisherForth = (CheckBox) fisherView.findViewById(R.id.fisher_forth);

            // The first box's -90° and the second's 0° equal the icon rotations
            // showCameraOrientation gives for lateral190 and inverted, the Brinovio orientations
            // those boxes pick.
            fisherFirst.setRotation(-90);
            fisherSecond.setRotation(0);

            // One shared listener serves all four boxes and tells them apart by view id.
            fisherFirst.setOnCheckedChangeListener(onCheckedChangeListener);
            fisherSecond.setOnCheckedChangeListener(onCheckedChangeListener);
            fisherThird.setOnCheckedChangeListener(onCheckedChangeListener);
            fisherForth.setOnCheckedChangeListener(onCheckedChangeListener);

            // Makes the indicator visible again after showLocation hid it.
            fisherPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    fisherLocation.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Background, focus and outside touches let a tap outside close the popup; clipping is off so
     * it may extend past the screen edges.
     */
    private void initPopup(View view) {
        fisherPopupWindow.setContentView(view);
        fisherPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        fisherPopupWindow.setClippingEnabled(false);
        fisherPopupWindow.setFocusable(true);
        fisherPopupWindow.setOutsideTouchable(true);
        fisherPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        fisherPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Anchored at the bottom right of playerZoneLayout and shifted by the offsets.
     */
    public void showLocation(int xOff, int yOff) {
        fisherLocation.setVisibility(View.INVISIBLE);
        fisherPopupWindow.showAtLocation(playerZoneLayout, Gravity.RIGHT | Gravity.BOTTOM, xOff, yOff);
    }

    /**
     * Called after every check change, whether or not the popup is showing.
     */
    public void dismissPopup() {
        if (null != fisherPopupWindow) {
            fisherPopupWindow.dismiss();
        }
    }

    /**
     * Runs on both check and uncheck, since isChecked is never read, so unticking a box applies
     * the same position as ticking it.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.fisher_first:
                    if(DeviceHelper.isBrinovioDevice(device)){
                        showCameraOrientation(BrinovioInstance.CameraOrientation.lateral190);
                    }else{
                        showFisherLocation(FishEyeRender.DisplayScene.DOME_HORIZONTAL);
                    }

                    break;
                case R.id.fisher_second:
                    if(DeviceHelper.isBrinovioDevice(device)){
                        showCameraOrientation(BrinovioInstance.CameraOrientation.inverted);
                    }else{
                        showFisherLocation(FishEyeRender.DisplayScene.DOME_VERTICAL);
                    }

                    break;
                case R.id.fisher_third:
                    // The third and fourth boxes are visible only on Brinovio devices, so these cases
                    // are Brinovio-only.
                    showCameraOrientation(BrinovioInstance.CameraOrientation.lateral090);
                    break;
                case R.id.fisher_forth:
                    showCameraOrientation(BrinovioInstance.CameraOrientation.upright);
                    break;

                default:
                    break;
            }

            if (onInstallOrientationChange != null){
                onInstallOrientationChange.change();
            }
            dismissPopup();
        }
    };

    /**
     * 安装方向
     */
    public void showCameraOrientation(final BrinovioInstance.CameraOrientation cameraOrientation){
        // Only the presenter path saves the code, under account name, device id and
        // "CameraOrientation"; without a presenter the render or wrapper is changed, and with
        // neither only the icon turns.
        if(videoPresenter != null ){
            videoPresenter.setCameraOrientation(cameraOrientation);
            GlobalPrefs.getPreferences(VelravikApplication.get()).putInt(UserCache.getCache().getUser().getAccountName() + device_id + "CameraOrientation", cameraOrientation.getCode());
        }else if(brinovioRender != null || panoViewWrapper != null){
            renderOrientation(cameraOrientation);
        }

        // Icon rotation per orientation: upright 180°, inverted 0°, lateral090 90°, lateral190
        // -90°; any other value leaves it unchanged.
        switch (cameraOrientation) {
            case upright:
                fisherLocation.setRotation(180);
                break;
            case inverted:
                fisherLocation.setRotation(0);
                break;
            case lateral090:
                fisherLocation.setRotation(90);
                break;
            case lateral190:
                fisherLocation.setRotation(-90);
                break;

            default:
                break;
        }
    }

    /**
     * Sets at most one axis; for example inverted gives yaw 0, pitch 180, roll 0, and upright
     * leaves all three at 0.
     */
    private void renderOrientation(BrinovioInstance.CameraOrientation cameraOrientation){
        float yaw = 0, pitch = 0, roll = 0;
        switch (cameraOrientation) {
            case upright:
                break;
            case inverted:
                pitch = 180.0f;
                break;
            case lateral090:
                roll = 90.0f;
                break;
            case lateral190:
                roll = -90.0f;
                break;

            default:
                break;
        }

        // Called only when the render or the wrapper is set, so the wrapper is used whenever the
        // render is null.
        if(brinovioRender != null){
            brinovioRender.renderInitCameraAttribute(yaw, pitch, roll);
        }else{
            panoViewWrapper.renderInitCameraAttribute(yaw, pitch, roll);
        }
    }

    /**
     * 请求保存的安装示例 并更新显示
     */
    public void getFisherLocation(){
        // Brinovio devices read the saved code, 0 if none, and map it back through getOrientation;
        // other devices use DOME_HORIZONTAL when FishUtil reports 1 and DOME_VERTICAL for any
        // other value.
        if(DeviceHelper.isBrinovioDevice(device)){
            int defCode = 0;
            int orientationCode = GlobalPrefs.getPreferences(VelravikApplication.get()).getInt(UserCache.getCache().getUser().getAccountName() + device_id + "CameraOrientation", defCode);
            showCameraOrientation(BrinovioInstance.CameraOrientation.getOrientation(orientationCode));
        } else {
            FishEyeRender.DisplayScene scene = FishEyeRender.DisplayScene.DOME_VERTICAL;
            if(FishUtil.getFishDisplayScene(device_id) == 1){
                scene = FishEyeRender.DisplayScene.DOME_HORIZONTAL;
            }
            showFisherLocation(scene);
        }
    }

    /**
     * 鱼眼安装示例配置
     */
    public void showFisherLocation(final FishEyeRender.DisplayScene ds) {
        // Saves the scene's integer value under account name, device id and "InstallOrientation",
        // only when a presenter exists.
        if(videoPresenter != null) {
            GlobalPrefs.getPreferences(VelravikApplication.get()).putInt(UserCache.getCache().getUser().getAccountName() + device_id + "InstallOrientation", ds.getIntVal());
        }

        // The icon rotation comes from FishUtil's value for this device, not from ds: 0 gives 0°,
        // 1 gives -90°, and any other value leaves the rotation as it was.
        switch (FishUtil.getFishDisplayScene(device_id)) {
            case 0:
                fisherLocation.setRotation(0);
                break;
            case 1:
                fisherLocation.setRotation(-90);
                break;

            default:
                break;
        }

        // The scene itself reaches the player only through a presenter; the render and wrapper
        // back ends receive nothing here.
        if(videoPresenter != null) {
            videoPresenter.setInstallOrientation(ds);
        }
    }
}
