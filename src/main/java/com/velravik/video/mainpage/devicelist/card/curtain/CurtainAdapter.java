/*
 * Binds one row per device from the list given to the constructor, reusing row views through a
 * ViewHolder kept in each view's tag. setData chooses between two states of the same row. If the
 * user owns the device or has settings permission, and the status map holds an upgrading or failed
 * value for its id, upgrade panels replace the offline and configure labels. Otherwise the online,
 * offline and network-setup labels show. The status map is replaced by setdeviceUpgratestatus and
 * read on each bind, so new values appear only after the adapter is notified. The share area then
 * shows either a share button for owned devices or the owner's alias for shared ones.
 */
package com.velravik.video.mainpage.devicelist.card.curtain;

import android.content.Context;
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

/**
 * Curtain rows: alias, online state, firmware upgrade state (2 upgrading, 4 failed) and share
 * info.
 */
public class CurtainAdapter extends BaseAdapter {

    private List<Device> deviceList;
    private Context context;
    /**
     * Keyed by device id; a missing key means no upgrade panel. It starts empty so lookups work
     * before any status arrives.
     */
    private Map<String, Integer> deviceUpgratestatus = new HashMap<String, Integer>();

    public CurtainAdapter(Context context, List<Device> list) {
        this.context = context;
        // The list is held, not copied, so changes to it show once the adapter is notified.
        this.deviceList = list;
    }

    public void setdeviceUpgratestatus(Map<String, Integer> devUpgratestatus) {
        // The map must not be null, because setData calls get on it for every row.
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
        // Ids are positions, so they do not stay with a device when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only new rows get a ViewHolder; recycled rows reuse the one stored in their tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.velravik_main_curtain_list_adapter, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        // Every bind sets all visibilities and listeners again, because a recycled row may still
        // carry state from another device.
        setData((ViewHolder) convertView.getTag(), position);
        return convertView;
    }

    private void setData(final ViewHolder holder, int position) {
        final Device device = deviceList.get(position);
        holder.tvAlias.setText(device.getAlias());
        boolean online = device.getOnlineType() == OnlineType.ONLINE;
        // Offline devices dim the icon to half opacity instead of hiding it.
        holder.imgCurtain.setAlpha(online ? 1f : 0.5f);
        Integer status = deviceUpgratestatus.get(device.getDeviceId());
        // The null check comes first so a missing id cannot fail when compared. Example: an owned
        // device with status 2 takes this branch, while a shared device without settings
        // permission and status 2 takes the else branch and looks like a normal row.
        if ((DeviceHelper.isMyDevice(device) || DeviceSharePermissionHelper.isGivenSettingsPermission(device))
                && status != null && (status == UpgradeStatus.UPGRADING || status == UpgradeStatus.UPGRADE_FAILED)) {
            holder.tvOffLine.setVisibility(View.INVISIBLE);
            holder.tvConfig.setVisibility(View.INVISIBLE);
            // Online state still shows during an upgrade, while the offline and configure labels
            // are hidden.
            holder.tvOn.setVisibility(online ? View.VISIBLE : View.INVISIBLE);
            holder.updatingFirmwareRl.setVisibility(status == UpgradeStatus.UPGRADING ? View.VISIBLE : View.GONE);
            holder.failFirmware.setVisibility(status == UpgradeStatus.UPGRADE_FAILED ? View.VISIBLE : View.GONE);
            holder.tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel clears the failed state and hides the failure panel at once, without
                    // waiting for a new status map.
                    FirmwaveUpgrader.confirmAndResetUpgradeFailed(context, device.getDeviceId());
                    holder.failFirmware.setVisibility(View.GONE);
                }
            });
            holder.tvRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry clears the failed state before starting a new upgrade for the same
                    // device under the cached account, then shows the upgrading panel at once.
                    FirmwaveUpgrader.confirmAndResetUpgradeFailed(context, device.getDeviceId());
                    FirmwaveUpgrader.upgrade(context, UserCache.getCache().getUser().getAccountName(), device.getDeviceId(),
                            UpgradeTypeUtil.getUpgradeType(device.getDeviceId()));
                    holder.updatingFirmwareRl.setVisibility(View.VISIBLE);
                    holder.failFirmware.setVisibility(View.GONE);
                }
            });
        } else {
            // Both upgrade panels are hidden here because a recycled row may have shown them.
            holder.updatingFirmwareRl.setVisibility(View.GONE);
            holder.failFirmware.setVisibility(View.GONE);
            holder.tvOn.setVisibility(online ? View.VISIBLE : View.INVISIBLE);
            holder.tvOffLine.setVisibility(online ? View.INVISIBLE : View.VISIBLE);
            // Only the owner can configure the network of an offline device.
            boolean config = !online && DeviceHelper.isMyDevice(device);
            holder.tvConfig.setVisibility(config ? View.VISIBLE : View.INVISIBLE);
            // The listener is cleared when the row is not configurable, so a recycled row cannot
            // open network setup for an online or shared device.
            holder.tvConfig.setOnClickListener(config ? new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WifiHelpActivity.startActivity(context, device.getDeviceId());
                }
            } : null);
        }
        // Ownership alone decides the share area, whichever upgrade branch ran above.
        if (DeviceHelper.isMyDevice(device)) {
            holder.imgShare.setImageResource(R.drawable.share);
            holder.tvFrom.setVisibility(View.INVISIBLE);
            holder.tvShareAcc.setVisibility(View.INVISIBLE);
            holder.imgShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareUtil.judgeShareDevJumpActivity(context, device.getDeviceId());
                }
            });
        } else {
            holder.imgShare.setImageResource(R.drawable.head);
            holder.tvFrom.setVisibility(View.VISIBLE);
            holder.tvShareAcc.setVisibility(View.VISIBLE);
            holder.tvShareAcc.setText(DeviceHelper.getDeviceOwnerAlias(device));
            // Removes a share listener left over from an owned device that this row showed before.
            holder.imgShare.setOnClickListener(null);
        }
    }

    /**
     * Looks up each child view once per inflated row.
     */
    class ViewHolder {
        ImageView imgCurtain, imgShare;
        TextView tvAlias, tvOn, tvOffLine, tvConfig, tvFrom, tvShareAcc, tvCancel, tvRetry;
        RelativeLayout updatingFirmwareRl, failFirmware;

        ViewHolder(View v) {
            imgCurtain = (ImageView) v.findViewById(R.id.img_curtain);
            imgShare = (ImageView) v.findViewById(R.id.img_share_curtain);
            tvAlias = (TextView) v.findViewById(R.id.tv_curtain_alias);
            tvOn = (TextView) v.findViewById(R.id.tv_on_curtain);
            tvOffLine = (TextView) v.findViewById(R.id.tv_offline_curtain);
            tvConfig = (TextView) v.findViewById(R.id.tv_offline_config_curtain);
            tvFrom = (TextView) v.findViewById(R.id.tv_share_from);
            tvShareAcc = (TextView) v.findViewById(R.id.tv_from_useracc_curtain);
            updatingFirmwareRl = (RelativeLayout) v.findViewById(R.id.updating_firmware_rl);
            failFirmware = (RelativeLayout) v.findViewById(R.id.fail_firmware_rl);
            tvCancel = (TextView) v.findViewById(R.id.bt_firmware_cancel);
            tvRetry = (TextView) v.findViewById(R.id.bt_firmware_retry);
        }
    }
}
