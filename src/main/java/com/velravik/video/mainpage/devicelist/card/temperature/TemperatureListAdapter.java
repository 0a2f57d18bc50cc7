/*
 * Binds a list of temperature-controller devices to list rows and decides, row by row, which
 * panels each row shows. The choice depends on ownership or settings permission, the firmware
 * upgrade status map, whether the device is online, its power status and its mode. The constructor
 * registers a local broadcast receiver. Each broadcast carries a device id, which is looked up in
 * DeviceCache, and only the matching on-screen row is redrawn through upDate. getView and
 * refreshOneItem both use the ViewHolder kept in the row's tag. The up and down buttons re-read
 * the cached device when clicked, add or subtract a step taken from the device constraint, and
 * send the new target through TemperatureHelper.
 */
package com.velravik.video.mainpage.devicelist.card.temperature;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velravik.firmupgrade.constant.UpgradeStatus;
import com.velravik.firmupgrade.upgrader.FirmwaveUpgrader;
import com.velravik.firmupgrade.util.UpgradeTypeUtil;
import com.velravik.sdk.iotdevice.func.constraint.Arg;
import com.velravik.sdk.iotdevice.func.constraint.ArgType;
import com.velravik.sdk.iotdevice.func.constraint.DoubleArgValue;
import com.velravik.sdk.iotdevice.func.constraint.IotDeviceConstraint;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.TemperatureControllerFunc;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Mode;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Switch;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.TemperatureUnit;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.extend.TemperatureExtendData;
import com.velravik.sdk.sharepermission.DeviceSharePermissionHelper;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.superapp.R;
import com.velravik.video.adddevice.activity.WifiHelpActivity;
import com.velravik.video.sharedevice.util.ShareUtil;
import com.velravik.video.temperature.MathUtil;
import com.velravik.video.view.ClickCircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TemperatureListAdapter extends BaseAdapter {
    /**
     * Backing list held by reference, not copied; its order defines row positions for getCount,
     * getItem and the id search in refreshOneItem.
     */
    List<Device> deviceList;
    Activity context;
    /**
     * Maps a device id to an upgrade status code; only UPGRADING and UPGRADE_FAILED change how a
     * row is drawn, and ids missing from the map take the normal online/offline path.
     */
    Map<String, Integer> deviceUpgratestatus = new HashMap<>();
    /**
     * Used only by refreshOneItem to turn a list position into an on-screen child; when null,
     * single-row refresh is skipped.
     */
    private ListView listview;
    /**
     * Receiver created in register and removed in unregister; it stays registered from
     * construction until unregister is called.
     */
    TemperatureDataBroadCastReceiver broadCastReceiver;

    /**
     * Registers the receiver at once, so broadcasts can refresh rows as soon as the adapter
     * exists.
     */
    public TemperatureListAdapter(Activity context, List<Device> datas, ListView listview) {
        this.deviceList = datas;
        this.context = context;
        this.listview = listview;
        register();
    }

    /**
     * Swaps in the caller's map reference; nothing is redrawn here, so the new statuses take
     * effect on the next getView or refreshOneItem.
     */
    public void setdeviceUpgratestatus(Map<String, Integer> deviceUpgratestatus) {
        this.deviceUpgratestatus = deviceUpgratestatus;
    }

    public void register() {
        broadCastReceiver = new TemperatureDataBroadCastReceiver();
        // Only broadcasts sent through LocalBroadcastManager with exactly this action string reach
        // the receiver.
        IntentFilter it = new IntentFilter("ACTION_TEMPERATURE");
        LocalBroadcastManager.getInstance(context).registerReceiver(broadCastReceiver, it);
    }

    public void unregister() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadCastReceiver);
    }


    @Override
    public int getCount() {
        return deviceList.size();
    }

    @Override
    public Object getItem(int position) {
        return deviceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it is not stable when the list is reordered or changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates and looks up child views only when no recycled row is offered; the holder goes
        // in the tag so later binds skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.velravik_main_temperature_list_adapter, null);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Reads the holder from the tag for both new and recycled rows, so the code below has a
        // single path.
        ViewHolder holder = (ViewHolder) convertView.getTag();


        final Device device = deviceList.get(position);
        // The holder remembers its bound device so refreshOneItem can check that a visible row
        // still shows the device being refreshed.
        holder.setDevice(device);

        // A fresh helper is created on every bind, and both obtain calls run for the device each
        // time the row is drawn.
        TemperatureHelper helper = new TemperatureHelper();
        helper.obtainTemperatureData(device);
        helper.obtainTemperatureStep(device);

        upDate(holder, device);
        return convertView;
    }

    /**
     * Every branch sets each panel's visibility and listener explicitly. Rows are recycled, so
     * anything left unset would keep the previous device's state. The device id goes into the up
     * and down button tags so their click handlers fetch the current cached device instead of the
     * one captured at bind time.
     */
    private void upDate(final ViewHolder holder, final Device device) {
        holder.tvTempAlias.setText(device.getAlias());
        holder.downBtn.setTag(device.getDeviceId());
        holder.upBtn.setTag(device.getDeviceId());


        // Only owners and users with settings permission can see the upgrade overlays; everyone
        // else goes straight to the online/offline/power display below.
        if (DeviceHelper.isMyDevice(device) || DeviceSharePermissionHelper.isGivenSettingsPermission(device)) {
            // 2: 正在升级, 4: 升级失败
            if (deviceUpgratestatus.containsKey(device.getDeviceId()) && (deviceUpgratestatus.get(device.getDeviceId()) == UpgradeStatus.UPGRADING || deviceUpgratestatus.get(device.getDeviceId()) == UpgradeStatus.UPGRADE_FAILED)) {
                // For UPGRADING or UPGRADE_FAILED, the four content panels are hidden so the
                // upgrade overlay takes their place; containsKey is checked first so that get is
                // only read for ids in the map.
                holder.tempCmdLayout.setVisibility(View.GONE);
                holder.tempValueLayout.setVisibility(View.GONE);
                holder.tempOfflineLayout.setVisibility(View.GONE);
                holder.offTv.setVisibility(View.GONE);

                // Shows the progress overlay and hides the failure overlay, because a recycled row
                // may have shown either one.
                if (deviceUpgratestatus.get(device.getDeviceId()) == UpgradeStatus.UPGRADING) {
                    holder.updatingFirmwareRl.setVisibility(View.VISIBLE);
                    holder.failFirmware.setVisibility(View.GONE);
                } else if (deviceUpgratestatus.get(device.getDeviceId()) == UpgradeStatus.UPGRADE_FAILED) {
                    holder.updatingFirmwareRl.setVisibility(View.GONE);
                    holder.failFirmware.setVisibility(View.VISIBLE);
                    // Cancel confirms and resets the failed upgrade, then hides the failure
                    // overlay on this view only; the status map is not touched here, so a later
                    // rebind follows whatever the map holds then.
                    holder.tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FirmwaveUpgrader.confirmAndResetUpgradeFailed(context, device.getDeviceId());
                            holder.failFirmware.setVisibility(View.GONE);
                        }
                    });
                    // Retry resets the failed state first, then starts a new upgrade with the
                    // logged-in user's account name and the upgrade type for this device id, and
                    // switches to the progress overlay without waiting for the status map.
                    holder.tvRetry.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FirmwaveUpgrader.confirmAndResetUpgradeFailed(context, device.getDeviceId());
                            FirmwaveUpgrader.upgrade(context, UserCache.getCache().getUser().getAccountName(), device.getDeviceId(), UpgradeTypeUtil.getUpgradeType(device.getDeviceId()));
                            holder.updatingFirmwareRl.setVisibility(View.VISIBLE);
                            holder.failFirmware.setVisibility(View.GONE);
                        }
                    });
                }

                // While an overlay shows, only the logo text and heat/cold indicators follow the
                // online state; OnlineType values other than OFFLINE and ONLINE leave them as they
                // were.
                if (device.getOnlineType() == OnlineType.OFFLINE) {
                    holder.logoOfflineTv.setVisibility(View.VISIBLE);
                    holder.heatIv.setVisibility(View.GONE);
                    holder.heatTv.setVisibility(View.GONE);
                    holder.coldIv.setVisibility(View.GONE);
                    holder.coldTv.setVisibility(View.GONE);
                } else if (device.getOnlineType() == OnlineType.ONLINE) {
                    holder.logoOfflineTv.setVisibility(View.GONE);
                    holder.heatIv.setVisibility(View.VISIBLE);
                    holder.heatTv.setVisibility(View.VISIBLE);
                    holder.coldIv.setVisibility(View.VISIBLE);
                    holder.coldTv.setVisibility(View.VISIBLE);
                }
            } else {
                // No upgrade overlay applies, so both are hidden before the normal online/offline
                // rendering.
                holder.updatingFirmwareRl.setVisibility(View.GONE);
                holder.failFirmware.setVisibility(View.GONE);

                // Only OFFLINE and ONLINE are handled; any other online type leaves the row's
                // earlier visibility as it was.
                if (device.getOnlineType() == OnlineType.OFFLINE) {
                    handleTempOffline(holder, device);
                } else if (device.getOnlineType() == OnlineType.ONLINE) {
                    // handleTempOnLine first hides every panel; the power check below then decides
                    // between the full display and the off display.
                    handleTempOnLine(holder);
                    final TemperatureExtendData extraData = (TemperatureExtendData) device.getExtendData();
                    // Missing extend data or a null power status is treated the same as powered
                    // off.
                    if (null != extraData && extraData.getPowerStatus() != null && extraData.getPowerStatus() == Switch.OPEN) {
                        // 设备在线，并且开机了的时候显示
                        handleTempOnLine(holder);
                        handleTempExtraData(holder, extraData);
                    } else {
                        handleTempOff(holder);
                    }
                }
            }
        } else {
            // Rows for users without settings permission never show upgrade overlays, even when
            // the map has an entry for the device.
            holder.updatingFirmwareRl.setVisibility(View.GONE);
            holder.failFirmware.setVisibility(View.GONE);

            if (device.getOnlineType() == OnlineType.OFFLINE) {
                handleTempOffline(holder, device);
            } else if (device.getOnlineType() == OnlineType.ONLINE) {
                handleTempOnLine(holder);
                final TemperatureExtendData extraData = (TemperatureExtendData) device.getExtendData();
                if (null != extraData && extraData.getPowerStatus() != null && extraData.getPowerStatus() == Switch.OPEN) {
                    // 设备在线，并且开机了的时候显示
                    handleTempOnLine(holder);
                    handleTempExtraData(holder, extraData);
                } else {
                    handleTempOff(holder);
                }
            }
        }


        // Owners get the share icon, which opens the share flow. Other users get the head icon and
        // the owner's alias, and the click listener is cleared so a recycled row cannot keep
        // another device's share action.
        if (DeviceHelper.isMyDevice(device)) {
            holder.imgShareType.setImageResource(R.drawable.share);
            holder.tvFrom.setVisibility(View.INVISIBLE);
            holder.tvShareAcc.setVisibility(View.INVISIBLE);
            holder.imgShareType.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 分享按钮
                    ShareUtil.judgeShareDevJumpActivity(context, device.getDeviceId());
                }
            });
        } else {
            holder.imgShareType.setImageResource(R.drawable.head);
            holder.tvFrom.setVisibility(View.VISIBLE);
            holder.tvShareAcc.setVisibility(View.VISIBLE);
            holder.tvShareAcc.setText(DeviceHelper.getDeviceOwnerAlias(device));
            holder.imgShareType.setOnClickListener(null);
        }
    }

    /**
     * 处理设备的离线
     */
    private void handleTempOffline(ViewHolder holder, final Device device) {
        // Offline rendering hides the command and value panels, shows the offline panel, and sets
        // the logo text to the offline string.
        holder.tempCmdLayout.setVisibility(View.GONE);
        holder.tempValueLayout.setVisibility(View.GONE);
        holder.tempOfflineLayout.setVisibility(View.VISIBLE);
        holder.offTv.setVisibility(View.GONE);
        holder.logoOfflineTv.setVisibility(View.VISIBLE);
        holder.logoOfflineTv.setText(R.string.offline);
        holder.heatIv.setVisibility(View.GONE);
        holder.heatTv.setVisibility(View.GONE);
        holder.coldIv.setVisibility(View.GONE);
        holder.coldTv.setVisibility(View.GONE);
        // Only the owner gets the network-setup link and the power hint. Others get them
        // INVISIBLE, which keeps their layout space, and the listener is cleared.
        if (DeviceHelper.isMyDevice(device)) {
            holder.configNetTv.setVisibility(View.VISIBLE);
            holder.checkNetAlertTv.setVisibility(View.VISIBLE);
            holder.configNetTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    configNet(device.getDeviceId());
                }
            });
        } else {
            holder.configNetTv.setVisibility(View.INVISIBLE);
            holder.checkNetAlertTv.setVisibility(View.INVISIBLE);
            holder.configNetTv.setOnClickListener(null);
        }
    }

    /**
     * 处理设备的在线
     */
    private void handleTempOnLine(ViewHolder holder) {
        // Resets the row to a blank state and shows nothing itself; callers follow with
        // handleTempExtraData or handleTempOff to make something visible.
        holder.tempCmdLayout.setVisibility(View.GONE);
        holder.tempValueLayout.setVisibility(View.GONE);
        holder.tempOfflineLayout.setVisibility(View.GONE);
        holder.offTv.setVisibility(View.GONE);
        holder.heatIv.setVisibility(View.GONE);
        holder.heatTv.setVisibility(View.GONE);
        holder.coldIv.setVisibility(View.GONE);
        holder.coldTv.setVisibility(View.GONE);
        holder.logoOfflineTv.setVisibility(View.GONE);

        // Clears the network-setup listener set by handleTempOffline, so an online row reusing the
        // view cannot open setup for an earlier device.
        holder.configNetTv.setOnClickListener(null);
    }

    /**
     * 处理设备的关机状态
     */
    private void handleTempOff(ViewHolder holder) {
        // Powered-off rendering: the off text and the logo text, set to the off string, are the
        // only visible parts.
        holder.tempCmdLayout.setVisibility(View.GONE);
        holder.tempValueLayout.setVisibility(View.GONE);
        holder.tempOfflineLayout.setVisibility(View.GONE);
        holder.offTv.setVisibility(View.VISIBLE);
        holder.logoOfflineTv.setVisibility(View.VISIBLE);
        holder.logoOfflineTv.setText(R.string.off);
        holder.heatIv.setVisibility(View.GONE);
        holder.heatTv.setVisibility(View.GONE);
        holder.coldIv.setVisibility(View.GONE);
        holder.coldTv.setVisibility(View.GONE);
    }


    /**
     * 处理设备的属性
     */
    private void handleTempExtraData(final ViewHolder holder, final TemperatureExtendData extraData) {


        // With a null mode nothing is made visible, so the row stays blank as handleTempOnLine
        // left it.
        if (null != extraData.getMode()) {

            holder.tempValueLayout.setVisibility(View.VISIBLE);
            holder.tempOfflineLayout.setVisibility(View.GONE);
            holder.offTv.setVisibility(View.GONE);
            holder.logoOfflineTv.setVisibility(View.GONE);


            // On click, the device is fetched from DeviceCache by the tagged id, and its current
            // target plus the constraint step is sent. For example, cooling at 24.0 with step 0.5
            // sends 24.5. A stored target of 0 sends 26.0 instead. In AUTO or any other mode
            // neither branch matches and nothing is sent.
            holder.upBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String deviceId = (String) v.getTag();
                    Device device = DeviceCache.getInstance().getDevice(deviceId);
                    if (device != null && device.getExtendData() != null) {
                        float step=getTemperatureStep(device);
                        TemperatureExtendData deviceExtendData = (TemperatureExtendData) device.getExtendData();
                        if (Mode.REFRIGETATION == deviceExtendData.getMode()) {
                            float coldTempera = (deviceExtendData.getCurTemperatureCold() != 0) ? deviceExtendData.getCurTemperatureCold() + step : 26.0f;
                            TemperatureHelper teHelper = new TemperatureHelper();
                            teHelper.controlTemperature(device, coldTempera, Mode.REFRIGETATION);
                        } else if (Mode.HEATING == deviceExtendData.getMode()) {
                            float heatTempera = (deviceExtendData.getCurTemperatureHeat() != 0) ? deviceExtendData.getCurTemperatureHeat() + step : 26.0f;
                            TemperatureHelper teHelper = new TemperatureHelper();
                            teHelper.controlTemperature(device, heatTempera, Mode.HEATING);
                        }
                    }
                }
            });

            // Mirror of the up button, subtracting the step: heating at 20.0 with step 1 sends
            // 19.0, and a stored 0 again sends 26.0.
            holder.downBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    String deviceId = (String) v.getTag();
                    Device device = DeviceCache.getInstance().getDevice(deviceId);
                    if (device != null && device.getExtendData() != null) {
                        TemperatureExtendData deviceExtendData = (TemperatureExtendData) device.getExtendData();
                        if (deviceExtendData == null) {
                            return;
                        }
                        float step=getTemperatureStep(device);

                        if (Mode.REFRIGETATION == deviceExtendData.getMode()) {
                            float coldTempera = (deviceExtendData.getCurTemperatureCold() != 0.0f) ? deviceExtendData.getCurTemperatureCold() - step : 26.0f;
                            TemperatureHelper teHelper = new TemperatureHelper();
                            teHelper.controlTemperature(device, coldTempera, Mode.REFRIGETATION);
                        } else if (Mode.HEATING == deviceExtendData.getMode()) {
                            float heatTempera = (deviceExtendData.getCurTemperatureHeat() != 0.0f) ? deviceExtendData.getCurTemperatureHeat() - step : 26.0f;
                            TemperatureHelper teHelper = new TemperatureHelper();
                            teHelper.controlTemperature(device, heatTempera, Mode.HEATING);
                        }
                    }
                }
            });


            // Indoor temperature goes through processTemp so it gets the unit suffix and trimmed
            // zeros; a value of 0 is passed as "0".
            holder.indoorTempTv.setText(context.getString(R.string.temp_indoor_temp,
                    extraData.getIndoorTemperature() == 0 ? processTemp("0", extraData.getUnit()) : processTemp(String.valueOf(extraData.getIndoorTemperature()), extraData.getUnit())));
            // Only HEATING, REFRIGETATION and AUTO are drawn; any other mode shows only the value
            // panel and the indoor temperature.
            if (extraData.getMode() == Mode.HEATING) {
                // 热模式：去掉冷状态的信息，只显示热状态的图标和温度
                showHeatMode(holder, extraData);

            } else if (extraData.getMode() == Mode.REFRIGETATION) {
                // 冷模式：去掉热状态的信息，只显示冷状态的图标和温度
                showCoolMode(holder, extraData);

            } else if (extraData.getMode() == Mode.AUTO) {
                // 自动模式：冷热状态同时显示
                showAutoMode(holder, extraData);
            }
        }
    }

    /**
     * 显示加热模式状态
     *
     * @param holder
     * @param extraData
     */
    private void showHeatMode(ViewHolder holder, TemperatureExtendData extraData) {
        // Heating shows the command panel, the mode label, and only the heat indicator and its
        // text.
        holder.tempCmdLayout.setVisibility(View.VISIBLE);
        holder.modeTv.setVisibility(View.VISIBLE);
        holder.modeTv.setText(context.getString(R.string.temp_mode, context.getString(R.string.temp_mode0_heat)));


        holder.coldTv.setVisibility(View.GONE);
        holder.coldIv.setVisibility(View.GONE);
        holder.heatIv.setVisibility(View.VISIBLE);
        holder.heatTv.setVisibility(View.VISIBLE);


        final RelativeLayout.LayoutParams heatParams = (RelativeLayout.LayoutParams) holder.heatIv
                .getLayoutParams();
        // An anchor id of 0 clears the LEFT_OF rule that showAutoMode may have set on this
        // recycled view, so the heat indicator is no longer placed beside center_view.
        heatParams.addRule(RelativeLayout.LEFT_OF, 0);
        holder.heatIv.setLayoutParams(heatParams);
        RelativeLayout.LayoutParams heatTvParams = (RelativeLayout.LayoutParams) holder.heatTv
                .getLayoutParams();
        heatTvParams.addRule(RelativeLayout.LEFT_OF, 0);
        holder.heatTv.setLayoutParams(heatTvParams);

        // A target of 25.5 in Celsius shows as "25.5℃"; 0 shows as "0℃".
        holder.heatTv.setText(extraData.getCurTemperatureHeat() == 0 ? processTemp("0", extraData.getUnit()) : processTemp(String.valueOf(extraData.getCurTemperatureHeat()), extraData.getUnit()));
    }

    /**
     * 显示制冷模式状态
     *
     * @param holder
     * @param extraData
     */
    private void showCoolMode(ViewHolder holder, TemperatureExtendData extraData) {
        // Cooling is the mirror of heating: the command panel, the mode label, and only the cold
        // indicator and its text.
        holder.tempCmdLayout.setVisibility(View.VISIBLE);
        holder.modeTv.setVisibility(View.VISIBLE);
        holder.modeTv.setText(context.getString(R.string.temp_mode, context.getString(R.string.temp_mode0_cool)));

        holder.coldTv.setVisibility(View.VISIBLE);
        holder.coldIv.setVisibility(View.VISIBLE);
        holder.heatIv.setVisibility(View.GONE);
        holder.heatTv.setVisibility(View.GONE);

        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.coldIv
                .getLayoutParams();
        // Anchor 0 removes the RIGHT_OF placement beside center_view that showAutoMode may have
        // left on this view.
        params.addRule(RelativeLayout.RIGHT_OF, 0);
        holder.coldIv.setLayoutParams(params);
        final RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) holder.coldTv
                .getLayoutParams();
        params2.addRule(RelativeLayout.RIGHT_OF, 0);
        holder.coldTv.setLayoutParams(params2);


        holder.coldTv.setText(extraData.getCurTemperatureCold() == 0 ? processTemp("0", extraData.getUnit()) : processTemp(String.valueOf(extraData.getCurTemperatureCold()), extraData.getUnit()));
    }

    /**
     * 显示自动模式状态
     *
     * @param holder
     * @param extraData
     */
    private void showAutoMode(ViewHolder holder, TemperatureExtendData extraData) {
        // Auto mode hides the command panel but shows both indicators, heat to the left and cold
        // to the right of center_view.
        holder.tempCmdLayout.setVisibility(View.GONE);
        holder.modeTv.setVisibility(View.VISIBLE);
        holder.modeTv.setText(context.getString(R.string.temp_mode, context.getString(R.string.temp_mode0_heat_cool)));

        // 显示冷热状态的文字和图像指令
        holder.coldTv.setVisibility(View.VISIBLE);
        holder.coldIv.setVisibility(View.VISIBLE);
        holder.heatIv.setVisibility(View.VISIBLE);
        holder.heatTv.setVisibility(View.VISIBLE);

        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.coldIv
                .getLayoutParams();
        // These rules are the ones that showHeatMode and showCoolMode clear again with an anchor
        // of 0.
        params.addRule(RelativeLayout.RIGHT_OF, R.id.center_view);
        holder.coldIv.setLayoutParams(params);
        final RelativeLayout.LayoutParams heatParams = (RelativeLayout.LayoutParams) holder.heatIv
                .getLayoutParams();
        heatParams.addRule(RelativeLayout.LEFT_OF, R.id.center_view);
        holder.heatIv.setLayoutParams(heatParams);
        final RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) holder.coldTv
                .getLayoutParams();
        params2.addRule(RelativeLayout.RIGHT_OF, R.id.center_view);
        holder.coldTv.setLayoutParams(params2);
        RelativeLayout.LayoutParams heatTvParams = (RelativeLayout.LayoutParams) holder.heatTv
                .getLayoutParams();
        heatTvParams.addRule(RelativeLayout.LEFT_OF, R.id.center_view);
        holder.heatTv.setLayoutParams(heatTvParams);

        // "0.0" trims to "0" in processTemp, so a zero target reads "0℃" as in the single-mode
        // displays.
        holder.coldTv.setText(extraData.getCurTemperatureCold() == 0 ? processTemp("0.0", extraData.getUnit()) : processTemp(String.valueOf(extraData.getCurTemperatureCold()), extraData.getUnit()));
        holder.heatTv.setText(extraData.getCurTemperatureHeat() == 0 ? processTemp("0.0", extraData.getUnit()) : processTemp(String.valueOf(extraData.getCurTemperatureHeat()), extraData.getUnit()));
    }


    /**
     * Finds the device's position by a linear id search. It returns early when the device is null,
     * the list view is null, the id is absent, or the row is off screen; off-screen rows are drawn
     * by getView when they scroll in.
     */
    private void refreshOneItem(Device device) {
        if (device == null) {
            return;
        }

        int position = -1;
        for (int i = 0; i < deviceList.size(); i++) {
            Device component = deviceList.get(i);
            if (component.getDeviceId().equals(device.getDeviceId())) {
                position = i;
                break;
            }
        }
        if (listview == null) {
            return;
        }
        if (position == -1) {
            return;
        }
        if (position < listview.getFirstVisiblePosition()
                || position > listview.getLastVisiblePosition()) {
            return;
        }
        // Child index is relative to the first visible row: with the first visible position 3 and
        // the device at 5, child 2 is used.
        View childView = listview.getChildAt(position
                - listview.getFirstVisiblePosition());
        ViewHolder holder = (ViewHolder) childView.getTag();

        // Rebinds only when the holder still shows this device, so a row recycled for another
        // device is left alone.
        if (holder.device.getDeviceId().equals(device.getDeviceId())) {
            upDate(holder, device);
        }

    }

    /**
     * Holds the child views of one inflated row so each lookup happens once per row, not once per
     * bind.
     */
    class ViewHolder {
        Device device;
        /***温控的logo**/
        RelativeLayout tempLogoLayout;
        /***cmd状态，显示冷热指示 ***/
        RelativeLayout tempCmdLayout;
        /***温度值和加减按钮 **/
        RelativeLayout tempValueLayout;
        /*** 在线/离线状态 **/
        RelativeLayout tempOfflineLayout;

        ImageView heatIv;
        ImageView coldIv;
        TextView heatTv;
        TextView coldTv;
        /**
         * 设备关机状态Text
         **/
        TextView offTv;
        /***
         * mode切换模式
         **/
        TextView modeTv;
        /**
         * 室内温度
         **/
        TextView indoorTempTv;
        /**
         * 离线、关机显示
         **/
        TextView logoOfflineTv;
        /**
         * 离线，配置网络
         **/
        TextView configNetTv;

        TextView tvTempAlias;
        /**
         * 设备分享
         **/
        ImageView imgShareType;
        TextView tvShareAcc;
        TextView tvFrom;
        /**
         * 升温和降温
         **/
        ClickCircleImageView upBtn;
        ClickCircleImageView downBtn;
        /**
         * 离线后，请确保设备已通电
         **/
        TextView checkNetAlertTv;
        /**
         * 固件升级的提示
         **/
        RelativeLayout updatingFirmwareRl; // 正在升级的背景
        RelativeLayout failFirmware; // 升级失败的背景
        TextView tvCancel; // 确认升级失败并关闭提示
        TextView tvRetry; // 重试升级


        /**
         * Finds every child by id in the inflated row layout; each cast assumes the layout
         * declares that view type.
         */
        public ViewHolder(View view) {
            tempLogoLayout = (RelativeLayout) view.findViewById(R.id.img_device_main_temp_layout);
            tempCmdLayout = (RelativeLayout) view.findViewById(R.id.rl_cmd);
            tempValueLayout = (RelativeLayout) view.findViewById(R.id.rl_temp_value);
            tempOfflineLayout = (RelativeLayout) view.findViewById(R.id.rl_temp_offline);
            heatIv = (ImageView) view.findViewById(R.id.iv_temp_heat_mode);
            coldIv = (ImageView) view.findViewById(R.id.iv_temp_cold_mode);
            heatTv = (TextView) view.findViewById(R.id.tv_temp_heat);
            coldTv = (TextView) view.findViewById(R.id.tv_temp_cold);
            offTv = (TextView) view.findViewById(R.id.tv_temp_off);
            modeTv = (TextView) view.findViewById(R.id.tv_mode);
            indoorTempTv = (TextView) view.findViewById(R.id.tv_indoor_temp);
            logoOfflineTv = (TextView) view.findViewById(R.id.tv_temp_logo_offline);
            configNetTv = (TextView) view.findViewById(R.id.tv_offline_config_temp);
            tvTempAlias = (TextView) view.findViewById(R.id.tv_temp_alias);
            imgShareType = (ImageView) view.findViewById(R.id.img_share_temp);
            tvShareAcc = (TextView) view.findViewById(R.id.tv_from_useracc_temp);
            tvFrom = (TextView) view.findViewById(R.id.tv_share_from);
            upBtn = (ClickCircleImageView) view.findViewById(R.id.imgbtn_up);
            downBtn = (ClickCircleImageView) view.findViewById(R.id.imgbtn_down);
            checkNetAlertTv = (TextView) view.findViewById(R.id.tv_offline_check_temp);
            updatingFirmwareRl = (RelativeLayout) view.findViewById(R.id.updating_firmware_rl);
            failFirmware = (RelativeLayout) view.findViewById(R.id.fail_firmware_rl);
            tvCancel = (TextView) view.findViewById(R.id.bt_firmware_cancel);
            tvRetry = (TextView) view.findViewById(R.id.bt_firmware_retry);
        }

        public void setDevice(Device dev) {
            this.device = dev;
        }

    }

    class TemperatureDataBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Expects the id in the "device_id" extra; an unknown id gives a null device, and
            // refreshOneItem ignores it.
            String device_id = intent.getStringExtra("device_id");
            final Device device = DeviceCache.getInstance().getDevice(device_id);
            refreshOneItem(device);
        }
    }


    /**
     * 跳转到配置网络
     *
     * @param devId （设备id）
     */
    private void configNet(String devId) {
        // Opens the Wi-Fi help screen for the given device; it is reached only from the owner's
        // network-setup link.
        WifiHelpActivity.startActivity(context, devId);
    }


    /**
     * 处理温度的小数点对后面的零的处理
     *
     * @param temp 温度值
     * @return 温度
     */
    private String processTemp(String temp, TemperatureUnit unit) {
        while (temp.contains(".") && temp.endsWith("0")) temp = temp.substring(0, temp.length() - 1);
        // Trailing zeros after a decimal point are stripped, then a bare dot: "23.50" becomes
        // "23.5" and "26.0" becomes "26". A value without a dot, such as "100", keeps its zeros
        // because the loop needs a dot before it trims.
        if (temp.endsWith(".")) temp = temp.substring(0, temp.length() - 1);
        // In Fahrenheit the trimmed Celsius string is parsed, converted with MathUtil.cToF and
        // suffixed "℉"; otherwise "℃" is appended to the trimmed text.
        if (unit == TemperatureUnit.FAHRENHEIT) {
            temp = MathUtil.cToF(Double.parseDouble(temp)) + "℉";
        } else {
            temp += "℃";
        }
        return temp;
    }

    /**
     * 获取设备温度调节的步长，取自设备的约束
     *
     * @param device 设备
     * @return 用户调节的幅度
     */
    private float getTemperatureStep(Device device) {

        // Falls back to a step of 1 when any link in the constraint chain is missing or the first
        // argument is not DOUBLE.
        float step = 1;

        if (device != null && device.getConstraintHashMap() != null) {

            // Constraints are looked up by function class, then by command; this unchecked cast
            // assumes the inner map uses SupportControlCmd keys.
            Map<SupportControlCmd, IotDeviceConstraint> constraintMap = (Map<SupportControlCmd, IotDeviceConstraint>) device.getConstraintHashMap().get(TemperatureControllerFunc.class);

            if (constraintMap != null) {
                IotDeviceConstraint constraint = constraintMap.get(SupportControlCmd.CONTROL_TEMPERATURE);

                if (constraint != null) {
                    List<Arg> argList = constraint.getArgList();
                    if (argList != null && argList.size() > 0) {
                        // Only the first argument of the control-temperature constraint decides
                        // the step.
                        Arg arg = argList.get(0);
                        ArgType argType = arg.getType();
                        if (argType == ArgType.DOUBLE) {
                            // The double step length is narrowed to float to match the float
                            // targets it is added to.
                            step = (float) ((DoubleArgValue) arg.getValue()).getStepLength();
                        }
                    }
                }
            }
        }
        return step;
    }


}
