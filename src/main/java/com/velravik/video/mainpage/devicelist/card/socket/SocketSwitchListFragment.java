/*
 * Shows smart socket and smart switch devices as cards in a list. showData builds a
 * SocketListAdapter over the devices. The adapter fills each row from the device's extend data and
 * from a map of firmware upgrade status per device, which onGetFirmwareUpdateState replaces;
 * showData must therefore run before that callback. Row taps open the firmware page, the socket
 * control page or settings. The adapter handles its own clicks on the power, share and
 * network-config views, reading each row's position from the view's tag. Power toggles and status
 * queries run through the platform's device service, and some results trigger notifyDataSetChanged
 * on the main thread.
 */
package com.velravik.video.mainpage.devicelist.card.socket;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velravik.firmupgrade.constant.UpgradeStatus;
import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.firmupgrade.upgrader.FirmwaveUpgrader;
import com.velravik.firmupgrade.util.UpgradeTypeUtil;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.smartsocket.result.ControlSocketPowerResult;
import com.velravik.sdk.iotdevice.func.smartsocket.result.ObtainSocketOnOffStatusResult;
import com.velravik.sdk.iotdevice.func.smartswitch.result.ControlSwitchPowerResult;
import com.velravik.sdk.iotdevice.func.smartswitch.result.ObtainSwitchOnOffStatusResult;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.PowerStatus;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;
import com.velravik.sdk.platform.entity.device.extend.SocketExtendData;
import com.velravik.sdk.platform.entity.device.extend.SwitchExtendData;
import com.velravik.sdk.sharepermission.DeviceSharePermissionHelper;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.superapp.R;
import com.velravik.video.adddevice.activity.WifiHelpActivity;
import com.velravik.video.mainpage.devicelist.AbsMainListFragment;
import com.velravik.video.settings.SettingActivity;
import com.velravik.video.settings.rom.FirmwareActivity;
import com.velravik.video.sharedevice.util.ShareUtil;
import com.velravik.video.socket.SocketActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Relies on the main-list base class for mListView and for the showData, showDevicePage and
 * firmware-state callbacks, each overridden here.
 */
public class SocketSwitchListFragment extends AbsMainListFragment {

    /**
     * Assigned only in showData and used directly by onGetFirmwareUpdateState, so that callback
     * needs a prior showData.
     */
    SocketListAdapter socketListAdapter;
    @Override
    public void showData(List<Device> devices) {
        // A new adapter is built on every call, so its upgrade status map starts empty until
        // onGetFirmwareUpdateState supplies one again.
        socketListAdapter = new SocketListAdapter(devices, this.getActivity());
        mListView.setAdapter(socketListAdapter);
    }

    /**
     * Uses the same online/offline split as onItemClick, but without the firmware-upgrade check or
     * the shared-element transition.
     */
    @Override
    public void showDevicePage(Device device) {
        if (device.getOnlineType() == OnlineType.ONLINE){
            SocketActivity.startActivity(getContext(), device.getDeviceId());
        } else {
            SettingActivity.toSettingActivity(this.getContext(),device.getDeviceId());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int positionn = position;
        // The cast assumes showData set the adapter, and the position indexes straight into the
        // adapter's device list.
        SocketListAdapter adapter = (SocketListAdapter)mListView.getAdapter();
        Device item = (Device) adapter.getItem(positionn);
        Object tag = view.getTag();
        SocketListAdapter.ViewHolder holder = null;
        // The row's tag is the ViewHolder stored in getView; if it is missing or of another type,
        // holder stays null and the plain start below is used.
        if(tag != null && tag instanceof SocketListAdapter.ViewHolder) {
            holder = (SocketListAdapter.ViewHolder)tag;
        }

        // The firmware check runs before the online check, so an owned device that FirmUpgradeDao
        // records as UPGRADING opens the firmware page even when it is online. This reads the
        // stored status, not the adapter's map.
        if(DeviceHelper.isMyDevice(item) && FirmUpgradeDao.getDevUpgradeStatus(getContext(), item.getDeviceId()) == UpgradeStatus.UPGRADING){
            FirmwareActivity.startActivity(getActivity(), item.getDeviceId());
        } else if(item.getOnlineType() == OnlineType.ONLINE) {
            // Scene transitions need API 21 or later and the row's views, so any older device or
            // missing holder falls back to SocketActivity.startActivity.
            if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                    holder != null) {
                Pair<View, String> viewPair1 = Pair.create((View) holder.cardIv, "card_iv");
                Pair<View, String> viewPair2 = Pair.create(holder.cardBgView, "socket_bg");
                Pair<View, String> viewPair3 = Pair.create((View) holder.nameTv, "name_tv");

                // The options bundle animates the card image and card background into the next
                // activity under the given transition names.
                Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(this.getActivity(), viewPair1, viewPair2).toBundle();
                Intent i = new Intent();
                // The intent is built by hand so that the transition bundle can be passed to
                // startActivity, with the device id under SocketActivity's extra key.
                i.setClassName(this.getActivity(), SocketActivity.class.getName());
                i.putExtra(SocketActivity.BUNDLE_KEY_DEVICEID, item.getDeviceId());
                this.getActivity().startActivity(i, bundle);
            } else {
                SocketActivity.startActivity(getContext(), item.getDeviceId());
            }
        } else {
            // Offline devices go to settings rather than to the control page, because there is
            // nothing to control.
            SettingActivity.toSettingActivity(this.getContext(),item.getDeviceId());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is null until showData runs, hence the check. Otherwise every visible row is
        // rebound from the current device objects when the fragment returns.
        ListAdapter adapter = mListView.getAdapter();
        if(adapter != null) {
            ((SocketListAdapter)adapter).notifyDataSetChanged();
        }
    }

    @Override
    public void onGetFirmwareUpdateState(final Map<String, Integer> devUpdateState, final Map<String, Boolean> forceUpdates) {
        // The map is replaced, not merged, so a device missing from devUpdateState loses its
        // upgrading or failed display on the redraw.
        socketListAdapter.setdeviceUpgratestatus(devUpdateState);
        socketListAdapter.notifyDataSetChanged();//重置数据
    }


    /**
     * Binds one row per device in beanList. It is also the click listener for the power, share and
     * network-config views, each of which carries its row position as an Integer tag.
     */
    static class SocketListAdapter extends BaseAdapter implements View.OnClickListener {

        private static final int TURN_ON_OFF_LOADING_ID = 0x59;

        /**
         * Inflates rows and is the context for the upgrade, share and Wi-Fi help launches.
         */
        Activity context;

        /**
         * Held by reference; list positions, item ids and the view tags all index straight into
         * it.
         */
        List<Device> beanList;
        /**
         * Maps a device id to its UpgradeStatus code. Rows whose id is absent render normally. The
         * map must not be null, because setItem calls containsKey on it for every socket row.
         */
        Map<String, Integer> deviceUpgratestatus = new HashMap<>();
        public SocketListAdapter(List<Device> beanList, Activity context) {
            this.beanList = beanList;
            this.context = context;
        }
        /**
         * Stores the caller's map by reference. The caller has to call notifyDataSetChanged
         * afterwards, as the fragment does, for rows to redraw.
         */
        public void setdeviceUpgratestatus(final Map<String, Integer> devUpgratestatus) {
            this.deviceUpgratestatus = devUpgratestatus;
        }

        @Override
        public int getCount() {
            return beanList.size();
        }

        @Override
        public Object getItem(int position) {
            return beanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids do not stay with a device if the list
            // changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A holder is created and the status query fires only when a row is inflated. A
            // recycled convertView skips both and reuses its stored holder.
            if(convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.velravik_main_socket_list_adapter, null);

                ViewHolder holder = new ViewHolder(convertView);

                // The listener is attached once per inflated view; the position it acts on comes
                // from the tag at click time.
                holder.powerIv.setOnClickListener(this);
                holder.powerIv.setTag(position);

                convertView.setTag(holder);
                // Called only for newly inflated rows, so a device first shown in a recycled view
                // gets no status query from here.
                loadData(position);
            }

            ViewHolder holder = (ViewHolder)convertView.getTag();
            // Re-tagged on every bind, because a recycled view still carries the position of the
            // row it showed before.
            holder.powerIv.setTag(position);
            setItem(holder, position);
            return convertView;
        }

        /**
         * Only the first product type picks the query, and a null or empty type list skips it. In
         * both queries onNext only redraws; the result object is not read here.
         */
        private void loadData(int position) {
            Device device = beanList.get(position);
            List<ProductType> productTypes = device.getProductTypes();
            if(productTypes == null || productTypes.isEmpty()) {
                return;
            }
            ProductType productType = productTypes.get(0);
            if(productType == ProductType.SMART_SOCKET) {
                loadSocket(device);
            } else if(productType == ProductType.SMART_SWITCH) {
                loadSwitch(device);
            }
        }

        /**
         * Completion and errors are ignored, so a failed query leaves the row as it was last
         * drawn.
         */
        private void loadSwitch(Device device) {
            Velravik.get().getIotDeviceService().getSmartSwitchFunc(device)
                    .obtainSwitchOnOffStatus(1289)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ObtainSwitchOnOffStatusResult>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(ObtainSwitchOnOffStatusResult obtainSwitchOnOffStatusResult) {
                            notifyDataSetChanged();
                        }
                    });
        }

        private void loadSocket(Device device) {
            try {
                // A NotSupportFuncException is printed and swallowed, so the row still binds from
                // whatever data the device already holds.
                Velravik.get().getIotDeviceService().getSmartSocketFunc(device)
                        .obtainSocketOnOffStatus(1001)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ObtainSocketOnOffStatusResult>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(ObtainSocketOnOffStatusResult obtainSocketOnOffStatusResult) {
                                notifyDataSetChanged();
                            }
                        });
            } catch (NotSupportFuncException e) {
                e.printStackTrace();
            }
        }

        /**
         * Looks for the socket type anywhere in the list, unlike loadData, which looks only at the
         * first type. A device listing both types binds and toggles as a socket. A null device or
         * list gives false.
         */
        private boolean isSocket(Device device) {
            return device != null
                    && device.getProductTypes() != null
                    && device.getProductTypes().contains(ProductType.SMART_SOCKET);
        }

        /**
         * A device that is neither socket nor switch gets no bind, so a recycled view keeps the
         * previous row's content.
         */
        private void setItem(ViewHolder holder, int position) {
            Device device = beanList.get(position);

            if(isSocket(device)) {
                setSocketItemData(device, holder, position);
            } else if(isSwitch(device)) {
                setSwitchItemData(device, holder, position);
            }
        }

        /**
         * Picks one of three exclusive states: upgrading or failed, online, or offline. Each
         * branch sets the visibility of every status view, because the holder may come from a row
         * in another state. The name and owner section after the branches runs in all cases.
         */
        private void setSwitchItemData(final Device device, ViewHolder holder, int position) {
            // The tag lets onClick find this row when setNetWork is triggered.
            holder.configNetTv.setTag(position);
            // A switch shows upgrade state only for its owner or for a share with settings
            // permission. The socket path shows it for any device in the map.
            if ((DeviceHelper.isMyDevice(device) || DeviceSharePermissionHelper.isGivenSettingsPermission(device))
                    && deviceUpgratestatus.containsKey(device.getDeviceId())
                    && (deviceUpgratestatus.get(device.getDeviceId()) == UpgradeStatus.UPGRADING || deviceUpgratestatus.get(device.getDeviceId()) == UpgradeStatus.UPGRADE_FAILED)) {
                // 固件升级中或升级失败
                holder.offline1Tv.setVisibility(View.GONE);
                holder.offline2Tv.setVisibility(View.GONE);
                holder.configNetTv.setVisibility(View.GONE);
                holder.powerIv.setVisibility(View.GONE);
                holder.onlineTv.setVisibility(View.GONE);
                if (deviceUpgratestatus.get(device.getDeviceId()) == UpgradeStatus.UPGRADING) {// 固件升级中
                    holder.updatingFirmwareRl.setVisibility(View.VISIBLE);
                    holder.failFirmware.setVisibility(View.GONE);
                } else if (deviceUpgratestatus.get(device.getDeviceId()) == UpgradeStatus.UPGRADE_FAILED) {// 固件升级失败
                    holder.updatingFirmwareRl.setVisibility(View.GONE);
                    holder.failFirmware.setVisibility(View.VISIBLE);
                    // Fresh listeners are attached on each bind, so they capture the device and
                    // holder bound at that moment.
                    holder.tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel clears the failed flag and hides the panel in place; the rest
                            // of the row changes only on the next bind.
                            FirmwaveUpgrader.confirmAndResetUpgradeFailed(context, device.getDeviceId());
                            holder.failFirmware.setVisibility(View.GONE);
                        }
                    });

                    holder.tvRetry.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry clears the failed state before starting a new upgrade with the
                            // cached user's account name and the type from UpgradeTypeUtil. It
                            // then shows the in-progress panel without waiting for a status
                            // update.
                            FirmwaveUpgrader.confirmAndResetUpgradeFailed(context, device.getDeviceId());
                            FirmwaveUpgrader.upgrade(context, UserCache.getCache().getUser().getAccountName(), device.getDeviceId(), UpgradeTypeUtil.getUpgradeType(device.getDeviceId()));
                            holder.updatingFirmwareRl.setVisibility(View.VISIBLE);
                            holder.failFirmware.setVisibility(View.GONE);
                        }
                    });
                }

                // While upgrading, the card image still shows online versus offline.
                if(device.getOnlineType() == OnlineType.ONLINE) {
                    holder.cardIv.setImageResource(R.drawable.card_switch);
                } else {
                    holder.cardIv.setImageResource(R.drawable.card_switch_off);
                }
            } else {
                holder.updatingFirmwareRl.setVisibility(View.GONE);
                holder.failFirmware.setVisibility(View.GONE);

                if(device.getOnlineType() == OnlineType.ONLINE) {
                    holder.offline1Tv.setVisibility(View.GONE);
                    holder.offline2Tv.setVisibility(View.GONE);
                    holder.configNetTv.setVisibility(View.GONE);
                    // The listener is cleared so that a hidden config view on a recycled row
                    // cannot trigger setNetWork.
                    holder.configNetTv.setOnClickListener(null);

                    // The power button starts visible. The item count below may hide it; with no
                    // SwitchExtendData it stays visible. For example, three item statuses hide it
                    // and one keeps it.
                    holder.powerIv.setVisibility(View.VISIBLE);
                    holder.onlineTv.setVisibility(View.VISIBLE);
                    holder.onlineTv.setText(R.string.switch_is_on);
                    holder.cardIv.setImageResource(R.drawable.card_switch);
                    //判断插头的个数
                    DeviceExtendData data = device.getExtendData();
                    if(data != null && data instanceof SwitchExtendData) {
                        SwitchExtendData sed = (SwitchExtendData)data;
                        int num = sed.getItemsPowerStatuses().size();
                        if(num > 1) {
                            //支持多个插头  不可以单独关闭
                            holder.powerIv.setVisibility(View.GONE);
                        } else {
                            //只有一个插头  可以单独关闭 由主界面关闭/打开
                            holder.powerIv.setVisibility(View.VISIBLE);
                        }
                    }
                    //设置插头的数据
                    PowerStatus mainPowerStatus = getSwitchChiefPowerStatus(device);
                    // UNKNOWN, which comes back when there is no SwitchExtendData, takes the off
                    // branch. That replaces the on image and text set a few lines above with the
                    // off ones.
                    if(mainPowerStatus == PowerStatus.ON) {
                        holder.cardIv.setImageResource(R.drawable.card_switch);
                        holder.onlineTv.setText(R.string.switch_is_on);
                    } else {
                        holder.cardIv.setImageResource(R.drawable.card_switch_off);
                        holder.onlineTv.setText(R.string.switch_is_off);
                    }
                } else {
                    holder.onlineTv.setVisibility(View.GONE);
                    holder.offline1Tv.setVisibility(View.VISIBLE);
                    holder.offline2Tv.setVisibility(View.VISIBLE);
                    // Only the owner gets a working config link. For other users the view is
                    // INVISIBLE, which keeps its layout space, and its listener is removed.
                    if(DeviceHelper.isMyDevice(device)) {
                        holder.configNetTv.setVisibility(View.VISIBLE);
                        holder.configNetTv.setOnClickListener(this);
                    } else {
                        holder.configNetTv.setVisibility(View.INVISIBLE);
                        holder.configNetTv.setOnClickListener(null);
                    }
                    holder.powerIv.setVisibility(View.GONE);
                    holder.cardIv.setImageResource(R.drawable.card_switch_offline);
                }
            }
            //设置名称
            holder.nameTv.setText(device.getAlias());
            // Owner rows get a clickable share icon. Shared rows show the owner account from
            // DeviceHelper and a non-clickable head icon with its listener removed, so recycled
            // rows cannot open sharing.
            if(DeviceHelper.isMyDevice(device)) {
                holder.fromTv.setVisibility(View.INVISIBLE);
                holder.ownerTv.setVisibility(View.INVISIBLE);
                holder.shareIv.setImageResource(R.drawable.share);
                holder.shareIv.setClickable(true);
                holder.shareIv.setOnClickListener(this);
            } else {
                holder.fromTv.setVisibility(View.VISIBLE);
                holder.ownerTv.setVisibility(View.VISIBLE);
                String ownAlias = getSocketOwnerAlias(device);
                holder.ownerTv.setText(ownAlias);
                holder.shareIv.setImageResource(R.drawable.head);
                holder.shareIv.setClickable(false);
                holder.shareIv.setOnClickListener(null);
            }

            // onClick reads this tag to find the device to share.
            holder.shareIv.setTag(position);
        }

        /**
         * A single item status is returned as it is. Any other count goes to checkSubItemStatus:
         * [OFF, ON, OFF] gives ON, and an empty list gives UNKNOWN. A device without
         * SwitchExtendData gives UNKNOWN.
         */
        private PowerStatus getSwitchChiefPowerStatus(Device device) {
            DeviceExtendData data = device.getExtendData();
            PowerStatus mainPowerStatus = PowerStatus.UNKNOWN;
            if(data != null && data instanceof SwitchExtendData) {
                SwitchExtendData sed = (SwitchExtendData)data;
                List<PowerStatus> subItems = sed.getItemsPowerStatuses();
                if (sed.getItemsPowerStatuses().size() == 1) {
                    mainPowerStatus = subItems.get(0);
                } else {
                    mainPowerStatus = checkSubItemStatus(subItems);
                }
            }
            return mainPowerStatus;
        }

        private boolean isSwitch(Device device) {
            return device != null
                    && device.getProductTypes() != null
                    && device.getProductTypes().contains(ProductType.SMART_SWITCH);
        }

        /**
         * Mirrors setSwitchItemData with socket images and strings, with two differences. The
         * upgrade branch has no ownership or permission check. The offline card uses
         * card_socket_off instead of a separate offline image.
         */
        private void setSocketItemData(final Device device, ViewHolder holder, int position) {
            holder.configNetTv.setTag(position);
            // Any socket whose id maps to UPGRADING or UPGRADE_FAILED enters this branch, whether
            // it is owned or shared.
            if(deviceUpgratestatus.containsKey(device.getDeviceId())
                    && (deviceUpgratestatus.get(device.getDeviceId()) == UpgradeStatus.UPGRADING || deviceUpgratestatus.get(device.getDeviceId()) == UpgradeStatus.UPGRADE_FAILED)) {
                // 固件升级中或升级失败
                holder.offline1Tv.setVisibility(View.GONE);
                holder.offline2Tv.setVisibility(View.GONE);
                holder.configNetTv.setVisibility(View.GONE);
                holder.powerIv.setVisibility(View.GONE);
                holder.onlineTv.setVisibility(View.GONE);
                if (deviceUpgratestatus.get(device.getDeviceId()) == UpgradeStatus.UPGRADING) {// 固件升级中
                    holder.updatingFirmwareRl.setVisibility(View.VISIBLE);
                    holder.failFirmware.setVisibility(View.GONE);
                } else if (deviceUpgratestatus.get(device.getDeviceId()) == UpgradeStatus.UPGRADE_FAILED) {// 固件升级失败
                    holder.updatingFirmwareRl.setVisibility(View.GONE);
                    holder.failFirmware.setVisibility(View.VISIBLE);
                    holder.tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FirmwaveUpgrader.confirmAndResetUpgradeFailed(context, device.getDeviceId());
                            holder.failFirmware.setVisibility(View.GONE);
                        }
                    });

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

                if(device.getOnlineType() == OnlineType.ONLINE) {
                    holder.cardIv.setImageResource(R.drawable.card_socket);
                } else {
                    holder.cardIv.setImageResource(R.drawable.card_socket_off);
                }

            } else {
                holder.updatingFirmwareRl.setVisibility(View.GONE);
                holder.failFirmware.setVisibility(View.GONE);

                if(device.getOnlineType() == OnlineType.ONLINE) {
                    holder.offline1Tv.setVisibility(View.GONE);
                    holder.offline2Tv.setVisibility(View.GONE);
                    holder.configNetTv.setVisibility(View.GONE);
                    holder.configNetTv.setOnClickListener(null);
                    holder.powerIv.setVisibility(View.VISIBLE);
                    holder.onlineTv.setVisibility(View.VISIBLE);
                    holder.cardIv.setImageResource(R.drawable.card_socket);
                    //判断插头的个数
                    int socketCount = getSocketItemCount(device);
                    // The count is jacks plus USB ports. Two jacks and one USB port count 3 and
                    // hide the button. A count of 0, or no SocketExtendData (which counts as 1),
                    // keeps the button visible.
                    if(socketCount <= 1) {
                        //只有一个插头  可以单独关闭  由主界面关闭/打开
                        holder.powerIv.setVisibility(View.VISIBLE);
                    } else {
                        //支持多个插头 不可以单独关闭
                        holder.powerIv.setVisibility(View.GONE);
                    }
                    //设置插头的数据
                    PowerStatus mainPowerStatus = getSocketChiefPowerStatus(device);
                    // getSocketChiefPowerStatus can return UNKNOWN, which shows as off here.
                    if(mainPowerStatus == PowerStatus.ON) {
                        holder.cardIv.setImageResource(R.drawable.card_socket);
                        holder.onlineTv.setText(R.string.socket_is_on);
                    } else {
                        holder.cardIv.setImageResource(R.drawable.card_socket_off);
                        holder.onlineTv.setText(R.string.socket_is_off);
                    }
                } else {
                    holder.onlineTv.setVisibility(View.GONE);
                    holder.offline1Tv.setVisibility(View.VISIBLE);
                    holder.offline2Tv.setVisibility(View.VISIBLE);
                    // Same rule as for switches: only owners get the network-config link for an
                    // offline socket.
                    if(DeviceHelper.isMyDevice(device)) {
                        holder.configNetTv.setOnClickListener(this);
                        holder.configNetTv.setVisibility(View.VISIBLE);
                    } else {
                        holder.configNetTv.setVisibility(View.INVISIBLE);
                        holder.configNetTv.setOnClickListener(null);
                    }

                    holder.powerIv.setVisibility(View.GONE);
                    // Offline sockets reuse the off image rather than a separate offline image.
                    holder.cardIv.setImageResource(R.drawable.card_socket_off);
                }
            }
            //设置名称
            holder.nameTv.setText(device.getAlias());
            if(DeviceHelper.isMyDevice(device)) {
                holder.fromTv.setVisibility(View.INVISIBLE);
                holder.ownerTv.setVisibility(View.INVISIBLE);
                holder.shareIv.setImageResource(R.drawable.share);
                holder.shareIv.setClickable(true);
                holder.shareIv.setOnClickListener(this);
            } else {
                holder.fromTv.setVisibility(View.VISIBLE);
                holder.ownerTv.setVisibility(View.VISIBLE);
                String ownAlias = getSocketOwnerAlias(device);
                holder.ownerTv.setText(ownAlias);
                holder.shareIv.setImageResource(R.drawable.head);
                holder.shareIv.setClickable(false);
                holder.shareIv.setOnClickListener(null);
            }

            holder.shareIv.setTag(position);
        }

        /**
         * Defaults to 1 when the extend data is not socket data, so such a socket is treated as
         * single-outlet here and in socektTurnOnOff. For example, 2 jacks and 0 USB ports give 2.
         */
        private int getSocketItemCount(Device device) {
            DeviceExtendData data = device.getExtendData();
            int ret = 1;
            if(data != null && data instanceof SocketExtendData) {
                SocketExtendData sed = (SocketExtendData)data;
                ret = sed.getJackCount() + sed.getUsbCount();
            }
            return ret;
        }

        private String getSocketOwnerAlias(Device socketBean) {
            return DeviceHelper.getDeviceOwnerAccount(socketBean);
        }

        /**
         * Item statuses take priority when present. Several go to checkSubItemStatus, and exactly
         * one is returned as it is. A null or empty list falls back to the socket's own chief
         * status, and non-socket data gives UNKNOWN. For example, [OFF, OFF] gives OFF, and []
         * gives sed.getChiefPowerStatus().
         */
        private PowerStatus getSocketChiefPowerStatus(Device device) {
            DeviceExtendData data = device.getExtendData();
            PowerStatus chiefPowerStatus = PowerStatus.UNKNOWN;
            if(data != null && data instanceof SocketExtendData) {
                SocketExtendData sed = (SocketExtendData)data;
                List<PowerStatus> subItems = sed.getItemsPowerStatuses();
                if(subItems != null) {
                    if(subItems.size() > 1) {
                        return checkSubItemStatus(subItems);
                    } else if(subItems.size() == 1) {
                        return subItems.get(0);
                    }
                }
                chiefPowerStatus = sed.getChiefPowerStatus();
            }
            return chiefPowerStatus;
        }

        /**
         * Scans every entry without stopping early. Any ON makes the result ON; otherwise it is
         * OFF, even when some entries are UNKNOWN. A null or empty list gives UNKNOWN. For
         * example, [UNKNOWN, OFF] gives OFF.
         */
        private PowerStatus checkSubItemStatus(List<PowerStatus> powerStatuses) {
            PowerStatus ret = PowerStatus.OFF;
            if(powerStatuses == null || powerStatuses.isEmpty()) {
                ret = PowerStatus.UNKNOWN;
            } else {
                for (PowerStatus ps : powerStatuses) {
                    if (ps == PowerStatus.ON) {
                        ret = PowerStatus.ON;
                    }
                }
            }
            return ret;
        }

        @Override
        public void onClick(View v) {
            // Routes by view id. Each handled view carries its row position as an Integer tag set
            // in getView or setItem.
            if(v.getId() == R.id.velravik_main_socket_list_iv_2) {
                int position = (Integer)v.getTag();
                try {
                    Device device = beanList.get(position);
                    // Anything that is not a socket goes to the switch toggle, including a device
                    // with no product types.
                    if(isSocket(device)) {
                        socektTurnOnOff(device);
                    } else {
                        switchTurnOnOff(device);
                    }
                } catch (NotSupportFuncException e) {
                    // A device type without the needed function is printed and skipped; the row is
                    // not changed.
                    e.printStackTrace();
                }
            } else if(v.getId() == R.id.velravik_main_socket_list_iv_3) {
                int position = (Integer)v.getTag();
                share(position);
            } else if(v.getId() == R.id.velravik_main_socket_list_tv_offline_3) {
                int position = (Integer)v.getTag();
                // Reachable only for owned offline devices, since setItem attaches this listener
                // in no other case.
                setNetWork(position);
            }
        }

        /**
         * Builds the command from the status the row shows and sends it through the switch
         * function. It redraws on any result without checking success, unlike the socket toggle.
         */
        private void switchTurnOnOff(Device device) {
            PowerStatus targetStatus;
            int itemNum = 0;
            if(device.getExtendData() == null
                    || !(device.getExtendData() instanceof SwitchExtendData)) {
                // Without SwitchExtendData the command goes to item 0 with target ON.
                targetStatus = PowerStatus.ON;
            } else {
                SwitchExtendData sed = (SwitchExtendData)device.getExtendData();
                // Item 1 addresses the only outlet of a single-outlet switch; any other count
                // sends 0. The target is the opposite of the status shown in the row, so anything
                // other than ON, including UNKNOWN, turns the switch on.
                itemNum = sed.getItemsPowerStatuses().size() == 1 ? 1 : 0;
                PowerStatus chiefPowerStatus = getSwitchChiefPowerStatus(device);
                targetStatus = chiefPowerStatus == PowerStatus.ON ? PowerStatus.OFF : PowerStatus.ON;
            }

            Velravik.get().getIotDeviceService().getSmartSwitchFunc(device)
                    .controlSwitchPower(8672, itemNum, targetStatus)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ControlSwitchPowerResult>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(ControlSwitchPowerResult controlSwitchPowerResult) {
                            // Failures arrive only through onError, which is ignored, so the row
                            // is left as it was.
                            notifyDataSetChanged();
                        }
                    });
        }

        private void share(int position) {
            Device device = beanList.get(position);
            // ShareUtil chooses the screen to open from the device id.
            ShareUtil.judgeShareDevJumpActivity(context, device.getDeviceId());
        }

        private void setNetWork(int position) {
            Device device = beanList.get(position);
            // Opens Wi-Fi help for this device so its network can be set up again.
            WifiHelpActivity.startActivity(context, device.getDeviceId());
        }

        /**
         * A single-outlet socket with extend data toggles item 1 based on that item's own status.
         * Otherwise item 0 gets the opposite of the combined status: items [ON, OFF] on a two-jack
         * socket combine to ON, so OFF is sent. Only a successful result redraws.
         */
        private void socektTurnOnOff(Device socketBean) throws NotSupportFuncException {
            PowerStatus targetPower;
            int itemNum;
            DeviceExtendData data = socketBean.getExtendData();
            SocketExtendData sed = (SocketExtendData)data;
            if(sed != null && getSocketItemCount(socketBean) == 1) {
                // Reads item 0 directly, so a single-outlet socket needs at least one item status
                // here.
                targetPower = sed.getItemsPowerStatuses().get(0) == PowerStatus.ON ? PowerStatus.OFF : PowerStatus.ON;
                itemNum = 1;
            } else {
                PowerStatus mainPowerStatus = getSocketChiefPowerStatus(socketBean);
                targetPower = mainPowerStatus == PowerStatus.ON ? PowerStatus.OFF : PowerStatus.ON;
                itemNum = 0;
            }

            Velravik.get().getIotDeviceService().getSmartSocketFunc(socketBean)
                    .controlSocketPower(1002, itemNum, targetPower)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ControlSocketPowerResult>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(ControlSocketPowerResult controlSocketPowerResult) {
                            // A failed control result leaves the row as it was; there is no redraw
                            // and no error shown.
                            if(controlSocketPowerResult.success()) {
                                notifyDataSetChanged();
                            }
                        }
                    });
        }

        /**
         * Caches one row's child views; it is found once per inflated view and stored as that
         * view's tag. onItemClick reads cardIv and cardBgView from it to build the shared-element
         * transition.
         */
        static  class ViewHolder {
            View cardBgView;
            ImageView cardIv;
            TextView onlineTv;
            TextView nameTv;
            TextView fromTv;
            TextView ownerTv;
            ImageView powerIv;
            ImageView shareIv;
            TextView offline1Tv;
            TextView offline2Tv;
            TextView configNetTv;
            RelativeLayout updatingFirmwareRl;
            RelativeLayout failFirmware;//升级失败
            TextView tvCancel;
            TextView tvRetry;

            /**
             * Looks up every child by id once, so later binds and clicks avoid repeated
             * findViewById calls on recycled rows.
             */
            public ViewHolder(View convertView) {
                cardBgView = convertView.findViewById(R.id.velravik_main_socket_list_bg);
                cardIv = (ImageView)convertView.findViewById(R.id.velravik_main_socket_list_iv_1);
                powerIv = (ImageView)convertView.findViewById(R.id.velravik_main_socket_list_iv_2);
                shareIv = (ImageView)convertView.findViewById(R.id.velravik_main_socket_list_iv_3);
                onlineTv = (TextView)convertView.findViewById(R.id.velravik_main_socket_list_tv_1);
                nameTv = (TextView)convertView.findViewById(R.id.velravik_main_socket_list_tv_2);
                fromTv = (TextView)convertView.findViewById(R.id.velravik_main_socket_list_tv_3);
                ownerTv = (TextView)convertView.findViewById(R.id.velravik_main_socket_list_tv_4);
                offline1Tv = (TextView)convertView.findViewById(R.id.velravik_main_socket_list_tv_offline_1);
                offline2Tv = (TextView)convertView.findViewById(R.id.velravik_main_socket_list_tv_offline_2);
                configNetTv = (TextView)convertView.findViewById(R.id.velravik_main_socket_list_tv_offline_3);
                updatingFirmwareRl = (RelativeLayout) convertView.findViewById(R.id.updating_firmware_rl);
                failFirmware = (RelativeLayout) convertView.findViewById(R.id.fail_firmware_rl);
                tvCancel = (TextView) convertView.findViewById(R.id.bt_firmware_cancel);
                tvRetry = (TextView) convertView.findViewById(R.id.bt_firmware_retry);
            }
        }

    }
}
