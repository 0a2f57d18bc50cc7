/*
 * Offers a popup list of fisheye display modes for the current device, applies the chosen mode,
 * and turns the view from the rotation-vector sensor while VR is active. Callers pass views with
 * prepareData, then call setDevice_id, then initLocation before showLocation. requestFishMode
 * loads the stored mode, and list clicks pass the picked one; both go through showFishMode.
 * showFishMode sends the mode to the presenter when there is one, otherwise to renderMode on the
 * render or wrapper, and it updates the button icon. In VR the sensor listener is registered and
 * each reading goes through msHandler to rotate the view; any other mode unregisters it.
 */
package com.velravik.video.player.category.ipc.tool;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import app.VelravikApplication;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.superapp.R;
import com.velravik.video.player.category.local_alarm.SensorInfo;
import com.velravik.video.player.presenter.IVideoPresenter;
import com.velravik.video.preference.GlobalPrefs;
import com.velravik.video.sdk.helper.BrinovioRenderHelper;
import com.velravik.video.sdk.player.FishMode;
import com.brinovio.lib.BrinovioPanoViewWrapper;
import com.brinovio.lib.BrinovioPlayerType;
import com.brinovio.lib.BrinovioRender;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description : 鱼眼模式选择工具 <br>
 */
public class FishModeTool implements AdapterView.OnItemClickListener,SensorEventListener{

    /**
     * Button whose icon shows the current mode; showLocation hides it and the popup's dismiss
     * listener shows it again, so it must be set through prepareData before either runs.
     */
    private ImageView fisherMode;
    private Activity context;
    private View playerZoneLayout;
    private PopupWindow modePopup;

    private SensorManager sensorManager;
    private Sensor vectorSensor;
    /**
     * Rotation matrix in the 16-element form that getRotationMatrixFromVector fills;
     * getOrientation then writes azimuth, pitch and roll in radians into orientationValues.
     */
    private float[] rotationMatrix = new float[16];
    private float[] orientationValues = new float[3];

    /** 记录进入VR模式之前的模式*/
    private BrinovioRenderHelper.BrinovioMode fishMode;
    /**
     * Part of the preference key for the saved mode, between the account name and "fisherMode".
     */
    private String device_id;

    private IVideoPresenter videoPresenter;
    /**
     * Looked up in setDevice_id; initLocation, requestFishMode and showFishMode branch on it, so
     * setDevice_id has to run before them.
     */
    private Device device;
    private BrinovioRender brinovioRender;

    /**
     * Filled only inside initLocation's one-time block and shared with the adapter, so a list
     * row's position is also its index here in onItemClick.
     */
    List<FishModeItem> fishModes = new ArrayList<FishModeItem>();

    /**
     * Must be called after prepareData. For a fish device that is neither Brinovio nor external, it
     * sets the fish_90 icon on the button, and fisherMode is still null if prepareData has not
     * run.
     */
    public void setDevice_id(String device_id){
        this.device_id = device_id;
        device = DeviceCache.getInstance().getDevice(device_id);

        if(DeviceHelper.isFishDevice(device)){
            if (!DeviceHelper.isBrinovioDevice(device) && !DeviceHelper.isFishExternal(device)){
                fisherMode.setImageResource(R.drawable.fish_90);
            }
        }
    }
    /**
     * Presenter back end: showFishMode forwards modes to the presenter and saves non-VR modes, and
     * msHandler sends VR rotation to it first.
     */
    public FishModeTool(Activity context, IVideoPresenter videoPresenter) {
        this.context = context;
        this.videoPresenter = videoPresenter;

        sensorManager = (SensorManager) context.getSystemService(Activity.SENSOR_SERVICE);
        vectorSensor =sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);

    }
    BrinovioPanoViewWrapper panoViewWrapper;
    /**
     * Wrapper back end, used by renderMode and msHandler only when brinovioRender is null.
     */
    public FishModeTool(Activity context, BrinovioPanoViewWrapper brinovioRender) {
        this.context = context;
        this.panoViewWrapper = brinovioRender;

        sensorManager = (SensorManager) context.getSystemService(Activity.SENSOR_SERVICE);
        vectorSensor =sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);

    }
    /**
     * Render back end. As with the wrapper constructor, nothing is persisted, and brinovioRender
     * takes priority in renderMode.
     */
    public FishModeTool(Activity context, BrinovioRender brinovioRender) {
        this.context =context;
        this.brinovioRender = brinovioRender;

        sensorManager = (SensorManager)context.getSystemService(Activity.SENSOR_SERVICE);
        vectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);

    }

    /**
     * showFishMode never writes VR into fishMode, so after VR this still returns the mode that was
     * in use before it.
     */
    public BrinovioRenderHelper.BrinovioMode getFishMode() {
        return fishMode;
    }

    /**
     * Must run before setDevice_id, showFishMode, showLocation or the popup's dismissal, since all
     * of them touch fisherMode.
     */
    public void prepareData(ImageView fisherMode, View playerZoneLayout){
        this.fisherMode = fisherMode;
        this.playerZoneLayout = playerZoneLayout;
    }

    /**
     * popupwindow初始化
     */
    public void initLocation() {
        // The guard builds the popup once, so fishModes is filled once and repeated calls add no
        // duplicate rows.
        if (modePopup == null) {
            modePopup = new PopupWindow(context);

            View view = View.inflate(context, R.layout.layout_fisher_mode, null);
            ListView lvFisherMode = (ListView) view.findViewById(R.id.lv_fisher_mode);
            // Row clicks come back to onItemClick, which applies the mode and closes the popup.
            lvFisherMode.setOnItemClickListener(this);

            // Brinovio devices get codes 0 to 3 followed by VR (102). Non-external fish devices get
            // 101 and 102. External fish devices get an empty list.
            if (DeviceHelper.isBrinovioDevice(device)){
                int count = 4;
                for (int i = 0; i < count; i++){
                    FishModeItem item = new FishModeItem();
                    item.setFishMode(BrinovioRenderHelper.BrinovioMode.getMode(i));
                    fishModes.add(item);
                }
                FishModeItem vrItem = new FishModeItem();
                vrItem.setFishMode(BrinovioRenderHelper.BrinovioMode.getMode(102));
                fishModes.add(vrItem);
            }else {
                if (!DeviceHelper.isFishExternal(device)){
                    int count = 2;
                    for (int i = 0; i < count; i++){
                        FishModeItem item = new FishModeItem();
                        item.setFishMode(BrinovioRenderHelper.BrinovioMode.getMode(i+101));
                        fishModes.add(item);
                    }
                }
            }
            // The adapter gets the same list object, keeping rows and indexes in step.
            lvFisherMode.setAdapter(new FishModeAdapter(fishModes));

            initPopup(view);
            // Shows the button again after showLocation hid it, whichever way the popup closes.
            modePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    fisherMode.setVisibility(View.VISIBLE);
                }

            });
        }
    }

    /**
     * 切换到选中的模式
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Looks up the mode by row position in the list the adapter draws.
        BrinovioRenderHelper.BrinovioMode fishMode = fishModes.get(position).getFishMode();

        showFishMode(fishMode);
        // Dismissing fires the dismiss listener, which makes the button visible again.
        dismissPopup();
    }

    /**
     * 读取保存的模式并显示
     */
    public void requestFishMode(){
        // The default mode code is 0 for Brinovio devices, 101 for other non-external fish devices,
        // and 0 for external ones.
        int defFishMode = 0;
        if (DeviceHelper.isBrinovioDevice(device)){
            defFishMode = 0;
        }else if (!DeviceHelper.isFishExternal(device)){
            defFishMode = 101;
        }

        // 获取保存的模式
        int mode = GlobalPrefs.getPreferences(VelravikApplication.get())
                .getInt(UserCache.getCache().getUser().getAccountName() + device_id + "fisherMode", defFishMode);
        // The key joins account name, device id and "fisherMode", the same key showFishMode
        // writes, so each account and device pair keeps its own mode; the stored code goes back
        // through getMode and is kept in fishMode before being shown.
        fishMode = BrinovioRenderHelper.BrinovioMode.getMode(mode);
        showFishMode(fishMode);
    }

    /**
     * Applies fishMode again; used to leave VR, because entering VR does not overwrite fishMode.
     */
    public void resetFishMode(){
        showFishMode(fishMode);
    }

    public void showFishMode(BrinovioRenderHelper.BrinovioMode fishMode){
        // VR forces landscape and starts sensor updates but leaves fishMode and the saved
        // preference untouched, so resetFishMode can return to the earlier mode.
        if (fishMode == BrinovioRenderHelper.BrinovioMode.VR) {
            context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setSensorEnable(true);
        } else {
            // Every other mode stops sensor updates before it is recorded and, with a presenter,
            // saved.
            setSensorEnable(false);

            this.fishMode = fishMode;
            if(videoPresenter !=null){
                GlobalPrefs.getPreferences(VelravikApplication.get()).putInt(UserCache.getCache().getUser().getAccountName() + device_id + "fisherMode", fishMode.getCode());
            }
        }

        // With a presenter the mode goes to it; without one renderMode drives the render or
        // wrapper directly.
        if (videoPresenter != null ){
            if(DeviceHelper.isBrinovioDevice(device)){
                videoPresenter.setFishMode(fishMode);
            }else{
                // Non-Brinovio presenters understand only two layouts. FOUR maps to FOUR_SPLIT and
                // every other mode maps to NORMAL.
                videoPresenter.changeFishMode(fishMode == BrinovioRenderHelper.BrinovioMode.FOUR ? FishMode.FOUR_SPLIT : FishMode.NORMAL);
            }
        }else{
            renderMode(fishMode);
        }

        // The icon is set on every path, and an unmatched mode leaves the old icon in place; this
        // is the same mapping the adapter uses for rows.
        switch (fishMode) {
            case BALL:
                fisherMode.setImageResource(R.drawable.one_screen_icon);
                break;
            case PLANET:
                fisherMode.setImageResource(R.drawable.little_planet_icon);
                break;
            case WIDESCREEN:
                fisherMode.setImageResource(R.drawable.widescreen_icon);
                break;
            case VR:
                fisherMode.setImageResource(R.drawable.vr_icon);
                break;
            case FOUR:
                fisherMode.setImageResource(R.drawable.fish_90);
                break;
            case NORMAL:
                fisherMode.setImageResource(R.drawable.fish_360);
                break;

            default:
                break;
        }

    }

    /**
     * Applies a mode without a presenter. brinovioRender is preferred over panoViewWrapper. FOUR,
     * when both renderers are null, calls videoPresenter, which is null on this path.
     */
    private void renderMode(BrinovioRenderHelper.BrinovioMode mode){
        switch (mode) {
            case BALL:
                if(brinovioRender != null){
                    brinovioRender.renderBallType();
                }else{
                    panoViewWrapper.renderBallType();
                }

                break;
            case PLANET:
                if(brinovioRender != null){
                    brinovioRender.renderSmallPlant();
                }else{
                    panoViewWrapper.renderSmallPlant();
                }

                break;
            case WIDESCREEN:
                if(brinovioRender != null){
                    brinovioRender.renderWideScreen();
                }else{
                    panoViewWrapper.renderWideScreen();
                }

                break;
            case VR:
                if(brinovioRender != null){
                    brinovioRender.renderVR();
                }else{
                    panoViewWrapper.renderVR();
                }

                break;
            case FOUR:
                if(brinovioRender != null){
                    brinovioRender.renderFourScreenType();
                    // After the switch to four screens the ball position range is set with the
                    // same three fixed values on either renderer.
                    brinovioRender.renderSetBallPosRangeType(BrinovioPlayerType.RENDERBALLFOURSCREEN,0.48f, 3.8f, 3.3f);
                }else if(panoViewWrapper != null){
                    panoViewWrapper.renderFourScreenType();
                    panoViewWrapper.renderSetBallPosRangeType(BrinovioPlayerType.RENDERBALLFOURSCREEN,0.48f,3.8f, 3.3f);
                }else{
                    videoPresenter.changeFishMode(FishMode.FOUR_SPLIT);
                }
                break;
            case NORMAL:
                if(videoPresenter != null){
                    videoPresenter.changeFishMode(FishMode.NORMAL);
                }
                break;

            default:
                break;
        }
    }

    /**
     * A background drawable, focus and outside touches let a tap outside the list close the popup;
     * clipping is off so it can extend past the screen edges.
     */
    private void initPopup(View view) {
        modePopup.setContentView(view);
        modePopup.setBackgroundDrawable(new BitmapDrawable());
        modePopup.setClippingEnabled(false);
        modePopup.setFocusable(true);
        modePopup.setOutsideTouchable(true);
        modePopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        modePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Anchored at the bottom right of playerZoneLayout and shifted by the offsets; initLocation
     * must have built modePopup first.
     */
    public void showLocation(int xoff, int yoff) {
        fisherMode.setVisibility(View.INVISIBLE);
        modePopup.showAtLocation(playerZoneLayout, Gravity.RIGHT | Gravity.BOTTOM, xoff, yoff);
    }

    /**
     * Does nothing when the popup has not been built or is not showing.
     */
    public void dismissPopup() {
        if (null != modePopup && modePopup.isShowing()) {
            modePopup.dismiss();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // orientationValues holds azimuth, pitch and roll in radians, stored as X, Y and Z in the
        // SensorInfo.
        if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
            SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
            SensorManager.getOrientation(rotationMatrix, orientationValues);
            SensorInfo sensorInfo = new SensorInfo();
            sensorInfo.setSensorX(orientationValues[0]);
            sensorInfo.setSensorY(orientationValues[1]);
            sensorInfo.setSensorZ(orientationValues[2]);

            // The reading goes to msHandler as message 101, so the rotation is applied on the
            // thread of the handler's looper, not in the sensor callback.
            Message msg = Message.obtain();
            msg.obj = sensorInfo;
            msg.what = 101;
            msHandler.sendMessage(msg);
        }
    }

    @Override public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * Bound at construction to the looper of the thread that built this tool, and handles message
     * 101 only.
     */
    Handler msHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    SensorInfo tempSensorInfo = (SensorInfo) msg.obj;
                    // Each value is turned into degrees; the rotate call takes roll plus 90 as its
                    // first argument and azimuth as its second, so a roll of -90° gives 0 and a
                    // roll of 0° gives 90.
                    float sensorX = (float) Math.toDegrees(tempSensorInfo.getSensorX());
                    float sensorY = (float) Math.toDegrees(tempSensorInfo.getSensorY());
                    float sensorZ = (float) Math.toDegrees(tempSensorInfo.getSensorZ());

                    // Unlike renderMode, the presenter is tried first here, then the render, then
                    // the wrapper.
                    if(videoPresenter != null){
                        videoPresenter.changeRotateVR((sensorZ + 90), sensorX, 0);
                    }else if(brinovioRender != null){
                        brinovioRender.renderRotateVR((sensorZ + 90), sensorX, 0);
                    }else{
                        panoViewWrapper.renderRotateVR((sensorZ + 90), sensorX, 0);
                    }
                    break;
            }
        }
    };

    /**
     * Unregistering first means that enabling twice does not register twice and disabling leaves
     * no listener; updates arrive at game rate.
     */
    private void setSensorEnable(boolean isOpen){
        sensorManager.unregisterListener(this);
        if (isOpen){
            sensorManager.registerListener(this, vectorSensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    /**
     * Holds a row's icon view, stored as the row's tag so a reused row skips findViewById.
     */
    private class ViewHolder {
        public ViewHolder(View convertView) {
            this.fishMode = (ImageView) convertView.findViewById(R.id.fish_mode_item);
        }
        ImageView fishMode;
    }

    /**
     * Draws one icon per FishModeItem from the list initLocation fills.
     */
    private class FishModeAdapter extends BaseAdapter {

        List<FishModeItem> modeItems;

        FishModeAdapter(List<FishModeItem> fishModeItems) {
            this.modeItems = fishModeItems;
        }

        @Override
        public int getCount() {
            return modeItems ==  null ? 0 : modeItems.size();
        }

        @Override
        public Object getItem(int position) {
            return modeItems ==  null ? null : modeItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are always 0; clicks are resolved by position, not id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // New rows are inflated only when the ListView has none to reuse; reused rows bring
            // their holder from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.layout_fisher_mode_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Icons match those showFishMode puts on the button for the same mode.
            switch (modeItems.get(position).getFishMode()) {
                case BALL:
                    viewHolder.fishMode.setImageResource(R.drawable.one_screen_icon);
                    break;
                case PLANET:
                    viewHolder.fishMode.setImageResource(R.drawable.little_planet_icon);
                    break;
                case WIDESCREEN:
                    viewHolder.fishMode.setImageResource(R.drawable.widescreen_icon);
                    break;
                case VR:
                    viewHolder.fishMode.setImageResource(R.drawable.vr_icon);
                    break;
                case FOUR:
                    viewHolder.fishMode.setImageResource(R.drawable.fish_90);
                    break;
                case NORMAL:
                     viewHolder.fishMode.setImageResource(R.drawable.fish_360);
                    break;

                default:
                    break;
            }
            return convertView;
        }
    }

    /**
     * One list row's mode, set once when initLocation builds the list.
     */
    private class FishModeItem{
        private BrinovioRenderHelper.BrinovioMode fishMode;

        public BrinovioRenderHelper.BrinovioMode getFishMode() {
            return fishMode;
        }

        public void setFishMode(BrinovioRenderHelper.BrinovioMode fishMode) {
            this.fishMode = fishMode;
        }
    }

}
