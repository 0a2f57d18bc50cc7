/*
 * Builds the repeat-plan choices from the string-array resource repeat_plan, copying each entry in
 * resource order into a new list, and hands that list to the RepeatPlanView given at construction.
 */
package com.velravik.video.settings.repeat.presenter;

import app.VelravikApplication;

import com.velravik.superapp.R;
import com.velravik.video.settings.repeat.RepeatPlanView;

import java.util.ArrayList;
import java.util.List;

public class RepeatPlanPresenterImpl implements RepeatPlanPresenter {

    RepeatPlanView view;

    public RepeatPlanPresenterImpl(RepeatPlanView view) {
        this.view = view;
    }

    @Override
    public void loadList() {
        String[] plans = VelravikApplication.get().getResources().getStringArray(R.array.repeat_plan);
        List<String> planList = new ArrayList<>();
        for (String plan : plans) {
            planList.add(plan);
        }
        view.onGetPlanList(planList);
    }
}
