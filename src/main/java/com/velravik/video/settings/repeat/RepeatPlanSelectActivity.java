/*
 * Shows the repeat plan labels as a single-choice list and ticks the row that matches the plan
 * passed in. The labels arrive from RepeatPlanPresenterImpl through onGetPlanList. When the once
 * row is hidden, an offset of one maps between list positions and the PLAN_ indexes. Picking once
 * or every day returns straight away. The custom row defers to the week screen, and whatever plan
 * that screen sends back is returned unchanged from onActivityResult.
 */
package com.velravik.video.settings.repeat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.settings.OnSingleCheckSelectCallback;
import com.velravik.video.settings.SingleCheckAdapter;
import com.velravik.video.settings.repeat.model.RepeatBean;
import com.velravik.video.settings.repeat.presenter.RepeatPlanPresenterImpl;
import com.velravik.video.settings.repeat.selectweek.SelectWeekActivity;

import java.io.Serializable;
import java.util.List;

/**
 * Repeat plan picker: once, every day or custom days (R.array.repeat_plan, in that order). The
 * chosen plan goes back to the caller under KEY_REPEAT_BEAN; custom days are picked in
 * SelectWeekActivity.
 */
public class RepeatPlanSelectActivity extends BaseActivity implements RepeatPlanView {

    /**
     * The same key carries the plan into this screen and the chosen plan back out in the result
     * Intent.
     */
    public static final String KEY_REPEAT_BEAN = RepeatPlanSelectActivity.class.getName() + ".KEY_REPEAT_BEAN";
    private static final String KEY_WITHOUT_ONCE = RepeatPlanSelectActivity.class.getName() + ".KEY_WITHOUT_ONCE";
    /**
     * These indexes refer to the full label list, before any row is removed.
     */
    private static final int PLAN_ONCE = 0;
    private static final int PLAN_EVERYDAY = 1;
    private static final int PLAN_CUSTOM = 2;
    private static final int REQUEST_CODE_WEEK = 1;

    private ListView mPlanLv;
    private RepeatBean mRepeatBean;
    private boolean mWithoutOnce;

    public static void startActivity(Activity from, int requestCode, RepeatBean repeatBean) {
        start(from, requestCode, repeatBean, false);
    }

    /**
     * For plans that must repeat: the "once" row is left out.
     */
    public static void startActivityWithoutOnce(Activity from, int requestCode, RepeatBean repeatBean) {
        start(from, requestCode, repeatBean, true);
    }

    private static void start(Activity from, int requestCode, RepeatBean repeatBean, boolean withoutOnce) {
        Intent intent = new Intent(from, RepeatPlanSelectActivity.class);
        // With no bean the extra is left out, so onCreate reads null and treats the plan as once.
        if (repeatBean != null) {
            intent.putExtra(KEY_REPEAT_BEAN, repeatBean);
        }
        intent.putExtra(KEY_WITHOUT_ONCE, withoutOnce);
        from.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repeat_plan_select);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPlanLv = (ListView) findViewById(R.id.repeat_plan_select_lv);
        Serializable extra = getIntent().getSerializableExtra(KEY_REPEAT_BEAN);
        // The instanceof check turns a missing extra, or an extra of another type, into null
        // instead of a ClassCastException.
        mRepeatBean = extra instanceof RepeatBean ? (RepeatBean) extra : null;
        mWithoutOnce = getIntent().getBooleanExtra(KEY_WITHOUT_ONCE, false);
        new RepeatPlanPresenterImpl(this).loadList();
    }

    @Override
    public void onGetPlanList(List<String> planList) {
        // Example with the once row hidden: every day is plan 1 and shows at row 1 - 1 = 0, and a
        // tap on row 1 maps back to 1 + 1 = 2, the custom plan.
        final int offset = mWithoutOnce ? 1 : 0;
        if (mWithoutOnce) {
            // This removes by index, so the first label goes, and it edits the very list the
            // presenter handed over.
            planList.remove(PLAN_ONCE);
        }
        int plan;
        if (mRepeatBean == null || RepeatBean.once().equals(mRepeatBean)) {
            // With the once row hidden, -1 minus the offset gives -2, which is the index of no
            // row, so nothing starts ticked.
            plan = mWithoutOnce ? -1 : PLAN_ONCE;
        } else if (RepeatBean.everyday().equals(mRepeatBean)) {
            plan = PLAN_EVERYDAY;
        } else {
            // RepeatBean equality compares sets of days, so any set other than none or all seven
            // lands here, whatever its order.
            plan = PLAN_CUSTOM;
        }
        mPlanLv.setAdapter(new SingleCheckAdapter(this, planList, plan - offset, new OnSingleCheckSelectCallback() {
            @Override
            public void onSelect(View view, String item, int position) {
                switch (position + offset) {
                    case PLAN_ONCE:
                        returnPlan(RepeatBean.once());
                        break;
                    case PLAN_EVERYDAY:
                        returnPlan(RepeatBean.everyday());
                        break;
                    default:
                        SelectWeekActivity.startActivity(RepeatPlanSelectActivity.this, REQUEST_CODE_WEEK, mRepeatBean);
                        break;
                }
            }
        }));
    }

    private void returnPlan(Serializable repeatBean) {
        Intent data = new Intent();
        data.putExtra(KEY_REPEAT_BEAN, repeatBean);
        // Returns RESULT_OK with the bean. Leaving by the back button finishes with no result set,
        // which the caller sees as canceled.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled week screen leaves this picker open, so another plan can still be chosen.
        if (requestCode == REQUEST_CODE_WEEK && resultCode == RESULT_OK && data != null) {
            Serializable bean = data.getSerializableExtra(SelectWeekActivity.KEY_REPEAT_BEAN);
            if (bean instanceof RepeatBean) {
                returnPlan(bean);
            }
        }
    }
}
