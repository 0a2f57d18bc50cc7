/*
 * Lets the user tick days of the week for a repeat schedule and returns the choice as a RepeatBean
 * result. onCreate builds one checkable row per weekday, then ticks the rows named by the incoming
 * RepeatBean extra and keeps a copy of its weeks in originBean. The back and confirm buttons both
 * end in the overridden finish, which turns ticked rows into Weekday values and sets RESULT_OK
 * with the bean. Back first compares the selection with originBean, and a confirmed discard clears
 * ismodify so that finish returns the original weeks instead.
 */
package com.velravik.video.settings.repeat.selectweek;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.device.constant.Weekday;
import com.velravik.superapp.R;
import com.velravik.video.settings.MultiCheckAdapter;
import com.velravik.video.settings.repeat.RepeatPlanSelectActivity;
import com.velravik.video.settings.repeat.model.RepeatBean;
import com.velravik.video.tip.InfoDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectWeekActivity extends AppCompatActivity {
    /**
     * The same key carries the bean in through startActivity and back out in the result intent, so
     * the caller must read the result with this constant.
     */
    public static final String KEY_REPEAT_BEAN = RepeatPlanSelectActivity.class.getName() + ".KEY_REPEAT_BEAN";

    @BindView(R.id.repeat_plan_select_lv)
    ListView repeatPlanLv;

    /**
     * Bean returned to the caller. It is created lazily in onClickBack or finish and is never
     * taken from the intent.
     */
    private RepeatBean repeatBean;
    /**
     * Snapshot of the weeks passed in, used to detect changes and to restore them on discard. It
     * stays null when no bean extra arrived.
     */
    private RepeatBean originBean;

    @OnClick(R.id.back)
    void onClickBack() {
        // Row positions start at zero while day values start at one, so row 0 becomes
        // getWeekday(1). Positions that yield null are dropped.
        List<Weekday> repeatList = new ArrayList<>();
        ListAdapter adapter = repeatPlanLv.getAdapter();
        if (adapter != null && adapter instanceof MultiCheckAdapter) {
            MultiCheckAdapter multiCheckAdapter = (MultiCheckAdapter) adapter;
            List<Integer> positions = multiCheckAdapter.getSelectedPositions();
            if (positions != null) {
                for (Integer position : positions) {
                    Weekday weekday = Weekday.getWeekday(position + 1);
                    if (weekday != null) {
                        repeatList.add(weekday);
                    }
                }
            }
        }

        if (repeatBean == null) {
            repeatBean = new RepeatBean();
        }
        repeatBean.setWeek(repeatList);
        // Any difference from the original selection asks for confirmation. OK discards the
        // changes, and any other button only closes the dialog and stays on this screen.
        if(checkModified()){
            new InfoDialog(SelectWeekActivity.this)
                    .hasTitleView(false)
                    .setInfoMessage(R.string.abandon_all_changes)
                    .onDialogClick(new InfoDialog.OnDialogClickListener() {
                        @Override
                        public void onDialogClick(InfoDialog dialog, View btn, InfoDialog.BUTTON which) {
                            dialog.dismiss();
                            if (which == InfoDialog.BUTTON.OK) {
                                // Restoring here and clearing ismodify matters because finish
                                // re-reads the rows and would otherwise return the edited ticks.
                                repeatBean.setWeek(originBean != null ? originBean.getWeek() : new ArrayList<Weekday>());
                                ismodify = false;
                                finish();
                            }
                        }
                    }).show();
        }else {
            finish();
        }
    }

    /**
     * Relies on RepeatBean.equals, so a bean equal to originBean counts as unchanged.
     */
    private boolean checkModified(){
        if(repeatBean.equals(originBean)){
            return false;
        }
        return true;
    }
    /**
     * Starts true and is cleared only by a confirmed discard. While it is true, finish returns
     * whatever rows are ticked.
     */
    private boolean ismodify = true;

    @OnClick(R.id.ensure)
    void onClickEnsure() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_week);
        initView();
        loadIntent();
    }

    /**
     * Every exit goes through here, including the system back key, so the result reflects the
     * current ticks unless a discard was confirmed.
     */
    @Override
    public void finish() {
        Intent data = new Intent();
        List<Weekday> repeatList = new ArrayList<>();
        ListAdapter adapter = repeatPlanLv.getAdapter();
        if (adapter != null && adapter instanceof MultiCheckAdapter) {
            MultiCheckAdapter multiCheckAdapter = (MultiCheckAdapter) adapter;
            List<Integer> positions = multiCheckAdapter.getSelectedPositions();
            if (positions != null) {
                for (Integer position : positions) {
                    Weekday weekday = Weekday.getWeekday(position + 1);
                    if (weekday != null) {
                        repeatList.add(weekday);
                    }
                }
            }
        }

        if (repeatBean == null) {
            repeatBean = new RepeatBean();
        }
        repeatBean.setWeek(repeatList);
        if(!ismodify){
            repeatBean.setWeek(originBean != null ? originBean.getWeek() : new ArrayList<Weekday>());
        }
        data.putExtra(KEY_REPEAT_BEAN, repeatBean);
        setResult(RESULT_OK, data);
        super.finish();
    }

    private void initView() {
        // Binding must happen before repeatPlanLv is used here and in loadIntent.
        ButterKnife.bind(this);
        // Rows follow the order of RepeatBean.everyday, and the adapter starts with nothing
        // selected.
        List<Weekday> everyWeek = RepeatBean.everyday().getWeek();
        List<String> weeknameList = new ArrayList<>();
        for (Weekday weekday : everyWeek) {
            weeknameList.add(RepeatBean.getWeekName(this, weekday));
        }
        MultiCheckAdapter adapter = new MultiCheckAdapter(this, weeknameList, new ArrayList<Integer>());
        repeatPlanLv.setAdapter(adapter);
    }

    private void loadIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        Serializable extra = intent.getSerializableExtra(KEY_REPEAT_BEAN);
        // Without a RepeatBean extra, no rows are ticked and originBean stays null.
        if (extra != null && extra instanceof RepeatBean) {
            onGetRepeatBean((RepeatBean) extra);
        }
    }

    private void onGetRepeatBean(RepeatBean repeatBean) {
        // Runs after initView because ticks can only be applied once the adapter is set.
        if(originBean == null){
            originBean = new RepeatBean();
        }
        originBean.setWeek(repeatBean.getWeek());
        List<Weekday> weekList = repeatBean.getWeek();
        if (repeatPlanLv != null && repeatPlanLv.getAdapter() != null) {
            ListAdapter adapter = repeatPlanLv.getAdapter();
            if(adapter instanceof MultiCheckAdapter) {
                MultiCheckAdapter mAdapter = (MultiCheckAdapter) adapter;
                for (Weekday weekday : weekList) {
                    // This is the inverse of the mapping in finish: day value 3 ticks row 2.
                    mAdapter.setSelectItem(weekday.getDayValue() - 1);
                }
            }
        }
    }

    /**
     * A null bean adds no extra. The result arrives in the caller's onActivityResult under
     * requestCode.
     */
    public static void startActivity(Activity from, int requestCode, RepeatBean repeatBean) {
        Intent intent = new Intent(from, SelectWeekActivity.class);
        if (repeatBean != null) {
            intent.putExtra(KEY_REPEAT_BEAN, repeatBean);
        }
        from.startActivityForResult(intent, requestCode);
    }
}
