/*
 * Backs a list that shows either devices or preset points, chosen by the contentType fixed at
 * construction. getView inflates the matching row layout and holder once per row, stores the
 * holder in the tag, and then fills it. A device row gets its alias, a thumbnail loaded with Glide
 * from a file path built from the current account, and a highlighted or plain background depending
 * on selectedIds. A preset row only gets a listener on its delete button. The row count comes from
 * deviceList in both modes.
 */
package com.velravik.video.player.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.superapp.R;
import com.velravik.video.player.constant.ListContentType;
import com.velravik.video.util.FileUtil;

import java.util.List;

/**
 * 显示设备列表或云台的预置位
 */

public class IpcInnerAdapter extends BaseAdapter {

    List<Device> deviceList;
    Context context;
    ListContentType contentType;//展示的内容类型
    /**
     * May be null, which marks no row as selected. A new list set through setSelectedDevices shows
     * up only when rows are next bound.
     */
    List<String> selectedIds;//选中的设备

    public IpcInnerAdapter(Context context, List<Device> list, ListContentType contentType) {
        this.deviceList = list;
        this.context = context;
        this.contentType = contentType;
    }

    public void setSelectedDevices(List<String> ids) {
        selectedIds = ids;
    }

    /**
     * Empty common base so either holder can be stored in a view tag and read back before being
     * cast to its concrete type.
     */
    public static class ViewHolder {

    }

    public static class PresetHolder extends ViewHolder {
        @BindView(R.id.video_land_preset)
        ImageView videoPreset;
        @BindView(R.id.video_land_position)
        TextView videoPosition;
        @BindView(R.id.video_preset_delete)
        public ImageView preset_delete;

        /**
         * ButterKnife.bind fills the annotated fields through
         * IpcInnerAdapter$PresetHolder_ViewBinding and throws if the row lacks one of the ids.
         */
        PresetHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class DeviceHolder extends ViewHolder {
        @BindView(R.id.video_item_layout)
        RelativeLayout layout;
        @BindView(R.id.video_land_thumbnail)
        ImageView videoLandThumbnail;
        @BindView(R.id.video_land_name)
        TextView videoName;

        DeviceHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getCount() {
        return deviceList != null ? deviceList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return deviceList != null ? deviceList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Both overrides keep the BaseAdapter defaults: one view type, type 0. That is enough because
     * contentType never changes, so every recycled row has the layout that getView expects.
     */
    @Override
    public int getViewTypeCount() {
        return super.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Only DEVICE_LIST uses the device layout; every other content type is given the
            // preset layout and holder.
            if (contentType == ListContentType.DEVICE_LIST) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_ipc_inner, null);
                holder = new DeviceHolder(convertView);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_ipc_preset, null);
                holder = new PresetHolder(convertView);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The else-if fills only PRESET_POINT rows, so any third content type gets an inflated
        // preset row that is never filled.
        if (contentType == ListContentType.DEVICE_LIST) {
            refreshDeviceContent(position, holder);
        } else if (contentType == ListContentType.PRESET_POINT) {
            refreshPresetContent(position, holder);
        }
        return convertView;
    }


    private void refreshPresetContent(int position, ViewHolder holder) {
        // The cast holds because the holder was built in getView from the same contentType.
        PresetHolder presetHolder = (PresetHolder) holder;
        presetHolder.preset_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
    }

    private void refreshDeviceContent(int position, ViewHolder holder) {
        DeviceHolder deviceHolder = (DeviceHolder) holder;
        Device device = deviceList.get(position);
        deviceHolder.videoName.setText(device.getAlias());

        setThumbnail(deviceHolder, device.getDeviceId());

        //选中列表项
        if (selectedIds != null && selectedIds.contains(device.getDeviceId())) {
            deviceHolder.layout.setBackgroundResource(R.drawable.video_list_selected);
        } else {
            deviceHolder.layout.setBackgroundResource(R.drawable.video_list_surround);
        }

    }

    public void setThumbnail(DeviceHolder hold, String device_id) {

        String filePath;

        // The path depends on the account name of the user in UserCache, so a missing cached user
        // would fail here before anything is loaded.
        filePath = FileUtil.getDeviceThumbAbsolutePath(UserCache.getCache().getUser().getAccountName(), device_id, 0);

        Glide.with(VelravikApplication.get())
                .load("file://" + filePath)
                .apply(new RequestOptions()
                        .error(R.drawable.video_default_diagram)
                        .placeholder(R.drawable.video_default_diagram))
                .into(hold.videoLandThumbnail);
    }
}
