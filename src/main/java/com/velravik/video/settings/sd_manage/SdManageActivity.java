/*
 * Shows the recording plans stored for one device and lets the user toggle, open, add or refresh
 * them, acting as the view for an SdManagePresenter. The device id comes in the launching intent.
 * The presenter's callbacks (onGetRecordPlans, onGetEmpty, onModifyPlanSucc, showError) decide
 * what the list, the empty layout and the add button show. For devices whose first product type is
 * NVR a channel row appears. The selected channel, starting at 1, is passed to every load and
 * modify call and to SdPlanActivity. Plans reload on every resume, on a swipe refresh and after a
 * channel change, and toggling a row sends the change back through the presenter.
 */
package com.velravik.video.settings.sd_manage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.sdk.device.constant.Weekday;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.settings.repeat.model.RepeatBean;
import com.velravik.video.settings.sd_manage.model.SdManageModelImpl;
import com.velravik.video.settings.sd_manage.presenter.SdManagePresenter;
import com.velravik.video.settings.sd_manage.presenter.SdManagePresenterImpl;
import com.velravik.video.settings.sd_manage.sd_plan.SdPlanActivity;
import com.velravik.video.tip.ErrorDialog;
import com.velravik.video.widget.PopupWindowForListView;
import com.galvotra.toggle.SmoothToggleButton;

import java.util.ArrayList;
import java.util.List;

public class SdManageActivity extends BaseActivity implements SdManageView {

    /**
     * Intent extra key for the device id, prefixed with the class name so it cannot clash with
     * other extras.
     */
    private static final String KEY_DEVICE_ID = SdManageActivity.class.getName() + ".KEY_DEVICE_ID";


    @BindView(R.id.velravik_setting_sd_manage_list_lv)
    ListView sdPlanLv;
    @BindView(R.id.sd_manage_empty_layout)
    View emptyView;
    @BindView(R.id.velravik_setting_sd_manage_add_iv)
    View addView;
    @BindView(R.id.velravik_setting_sd_manage_refresh_swl)
    SwipeRefreshLayout refreshSwl;


    @BindView(R.id.velravik_sd_manage_title_text)
    TextView tvSDmanageTitle;


    @BindView(R.id.velravik_setting_sdmanage_channel_rl)
    RelativeLayout channelRl;
    @BindView(R.id.sdmanage_channel_selected_channel_no_tv)
    TextView mChannnelSelectedTv;

    /**
     * Created in onCreate and then used by onResume, the refresh listener, the channel popup and
     * the row toggles, so none of those may run before onCreate.
     */
    SdManagePresenter mPresenter;

    /**
     * Set by loadIntent, then used to look up the device in DeviceCache and passed to every
     * presenter call and to SdPlanActivity.
     */
    private String mDeivceId;

    /**
     * One-based channel number, matching the list 1..channelNum offered in the channel popup; it
     * stays 1 for devices that are not NVRs.
     */
    private int mChannelSelected = 1;

    /**
     * True only between onResume and onPause; showError checks it, so errors that arrive while the
     * screen is paused are dropped rather than shown or queued.
     */
    private boolean isActive = false;

    public static void startActivity(Context context, String deviceId) {

        Intent intent = new Intent(context, SdManageActivity.class);
        intent.putExtra(KEY_DEVICE_ID, deviceId);
        context.startActivity(intent);

    }

    @OnClick(R.id.velravik_socket_title_back)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.velravik_setting_sdmanage_channel_rl)
    void onClickChannel() {

        showChannnelPopWindow();

    }


    /**
     * Builds the channel numbers 1..channelNum from the cached device (4 channels give [1, 2, 3,
     * 4]) and shows them in a popup the size of the display, anchored below setting_bottom_view,
     * with the current channel preselected.
     */
    private void showChannnelPopWindow() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        Display d = getWindowManager().getDefaultDisplay();
        d.getMetrics(outMetrics);
        int pWidth = outMetrics.widthPixels;
        int pHeigh = outMetrics.heightPixels;

        View mBottomView = findViewById(R.id.setting_bottom_view);
        int mChannelNum = DeviceCache.getInstance().getDevice(mDeivceId).getChannelNum();
        List<Integer> mDataChannels = new ArrayList<>();
        for (int i = 1; i <= mChannelNum; i++) {
            mDataChannels.add(i);
        }
        View mPopupWindView = View.inflate(this, R.layout.list_channel_num, null);
        final PopupWindowForListView mPopupWindow = new PopupWindowForListView(this, mPopupWindView, pWidth, pHeigh, true, mDataChannels, mChannelSelected);
        mPopupWindow.setAnimationStyle(R.style.anim_popup_dir);
        mPopupWindow.showAsDropDown(mBottomView, 0, 0);
        // Dims the activity window to alpha 0.7 while the popup is open; the dismiss listener sets
        // alpha back to 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1;
                getWindow().setAttributes(lp);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });

        mPopupWindow.setOnChannelSelectedListener(new PopupWindowForListView.OnChannelSelectedListener() {
            @Override
            public void onSelected(Integer selected) {
                mChannelSelected = selected;
                mChannnelSelectedTv.setText("" + mChannelSelected);
                // Swapping in an empty adapter before reloading keeps the previous channel's plans
                // from being shown, clicked or toggled while the new channel loads.
                sdPlanLv.setAdapter(new SdAdapter(new ArrayList<RecordPlan>(), SdManageActivity.this));
                mPresenter.loadPlans(mDeivceId, mChannelSelected);
                mPopupWindow.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sd_manage);
        ButterKnife.bind(this);

        // Must run before the device lookup below, because mDeivceId is only set inside
        // loadIntent.
        loadIntent();

        // Only the first product type decides the layout: NVR devices get the disk management
        // title and the channel picker, while other devices get the SD management title and lose
        // the channel row.
        boolean isNvr = DeviceCache.getInstance().getDevice(mDeivceId).getProductTypes().get(0) == ProductType.NVR;
        if (isNvr) {
            tvSDmanageTitle.setText(R.string.disk_management);
            channelRl.setVisibility(View.VISIBLE);
            mChannnelSelectedTv.setText("" + mChannelSelected);
        } else {
            tvSDmanageTitle.setText(R.string.iot_setting_sd_manage);
            channelRl.setVisibility(View.GONE);
        }

        // The presenter gets a fresh model and this activity as its view; results come back
        // through the SdManageView callbacks below.
        mPresenter = new SdManagePresenterImpl(new SdManageModelImpl(), this);

        sdPlanLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A clicked row opens SdPlanActivity to edit that plan, passing the plan's own
                // record number and the current channel.
                ListAdapter adapter = sdPlanLv.getAdapter();
                if (adapter != null && adapter instanceof SdAdapter) {
                    SdAdapter sdAdapter = (SdAdapter) adapter;
                    RecordPlan plan = (RecordPlan) sdAdapter.getItem(position);
                    SdPlanActivity.startActivity(SdManageActivity.this, mDeivceId, plan, plan.getRecord_no(), mChannelSelected);
                }
            }
        });

        refreshSwl.setColorSchemeColors(getResources().getColor(android.R.color.holo_blue_light),
                getResources().getColor(android.R.color.holo_orange_light),
                getResources().getColor(android.R.color.holo_green_light));
        // Pulling to refresh reloads the current channel; the spinner is stopped in
        // onGetRecordPlans or onGetEmpty.
        refreshSwl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.loadPlans(mDeivceId, mChannelSelected);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
        // The first load happens here rather than in onCreate, and it repeats on every return, so
        // edits made in SdPlanActivity show when the user comes back.
        mPresenter.loadPlans(mDeivceId, mChannelSelected);
    }

    @Override
    protected void onPause() {
        isActive = false;
        super.onPause();
    }

    @OnClick(R.id.velravik_setting_sd_manage_add_iv)
    void onClickAdd() {

        // The new plan's number is one more than the highest record number in the list: plans
        // numbered 1 and 2 give 3, and an empty list or no adapter gives 1. Null items are
        // skipped. A null plan is passed, so SdPlanActivity receives no existing plan.
        ListAdapter adapter = sdPlanLv.getAdapter();
        int max = 0;
        if (adapter != null && adapter instanceof SdAdapter) {
            SdAdapter sdAdapter = (SdAdapter) adapter;
            int count = sdAdapter.getCount();

            Log.e("RECORD", "添加计划时传的 count" + sdAdapter.getCount());
            for (int i = 0; i < count; i++) {
                RecordPlan item = (RecordPlan) sdAdapter.getItem(i);
                if (item != null) {
                    max = Math.max(item.getRecord_no(), max);
                }
            }
        }
        Log.e("RECORD", "添加计划时传的 max" + max);

        SdPlanActivity.startActivity(this, mDeivceId, null, max + 1, mChannelSelected);
    }


    /**
     * Reads the device id extra; it calls finish() when there is no intent or the id is empty.
     */
    private void loadIntent() {
        Intent intent = getIntent();
        if (null == intent) {
            finish();
        }
        String deviceID = intent.getStringExtra(KEY_DEVICE_ID);
        if (TextUtils.isEmpty(deviceID)) {
            finish();
        }
        mDeivceId = deviceID;
    }

    @Override
    public void showLoading() {

        loading();
    }

    @Override
    public void hideLoading() {

        cancelLoading();

    }

    @Override
    public void showError(String err) {

        if (isActive) {
            ErrorDialog.create(this, err).show();
        }

    }

    @Override
    public void onGetRecordPlans(List<RecordPlan> planList) {

        // Stops the swipe spinner only when this load came from a pull.
        if (refreshSwl.isRefreshing()) {
            refreshSwl.setRefreshing(false);
        }
        // The empty layout is hidden even when no plan ends up shown. For example, if the first
        // plan is switched off, the list is empty, the empty layout stays hidden and only the add
        // button appears.
        emptyView.setVisibility(View.GONE);
        sdPlanLv.setVisibility(View.VISIBLE);

        // Only the first plan is shown, and only while it is switched on
        List<RecordPlan> firstPlanList = new ArrayList<>();
        RecordPlan p = planList.get(0);
        if (p.isStatus_open()) {
            firstPlanList.add(p);
        }

        sdPlanLv.setAdapter(new SdAdapter(firstPlanList, this));
        // At most one plan is ever shown, so adding is offered only when no open plan is shown.
        if (firstPlanList.size() >= 1) {
            addView.setVisibility(View.GONE);
        } else {
            addView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onModifyPlanSucc() {

        // After a modify succeeds, rows whose plan is now switched off are dropped from the
        // adapter; when none remain, the empty state is shown through onGetEmpty.
        if (sdPlanLv.getAdapter() != null) {
            SdAdapter adapter = (SdAdapter) sdPlanLv.getAdapter();
            if (adapter.getCount() > 0) {
                for (int i = 0; i < adapter.getCount(); i++) {
                    RecordPlan plan = (RecordPlan) adapter.getItem(i);
                    if (!plan.isStatus_open()) {
                        adapter.removeItem(i);
                    }

                }

            }
            adapter.notifyDataSetChanged();
            if (adapter.getCount() == 0) {
                onGetEmpty();
            }
        }

    }

    /**
     * Empty state: stops any refresh spinner, hides the list and shows both the empty layout and
     * the add button.
     */
    @Override
    public void onGetEmpty() {
        if (refreshSwl.isRefreshing()) {
            refreshSwl.setRefreshing(false);
        }
        sdPlanLv.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        addView.setVisibility(View.VISIBLE);
    }

    /**
     * Holds the plan list it was given by reference, so removeItem and onSwitch change that same
     * list. It is also the toggle listener of every row, and each row's position travels in its
     * toggle's tag.
     */
    class SdAdapter extends BaseAdapter implements SmoothToggleButton.OnToggleSwitchListener {


        private List<RecordPlan> planList;
        private Context context;

        public SdAdapter(List<RecordPlan> planList, Context context) {
            this.planList = planList;
            this.context = context;
        }

        /**
         * Indexes outside 0..count-1 are ignored.
         */
        public void removeItem(int i) {
            if (i >= 0 && i < getCount()) {
                planList.remove(i);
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
            // Uses the position as the id, so ids shift when rows are removed.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // The listener is attached only when a row is inflated; recycled rows keep it, and
            // setData rewrites the tag so onSwitch finds the right plan.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).
                        inflate(R.layout.setting_sd_manage_list_adapter, null);
                ViewHolder holder = new ViewHolder(convertView);
                convertView.setTag(holder);

                holder.toggle.setOnToggleSwitchListener(this);
            }

            ViewHolder holder = (ViewHolder) convertView.getTag();
            setData(holder, position);

            return convertView;
        }

        /**
         * Splits the start and end times on ':' into hours and minutes; any part that is not all
         * digits stays 0, and the minutes are used only to compare the two times.
         */
        private void setData(ViewHolder holder, int position) {
            RecordPlan plan = planList.get(position);
            int startH = 0;
            int startM = 0;
            int endH = 0;
            int endM = 0;
            String[] split = plan.getStart_time().split(":");
            if (split != null && split.length > 1) {
                String s = split[0];
                if (TextUtils.isDigitsOnly(s)) {
                    startH = Integer.parseInt(s);
                }
                String s1 = split[1];
                if (TextUtils.isDigitsOnly(s1)) {
                    startM = Integer.parseInt(s1);
                }
            }
            String[] split2 = plan.getEnd_time().split(":");
            if (split2 != null && split2.length > 1) {
                String s = split2[0];
                if (TextUtils.isDigitsOnly(s)) {
                    endH = Integer.parseInt(s);
                }
                String s1 = split2[1];
                if (TextUtils.isDigitsOnly(s1)) {
                    endM = Integer.parseInt(s1);
                }
            }
            String time = "";
            // Equal times, or a start later than the end, count as crossing midnight. For example,
            // 22:00:00 to 06:00:00 gives 1320 >= 360 and shows "22:00 - <morrow text> 06:00",
            // while 08:00:00 to 18:00:00 shows "08:00 - 18:00".
            if (startH * 60 + startM >= endH * 60 + endM) {
                time = modifyTime(plan.getStart_time()) + " - " + getString(R.string.morrow) + " " + modifyTime(plan.getEnd_time());
            } else {
                time = modifyTime(plan.getStart_time()) + " - " + modifyTime(plan.getEnd_time());
            }
            holder.timeTv.setText(time);
            String day = getPlanString(plan.getWeek());
            holder.dayTv.setText(day);
            // The tag holds the row position so onSwitch can find this row's plan.
            holder.toggle.setTag(position);
            if (plan.isStatus_open()) {
                holder.toggle.setChecked(true, false);
            }

        }

        /**
         * Drops everything from the last ':' onward, so "08:30:00" becomes "08:30"; null or empty
         * input gives "".
         */
        private String modifyTime(String startH) {

            String result = "";
            if (TextUtils.isEmpty(startH)) {
                result = "";
            } else {
                int a = startH.lastIndexOf(":");
                result = startH.substring(0, a);
            }
            return result;
        }

        /**
         * Weekday text comes from RepeatBean, using this adapter's context.
         */
        private String getPlanString(List<Weekday> week) {

            return RepeatBean.getRepeatString(context, week);
        }

        /**
         * The plan in the list is updated first, so onModifyPlanSucc sees the new on/off state
         * when it filters rows; then the change is sent.
         */
        @Override
        public void onSwitch(View view, boolean on) {
            int position = (int) view.getTag();
            RecordPlan plan = planList.get(position);
            plan.setStatus_open(on);
            modifyAccrossPlan(plan, on);
        }

        /**
         * Parses the times the same way setData does, so a plan is split here exactly when it was
         * displayed with the morrow label.
         */
        private void modifyAccrossPlan(RecordPlan plan, boolean on) {
            int startH = 0;
            int startM = 0;
            int endH = 0;
            int endM = 0;
            String[] split = plan.getStart_time().split(":");
            if (split != null && split.length > 1) {
                String s = split[0];
                if (TextUtils.isDigitsOnly(s)) {
                    startH = Integer.parseInt(s);
                }
                String s1 = split[1];
                if (TextUtils.isDigitsOnly(s1)) {
                    startM = Integer.parseInt(s1);
                }
            }
            String[] split2 = plan.getEnd_time().split(":");
            if (split2 != null && split2.length > 1) {
                String s = split2[0];
                if (TextUtils.isDigitsOnly(s)) {
                    endH = Integer.parseInt(s);
                }
                String s1 = split2[1];
                if (TextUtils.isDigitsOnly(s1)) {
                    endM = Integer.parseInt(s1);
                }
            }
            // A plan crossing midnight is sent as two plans: start to 24:00 and 00:00 to end
            if (startH * 60 + startM >= endH * 60 + endM) {
                // For example, 22:00:00 to 06:00:00 becomes p1 from 22:00:00 to 24:00:00 with
                // record 1 and p2 from 00:00:00 to 06:00:00 with record 2. Both carry the plan's
                // weekdays and the new on/off state, and the record numbers are fixed at 1 and 2
                // whatever the plan's own number is.
                RecordPlan p1 = new RecordPlan();
                RecordPlan p2 = new RecordPlan();

                p1.setStart_time(plan.getStart_time());
                p1.setEnd_time(String.format("%02d:%02d:%02d", 24, 0, 0));
                p1.setRecord_no(1);
                p1.setStatus_open(on);
                p1.setWeek(plan.getWeek());

                p2.setStart_time(String.format("%02d:%02d:%02d", 0, 0, 0));
                p2.setEnd_time(plan.getEnd_time());
                p2.setRecord_no(2);
                p2.setStatus_open(on);
                p2.setWeek(plan.getWeek());

                mPresenter.modifyPlan(mDeivceId, p1, mChannelSelected);
                mPresenter.modifyPlan(mDeivceId, p2, mChannelSelected);

            } else {
                // A plan within one day is sent as it is, with only its status changed.
                plan.setStatus_open(on);
                mPresenter.modifyPlan(mDeivceId, plan, mChannelSelected);
            }

        }
    }


    /**
     * Caches the three row views, looked up once for each inflated row and reused through the
     * row's tag.
     */
    class ViewHolder {
        TextView timeTv;
        TextView dayTv;
        SmoothToggleButton toggle;

        public ViewHolder(View convertView) {

            timeTv = (TextView) convertView.findViewById(R.id.sd_manage_tv_time);
            dayTv = (TextView) convertView.findViewById(R.id.sd_manage_tv_day);
            toggle = (SmoothToggleButton) convertView.findViewById(R.id.sd_manage_toggle);
        }
    }
}
