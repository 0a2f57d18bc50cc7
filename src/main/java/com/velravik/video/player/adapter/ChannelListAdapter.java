/*
 * Shows one check box per channel in a plain list and reuses rows through a ViewHolder kept in
 * each row's tag. A click keeps the box checked and passes its channel number to the listener. The
 * adapter never writes isSelect itself, so a box's checked state follows the list data only after
 * getView runs again.
 */
package com.velravik.video.player.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.velravik.superapp.R;
import com.velravik.video.player.category.nvr_dvr.ChannelItem;
import com.velravik.video.player.listener.OnItemCheckedListener;

import java.util.List;

/**
 * 通道按钮列表
 */

public class ChannelListAdapter extends BaseAdapter {

    OnItemCheckedListener onItemSelectedListener;
    private Context context;
    private List<ChannelItem> channelItems;
    private int orientation;

    public void setOnItemSelectedListener(OnItemCheckedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public ChannelListAdapter(Context context, List<ChannelItem> channelItems) {
        this.context = context;
        this.channelItems = channelItems;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView, which reads the list without a null check, is
        // not asked for rows.
        return channelItems == null ? 0 : channelItems.size();
    }


    @Override
    public Object getItem(int position) {
        return channelItems == null ? null : channelItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated only when the list has no recycled view to offer; otherwise the holder
        // saved in the tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.channel_select_item, null);

            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ChannelItem channelItem = channelItems.get(position);

        final CheckBox checkBox = holder.channel;
        // Checked state and text are set on every bind, because a recycled row still shows the
        // channel it was last used for.
        holder.channel.setChecked(channelItem.isSelect);
        holder.channel.setText(String.valueOf(channelItem.channel));
        // Each bind installs a new listener that replaces the old one. The click then reports this
        // row's current ChannelItem, not the item the view first showed.
        holder.channel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Undoes the toggle the click just made, so the listener is always told true.
                checkBox.setChecked(true);
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onCheckedChanged(checkBox.isChecked(), channelItem.channel);
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        CheckBox channel;

        ViewHolder(View view) {
            channel = ((CheckBox) view.findViewById(R.id.channel_num));
        }
    }
}
