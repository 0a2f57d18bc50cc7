/*
 * RecyclerView adapter that lists the sub-devices of a hub. Each row shows the device alias and an
 * icon chosen from the first entry of its product type list, and appends an offline note when the
 * device is not online. The rows come from an internal list that updateData replaces wholesale
 * before redrawing every row. Tapping a row opens a detail screen for that type with the device id
 * when the device is online, or the settings screen otherwise. Binding and clicking both read
 * getProductTypes().get(0), so every device handed in needs a non-empty product type list.
 */
package com.velravik.video.hub.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.superapp.R;
import com.velravik.video.curtain.view.CurtainActivity;
import com.velravik.video.light.LightActivity;
import com.velravik.video.sensor.view.SensorActivity;
import com.velravik.video.settings.SettingActivity;
import com.velravik.video.smartlock.SmartLockActivity;
import com.velravik.video.socket.SocketActivity;
import com.velravik.video.temperature.TemperatureMainActivity;
import com.velravik.video.util.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

public class SubDevAdapter extends RecyclerView.Adapter<SubDevAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Adapter-owned list: updateData copies the caller's elements in, so later changes to the
     * caller's list don't show until the next update.
     */
    private List<Device> mDatas = new ArrayList<>();

    public SubDevAdapter(Context context) {
        mContext = context;
    }

    /**
     * An empty dataSource leaves zero rows; notifyDataSetChanged redraws every row because no
     * finer-grained change is reported.
     */
    public void updateData(List<Device> dataSource) {
        mDatas.clear();
        mDatas.addAll(dataSource);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // With no parent passed to inflate, the layout_ attributes on the item layout's root are
        // not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sub_dev, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Device item = mDatas.get(position);
        // The online and offline branches pick the same icons except for the smoke detector, which
        // gets an off variant when offline. A type matching none of the branches leaves whatever
        // icon the recycled view last showed.
        if (item.getOnlineType() == OnlineType.ONLINE) {
            holder.mAliasTv.setText(item.getAlias());
            // Both body-sensing type constants map to the same icon.
            if (item.getProductTypes().get(0) == ProductType.BODY_SENSING || item.getProductTypes().get(0) == ProductType.HUMAN_BODY_SENSER) {//人体传感器
                holder.mSubDevLogo.setImageResource(R.drawable.hub_body_sensor);
            } else if (item.getProductTypes().get(0) == ProductType.DOOR_MAGNET) {//门磁传感器
                holder.mSubDevLogo.setImageResource(R.drawable.hub_door_magic);
            } else if (item.getProductTypes().get(0) == ProductType.SMOKE_DETECTOR) {//烟感传感器
                holder.mSubDevLogo.setImageResource(R.drawable.card_smoke);
            } else if (item.getProductTypes().get(0) == ProductType.SMART_SOCKET) {//智能插座
                holder.mSubDevLogo.setImageResource(R.drawable.hub_socket);
            } else if (item.getProductTypes().get(0) == ProductType.TEMPERATURE_CONTROL) {//温控表
                holder.mSubDevLogo.setImageResource(R.drawable.hub_temperature);
            } else if (item.getProductTypes().get(0) == ProductType.SMART_LIGHT) {//智能灯泡
                holder.mSubDevLogo.setImageResource(R.drawable.hub_light);
            } else if (item.getProductTypes().get(0) == ProductType.SMART_SWITCH) {//智能开关
                holder.mSubDevLogo.setImageResource(R.drawable.hub_switch);
            } else if (item.getProductTypes().get(0) == ProductType.SMART_CURTAIN) {//智能窗帘
                holder.mSubDevLogo.setImageResource(R.drawable.hub_curtain);
            }else if(item.getProductTypes().get(0) == ProductType.SENSOR_BELL){//气球传感器
                holder.mSubDevLogo.setImageResource(R.drawable.hub_sensor_bell);
            } else if (item.getProductTypes().get(0) == ProductType.SMART_LOCK) {//智能门锁
                holder.mSubDevLogo.setImageResource(R.drawable.card_lock);
            }
        } else {
            // Offline rows put the offline string on a second line under the alias, for example
            // "Hall sensor" followed by a newline and the offline text.
            holder.mAliasTv.setText(item.getAlias());
            holder.mAliasTv.append("\n");
            holder.mAliasTv.append(mContext.getString(R.string.dev_is_offline));
            if (item.getProductTypes().get(0) == ProductType.BODY_SENSING || item.getProductTypes().get(0) == ProductType.HUMAN_BODY_SENSER) {//人体传感器
                holder.mSubDevLogo.setImageResource(R.drawable.hub_body_sensor);
            } else if (item.getProductTypes().get(0) == ProductType.DOOR_MAGNET) {//门磁传感器
                holder.mSubDevLogo.setImageResource(R.drawable.hub_door_magic);
            } else if (item.getProductTypes().get(0) == ProductType.SMOKE_DETECTOR) {//烟感传感器
                // The only offline-specific icon; every other type uses the same drawable as in
                // the online branch.
                holder.mSubDevLogo.setImageResource(R.drawable.card_smoke_off);
            } else if (item.getProductTypes().get(0) == ProductType.SMART_SOCKET) {//智能插座
                holder.mSubDevLogo.setImageResource(R.drawable.hub_socket);
            } else if (item.getProductTypes().get(0) == ProductType.TEMPERATURE_CONTROL) {//温控表
                holder.mSubDevLogo.setImageResource(R.drawable.hub_temperature);
            } else if (item.getProductTypes().get(0) == ProductType.SMART_LIGHT) {//智能灯泡
                holder.mSubDevLogo.setImageResource(R.drawable.hub_light);
            } else if (item.getProductTypes().get(0) == ProductType.SMART_SWITCH) {//智能开关
                holder.mSubDevLogo.setImageResource(R.drawable.hub_switch);
            } else if (item.getProductTypes().get(0) == ProductType.SMART_CURTAIN) {//智能窗帘
                holder.mSubDevLogo.setImageResource(R.drawable.hub_curtain);
            }else if(item.getProductTypes().get(0) == ProductType.SENSOR_BELL){//气球传感器
                holder.mSubDevLogo.setImageResource(R.drawable.hub_sensor_bell);
            } else if (item.getProductTypes().get(0) == ProductType.SMART_LOCK) {//智能门锁
                holder.mSubDevLogo.setImageResource(R.drawable.card_lock);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Non-static inner class, so click handling reads the adapter's current mDatas and mContext.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView mSubDevLogo;
        public TextView mAliasTv;

        public ViewHolder(View itemView) {
            super(itemView);
            // The holder is its own click listener, set once when the view is created. Recycled
            // rows keep this listener and look up the device by position at click time, not at
            // bind time.
            itemView.setOnClickListener(this);
            mSubDevLogo = (ImageView) itemView.findViewById(R.id.iv_sub_logo);
            mAliasTv = (TextView) itemView.findViewById(R.id.tv_dev_alias);
        }

        @Override
        public void onClick(View v) {
            // The null check only skips null entries in the list, because mDatas is created when
            // the adapter is and never reassigned.
            if (mDatas != null && mDatas.get(getPosition()) != null) {
                Device device = mDatas.get(getPosition());
                // Routing by type: body, door, smoke and bell sensors share SensorActivity; socket
                // and switch share SocketActivity; the curtain goes through the generic
                // ActivityUtil starter with its class; the lock gets an extra argument of 0.
                if (device.getOnlineType() == OnlineType.ONLINE) {
                    if (device.getProductTypes().get(0) == ProductType.BODY_SENSING || device.getProductTypes().get(0) == ProductType.HUMAN_BODY_SENSER) {//人体传感器
                        SensorActivity.startActivity(mContext, device.getDeviceId());
                    } else if (device.getProductTypes().get(0) == ProductType.DOOR_MAGNET) {//门磁传感器
                        SensorActivity.startActivity(mContext, device.getDeviceId());
                    } else if (device.getProductTypes().get(0) == ProductType.SMOKE_DETECTOR) {//烟感传感器
                        SensorActivity.startActivity(mContext, device.getDeviceId());
                    } else if (device.getProductTypes().get(0) == ProductType.SMART_SOCKET) {//智能插座
                        SocketActivity.startActivity(mContext, device.getDeviceId());
                    } else if (device.getProductTypes().get(0) == ProductType.TEMPERATURE_CONTROL) {//温控表
                        TemperatureMainActivity.startActivity(mContext, device.getDeviceId());
                    } else if (device.getProductTypes().get(0) == ProductType.SMART_CURTAIN) {//智能窗帘
                        ActivityUtil.startActivityWithSerialize(CurtainActivity.class, mContext, device.getDeviceId());
                    } else if (device.getProductTypes().get(0) == ProductType.SMART_LIGHT) {//智能灯泡
                        LightActivity.startActivity(mContext, device.getDeviceId());
                    } else if (device.getProductTypes().get(0) == ProductType.SMART_SWITCH) {//智能开关
                        SocketActivity.startActivity(mContext, device.getDeviceId());
                    } else if (device.getProductTypes().get(0) == ProductType.SENSOR_BELL) {//气球传感器
                        SensorActivity.startActivity(mContext, device.getDeviceId());
                    } else if (device.getProductTypes().get(0) == ProductType.SMART_LOCK) {//智能门锁
                        SmartLockActivity.startActivity(mContext, device.getDeviceId(), 0);
                    }
                } else {
                    // Any offline device, whatever its type, opens the settings screen instead of
                    // its control screen.
                    SettingActivity.toSettingActivity(mContext, device.getDeviceId());
                }
            }
        }
    }
}
