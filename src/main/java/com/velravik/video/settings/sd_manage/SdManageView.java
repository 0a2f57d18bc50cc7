/*
 * Callbacks a presenter uses to drive a screen of record plans: loading state, errors, and loaded,
 * empty or modified plans.
 */
package com.velravik.video.settings.sd_manage;

import com.velravik.sdk.device.bean.RecordPlan;

import java.util.List;

public interface SdManageView {

    void showLoading();

    void hideLoading();

    void showError(String err);

    void onGetRecordPlans(List<RecordPlan> plan);

    void onModifyPlanSucc();

    void onGetEmpty();
}
