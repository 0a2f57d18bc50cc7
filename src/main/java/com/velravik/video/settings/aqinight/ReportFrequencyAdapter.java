/*
 * Shows each interval label in its own row with a tick icon, which is visible only on the row
 * whose label matches selectedTime. The caller supplies the labels and the first selection.
 * setTime later moves the tick and asks the list to redraw. Rows are built from the time_zone_list
 * layout, and a recycled row gets both its text and its tick set again, so nothing from its last
 * position remains.
 */
package com.velravik.video.settings.aqinight;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velravik.superapp.R;

import java.util.List;

/**
 * Report interval labels; the row whose label equals the current interval is ticked.
 */
public class ReportFrequencyAdapter extends BaseAdapter {
    private Context context;
    private List<String> times;
    private String selectedTime;

    public ReportFrequencyAdapter(Context context, List<String> times, String selectedTime) {
        this.context = context;
        this.times = times;
        this.selectedTime = selectedTime;
    }

    public void setTime(String time) {
        selectedTime = time;
        // Without this call the visible rows would keep their old ticks until they are rebuilt.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return times.size();
    }

    @Override
    public Object getItem(int position) {
        return times.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.time_zone_list, null);
        }
        TextView nameTv = (TextView) convertView.findViewById(R.id.time_zone_list_tv);
        ImageView selectIv = (ImageView) convertView.findViewById(R.id.time_zone_list_iv);
        nameTv.setText(times.get(position));
        // TextUtils.equals treats two nulls as equal, so a null selection ticks no row unless a
        // label is also null. INVISIBLE keeps the icon's space, so the row layout does not shift
        // when the tick moves.
        selectIv.setVisibility(TextUtils.equals(times.get(position), selectedTime) ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
