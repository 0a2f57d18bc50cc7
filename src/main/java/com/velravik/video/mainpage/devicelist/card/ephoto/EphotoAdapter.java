package com.velravik.video.mainpage.devicelist.card.ephoto;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.digitalphotos.EPhotoCard;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Photo frame rows, each drawn by an EPhotoCard.
 */
public class EphotoAdapter extends BaseAdapter {

    private List<Device> deviceList;
    private Context context;
    /**
     * Kept for the list fragment; the card has no upgrade panel, so taps on an upgrading frame go
     * to the firmware page instead (see EPhotoFragment).
     */
    private Map<String, Integer> deviceUpgratestatus = new HashMap<String, Integer>();

    public EphotoAdapter(Context context, List<Device> list) {
        this.context = context;
        this.deviceList = list;
    }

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
        // Ids are positions, so they are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EPhotoCard card;
        // Only an EPhotoCard can be reused. Any other recycled view is replaced with a new card.
        if (convertView instanceof EPhotoCard) {
            card = (EPhotoCard) convertView;
        } else {
            card = new EPhotoCard(context);
            // The card's share button would otherwise take the row's clicks from the list.
            card.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
        // Reused cards are rebound every time, so none keeps the previous device.
        card.bind(context, deviceList.get(position));
        return card;
    }
}
