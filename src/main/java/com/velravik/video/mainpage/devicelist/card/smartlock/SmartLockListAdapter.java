/*
 * Binds a list of Device objects to smart-lock cards in a ListView, one card per position. getView
 * reuses a recycled row's ViewHolder and passes it to setData, which fills in the name, the lock
 * icon, either the firmware-upgrade panel or the online/offline panel, and the owner or share
 * markers. When a device's extend data carries no lock type, getSmartLockType fetches the product
 * config asynchronously and sets the icon on the main thread once it arrives. The upgrade-status
 * map is supplied from outside through setdeviceUpgratestatus and read on every bind, so a caller
 * that replaces it must also call notifyDataSetChanged.
 */
package com.velravik.video.mainpage.devicelist.card.smartlock;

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
import com.velravik.sdk.iotdevice.func.smartlock.entity.SmartLockConfig;
import com.velravik.sdk.iotdevice.func.smartlock.result.ObtainLockStateResult;
import com.velravik.sdk.iotdevice.func.smartsocket.entity.SmartLockType;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.LockState;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;
import com.velravik.sdk.platform.entity.device.extend.LockExtendData;
import com.velravik.sdk.sharepermission.DeviceSharePermissionHelper;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.superapp.R;
import com.velravik.video.adddevice.activity.WifiHelpActivity;
import com.velravik.video.mainpage.devicelist.card.smartlock.model.LockListModelImpl;
import com.velravik.video.smartlock.model.SmartLockModelImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SmartLockListAdapter extends BaseAdapter {
    /**
     * Holds the caller's list by reference, and getCount and getItem read it directly, so changes
     * the caller makes show up on the next redraw.
     */
    List<Device> deviceList;
    Activity context;
    /**
     * Maps a device id to its upgrade status. Starts empty so binding works before any map is
     * supplied, and a device missing from the map always takes the plain online/offline branch in
     * setData.
     */
    Map<String, Integer> deviceUpgratestatus = new HashMap<>();

    public SmartLockListAdapter(Activity context, List<Device> devices) {
        deviceList = devices;
        this.context = context;
    }

    /**
     * Only swaps the reference and does not redraw; rows change on the next bind, for example
     * after notifyDataSetChanged.
     */
    public void setdeviceUpgratestatus(Map<String, Integer> devUpgratestatus) {
        deviceUpgratestatus = devUpgratestatus;
    }

    @Override
    public int getCount() {
        return deviceList.size();
    }

    @Override
    public Object getItem(int i) {
        return deviceList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses the position as the id, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates only when no recycled view is offered and stores a ViewHolder in the tag, so a
        // reused row skips the findViewById lookups. setData then rewrites the row because a
        // recycled row still shows the previous device.
        View v = null;
        if (view == null) {
            v = LayoutInflater.from(context).inflate(R.layout.velravik_main_smartlock_list_adapter, null);
            ViewHolder holder = new ViewHolder(v);
            v.setTag(holder);
        } else {
            v = view;
        }
        ViewHolder holder = (ViewHolder) v.getTag();
        setData(holder, i);
        return v;
    }

    private void setData(final ViewHolder holder, int position) {
        final Device device = deviceList.get(position);
        // Falls back to the text of the first product type when the alias is null or empty.
        if (!TextUtils.isEmpty(device.getAlias())) {
            holder.tvAlias.setText(device.getAlias());
        } else {
            holder.tvAlias.setText(device.getProductTypes().get(0).toString());
        }
        DeviceExtendData deviceExtendData = device.getExtendData();
        // Stays CLOSE unless the extend data is LockExtendData, so an online device whose extend
        // data is non-null but of another kind reads "lock".
        LockState lockState = LockState.CLOSE;
        if (deviceExtendData instanceof LockExtendData) {
            SmartLockType smartLockType = ((LockExtendData) deviceExtendData).getSmartLockType();
            lockState = ((LockExtendData) deviceExtendData).getLockState();
            // An unknown lock type triggers a remote lookup, and the icon keeps its current image
            // until the answer arrives.
            if (smartLockType == null) {
                getSmartLockType(device.getDeviceId(), holder);
            } else if (smartLockType == SmartLockType.NOPWD_LOCK) {
                holder.imgLock.setImageResource(R.drawable.card_lock_nopwd);
            } else {
                holder.imgLock.setImageResource(R.drawable.card_lock);
            }
        } else {
            getSmartLockType(device.getDeviceId(), holder);
        }
        // The upgrade panel is considered only for the owner or a user with settings permission,
        // and only when the map has an entry for this device; otherwise the last else branch draws
        // the card.
        if (((DeviceHelper.isMyDevice(device)) || (DeviceSharePermissionHelper.isGivenSettingsPermission(device)))
                && (deviceUpgratestatus.containsKey(device.getDeviceId()))) {
            // Only UPGRADING and UPGRADE_FAILED hide the status texts. Any other stored status
            // falls through to the same online/offline display as a device with no entry.
            if ((deviceUpgratestatus.get(device.getDeviceId()) == UpgradeStatus.UPGRADING)
                    || (deviceUpgratestatus.get(device.getDeviceId()) == UpgradeStatus.UPGRADE_FAILED)) {
                holder.tvOffLine.setVisibility(View.INVISIBLE);
                holder.tvCheck.setVisibility(View.INVISIBLE);
                holder.tvConfig.setVisibility(View.INVISIBLE);
                holder.tvLockState.setVisibility(View.INVISIBLE);
                if (deviceUpgratestatus.get(device.getDeviceId()) == UpgradeStatus.UPGRADING) {// updating
                    // firmware
                    holder.updatingFirmwareRl.setVisibility(View.VISIBLE);
                    holder.failFirmware.setVisibility(View.GONE);
                } else if (deviceUpgratestatus.get(device.getDeviceId()) == UpgradeStatus.UPGRADE_FAILED) {// upgrade
                    // fail
                    holder.updatingFirmwareRl.setVisibility(View.GONE);
                    holder.failFirmware.setVisibility(View.VISIBLE);
                    // Listeners are attached again on every bind so that they capture this row's
                    // current device rather than one from an earlier bind of a recycled row.
                    holder.tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clears the failed state through FirmwaveUpgrader and hides the panel
                            // locally. The adapter's own map is not changed here, so a later bind
                            // shows the panel again unless a new map is supplied.
                            FirmwaveUpgrader.confirmAndResetUpgradeFailed(context, device.getDeviceId());
                            holder.failFirmware.setVisibility(View.GONE);
                        }
                    });
                    holder.tvRetry.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FirmwaveUpgrader.confirmAndResetUpgradeFailed(context, device.getDeviceId());
                            // Retry clears the failed state first, then restarts the upgrade for
                            // the cached account and shows the progress panel at once, without
                            // waiting for a status callback.
                            FirmwaveUpgrader.upgrade(context, UserCache.getCache().getUser().getAccountName(),
                                    device.getDeviceId(), UpgradeTypeUtil.getUpgradeType(device.getDeviceId()));
                            holder.updatingFirmwareRl.setVisibility(View.VISIBLE);
                            holder.failFirmware.setVisibility(View.GONE);
                        }
                    });
                }
            } else {
                holder.updatingFirmwareRl.setVisibility(View.GONE);
                holder.failFirmware.setVisibility(View.GONE);
                // For an offline device, Check and Config are shown in every case. Only an owned
                // device that is not a sub-device gets a Config listener that opens Wi-Fi help;
                // the others get a null listener so a recycled row cannot keep an earlier device's
                // action.
                if (device.getOnlineType() == OnlineType.OFFLINE) {
                    holder.tvLockState.setVisibility(View.GONE);
                    holder.tvOffLine.setVisibility(View.VISIBLE);
                    if (DeviceHelper.isMyDevice(device) && !DeviceHelper.isSubDevice(device)) {
                        holder.tvCheck.setVisibility(View.VISIBLE);
                        holder.tvConfig.setVisibility(View.VISIBLE);
                        holder.tvConfig.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                WifiHelpActivity.startActivity(context, device.getDeviceId());
                            }
                        });
                    } else {
                        holder.tvCheck.setVisibility(View.VISIBLE);
                        holder.tvConfig.setVisibility(View.VISIBLE);
                        holder.tvConfig.setOnClickListener(null);
                    }
                } else if (device.getOnlineType() == OnlineType.ONLINE) {
                    holder.tvOffLine.setVisibility(View.INVISIBLE);
                    holder.tvCheck.setVisibility(View.INVISIBLE);
                    holder.tvConfig.setVisibility(View.INVISIBLE);
                    holder.tvConfig.setOnClickListener(null);
                    holder.tvLockState.setVisibility(View.VISIBLE);
                    if (deviceExtendData != null){
                        // OPEN maps to "unlock", CLOSE or null maps to "lock", and any other state
                        // maps to "abnormal". The same mapping is used in the branch below and in
                        // getLockState.
                        if (lockState==LockState.OPEN){
                            holder.tvLockState.setText(R.string.unlock);
                        }else if (lockState==LockState.CLOSE||lockState==null){
                            holder.tvLockState.setText(R.string.lock);
                        }else {
                            holder.tvLockState.setText(R.string.abnormal);
                        }
                    }
                }
            }
        } else {
            // Same display as the non-upgrade branch above, used when the user lacks permission or
            // the map has no entry for the device.
            holder.updatingFirmwareRl.setVisibility(View.GONE);
            holder.failFirmware.setVisibility(View.GONE);
            if (device.getOnlineType() == OnlineType.OFFLINE) {
                holder.tvLockState.setVisibility(View.GONE);
                holder.tvOffLine.setVisibility(View.VISIBLE);
                if (DeviceHelper.isMyDevice(device) && !DeviceHelper.isSubDevice(device)) {
                    holder.tvCheck.setVisibility(View.VISIBLE);
                    holder.tvConfig.setVisibility(View.VISIBLE);
                    holder.tvConfig.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            WifiHelpActivity.startActivity(context, device.getDeviceId());
                        }
                    });
                } else {
                    holder.tvCheck.setVisibility(View.VISIBLE);
                    holder.tvConfig.setVisibility(View.VISIBLE);
                    holder.tvConfig.setOnClickListener(null);
                }
            } else if (device.getOnlineType() == OnlineType.ONLINE) {
                holder.tvOffLine.setVisibility(View.INVISIBLE);
                holder.tvCheck.setVisibility(View.INVISIBLE);
                holder.tvConfig.setVisibility(View.INVISIBLE);
                holder.tvConfig.setOnClickListener(null);
                holder.tvLockState.setVisibility(View.VISIBLE);
                if (deviceExtendData != null){
                    if (lockState==LockState.OPEN){
                        holder.tvLockState.setText(R.string.unlock);
                    }else if (lockState==LockState.CLOSE||lockState==null){
                        holder.tvLockState.setText(R.string.lock);
                    }else {
                        holder.tvLockState.setText(R.string.abnormal);
                    }
                }
            }
        }
        // Owned devices hide the sharer icon and texts. Shared devices show the head icon and the
        // owner's alias. The icon image is set even when it stays invisible.
        if (DeviceHelper.isMyDevice(device)) {
            Log.e("SENSOR", "PRIVATE");
            holder.imgShareType.setImageResource(R.drawable.share);
            holder.imgShareType.setVisibility(View.INVISIBLE);
            holder.imgShareType.setClickable(false);
            holder.tvFrom.setVisibility(View.INVISIBLE);
            holder.tvShareAcc.setVisibility(View.INVISIBLE);
        } else {
            holder.imgShareType.setImageResource(R.drawable.head);
            holder.imgShareType.setVisibility(View.VISIBLE);
            holder.imgShareType.setClickable(false);
            holder.tvFrom.setVisibility(View.VISIBLE);
            holder.tvShareAcc.setVisibility(View.VISIBLE);
            holder.tvShareAcc.setText(device.getOwnerAlias());
            holder.imgShareType.setOnClickListener(null);

        }
    }

    /**
     * Creates a new model for each call and subscribes once, with results delivered on the main
     * thread. A first hw_feature value of 1 selects the normal lock icon and 2 selects the
     * no-password icon. A null list or any other value leaves the icon unchanged, and errors are
     * only logged.
     */
    private void getSmartLockType(final String deviceId, final ViewHolder holder) {
        final LockListModelImpl lockListModel = new LockListModelImpl();
        lockListModel.getProductConfig(deviceId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SmartLockConfig>() {
                    @Override
                    public void call(SmartLockConfig smartLockConfig) {
                        Log.e("SmartLockType", "smartLockType" + smartLockConfig);
                        if (smartLockConfig.hw_feature != null) {
                            if (smartLockConfig.hw_feature.get(0) == 1) {
                                holder.imgLock.setImageResource(R.drawable.card_lock);
                            } else if (smartLockConfig.hw_feature.get(0) == 2) {
                                holder.imgLock.setImageResource(R.drawable.card_lock_nopwd);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("SmartLockType", "throwable" + throwable.getMessage());
                    }
                });
    }

    /**
     * Requests the lock state once and writes the text on the main thread using the same OPEN,
     * CLOSE/null and other mapping as setData. A null result leaves the text as it is, and an
     * error shows "lock".
     */
    private void getLockState(final String deviceId, final ViewHolder holder) {
        final SmartLockModelImpl smartLockModel = new SmartLockModelImpl();
        smartLockModel.obtainLockState(1, deviceId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ObtainLockStateResult>() {
                    @Override
                    public void call(ObtainLockStateResult obtainLockStateResult) {
                        if (obtainLockStateResult != null) {
                            if (obtainLockStateResult.getLockState() == LockState.OPEN) {
                                holder.tvLockState.setText(R.string.unlock);
                            } else if (obtainLockStateResult.getLockState() == LockState.CLOSE || obtainLockStateResult.getLockState() == null) {
                                holder.tvLockState.setText(R.string.lock);
                            } else {
                                holder.tvLockState.setText(R.string.abnormal);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        holder.tvLockState.setText(R.string.lock);
                        Log.e("LOCKSTATE", "throwable" + throwable.getMessage());
                    }
                });

    }

    /**
     * Caches one card's child views. It is an inner class, and the fragment reads lockCardBg and
     * imgLock from it for the shared-element transition.
     */
    class ViewHolder {
        RelativeLayout lockCardBg;
        ImageView imgLock;
        TextView tvOffLine;
        TextView tvCheck;
        TextView tvConfig;
        TextView tvAlias;
        ImageView imgShareType;
        TextView tvShareAcc;
        TextView tvFrom;
        // firmware upgrade state views
        RelativeLayout updatingFirmwareRl;
        RelativeLayout failFirmware;
        TextView tvCancel;
        TextView tvRetry;
        TextView tvLockState;

        /**
         * Looks up every child once when the row is inflated, so each id must exist in the card
         * layout or the matching field is null.
         */
        public ViewHolder(View view) {
            lockCardBg = (RelativeLayout) view.findViewById(R.id.lock_card_bg);
            imgLock = (ImageView) view.findViewById(R.id.img_device_main_lock_list);
            tvOffLine = (TextView) view.findViewById(R.id.tv_offline_sensor);
            tvCheck = (TextView) view.findViewById(R.id.tv_offline_check_sensor);
            tvConfig = (TextView) view.findViewById(R.id.tv_offline_config_sensor);
            tvAlias = (TextView) view.findViewById(R.id.tv_sensor_alias);
            imgShareType = (ImageView) view.findViewById(R.id.img_share_sensor);
            tvShareAcc = (TextView) view.findViewById(R.id.tv_from_useracc_sensor);
            tvFrom = (TextView) view.findViewById(R.id.tv_share_from);
            updatingFirmwareRl = (RelativeLayout) view.findViewById(R.id.updating_firmware_rl);
            failFirmware = (RelativeLayout) view.findViewById(R.id.fail_firmware_rl);
            tvCancel = (TextView) view.findViewById(R.id.bt_firmware_cancel);
            tvRetry = (TextView) view.findViewById(R.id.bt_firmware_retry);
            tvLockState = (TextView) view.findViewById(R.id.tv_lock_state);
        }
    }
}
