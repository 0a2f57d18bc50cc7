/*
 * Binds each Device in the supplied list to a sensor card row, choosing what the row shows from
 * the device's first product type, its online state, whether the current user owns it or was given
 * settings permission, and a per-device upgrade status map. getView reuses rows through a
 * ViewHolder stored as the view tag, and setData then sets every widget again, because a recycled
 * row still carries the previous device's state. For online door magnets, obtainMagnetStatus asks
 * the SDK for the magnet state and updates the icon and text on the main thread when the result
 * arrives. A result is dropped if its row has since been bound to another device.
 */
package com.velravik.video.mainpage.devicelist.card.sensor;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velravik.firmupgrade.constant.UpgradeStatus;
import com.velravik.firmupgrade.upgrader.FirmwaveUpgrader;
import com.velravik.firmupgrade.util.UpgradeTypeUtil;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.magnet.constatnt.MagnetStatus;
import com.velravik.sdk.iotdevice.func.magnet.reault.ObtainMagnetStateResult;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.sharepermission.DeviceSharePermissionHelper;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.superapp.R;
import com.velravik.video.adddevice.activity.WifiHelpActivity;
import com.velravik.video.sharedevice.util.ShareUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Description: 传感器列表，根据上下线状态显示不同的列表项
 */
public class SensorListAdapter extends BaseAdapter {
    /**
     * Backing list, held by reference, so the row count and contents follow whatever list the
     * caller passed in.
     */
    List<Device> deviceList;
    Activity context;
    /**
     * Maps a device id to an UpgradeStatus code. It starts empty, so no row shows upgrade layouts
     * until a map is supplied.
     */
    Map<String, Integer> deviceUpgratestatus = new HashMap<>();

    public SensorListAdapter(Activity context, List<Device> list) {
        this.deviceList = list;
        this.context = context;
    }

    /**
     * Replaces the whole map rather than merging into it. Rows redraw only after a following
     * notifyDataSetChanged, which SensorListFragment issues right after this call.
     */
    public void setdeviceUpgratestatus(Map<String, Integer> devUpgratestatus) {
        deviceUpgratestatus = devUpgratestatus;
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
        // The position doubles as the id, so an id belongs to whatever device sits at that
        // position at the time.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Inflates only when there is no view to recycle. Passing a null parent means the layout
        // root's layout params are not resolved against the list.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.velravik_main_sensor_list_adapter, null);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Reads the holder back from the tag for both fresh and recycled views.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        setData(holder, position);
        return convertView;
    }

    /**
     * Each branch below must set every device-dependent widget: visibility, text, image and
     * listeners. A recycled row otherwise keeps whatever the previously bound device left on it.
     */
    private void setData(final ViewHolder holder, int position) {
        final Device device = deviceList.get(position);
        //设置别名
        if (!TextUtils.isEmpty(device.getAlias())) {
            holder.tvSensorAlias.setText(device.getAlias());
        } else {
            // Without an alias, the first product type's toString is shown. This line and the
            // later branches require getProductTypes to be non-empty.
            holder.tvSensorAlias.setText(device.getProductTypes().get(0).toString());
        }

        // The magnet query is asynchronous. The row is tagged with the bound device id so a
        // result that arrives after this row view is recycled is dropped.
        holder.tvMagnetState.setTag(device.getDeviceId());
        // The query starts on every bind of an online door magnet, so scrolling such a row back
        // into view issues a fresh request.
        if (device.getOnlineType() == OnlineType.ONLINE && device.getProductTypes().get(0).equals(ProductType.DOOR_MAGNET)) {
            obtainMagnetStatus(device, holder);
        }

        //判断是否添加了固件升级功能
        if ((DeviceHelper.isMyDevice(device) || DeviceSharePermissionHelper.isGivenSettingsPermission(device)) && deviceUpgratestatus.containsKey(device.getDeviceId()) && (deviceUpgratestatus.get(device.getDeviceId()) == UpgradeStatus.UPGRADING || deviceUpgratestatus.get(device.getDeviceId()) == UpgradeStatus.UPGRADE_FAILED)) {
            //先设置"设备不在线"、"配置入网"和"检测故障"三个字段不可见，否则再重复显示出来
            holder.tvWhiteOff.setVisibility(View.INVISIBLE);
            // This branch is reached only when the user owns the device or has settings permission
            // and its status is UPGRADING or UPGRADE_FAILED. Every offline and magnet label is
            // hidden so the upgrade layouts are the only status shown.
            holder.tvOffLine.setVisibility(View.INVISIBLE);
            holder.tvCheck.setVisibility(View.INVISIBLE);
            holder.tvConfig.setVisibility(View.INVISIBLE);
            holder.tvMagnetState.setVisibility(View.INVISIBLE);

            // Only those two statuses get here, so the else-if below is effectively the
            // UPGRADE_FAILED case.
            if (deviceUpgratestatus.get(device.getDeviceId()) == UpgradeStatus.UPGRADING) {
                //设备升级中
                holder.updatingFirmwareRl.setVisibility(View.VISIBLE);
                holder.failFirmware.setVisibility(View.GONE);
            } else if (deviceUpgratestatus.get(device.getDeviceId()) == UpgradeStatus.UPGRADE_FAILED) {
                //升级失败
                holder.updatingFirmwareRl.setVisibility(View.GONE);
                holder.failFirmware.setVisibility(View.VISIBLE);

                // Cancel clears the failed state through FirmwaveUpgrader and hides the failure
                // layout at once, without waiting for a new status map.
                holder.tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FirmwaveUpgrader.confirmAndResetUpgradeFailed(context, device.getDeviceId());
                        holder.failFirmware.setVisibility(View.GONE);
                    }
                });

                // Retry clears the failed state, then starts a new upgrade for the cached user's
                // account with the upgrade type looked up from the device id, and switches the row
                // to the upgrading layout at once. The status map is not touched here, so a rebind
                // before a new map arrives shows the failed layout again.
                holder.tvRetry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FirmwaveUpgrader.confirmAndResetUpgradeFailed(context, device.getDeviceId());
                        FirmwaveUpgrader.upgrade(context, UserCache.getCache().getUser().getAccountName(), device.getDeviceId(), UpgradeTypeUtil.getUpgradeType(device.getDeviceId()));
                        //升级过程中显示升级布局
                        holder.updatingFirmwareRl.setVisibility(View.VISIBLE);
                        holder.failFirmware.setVisibility(View.GONE);
                    }
                });
            }

            //判断设备是否在线 更换图标
            if (device.getOnlineType() == OnlineType.ONLINE) {
                // There is one online and one offline icon per product type, and the bell uses the
                // same image in both states. Any other type leaves whatever image the recycled row
                // already had.
                if (device.getProductTypes().get(0) == ProductType.BODY_SENSING || device.getProductTypes().get(0) == ProductType.HUMAN_BODY_SENSER) {
                    holder.imgSensor.setImageResource(R.drawable.card_sensors);
                } else if (device.getProductTypes().get(0) == ProductType.DOOR_MAGNET) {
                    holder.imgSensor.setImageResource(R.drawable.card_door);
                } else if (device.getProductTypes().get(0) == ProductType.SMOKE_DETECTOR) {
                    holder.imgSensor.setImageResource(R.drawable.card_smoke);
                } else if (device.getProductTypes().get(0) == ProductType.SENSOR_BELL) {
                    holder.imgSensor.setImageResource(R.drawable.bell_single_card);
                }
            } else {
                //OnlineType.OFFLINE
                if (device.getProductTypes().get(0) == ProductType.HUMAN_BODY_SENSER || device.getProductTypes().get(0) == ProductType.BODY_SENSING) {
                    holder.imgSensor.setImageResource(R.drawable.card_sensors_off);
                } else if (device.getProductTypes().get(0) == ProductType.DOOR_MAGNET) {
                    holder.imgSensor.setImageResource(R.drawable.card_door_of);
                } else if (device.getProductTypes().get(0) == ProductType.SMOKE_DETECTOR) {
                    holder.imgSensor.setImageResource(R.drawable.card_smoke_off);
                } else if (device.getProductTypes().get(0) == ProductType.SENSOR_BELL) {
                    holder.imgSensor.setImageResource(R.drawable.bell_single_card);
                }
            }
        } else {
            //如果未加固件升级
            //先判断是否为门磁，如果是显示门磁状态，否则不显示
            if (device.getProductTypes().get(0) == ProductType.DOOR_MAGNET) {
                // Shows the magnet text only for door magnets. Its content comes from
                // obtainMagnetStatus, which is only called for online devices, so an offline
                // magnet's text is cleared.
                if (device.getOnlineType() != OnlineType.ONLINE) {
                    holder.tvMagnetState.setText("");
                }
                holder.tvMagnetState.setVisibility(View.VISIBLE);
            } else {
                holder.tvMagnetState.setVisibility(View.INVISIBLE);
            }
            //设置不可见，防止图片复用重复显示问题
            holder.updatingFirmwareRl.setVisibility(View.GONE);
            holder.failFirmware.setVisibility(View.GONE);
            //判断设备是否在线 更换图标
            if (device.getOnlineType() == OnlineType.OFFLINE) {
                // Offline icons mirror the upgrade branch's offline choices, so the two icon
                // blocks must be kept in step when a product type is added.
                if (device.getProductTypes().get(0) == ProductType.HUMAN_BODY_SENSER || device.getProductTypes().get(0) == ProductType.BODY_SENSING) {
                    holder.imgSensor.setImageResource(R.drawable.card_sensors_off);
                } else if (device.getProductTypes().get(0) == ProductType.DOOR_MAGNET) {
                    holder.imgSensor.setImageResource(R.drawable.card_door_of);
                } else if (device.getProductTypes().get(0) == ProductType.SMOKE_DETECTOR) {
                    holder.imgSensor.setImageResource(R.drawable.card_smoke_off);
                } else if (device.getProductTypes().get(0) == ProductType.SENSOR_BELL) {
                    holder.imgSensor.setImageResource(R.drawable.bell_single_card);
                }
                //设备离线
                holder.tvOffLine.setVisibility(View.VISIBLE);
                //必须是私有设备可看，可配置，可检测
                if (DeviceHelper.isMyDevice(device) && !DeviceHelper.isSubDevice(device)) {
                    // Check and configure appear only for the user's own device that is not a
                    // sub-device. Configure opens the Wi-Fi help screen for this device id.
                    holder.tvCheck.setVisibility(View.VISIBLE);
                    holder.tvConfig.setVisibility(View.VISIBLE);
                    holder.tvConfig.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WifiHelpActivity.startActivity(context, device.getDeviceId());
                        }
                    });
                } else {
                    // The listener is cleared as well as hidden so that a recycled row cannot
                    // start configuration for a device that was bound to it earlier.
                    holder.tvCheck.setVisibility(View.INVISIBLE);
                    holder.tvConfig.setVisibility(View.INVISIBLE);
                    holder.tvConfig.setOnClickListener(null);
                }
            } else if (device.getOnlineType() == OnlineType.ONLINE) {
                // Online rows hide every offline label. tvMagnetState's visibility was already
                // decided above from the product type.
                holder.tvWhiteOff.setVisibility(View.INVISIBLE);
                holder.tvOffLine.setVisibility(View.INVISIBLE);
                holder.tvCheck.setVisibility(View.INVISIBLE);
                holder.tvConfig.setVisibility(View.INVISIBLE);
                if (device.getProductTypes().get(0) == ProductType.BODY_SENSING || device.getProductTypes().get(0) == ProductType.HUMAN_BODY_SENSER) {
                    holder.imgSensor.setImageResource(R.drawable.card_sensors);
                } else if (device.getProductTypes().get(0) == ProductType.DOOR_MAGNET) {
                    holder.imgSensor.setImageResource(R.drawable.card_door);
                } else if (device.getProductTypes().get(0) == ProductType.SMOKE_DETECTOR) {
                    holder.imgSensor.setImageResource(R.drawable.card_smoke);
                } else if (device.getProductTypes().get(0) == ProductType.SENSOR_BELL) {
                    holder.imgSensor.setImageResource(R.drawable.bell_single_card);
                }
                // Cleared so that a row that once showed an offline device no longer carries its
                // configure listener.
                holder.tvConfig.setOnClickListener(null);
            }
        }

        //判断设备是否为分享设备
        if (DeviceHelper.isMyDevice(device)) {
            // Owned devices get the share icon, whose click leads into the share flow for this
            // device id. Devices shared with the user instead show the owner's alias under a head
            // icon that has no listener.
            Log.e("SENSOR", "PRIVATE");
            holder.imgShareType.setImageResource(R.drawable.share);
            holder.imgShareType.setClickable(true);
            holder.tvFrom.setVisibility(View.INVISIBLE);
            holder.tvShareAcc.setVisibility(View.INVISIBLE);
            holder.imgShareType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("SENSOR", "share click");
                    ShareUtil.judgeShareDevJumpActivity(context, device.getDeviceId());
                }
            });
        } else {
            holder.imgShareType.setImageResource(R.drawable.head);
            holder.imgShareType.setClickable(false);
            holder.tvFrom.setVisibility(View.VISIBLE);
            holder.tvShareAcc.setVisibility(View.VISIBLE);
            holder.tvShareAcc.setText(device.getOwnerAlias());
            holder.imgShareType.setOnClickListener(null);
        }
    }

    /**
     * Gets the SDK magnet function for this device, requests its state and observes the result on
     * the Android main thread. On success, the icon and text are updated only if the row's tag
     * still equals this device id. Errors are swallowed, leaving the row as last drawn.
     */
    private void obtainMagnetStatus(Device device, final ViewHolder viewHolder) {
        final String deviceId = device.getDeviceId();
        try {
            Velravik.get().getIotDeviceService().getMagnetFunc(device).obtainMagnetState(1).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ObtainMagnetStateResult>() {
                        @Override
                        public void call(ObtainMagnetStateResult obtainMagnetStateResult) {
                            // Ties each result to the bind that requested it. For example, a
                            // request is made for id A, the row is then rebound to B so its tag
                            // becomes B, and A's late result fails equals here and is dropped.
                            if (deviceId == null || !deviceId.equals(viewHolder.tvMagnetState.getTag())) {
                                return;
                            }
                            // CLOSE shows the closed-door image and text. Any other status is
                            // treated as open.
                            if (obtainMagnetStateResult.getMagnetStatus().equals(MagnetStatus.CLOSE)) {
                                viewHolder.imgSensor.setImageResource(R.drawable.card_door_of);
                                viewHolder.tvMagnetState.setText(R.string.warn_message_menci_close);
                            } else {
                                viewHolder.imgSensor.setImageResource(R.drawable.card_door);
                                viewHolder.tvMagnetState.setText(R.string.warn_message_menci_open);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        } catch (NotSupportFuncException e) {
            // Thrown when the SDK reports that the device has no magnet function. The row keeps
            // its current magnet text.
            e.printStackTrace();
        }
    }

    /**
     * Caches every child lookup once per inflated row. It is package-visible so SensorListFragment
     * can read the card background and icon for its shared-element transition.
     */
    class ViewHolder {
        public ViewHolder(View convertView) {
            sensorCardBg = (RelativeLayout) convertView.findViewById(R.id.sensor_card_bg);
            imgSensor = (ImageView) convertView.findViewById(R.id.img_device_main_sensor_list);
            tvoff = (TextView) convertView.findViewById(R.id.tv_off_sensor);
            tvOffLine = (TextView) convertView.findViewById(R.id.tv_offline_sensor);
            tvCheck = (TextView) convertView.findViewById(R.id.tv_offline_check_sensor);
            tvConfig = (TextView) convertView.findViewById(R.id.tv_offline_config_sensor);
            tvWhiteOff = (TextView) convertView.findViewById(R.id.tv_white_offline_sensor);
            tvSensorAlias = (TextView) convertView.findViewById(R.id.tv_sensor_alias);
            imgShareType = (ImageView) convertView.findViewById(R.id.img_share_sensor);
            tvShareAcc = (TextView) convertView.findViewById(R.id.tv_from_useracc_sensor);
            tvFrom = (TextView) convertView.findViewById(R.id.tv_share_from);
            updatingFirmwareRl = (RelativeLayout) convertView.findViewById(R.id.updating_firmware_rl);
            failFirmware = (RelativeLayout) convertView.findViewById(R.id.fail_firmware_rl);
            tvCancel = (TextView) convertView.findViewById(R.id.bt_firmware_cancel);
            tvRetry = (TextView) convertView.findViewById(R.id.bt_firmware_retry);
            tvMagnetState = (TextView) convertView.findViewById(R.id.tv_magnet_state);
        }

        RelativeLayout sensorCardBg;
        ImageView imgSensor;
        TextView tvoff;
        TextView tvOffLine;
        TextView tvCheck;
        TextView tvConfig;
        TextView tvWhiteOff;
        TextView tvSensorAlias;
        ImageView imgShareType;
        TextView tvShareAcc;
        TextView tvFrom;
        RelativeLayout updatingFirmwareRl;
        RelativeLayout failFirmware;
        TextView tvCancel;
        TextView tvRetry;
        TextView tvMagnetState;
    }


}
