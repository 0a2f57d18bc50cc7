/*
 * Shows a list of WrapDate entries, each item giving a weekday label (or the month name on the
 * first of a month) above the day number, coloured by its SelectedState. onCreateViewHolder
 * attaches a click handler that reads the item's position from the view tag written in
 * onBindViewHolder. A tap on a SELECTABLE entry sets the previously SELECTED entry back to
 * SELECTABLE, marks the tapped one SELECTED, redraws both and reports its Date to the
 * OnDateSelectedListener. The adapter and its holders share the caller's list, whose entries are
 * changed in place, and mSelectedIndex, which both clicks and binds update.
 */
package com.velravik.video.player.category.cloud_sd.new_calendar;

import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.VelravikApplication;

import com.velravik.superapp.R;

import java.util.Calendar;
import java.util.List;

public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.CalendarHolder> {
    /**
     * The caller's list, held rather than copied; selection changes are written into its entries,
     * so getWrapDates returns them with current states.
     */
    private List<WrapDate> mDates;
    /**
     * Position of the SELECTED entry, or -1 until a click, a scan or a bind has found one.
     */
    private int mSelectedIndex = -1;
    private OnDateSelectedListener mDateSelectedListener;

    public List<WrapDate> getWrapDates() {
        return mDates;
    }

    public CalendarAdapter(List<WrapDate> dates) {
        this.mDates = dates;
    }

    public void setOnDateSelectedListener(final OnDateSelectedListener l) {
        this.mDateSelectedListener = l;
    }

    @Override
    public CalendarAdapter.CalendarHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.calendar_recyclerview_item, parent, false);
        // Holders are recycled, so the handler reads the position from the view tag at click time
        // instead of capturing it here.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps change nothing, not even the selection.
                if (mDateSelectedListener != null) {
                    WrapDate wrapDate = mDates.get((int) v.getTag());
                    // SELECTED and UNSELECTABLE entries ignore taps.
                    if (wrapDate.getSelectedState() == SelectedState.SELECTABLE) {
                        // If no selected position is known yet, for example because the selected
                        // item was never bound, scan for the first SELECTED entry.
                        if (mSelectedIndex == -1) {
                            for (int i = 0; i < mDates.size(); i++) {
                                if (mDates.get(i).getSelectedState() == SelectedState.SELECTED) {
                                    mSelectedIndex = i;
                                    break;
                                }
                            }
                        }
                        // Example: entry 3 is selected and entry 5 is tapped: entry 3 becomes
                        // SELECTABLE and is redrawn, entry 5 becomes SELECTED, mSelectedIndex
                        // becomes 5, entry 5 is redrawn and its date goes to the listener.
                        if (mSelectedIndex != -1) {
                            mDates.get(mSelectedIndex).setSelectedState(SelectedState.SELECTABLE);
                            notifyItemChanged(mSelectedIndex);
                        }
                        wrapDate.setSelectedState(SelectedState.SELECTED);
                        mSelectedIndex = (int) v.getTag();
                        notifyItemChanged((int) v.getTag());
                        mDateSelectedListener.onDateSelected(wrapDate.getDate());
                    }
                }

            }
        });
        return new CalendarHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CalendarHolder holder, int position) {
        WrapDate wrapDate = mDates.get(position);
        // The position is stored as an Integer tag and rewritten on every bind, so a recycled view
        // reports its new position when clicked.
        holder.itemView.setTag(position);
        holder.bindData(wrapDate);
    }

    @Override
    public int getItemCount() {
        return mDates.size();
    }

    public class CalendarHolder extends RecyclerView.ViewHolder {
        private TextView mTvWeek;
        private TextView mTvDate;

        public CalendarHolder(View itemView) {
            super(itemView);
            mTvWeek = (TextView) itemView.findViewById(R.id.tv_week);
            mTvDate = (TextView) itemView.findViewById(R.id.tv_date);
        }

        public void bindData(WrapDate wrap) {
            // Fields are read in the default time zone, so the label and the day number follow
            // local time.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(wrap.getDate());
            // Example: a date falling on the 1st shows the month name from Calendar.MONTH; any
            // other day shows the weekday name from DAY_OF_WEEK.
            if (1 == calendar.get(Calendar.DAY_OF_MONTH)) {
                // show month
                mTvWeek.setText(TimeDateUtils.getMonthDesc(VelravikApplication.get(), calendar.get(Calendar.MONTH)));
            } else {
                // show weekday
                mTvWeek.setText(TimeDateUtils.getWeekDesc(VelravikApplication.get(), calendar.get(Calendar.DAY_OF_WEEK)));
            }
            mTvDate.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
            if (wrap.getSelectedState() == SelectedState.SELECTED) {
                // mSelectedIndex is also learned here at bind time. indexOf depends on
                // WrapDate.equals, which also compares the state.
                mSelectedIndex = mDates.indexOf(wrap);
                mTvWeek.setTextColor(Color.WHITE);
                mTvDate.setTextColor(Color.WHITE);
                mTvDate.setBackgroundDrawable(getDateSelectedBackground());
            } else if (wrap.getSelectedState() == SelectedState.SELECTABLE) {
                mTvWeek.setTextColor(Color.parseColor("#BBBBBB"));
                mTvDate.setTextColor(Color.parseColor("#BBBBBB"));
                mTvDate.setBackgroundDrawable(null);
            } else {
                mTvWeek.setTextColor(Color.parseColor("#777777"));
                mTvDate.setTextColor(Color.parseColor("#777777"));
                mTvDate.setBackgroundDrawable(null);
            }
        }

        /**
         * A new filled oval is built on every selected bind and drawn behind the day number.
         */
        private ShapeDrawable getDateSelectedBackground() {
            ShapeDrawable shape = new ShapeDrawable(new OvalShape());
            shape.getPaint().setColor(Color.parseColor("#FF5757"));
            return shape;
        }

    }
}
