/*
 * Shows TempOpt rows with their text and a tick on each checked one, and makes the list
 * single-choice on tap. A tap marks the tapped option checked and clears every other, rebinds all
 * rows, and then gives the listener the row's position and enumName. The adapter keeps the list
 * object it was given, so check changes are written into the caller's TempOpt objects.
 */
package com.velravik.video.temperature;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velravik.superapp.R;
import com.velravik.video.temperature.model.TempOpt;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice list of thermostat options; a tap ticks the row and reports its enum name.
 */
public class TempOptsAdapter extends RecyclerView.Adapter<TempOptsAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Starts empty so getItemCount works before setDataSet. setDataSet may replace it with null,
     * which getItemCount counts as zero rows.
     */
    private List<TempOpt> mOpts = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public TempOptsAdapter(Context context) {
        mContext = context;
    }

    public void setDataSet(List<TempOpt> opts) {
        mOpts = opts;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows reuse the time_zone_list layout, whose time_zone_list_tv and time_zone_list_iv ids
        // the ViewHolder looks up.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.time_zone_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final TempOpt opt = mOpts.get(position);
        holder.textTv.setText(opt.text);
        // INVISIBLE rather than GONE keeps the tick's space in the row whether or not it is
        // checked.
        holder.checkIv.setVisibility(opt.checked ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (TempOpt o : mOpts) {
                    // Compared by identity, so only this exact object is checked, even if another
                    // option has equal fields.
                    o.checked = o == opt;
                }
                // Every row is rebound because the previously ticked row must also be redrawn
                // without its tick.
                notifyDataSetChanged();
                // The listener runs after the check state has changed, so it sees the new
                // selection.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position, opt.enumName);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mOpts == null ? 0 : mOpts.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String enumName);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textTv;
        ImageView checkIv;

        ViewHolder(View itemView) {
            super(itemView);
            textTv = (TextView) itemView.findViewById(R.id.time_zone_list_tv);
            checkIv = (ImageView) itemView.findViewById(R.id.time_zone_list_iv);
        }
    }
}
