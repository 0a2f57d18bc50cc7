/*
 * Builds the rows of a hub device list from a list of devices and a map from device id to firmware
 * upgrade status. getView inflates a row layout once per recycled view, keeps its child views in a
 * ViewHolder stored as the view tag, and then setData fills it. setData either shows firmware
 * upgrade panels, when the user may change settings and the status is upgrading or failed, or the
 * normal online and offline indicators; it then sets the share icon based on ownership. The status
 * map starts empty and is replaced by setdeviceUpgratestatus, after which the caller must call
 * notifyDataSetChanged.
 */
package com.velravik.video.mainpage.devicelist.card.hub;

import android.app.Activity;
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
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.sharepermission.DeviceSharePermissionHelper;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.superapp.R;
import com.velravik.video.adddevice.activity.WifiHelpActivity;
import com.velravik.video.sharedevice.util.ShareUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HubListAdapter extends BaseAdapter {

    /**
     * Used by reference as given; the row count and items come straight from it.
     */
    List<Device> deviceList;

    /**
     * Used for inflating rows and for starting the Wi-Fi help, upgrade and share screens from
     * click handlers.
     */
    Activity context;

    /**
     * Starts empty, so before any status arrives every row uses the normal online and offline
     * display.
     */
    Map<String, Integer> deviceUpgratestatus = new HashMap<String, Integer>();

    public HubListAdapter(Activity context, List<Device> list){
        deviceList = list;
        this.context=context;
    }

    /**
     * Stores the caller's map itself rather than a copy; it must not be null because setData calls
     * containsKey on it.
     */
    public void setdeviceUpgratestatus(Map<String ,Integer > devUpgratestatus){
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
        // The position is used as the id, so ids do not stay with a device when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Only new rows are inflated; a recycled view already carries its ViewHolder as its tag.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.velravik_main_hub_list_adapter, null);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        // Every child's visibility and listener is set again in setData, because a recycled row
        // still holds the state of the device it showed before.
        setData(holder,position);
        return convertView;
    }


    private void setData( final ViewHolder holder, int position){

        final Device device = (Device) getItem(position);
        holder.tvHubAlias.setText(device.getAlias());

        // Firmware mode needs three conditions: ownership or settings permission, an entry for
        // this id, and a status of upgrading or failed. A device with any other status, or with no
        // entry, takes the normal branch.
        if( ( DeviceHelper.isMyDevice(device) || DeviceSharePermissionHelper.isGivenSettingsPermission(device) )
                && deviceUpgratestatus.containsKey(device.getDeviceId())
                && ( deviceUpgratestatus.get(device.getDeviceId())==UpgradeStatus.UPGRADING || deviceUpgratestatus.get(device.getDeviceId())==UpgradeStatus.UPGRADE_FAILED ) ) {//固件升级，隐藏其他状态
            // INVISIBLE keeps these views' space in the layout while the firmware panel is shown.
            holder.tvOffLine.setVisibility(View.INVISIBLE);
            holder.tvCheck.setVisibility(View.INVISIBLE);
            holder.tvConfig.setVisibility(View.INVISIBLE);

            // Exactly one of the two firmware panels is visible, chosen by the status.
            if(deviceUpgratestatus.get(device.getDeviceId())==UpgradeStatus.UPGRADING ){//固件升级中
                holder.updatingFirmwareRl.setVisibility(View.VISIBLE);
                holder.failFirmware.setVisibility(View.GONE);
            }else if( deviceUpgratestatus.get(device.getDeviceId())==UpgradeStatus.UPGRADE_FAILED) {//固件升级失败
                holder.updatingFirmwareRl.setVisibility(View.GONE);
                holder.failFirmware.setVisibility(View.VISIBLE);
                holder.tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Resets the failed state for this device and hides the panel at once,
                        // without waiting for a new status map.
                        FirmwaveUpgrader.confirmAndResetUpgradeFailed(context,device.getDeviceId());
                        holder.failFirmware.setVisibility(View.GONE);
                    }
                });
                holder.tvRetry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Resets the failed state first, then starts an upgrade with the account
                        // name of the cached user and the upgrade type for this id. The panels
                        // switch to upgrading right away.
                        FirmwaveUpgrader.confirmAndResetUpgradeFailed(context,device.getDeviceId());
                        FirmwaveUpgrader.upgrade(context, UserCache.getCache().getUser().getAccountName(),device.getDeviceId(),UpgradeTypeUtil.getUpgradeType(device.getDeviceId()));
                        holder.updatingFirmwareRl.setVisibility(View.VISIBLE);
                        holder.failFirmware.setVisibility(View.GONE);
                    }
                });
            }

            // 固件升级不影响在线/离线按钮显示
            if (device.getOnlineType() == OnlineType.ONLINE ){
                // In firmware mode the online marker and hub icon still follow the online type.
                holder.tvOn.setVisibility(View.VISIBLE);
                holder.imgHub.setImageResource(R.drawable.ic_hub_online);
            }else {
                holder.tvOn.setVisibility(View.INVISIBLE);
                holder.imgHub.setImageResource(R.drawable.ic_hub_offline);
            }

        }
        else {
            // Both firmware panels are hidden here because a recycled row may still show one from
            // another device.
            holder.updatingFirmwareRl.setVisibility(View.GONE);
            holder.failFirmware.setVisibility(View.GONE);

            if (device.getOnlineType() == OnlineType.OFFLINE ){
                holder.tvOffLine.setVisibility(View.VISIBLE);
                holder.tvCheck.setVisibility(View.VISIBLE);
                // The config text stays invisible even though it gets a click listener.
                holder.tvConfig.setVisibility(View.INVISIBLE);
                holder.tvConfig.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WifiHelpActivity.startActivity(context, device.getDeviceId());
                    }
                });
                holder.tvOn.setVisibility(View.INVISIBLE);
                holder.imgHub.setImageResource(R.drawable.ic_hub_offline);

            }else if (device.getOnlineType() == OnlineType.ONLINE ){
                holder.tvOffLine.setVisibility(View.INVISIBLE);
                holder.tvCheck.setVisibility(View.INVISIBLE);
                holder.tvOn.setVisibility(View.VISIBLE);
                holder.tvConfig.setVisibility(View.INVISIBLE);
                // Removes any listener left on a recycled row by an offline device.
                holder.tvConfig.setOnClickListener(null);
                holder.imgHub.setImageResource(R.drawable.ic_hub_online);
            }
        }



        // Ownership decides the share icon no matter which firmware or online state was shown
        // above.
        if(DeviceHelper.isMyDevice(device)){
            holder.imgShareType.setImageResource(R.drawable.share);
            holder.tvFrom.setVisibility(View.INVISIBLE);
            holder.tvShareAcc.setVisibility(View.INVISIBLE);
            holder.imgShareType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts the share flow for this device id.
                    ShareUtil.judgeShareDevJumpActivity(context,device.getDeviceId());
                }
            });
        }else {
            holder.imgShareType.setImageResource(R.drawable.head);
            holder.tvFrom.setVisibility(View.VISIBLE);
            holder.tvShareAcc.setVisibility(View.VISIBLE);
            // A shared device shows its owner's account next to the from label.
            holder.tvShareAcc.setText(DeviceHelper.getDeviceOwnerAccount(device));
            // Removes the share action a recycled row may still have from an owned device.
            holder.imgShareType.setOnClickListener(null);

        }

    }


    /**
     * Each child view is looked up once per inflated row and then reused through the view tag.
     */
    class ViewHolder {
        ImageView imgHub, imgShareType;
        TextView tvOn, tvOffLine, tvCheck, tvConfig, tvHubAlias, tvShareAcc, tvFrom, tvCancel, tvRetry;
        RelativeLayout updatingFirmwareRl, failFirmware;
        public ViewHolder(View convertView) {
            imgHub = (ImageView) convertView.findViewById(R.id.img_device_main_hub_list);
            tvOn = (TextView) convertView.findViewById(R.id.tv_on_hub);
            tvOffLine = (TextView) convertView.findViewById(R.id.tv_offline_hub);
            tvCheck = (TextView) convertView.findViewById(R.id.tv_offline_check_hub);
            tvConfig = (TextView) convertView.findViewById(R.id.tv_offline_config_hub);
            tvHubAlias = (TextView) convertView.findViewById(R.id.tv_hub_alias);
            imgShareType = (ImageView) convertView.findViewById(R.id.img_share_hub);
            tvShareAcc = (TextView) convertView.findViewById(R.id.tv_from_useracc_hub);
            tvFrom = (TextView) convertView.findViewById(R.id.tv_share_from);
            updatingFirmwareRl = (RelativeLayout)convertView.findViewById(R.id.updating_firmware_rl);
            failFirmware = (RelativeLayout) convertView.findViewById(R.id.fail_firmware_rl);
            tvCancel = (TextView) convertView.findViewById(R.id.bt_firmware_cancel);
            tvRetry = (TextView) convertView.findViewById(R.id.bt_firmware_retry);
        }
    }

}
