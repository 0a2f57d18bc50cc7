/*
 * Backs the device list of a share screen. It keeps a sorted list of SimpleDeviceInfo, an optional
 * map from device ID to share permissions and the friend's account ID, and binds each entry into a
 * row. isEditable picks one of two row modes: editable rows show a check mark that a tap toggles
 * and reports to OnItemClickListener. Other rows show a permission arrow when the map has entries
 * for that device, open SharedPermissionModifyActivity on tap and report long presses to
 * OnItemLongClickListener. Every data change ends in notifyDataSetChanged, which rebinds rows and
 * refreshes their position tags.
 */
package com.velravik.video.sharedevice;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.sharepermission.DevSharePermission;
import com.velravik.superapp.R;
import com.velravik.video.sharedevice.model.SimpleDeviceInfo;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SharedDeviceRecyclerViewAdapter extends RecyclerView.Adapter<SharedDeviceRecyclerViewAdapter.ViewHolder> {

    /**
     * Null until the first setDataSet or insert, when getItemCount reports 0; it holds the
     * caller's list itself, not a copy.
     */
    private List<SimpleDeviceInfo> mDeviceInfos;
    /**
     * Keyed by device ID; a missing key, a null list or an empty list all mean no arrow and no tap
     * action.
     */
    private Map<String, List<DevSharePermission>> mSharePermissionsMap;
    private String mSharedAccId;

    private Context mContext;
    private LayoutInflater mInflater;

    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    public SharedDeviceRecyclerViewAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public void setDataSet(List<SimpleDeviceInfo> items) {
        mDeviceInfos = items;
        // Sorts the passed list in place by SimpleDeviceInfo's natural ordering.
        Collections.sort(mDeviceInfos);
        notifyDataSetChanged();
    }

    public void setSharePermission(Map<String, List<DevSharePermission>> sharePermissionMap) {
        // Does not redraw; the activity calls notifyDataSetChanged right after.
        this.mSharePermissionsMap = sharePermissionMap;
    }

    public void setSharedAccId(String accId) {
        this.mSharedAccId = accId;
    }

    public synchronized void insertDataItems(@NonNull List<SimpleDeviceInfo> items) {
        // With nothing held yet, the passed list becomes the store, so later inserts add into that
        // same list; either way the whole list is re-sorted, so new items land in order rather
        // than at the end.
        if (mDeviceInfos == null) {
            mDeviceInfos = items;
        } else {
            mDeviceInfos.addAll(items);
        }
        Collections.sort(mDeviceInfos);
        notifyDataSetChanged();
    }

    public synchronized void removeDataItems(@NonNull List<SimpleDeviceInfo> items) {
        if (mDeviceInfos != null) {
            // removeAll matches by SimpleDeviceInfo.equals, and the redraw happens only when at
            // least one item was removed.
            if (mDeviceInfos.removeAll(items)) {
                notifyDataSetChanged();
            }
        }
    }

    public synchronized void updateDataItems(@NonNull List<SimpleDeviceInfo> items) {
        if (mDeviceInfos != null) {
            for (SimpleDeviceInfo item : items) {
                // indexOf matches by equals and only the first match is replaced; unmatched items
                // are dropped, and the list is not re-sorted.
                int index = mDeviceInfos.indexOf(item);
                if (index != -1) {
                    mDeviceInfos.set(index, item);
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_share_device_recyclerview, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int location) {
        int position = location;
        SimpleDeviceInfo deviceInfo = mDeviceInfos.get(position);
        loadDevLogo(deviceInfo, holder.ivDeviceIcon);
        holder.tvDeviceAlias.setText(deviceInfo.getDeviceAlias());
        // Click handlers read the position from these tags at click time, and each
        // notifyDataSetChanged rebinds and refreshes them.
        holder.rlDeviceItem.setTag(position);
        holder.ivPermission.setTag(position);
        if (deviceInfo.isEditable()) {
            // Holders are reused across rows, so the listeners left by a previous row are cleared
            // before this mode sets its own.
            holder.rlDeviceItem.setOnLongClickListener(null);
            holder.rlDeviceItem.setOnClickListener(null);
            if (mOnItemClickListener != null) {
                holder.rlDeviceItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = (int) v.getTag();
                        SimpleDeviceInfo info = mDeviceInfos.get(pos);
                        // A tap flips the check flag and redraws only this row before reporting to
                        // the listener.
                        info.setChecked(!info.isChecked());
                        notifyItemChanged(pos);
                        mOnItemClickListener.onItemClick(v, pos, info.getDeviceId());
                    }
                });
            } else {
                holder.rlDeviceItem.setOnClickListener(null);
            }
            holder.ivChecked.setVisibility(View.VISIBLE);
            if (deviceInfo.isChecked()) {
                holder.ivChecked.setImageResource(R.drawable.selected_wireframe);
            } else {
                holder.ivChecked.setImageResource(com.bd.update.R.drawable.unchecked_solid);
            }
            holder.ivPermission.setVisibility(View.GONE);
            holder.ivPermission.setOnClickListener(null);
        } else {
            holder.rlDeviceItem.setOnClickListener(null);
            // Example: with the map holding {"A": [p]}, device A gets the arrow and tap action
            // while device B gets neither.
            if (mSharePermissionsMap != null && mSharePermissionsMap.get(deviceInfo.getDeviceId()) != null
                        && mSharePermissionsMap.get(deviceInfo.getDeviceId()).size() > 0) {
                holder.ivPermission.setVisibility(View.VISIBLE);
                holder.rlDeviceItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = (int) v.getTag();
                        SimpleDeviceInfo info = mDeviceInfos.get(pos);
                        SharedPermissionModifyActivity.startActivity(mContext, mSharedAccId, info.getDeviceId());
                    }
                });
                holder.ivPermission.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = (int) v.getTag();
                        SimpleDeviceInfo info = mDeviceInfos.get(pos);
                        SharedPermissionModifyActivity.startActivity(mContext, mSharedAccId, info.getDeviceId());
                    }
                });
            } else {
                holder.ivPermission.setVisibility(View.GONE);
                holder.rlDeviceItem.setOnClickListener(null);
                holder.ivPermission.setOnClickListener(null);
            }

            if (mOnItemLongClickListener != null) {
                holder.rlDeviceItem.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int pos = (int) v.getTag();
                        SimpleDeviceInfo info = mDeviceInfos.get(pos);
                        mOnItemLongClickListener.onItemLongClick(v, pos, info.getDeviceId());
                        // Returning true consumes the long press, so no click follows it.
                        return true;
                    }
                });
            } else {
                holder.rlDeviceItem.setOnLongClickListener(null);
            }
            // The check mark belongs only to editable rows.
            holder.ivChecked.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return (mDeviceInfos == null) ? 0 : mDeviceInfos.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.mOnItemLongClickListener = onItemLongClickListener;
    }

    private void loadDevLogo(SimpleDeviceInfo deviceInfo, ImageView view) {
        // On a DeviceCache hit the device photo URL is loaded with the bundled icon as placeholder
        // and error image; on a miss the bundled icon is loaded directly.
        Device device = DeviceCache.getInstance().getDevice(deviceInfo.getDeviceId());
        if (device != null) {
            Glide.with(mContext).load(device.getPhotoUrl()).apply(new RequestOptions().error(deviceInfo.getDeviceIcon()).placeholder(deviceInfo.getDeviceIcon())).into(view);
        } else {
            Glide.with(mContext).load(deviceInfo.getDeviceIcon()).into(view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String deviceId);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position, String deviceId);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_device_icon)
        ImageView ivDeviceIcon;
        @BindView(R.id.iv_device_checked)
        ImageView ivChecked;
        @BindView(R.id.tv_device_alias)
        TextView tvDeviceAlias;
        @BindView(R.id.rl_device_item)
        RelativeLayout rlDeviceItem;
        @BindView(R.id.iv_next_arrow)
        ImageView ivPermission;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the five @BindView fields from the inflated row; it runs in the constructor,
            // so every holder is bound before onBindViewHolder uses it.
            ButterKnife.bind(this, itemView);
        }
    }
}
