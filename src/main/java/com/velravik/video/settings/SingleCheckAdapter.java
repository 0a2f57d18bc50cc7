/*
 * Shows strings in rows with a check mark on at most one row: the row whose position equals
 * selectPosition. Rows are reused through a ViewHolder kept in the view tag. The text view's tag
 * carries the current position, so the one click listener knows which row was tapped. A tap makes
 * that row the selection, reports it to the optional callback and redraws; setSelectItem changes
 * the selection and redraws without calling back.
 */
package com.velravik.video.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velravik.superapp.R;

import java.util.List;

public class SingleCheckAdapter extends BaseAdapter implements View.OnClickListener{

    private Context context;
    /**
     * Index of the checked row. A value that matches no row, such as -1, leaves every check mark
     * hidden.
     */
    private int selectPosition;
    private List<String> stringList;
    /**
     * May be null; onClick then only updates the selection.
     */
    private final OnSingleCheckSelectCallback callback;

    public SingleCheckAdapter(Context context, List<String> stringList, int selectedPosition,
                              OnSingleCheckSelectCallback callback) {
        this.context = context;
        this.selectPosition = selectedPosition;
        this.stringList = stringList;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return stringList.size();
    }

    @Override
    public Object getItem(int position) {
        return stringList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.time_zone_list, null);
            ViewHolder holder = new ViewHolder(convertView);
            initData(holder, position);
            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.zoneNameTv.setText(stringList.get(position));
        if (selectPosition == position) {
            holder.zoneSelectIv.setVisibility(View.VISIBLE);
        } else {
            holder.zoneSelectIv.setVisibility(View.INVISIBLE);
        }

        // Set on every bind because a recycled view keeps the position it was first inflated with.
        holder.zoneNameTv.setTag(position);
        return convertView;
    }

    class ViewHolder {
        TextView zoneNameTv;
        ImageView zoneSelectIv;

        public ViewHolder(View view) {
            zoneNameTv = (TextView) view.findViewById(R.id.time_zone_list_tv);
            zoneSelectIv = (ImageView) view.findViewById(R.id.time_zone_list_iv);
        }
    }

    private void initData(ViewHolder holder, int position) {
        holder.zoneNameTv.setOnClickListener(this);
        holder.zoneNameTv.setTag(position);
    }

    public void onClick(View view) {
        int position = (int) view.getTag();
        // Example: with row 1 checked, tapping row 3 sets the selection to 3 and calls
        // onSelect(view, item at 3, 3). The redraw then hides row 1's check and shows row 3's.
        selectPosition = position;
        if(callback != null) {
            callback.onSelect(view, stringList.get(position), position);
        }
        notifyDataSetChanged();
    }

    public void setSelectItem(int which) {
        this.selectPosition = which;
        notifyDataSetChanged();
    }

}
