/*
 * Supplies list rows for time tasks, each with a time label, an event label and a toggle, filled
 * by the subclass through fillIn. Rows reuse a ViewHolder stored in the row view's tag. The
 * toggle's tag carries the row position, so the adapter itself, as the single toggle listener, can
 * report which row changed through onToggleChecked.
 */
package com.velravik.video.timetask;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velravik.superapp.R;
import com.galvotra.toggle.SmoothToggleButton;

public abstract class BaseTimeTaskListAdapter extends BaseAdapter implements SmoothToggleButton.OnToggleSwitchListener {

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.base_time_task_list_adapter, null);
            // The holder is created once per inflated row and reached later through the tag, which
            // avoids repeated findViewById calls.
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            holder.toggle.setOnToggleSwitchListener(this);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        fillIn(holder.timeTv, holder.eventTv, holder.toggle, position);
        // The position tag is rewritten on every bind because a reused row may now show a
        // different position; onSwitch reads it back.
        holder.toggle.setTag(position);
        holder.toggle.setOnToggleSwitchListener(this);
        return convertView;
    }

    @Override public void onSwitch(View view, boolean checked) {
        // Relies on getView having set the tag; a toggle without an Integer tag would fail this
        // cast.
        int position = (Integer) view.getTag();
        onToggleChecked(position, view, checked);
    }

    protected abstract void fillIn(TextView tv_time, TextView tv_event, SmoothToggleButton toggle, int position);

    protected abstract void onToggleChecked(int position, View view, boolean checked);

    /**
     * Provides the Context used to inflate new rows.
     */
    protected abstract Context getContext();

    class ViewHolder {
        TextView timeTv;
        TextView eventTv;
        SmoothToggleButton toggle;

        public ViewHolder(View convertView) {
            timeTv = (TextView) convertView.findViewById(R.id.velravik_base_time_task_adapter_tv_time);
            eventTv = (TextView) convertView.findViewById(R.id.velravik_base_time_task_adapter_tv_event);
            toggle = (SmoothToggleButton) convertView.findViewById(R.id.velravik_base_time_task_adapter_toggle);
        }
    }
}
