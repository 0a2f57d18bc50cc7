/*
 * List adapter that shows the device's current wifi as an extra first row above the scanned access
 * points. It holds the caller's list itself rather than a copy, so the owner refreshes it by
 * changing that list and calling notifyDataSetChanged. Rows reuse recycled views through a
 * ViewHolder. Each row maps its quality value to one of the signal-strength drawables.
 */
package com.velravik.video.settings.devwifi.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velravik.sdk.device.bean.ApWifiInfo;
import com.velravik.superapp.R;

import java.util.List;

public class DevWifiAdapter extends BaseAdapter {

    private List<ApWifiInfo> mWifiInfoList;
    /**
     * The current wifi shown in row 0; while null, row 0 is left unfilled.
     */
    protected ApWifiInfo mWifiInfo;
    Context context;

    public DevWifiAdapter(Context context, List<ApWifiInfo> list) {
        mWifiInfoList = list;
        this.context = context;
    }

    public ApWifiInfo getmWifiInfo() {
        return mWifiInfo;
    }

    /**
     * Prefers the scanned entry with the same ESSID, so that row 0 shows that entry's quality. For
     * example, passing ESSID X when the list holds X at quality 60 stores the list's X object.
     * With no match, the passed object is kept.
     */
    public void setmWifiInfo(ApWifiInfo wifiInfo) {
        for (int i = 0; i < mWifiInfoList.size(); i++) {
            // A null ESSID matches no scanned entry.
            if (wifiInfo.getEssid() != null && wifiInfo.getEssid().equals(mWifiInfoList.get(i).getEssid())) {
                mWifiInfo = mWifiInfoList.get(i);
                return;
            }
        }
        this.mWifiInfo = wifiInfo;
    }

    @Override
    public int getCount() {
        // One more than the list size, to make room for the current-wifi row; a null list gives
        // zero rows.
        return mWifiInfoList != null ? mWifiInfoList.size() + 1 : 0;
    }

    @Override
    public Object getItem(int i) {
        return mWifiInfoList != null ? mWifiInfoList.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.dev_wifi_listitem, null);
            ViewHolder holder = new ViewHolder(view);
            view.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) view.getTag();

        // row 0 shows the currently connected wifi, the rest show the scanned list
        if (i == 0) {
            if (mWifiInfo != null) {
                holder.mWifiNameTv.setText(mWifiInfo.getEssid());
                // Visibility is set on every bind in both branches because a recycled view may
                // still carry the other row's state.
                holder.mWifiChecked.setVisibility(View.VISIBLE);
                setQualityIMG(mWifiInfo, holder);
            }
        } else {
            // Positions from 1 upward map to list index position minus one.
            ApWifiInfo apWifiInfo = mWifiInfoList.get(i - 1);
            String wifiNameStr = apWifiInfo.getEssid();
            holder.mWifiNameTv.setText(TextUtils.isEmpty(wifiNameStr) ? "unknown" : wifiNameStr);
            holder.mWifiChecked.setVisibility(View.GONE);
            setQualityIMG(apWifiInfo, holder);
        }
        return view;

    }

    private void setQualityIMG(ApWifiInfo apWifiInfo, ViewHolder holder) {
        // Quality below 1 uses level 0, 1 to 25 uses level 1, 26 to 50 uses level 2, and 51 and
        // above uses level 3; for example, 50 gives ic_signal_strength_2.
        if (apWifiInfo.getQuality() < 1) {
            holder.mWifiSignalStrength.setImageResource(R.drawable.ic_signal_strength_0);
        } else if (apWifiInfo.getQuality() < 26) {
            holder.mWifiSignalStrength.setImageResource(R.drawable.ic_signal_strength_1);
        } else if (apWifiInfo.getQuality() < 51) {
            holder.mWifiSignalStrength.setImageResource(R.drawable.ic_signal_strength_2);
        } else if (apWifiInfo.getQuality() < 76) {
            holder.mWifiSignalStrength.setImageResource(R.drawable.ic_signal_strength_3);
        } else {
            holder.mWifiSignalStrength.setImageResource(R.drawable.ic_signal_strength_3);
        }
    }

    class ViewHolder {
        TextView mWifiNameTv;
        TextView mWifiChecked;
        ImageView mWifiSignalStrength;

        public ViewHolder(View view) {
            mWifiNameTv = (TextView) view.findViewById(R.id.wifi_name);
            mWifiChecked = (TextView) view.findViewById(R.id.wifi_checked);
            mWifiSignalStrength = (ImageView) view.findViewById(R.id.wifi_signal_strength);
        }
    }
}
