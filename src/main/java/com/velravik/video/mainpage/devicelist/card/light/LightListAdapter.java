/*
 * Renders each light device as a card row and lets the user switch it on or off, drag its
 * brightness, open sharing or open network help. getView inflates or reuses a row, keeps its child
 * views in a ViewHolder stored as the row tag, starts state queries through initHolder for a
 * device not yet queried, then redraws the row with setData. Query and command callbacks only call
 * notifyDataSetChanged, so results reach the screen when rows are redrawn from each device's
 * extend data. Row widgets carry their list position as a tag, which the shared click and seek-bar
 * handlers use to find the device.
 */
package com.velravik.video.mainpage.devicelist.card.light;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velravik.firmupgrade.constant.UpgradeStatus;
import com.velravik.firmupgrade.upgrader.FirmwaveUpgrader;
import com.velravik.firmupgrade.util.UpgradeTypeUtil;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.smartlight.SmartLightFunc;
import com.velravik.sdk.iotdevice.func.smartlight.result.ControlLightBrightnessResult;
import com.velravik.sdk.iotdevice.func.smartlight.result.ControlLightPowerStatusResult;
import com.velravik.sdk.iotdevice.func.smartlight.result.ObtainLightBrightnessResult;
import com.velravik.sdk.iotdevice.func.smartlight.result.ObtainLightColorResult;
import com.velravik.sdk.iotdevice.func.smartlight.result.ObtainLightPowerStatusResult;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.PowerStatus;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;
import com.velravik.sdk.platform.entity.device.extend.LightExtendData;
import com.velravik.sdk.sharepermission.DeviceSharePermissionHelper;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.superapp.R;
import com.velravik.video.adddevice.activity.WifiHelpActivity;
import com.velravik.video.sharedevice.util.ShareUtil;
import com.velravik.video.tip.LoadingDialog;
import com.velravik.video.view.CircleColorView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * One instance is the click listener for the light area and network-help text of every row, and
 * the seek-bar listener for every brightness bar, so the view's tag, not the view object,
 * identifies the row.
 */
public class LightListAdapter extends BaseAdapter implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Held by reference from the constructor; the position tags on row widgets index straight into
     * this list.
     */
    List<Device> dataList;

    /**
     * Used to inflate rows, build the loading dialog, read resources and start other screens.
     */
    Activity context;
    /**
     * Firmware upgrade status keyed by device id. setData reacts only to UPGRADING and
     * UPGRADE_FAILED, and a device with no entry gets the normal card.
     */
    Map<String, Integer> deviceUpgratestatus = new HashMap<String, Integer>();

    /**
     * Device ids whose power, colour and brightness queries have already been started.
     */
    private final Set<String> queriedDeviceIds = new HashSet<String>();

    public LightListAdapter(List<Device> dataList, Activity context) {
        super();
        this.dataList = dataList;
        this.context = context;
    }

    /**
     * Replaces the whole map rather than merging entries; rows change only on the next redraw,
     * which is why LightListFragment calls notifyDataSetChanged right after.
     */
    public void setdeviceUpgratestatus(Map<String, Integer> deviceUpgratestatus) {
        this.deviceUpgratestatus = deviceUpgratestatus;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Listeners and the device queries run when a new row view is inflated, and for a recycled
        // view whose device has not been queried yet.
        if (convertView == null) {
            // Inflated with a null parent, so layout attributes on the root of the XML are not
            // applied to the row.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.velravik_main_light_list_adapter, null);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            // Runs for freshly inflated rows and first binds of a device; setData below runs on every call and must reset
            // every view state it touches, because recycled rows keep the previous row's
            // visibility and listeners.
            initHolder(holder, position);
        } else if (!queriedDeviceIds.contains(dataList.get(position).getDeviceId())) {
            initHolder((ViewHolder) convertView.getTag(), position);
        }
        // Both branches read the holder back from the tag, so every row binds through the holder
        // created when it was inflated.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        setData(holder, position);
        return convertView;
    }

    /**
     * Attaches the row's light area and brightness bar to this adapter and starts three separate
     * state queries for the device. The id is recorded before any query runs, so a later bind of
     * the same device on a recycled row skips the queries even when they failed or were not
     * supported.
     */
    private void initHolder(ViewHolder holder, int position) {
        holder.lightLayout.setOnClickListener(this);
        holder.lightLayout.setTag(position);
        //设置监听 初始化
        final Device device = dataList.get(position);
        queriedDeviceIds.add(device.getDeviceId());
        try {
            // Throws NotSupportFuncException for a device without light support; then no query
            // runs, and the catch falls through so the seek-bar listener below is still attached.
            SmartLightFunc func = Velravik.get().getIotDeviceService().getSmartLightFunc(device);
            // Results are observed on the main thread because the handler touches the adapter and
            // its views.
            func.obtainLightPowerStatus(181).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ObtainLightPowerStatusResult>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(ObtainLightPowerStatusResult obtainLightPowerStatusResult) {
                            //扩展数据被更新
                            notifyDataSetChanged();
                        }
                    });
            // Colour and brightness are subscribed independently, so one bind can lead to up to
            // three redraws, in whatever order the answers arrive.
            func.obtainLightColor(1289)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ObtainLightColorResult>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(ObtainLightColorResult result) {
                            notifyDataSetChanged();
                        }
                    });
            func.obtainLightBrightness(1902)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ObtainLightBrightnessResult>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(ObtainLightBrightnessResult result) {
                            notifyDataSetChanged();
                        }
                    });
        } catch (NotSupportFuncException e) {
            e.printStackTrace();
        }

        // Set after the try block so the bar works even when the queries could not be started.
        holder.lightBar.setOnSeekBarChangeListener(this);
        holder.lightBar.setTag(position);
    }

    /**
     * Chooses one of three looks, the upgrade overlay, the offline card, or the online card driven
     * by LightExtendData, and then fills the share area from ownership. Tags are set first so
     * listeners on a recycled row point at the current position.
     */
    private void setData(final ViewHolder holder, int position) {
        final Device device = dataList.get(position);
        // Reset to fully opaque because only the powered-on branch lowers alpha; a row last drawn
        // at 0.3 and reused for a switched-off light would otherwise show a faded grey.
        holder.colorIv.setAlpha(1f);
        holder.tvNetConfig.setTag(position);
        // recycled views must point at the current row
        holder.lightLayout.setTag(position);
        holder.lightBar.setTag(position);
        // The overlay is shown only to the owner or to a user granted settings permission, and
        // only when the map holds UPGRADING or UPGRADE_FAILED for the id; any other status or a
        // missing key falls to the normal card.
        if ((DeviceHelper.isMyDevice(device) ||
                DeviceSharePermissionHelper.isGivenSettingsPermission(device))
                && deviceUpgratestatus.containsKey(device.getDeviceId()) && (deviceUpgratestatus.get(device.getDeviceId()) == UpgradeStatus.UPGRADING ||
                deviceUpgratestatus.get(device.getDeviceId()) == UpgradeStatus.UPGRADE_FAILED)) {
            // Hides the offline texts, network help and brightness controls so the overlay does
            // not mix with parts of the normal card.
            holder.offlineTvText1.setVisibility(View.GONE);
            holder.offlineTvText2.setVisibility(View.GONE);
            holder.tvNetConfig.setVisibility(View.GONE);
            holder.tvNetConfig.setOnClickListener(null);
            holder.lightBar.setVisibility(View.GONE);
            holder.lightBarRl.setVisibility(View.GONE);
            holder.lightTipIv.setVisibility(View.GONE);
            if (deviceUpgratestatus.get(device.getDeviceId()) == UpgradeStatus.UPGRADING) {
                holder.updatingFirmwareRl.setVisibility(View.VISIBLE);
                holder.failFirmware.setVisibility(View.GONE);
            } else if (deviceUpgratestatus.get(device.getDeviceId()) == UpgradeStatus.UPGRADE_FAILED) {
                // 固件升级失败
                holder.updatingFirmwareRl.setVisibility(View.GONE);
                holder.failFirmware.setVisibility(View.VISIBLE);
                // These listeners are created on every bind because they capture the current
                // device and holder.
                holder.tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FirmwaveUpgrader.confirmAndResetUpgradeFailed(context, device.getDeviceId());
                        // Hidden on the holder directly, so the panel disappears before any
                        // redraw.
                        holder.failFirmware.setVisibility(View.GONE);
                    }
                });
                holder.tvRetry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry calls the same reset as Cancel, then starts the upgrade with the
                        // logged-in account name and an upgrade type looked up from the device id.
                        FirmwaveUpgrader.confirmAndResetUpgradeFailed(context, device.getDeviceId());
                        FirmwaveUpgrader.upgrade(context, UserCache.getCache().getUser().getAccountName(), device.getDeviceId(),
                                UpgradeTypeUtil.getUpgradeType(device.getDeviceId()));
                        // The row switches to the updating look locally, without waiting for a new
                        // status map.
                        holder.updatingFirmwareRl.setVisibility(View.VISIBLE);
                        holder.failFirmware.setVisibility(View.GONE);
                    }
                });
            }
            // The bottom image still follows online state underneath the overlay.
            if (device.getOnlineType() == OnlineType.ONLINE) {
                holder.lightBottomIv.setImageResource(R.drawable.card_light_bottom);
            } else {
                holder.lightBottomIv.setImageResource(R.drawable.card_light_offline);
            }
        }// 未升级前样式
        else {
            holder.updatingFirmwareRl.setVisibility(View.GONE);
            holder.failFirmware.setVisibility(View.GONE);
            // Offline card. The network-help link is offered only to the owner; for shared devices
            // it becomes INVISIBLE rather than GONE, so the card keeps its space.
            if (device.getOnlineType() != OnlineType.ONLINE) {
                holder.lightBottomIv.setImageResource(R.drawable.card_light_offline);
                holder.colorIv.setVisibility(View.GONE);
                holder.offlineTv.setVisibility(View.VISIBLE);
                holder.offlineTvText1.setVisibility(View.VISIBLE);
                if (DeviceHelper.isMyDevice(device)) {
                    holder.offlineTvText2.setVisibility(View.VISIBLE);
                    holder.tvNetConfig.setVisibility(View.VISIBLE);
                    // Clicks go to onClick, which reads the position tag set at the top of
                    // setData.
                    holder.tvNetConfig.setOnClickListener(this);
                } else {
                    holder.offlineTvText2.setVisibility(View.INVISIBLE);
                    holder.tvNetConfig.setVisibility(View.INVISIBLE);
                    holder.tvNetConfig.setOnClickListener(null);
                }
                holder.lightBar.setVisibility(View.GONE);
                holder.lightBarRl.setVisibility(View.GONE);
                holder.lightTipIv.setVisibility(View.GONE);
            } else {
                holder.offlineTv.setVisibility(View.GONE);
                holder.offlineTvText1.setVisibility(View.GONE);
                holder.offlineTvText2.setVisibility(View.GONE);
                holder.tvNetConfig.setVisibility(View.GONE);
                holder.tvNetConfig.setOnClickListener(null);
                holder.colorIv.setVisibility(View.VISIBLE);
                holder.lightBottomIv.setImageResource(R.drawable.card_light_bottom);
                // With no LightExtendData, for example before the first query answer arrives, the
                // colour circle, bar and off text keep whatever state the view had before.
                LightExtendData ee = getLightExtendData(device);
                if (ee != null) {
                    if (ee.getPowerStatus() == PowerStatus.ON) {
                        holder.colorIv.setColor(ee.getLightColor().getColor());
                        holder.lightBar.setVisibility(View.VISIBLE);
                        holder.lightBarRl.setVisibility(View.VISIBLE);
                        // Brightness is used directly as the bar position.
                        holder.lightBar.setProgress((int) ee.getBrightness());
                        holder.lightTipIv.setVisibility(View.VISIBLE);
                        holder.offTv.setVisibility(View.GONE);
                        // Brightness sets the colour circle's opacity: with a bar max of 100,
                        // brightness 40 gives alpha 0.4.
                        float alpha = (float) ee.getBrightness() / (float) holder.lightBar.getMax();
                        holder.colorIv.setAlpha(alpha);
                    } else {
                        // Switched off: a fixed grey circle and the off text replace the
                        // brightness controls.
                        holder.colorIv.setColor(context.getResources().getColor(R.color.colorbcbfc1));
                        holder.lightBar.setVisibility(View.GONE);
                        holder.lightBarRl.setVisibility(View.GONE);
                        holder.lightTipIv.setVisibility(View.GONE);
                        holder.offTv.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // The owner gets the share icon, which opens the share flow; other users see the owner's
        // alias, and the icon has no click action.
        if (DeviceHelper.isMyDevice(device)) {
            holder.shareView.setImageResource(R.drawable.share);
            holder.fromTv1.setVisibility(View.GONE);
            holder.fromTv2.setVisibility(View.GONE);
            holder.shareView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ShareUtil.judgeShareDevJumpActivity(context, device.getDeviceId());
                }
            });
        } else {
            holder.shareView.setImageResource(R.drawable.head);
            holder.fromTv1.setVisibility(View.VISIBLE);
            holder.fromTv2.setVisibility(View.VISIBLE);
            String owner = DeviceHelper.getDeviceOwnerAlias(device);
            holder.fromTv2.setText(owner);
            holder.shareView.setOnClickListener(null);
        }
        String deviceName = device.getAlias();
        holder.nameTv.setText(deviceName);
    }

    /**
     * Holds the row's child views, found once when the row is inflated so that rebinding a
     * recycled row needs no further lookups.
     */
    class ViewHolder {

        ImageView lightTipIv;

        CircleColorView colorIv;

        ImageView lightBottomIv;

        View lightLayout;

        SeekBar lightBar;

        View lightBarRl;

        TextView offTv;

        ImageView shareView;

        TextView nameTv;

        TextView fromTv1;

        TextView fromTv2;

        TextView offlineTv;

        TextView offlineTvText1;

        TextView offlineTvText2;

        TextView tvNetConfig;

        RelativeLayout updatingFirmwareRl;

        RelativeLayout failFirmware;

        TextView tvCancel;
        TextView tvRetry;

        public ViewHolder(View convertView) {
            lightTipIv = (ImageView) convertView
                    .findViewById(R.id.velravik_main_light_list_lighttip);
            colorIv = (CircleColorView) convertView
                    .findViewById(R.id.velravik_main_light_list_color_iv);
            lightBottomIv = (ImageView) convertView
                    .findViewById(R.id.velravik_main_light_list_color_bottom_iv);
            // Its id is the one onClick tests to toggle power.
            lightLayout = convertView.findViewById(R.id.velravik_main_light_list_iv_1);
            lightBar = (SeekBar) convertView
                    .findViewById(R.id.velravik_main_light_list_seekbar);
            lightBarRl = convertView
                    .findViewById(R.id.velravik_main_light_list_seekbar_rl);
            offTv = (TextView) convertView
                    .findViewById(R.id.velravik_main_light_list_tv_1);
            shareView = (ImageView) convertView
                    .findViewById(R.id.velravik_main_light_list_iv_3);
            nameTv = (TextView) convertView
                    .findViewById(R.id.velravik_main_light_list_tv_2);
            fromTv1 = (TextView) convertView
                    .findViewById(R.id.velravik_main_light_list_tv_3);
            fromTv2 = (TextView) convertView
                    .findViewById(R.id.velravik_main_light_list_tv_4);
            offlineTv = (TextView) convertView
                    .findViewById(R.id.velravik_main_light_list_tv_offline);
            offlineTvText1 = (TextView) convertView
                    .findViewById(R.id.velravik_main_light_list_tv_offline_1);
            offlineTvText2 = (TextView) convertView
                    .findViewById(R.id.velravik_main_light_list_tv_offline_2);
            // Its id matches the network-help branch of onClick.
            tvNetConfig = (TextView) convertView.findViewById(R.id.velravik_main_light_list_tv_offline_3);
            updatingFirmwareRl = (RelativeLayout) convertView.findViewById(R.id.updating_firmware_rl);
            failFirmware = (RelativeLayout) convertView.findViewById(R.id.fail_firmware_rl);
            tvCancel = (TextView) convertView.findViewById(R.id.bt_firmware_cancel);
            tvRetry = (TextView) convertView.findViewById(R.id.bt_firmware_retry);
        }
    }

    /**
     * Returns the extend data only when it is a LightExtendData; a missing value or any other type
     * gives null, which callers treat as no known light state.
     */
    private LightExtendData getLightExtendData(Device device) {
        DeviceExtendData deviceExtendData = device.getExtendData();
        if (deviceExtendData != null && deviceExtendData instanceof LightExtendData) {
            deviceExtendData = (LightExtendData) deviceExtendData;
        } else {
            deviceExtendData = null;
        }
        return (LightExtendData) deviceExtendData;
    }

    @Override
    public void onClick(View v) {
        // The tag is the row position set in initHolder and setData; the view id picks the action.
        int position = (Integer) v.getTag();
        Device device = dataList.get(position);
        if (v.getId() == R.id.velravik_main_light_list_iv_1) {
            // Power toggling is ignored while offline, so a tap on an offline card's light area
            // does nothing here.
            if (device.getOnlineType() == OnlineType.ONLINE) {
                try {
                    controlPower(device);
                } catch (NotSupportFuncException e) {
                    e.printStackTrace();
                }
            }
        } else if (v.getId() == R.id.velravik_main_light_list_iv_3) {
            ShareUtil.judgeShareDevJumpActivity(context, device.getDeviceId());

        } else if (v.getId() == R.id.velravik_main_light_list_tv_offline_3) { //设备问号点击事件
            WifiHelpActivity.startActivity(context, device.getDeviceId());
        }
    }

    /**
     * Sends the opposite of the cached power status, for example cached ON sends OFF. Without
     * LightExtendData nothing is sent and no dialog appears.
     */
    private void controlPower(Device device) throws NotSupportFuncException {
        LightExtendData ee = getLightExtendData(device);
        if (ee != null) {
            final LoadingDialog loading = LoadingDialog.createDefault(context);
            loading.show();
            PowerStatus ps = ee.getPowerStatus() == PowerStatus.ON ? PowerStatus.OFF
                    : PowerStatus.ON;
            Velravik.get().getIotDeviceService().getSmartLightFunc(device).controlLightPowerStatus(180, ps)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ControlLightPowerStatusResult>() {
                        // The dialog is dismissed from the completion, error and result callbacks,
                        // so it closes whether the command succeeds or fails.
                        @Override
                        public void onCompleted() {
                            loading.dismiss();
                        }

                        @Override
                        public void onError(Throwable e) {
                            loading.dismiss();
                        }

                        @Override
                        public void onNext(ControlLightPowerStatusResult controlLightPowerStatusResult) {
                            //扩展数据被更新
                            notifyDataSetChanged();
                            loading.dismiss();
                        }
                    });

        }
    }

    /**
     * Only the end of a drag is acted on, so intermediate positions send nothing to the device.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int position = (Integer) seekBar.getTag();
        Device device = dataList.get(position);
        // Converts the bar position to a 0 to 100 percentage with truncation: progress 128 of a
        // max of 255 gives 100 × 0.502 = 50.
        int value = (int) (100 * ((float) seekBar.getProgress()
                / (float) seekBar.getMax()));
        // The local brightness is written and redrawn before the command is sent, so the card
        // shows the new level even if the command later fails.
        if (device != null && device.getExtendData() != null
                && device.getExtendData() instanceof LightExtendData) {
            LightExtendData ee = (LightExtendData) device.getExtendData();
            ee.setBrightness(value);
            notifyDataSetChanged();
        }
        try {
            // The command is sent even when the device has no LightExtendData; only an unsupported
            // device skips it.
            Velravik.get().getIotDeviceService().getSmartLightFunc(device).controlLightBrightness(1892, value)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ControlLightBrightnessResult>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(ControlLightBrightnessResult controlLightBrightnessResult) {
                            //扩展数据被更新
                            notifyDataSetChanged();
                        }
                    });
        } catch (NotSupportFuncException e) {
            e.printStackTrace();
        }
    }

}
