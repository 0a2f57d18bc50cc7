/*
 * Shows a list of GuardPlans as swipeable rows, each with a time range, repeat-day text, an on/off
 * toggle and a delete button revealed by swiping. generateView builds a row, and fillValues binds
 * it to a position, parsing the plan's times to decide whether the range runs into the next day. A
 * toggle or a confirmed delete does not change the list here: each is reported with the row
 * position through OnSwitchStatusListener or OnDeleteListener, and removeItem does the removal and
 * refresh. The adapter keeps the caller's list, so changes to it show after notifyDataSetChanged.
 */
package com.velravik.video.settings.safeguard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.daimajia.swipe.SwipeLayout;
import com.velravik.sdk.device.constant.Weekday;
import com.velravik.superapp.R;
import com.velravik.video.settings.repeat.model.RepeatBean;
import com.velravik.video.settings.safeguard.model.GuardPlan;
import com.velravik.video.tip.InfoDialog;
import com.galvotra.toggle.SmoothToggleButton;

import java.util.List;

public class AlarmPlanAdapter extends SwipeAdapter {
    /**
     * Both listeners are called without null checks, so they must be set before a row is toggled
     * or a delete is confirmed.
     */
    private OnDeleteListener onDeleteListener;
    private OnSwitchStatusListener onSwitchStatusListener;

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public void setOnSwitchStatusListener(OnSwitchStatusListener onSwitchStatusListener) {
        this.onSwitchStatusListener = onSwitchStatusListener;
    }

    /**
     * Holds the caller's list reference, not a copy.
     */
    private List<GuardPlan> planList;
    private Context context;
    /**
     * These hold the views of the row most recently built or filled; setData reads them, so they
     * are valid only during fillValues.
     */
    private SwipeLayout swipeLayout;
    TextView timeTv;
    TextView dayTv;
    SmoothToggleButton toggle;
    View layout;

    public AlarmPlanAdapter(List<GuardPlan> planList, Context context) {
        this.planList = planList;
        this.context = context;
    }

    public void removeItem(int position) {
        // Ignores out-of-range positions; otherwise it removes the item and redraws the list.
        if (position >= 0 && position < getCount()) {
            planList.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return planList.size();
    }

    @Override
    public Object getItem(int position) {
        return planList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift after removeItem.
        return position;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe container id.
        return R.id.swipe;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.alarm_plan_adapter_layout, null);
        ImageView delete = (ImageView) v.findViewById(com.velravik.ui.R.id.delete);
        // The delete button's image is drawn from the localized delete text.
        delete.setImageDrawable(buildTextDrawable(context.getString(R.string.delete)));
        swipeLayout = (SwipeLayout) v.findViewById(getSwipeLayoutResourceId(position));
        return v;
    }

    private TextDrawable buildTextDrawable(String text) {
        // White bold uppercase text at font size 44 on a 160 by 200 red rounded rectangle with
        // corner radius 10.
        return TextDrawable.builder().beginConfig()
                .textColor(Color.WHITE)
                .useFont(Typeface.DEFAULT).fontSize(44)
                .width(160)
                .height(200).bold().toUpperCase().endConfig()
                .buildRoundRect(text, Color.RED, 10);
    }

    @Override
    public void fillValues(final int position, View convertView) {
        timeTv = (TextView) convertView.findViewById(R.id.sd_manage_tv_time);
        dayTv = (TextView) convertView.findViewById(R.id.sd_manage_tv_day);
        toggle = (SmoothToggleButton) convertView.findViewById(R.id.sd_manage_toggle);
        layout = convertView.findViewById(R.id.clock_item_background);
        // setData must run after the four fields above are assigned.
        setData(position);
        ImageView delete = (ImageView) convertView.findViewById(com.velravik.ui.R.id.delete);
        // Captures the position at bind time; it stays correct only because removal triggers a
        // rebind.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeleteRecordDialog(position);
            }
        });
    }

    /**
     * Parses the times as AlarmPlanActivity does, except that unparsable parts default to 0.
     */
    private void setData(final int position) {
        GuardPlan recordPlan = planList.get(position);
        String time;
        int startHour = 0;
        int startMinute = 0;

        int endHour = 0;
        int endMinute = 0;

        String start_time = recordPlan.getStart_time();
        String[] split0 = start_time.split(":");
        if (split0 != null && split0.length > 1) {
            String hs = split0[0];
            if (TextUtils.isDigitsOnly(hs)) {
                startHour = Integer.parseInt(hs);
            }
            String ms = split0[1];
            if (TextUtils.isDigitsOnly(ms)) {
                startMinute = Integer.parseInt(ms);
            }
        }

        String end_time = recordPlan.getEnd_time();
        String[] split1 = end_time.split(":");
        if (split1 != null && split1.length > 1) {
            String hs = split1[0];
            if (TextUtils.isDigitsOnly(hs)) {
                endHour = Integer.parseInt(hs);
            }
            String ms = split1[1];
            if (TextUtils.isDigitsOnly(ms)) {
                endMinute = Integer.parseInt(ms);
            }
        }

        // The next-day prefix applies whenever the start is not before the end, with no device
        // check. For example, 23:00 to 01:00 gives 1380 >= 60 and shows "23:00 - <morrow> 01:00".
        // Two unparsable times give 0 >= 0, so they are marked as next day too.
        if (startHour * 60 + startMinute >= endHour * 60 + endMinute) {
            time = modifyTime(recordPlan.getStart_time()) + " - " + context.getString(R.string.morrow) + " " + modifyTime(recordPlan.getEnd_time());
        } else {
            time = modifyTime(recordPlan.getStart_time()) + " - " + modifyTime(recordPlan.getEnd_time());
        }
        timeTv.setText(time);


        String day = getPlanString(recordPlan.getWeek());
        dayTv.setText(day);
        // Replaced on every bind so the listener reports this row's current position.
        toggle.setOnToggleSwitchListener(new SmoothToggleButton.OnToggleSwitchListener() {
            @Override
            public void onSwitch(View toggleableView, boolean isSwitchOn) {
                onSwitchStatusListener.onSwitch(isSwitchOn, position);
            }
        });
        toggle.setChecked(recordPlan.isStatus_open());
    }

    /**
     * Drops the seconds only when the last colon sits at index 5, as in "14:00:00". "8:00:00" has
     * its last colon at index 4 and is returned unchanged; null or empty input gives "".
     */
    private String modifyTime(String timeHMS) {
        String timeHM;
        if (TextUtils.isEmpty(timeHMS)) {
            timeHM = "";
        } else {
            int lastIndexOf = timeHMS.lastIndexOf(":");
            if (lastIndexOf == 5) {
                //14:00:00
                timeHM = timeHMS.substring(0, 5);//14:00
            } else {
                timeHM = timeHMS;
            }
        }
        return timeHM;
    }

    private String getPlanString(List<Weekday> week) {
        return RepeatBean.getRepeatString(context, week);
    }

    /**
     * On OK it reports the position to onDeleteListener, which does the removal (for example
     * through removeItem); either button closes the dialog.
     */
    public void showDeleteRecordDialog(final int position) {
        InfoDialog infoDialog = new InfoDialog(context);
        String deleteTips = context.getString(R.string.delete_guardplan_tip);
        infoDialog.setInfoMessage(deleteTips)
                .setInfoTitle("").setokButtonText(R.string.ok).setcancelButtonText(com.bd.update.R.string.cancel)
                .onDialogClick(new InfoDialog.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(InfoDialog dialog, View btn, InfoDialog.BUTTON which) {
                        if (which == InfoDialog.BUTTON.OK) {
                            onDeleteListener.onDelete(position);
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                        }
                    }
                }).show();

    }

    public interface OnDeleteListener {
        void onDelete(int deletePosition);
    }

    public interface OnSwitchStatusListener {
        void onSwitch(boolean isSwitchOn, int position);
    }


    // A plan that crosses midnight is split into two parts: start to 24:00 and 00:00 to end
    private void modifyAccrossPlan(GuardPlan recordPlan, boolean isSwitchOn) {

        int startHour = 0;
        int startMinute = 0;

        int endHour = 0;
        int endMinute = 0;

        String[] split0 = recordPlan.getStart_time().split(":");
        if (split0 != null && split0.length > 1) {
            String hs = split0[0];
            if (TextUtils.isDigitsOnly(hs)) {
                startHour = Integer.parseInt(hs);
            }
            String ms = split0[1];
            if (TextUtils.isDigitsOnly(ms)) {
                startMinute = Integer.parseInt(ms);
            }
        }

        String[] split1 = recordPlan.getEnd_time().split(":");
        if (split1 != null && split1.length > 1) {
            String hs = split1[0];
            if (TextUtils.isDigitsOnly(hs)) {
                endHour = Integer.parseInt(hs);
            }
            String ms = split1[1];
            if (TextUtils.isDigitsOnly(ms)) {
                endMinute = Integer.parseInt(ms);
            }
        }
        // The range is treated as crossing midnight when the start is not before the end in
        // minutes; otherwise only the given plan's status is set.
        if (startHour * 60 + startMinute >= endHour * 60 + endMinute) {
            // Part 1 runs from the plan's start to "24:00:00" and part 2 from "00:00:00" to its
            // end, numbered 1 and 2, each with the same week and status.
            GuardPlan recordPlan1 = new GuardPlan();
            GuardPlan recordPlan2 = new GuardPlan();
            recordPlan1.setStart_time(recordPlan.getStart_time());
            recordPlan1.setEnd_time(String.format(
                    "%02d:%02d:00", 24, 0));
            recordPlan1.setPlan_num(1);
            recordPlan1.setStatus_open(isSwitchOn);
            recordPlan1.setWeek(recordPlan.getWeek());

            recordPlan2.setStart_time(String.format("%02d:%02d:00", 0, 0));
            recordPlan2.setEnd_time(recordPlan.getEnd_time());
            recordPlan2.setPlan_num(2);
            recordPlan2.setStatus_open(isSwitchOn);
            recordPlan2.setWeek(recordPlan.getWeek());
        } else {
            recordPlan.setStatus_open(isSwitchOn);
        }
    }

}
