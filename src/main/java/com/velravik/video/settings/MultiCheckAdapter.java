/*
 * Lists strings in rows, with a check mark beside each row whose position is in a list of selected
 * positions, and toggles that row's membership when its text is tapped. getView reuses row views
 * through a ViewHolder kept in the view tag. It also stores the current position in the text
 * view's tag, so the one click listener can tell which row was tapped. Each toggle or
 * setSelectItem call edits the list given to the constructor in place and then redraws, and the
 * getters read the selection back from that same list.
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

import java.util.ArrayList;
import java.util.List;

public class MultiCheckAdapter extends BaseAdapter implements View.OnClickListener{

    private Context context;
    /**
     * Holds the reference passed to the constructor, so additions and removals here change the
     * caller's list. Its order is the order in which positions were added.
     */
    private List<Integer> selectPosition;
    private List<String> stringList;

    public MultiCheckAdapter(Context context, List<String> stringList, List<Integer> selectedPosition) {
        this.context = context;
        this.selectPosition = selectedPosition;
        this.stringList = stringList;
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
        if (selectPosition.contains(position)) {
            holder.zoneSelectIv.setVisibility(View.VISIBLE);
        } else {
            holder.zoneSelectIv.setVisibility(View.INVISIBLE);
        }

        // Refreshed on every bind because a recycled view still carries the position it was first
        // inflated for. Without this, a tap would toggle the wrong row.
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
        if(!selectPosition.contains(position)){
            selectPosition.add(position);
        } else {
            // Removes the matching entry. The Integer is unboxed for ==, so values are compared.
            // Example: with [2, 5], tapping row 2 leaves [5].
            for(int i = 0; i < selectPosition.size(); i++) {
                Integer posSelected = selectPosition.get(i);
                if(posSelected == position) {
                    selectPosition.remove(i);
                }
            }
        }
        notifyDataSetChanged();

    }

    public void setSelectItem(int which) {
        if(!selectPosition.contains(which)) {
            selectPosition.add(which);
        }
        notifyDataSetChanged();
    }

    public List<Integer> getSelectedPositions() {
        return selectPosition;
    }

    public List<String> getSelectedItems() {
        List<String> items = new ArrayList<>();
        if(selectPosition == null || selectPosition.isEmpty()) {
            return items;
        }
        // Items come back in selection order, so positions [5, 3] give the string at 5 and then
        // the one at 3.
        for(int i : selectPosition) {
            items.add(stringList.get(i));
        }
        return items;
    }
}
