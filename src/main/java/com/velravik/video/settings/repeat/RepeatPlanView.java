package com.velravik.video.settings.repeat;

import java.util.List;

/**
 * Receives the repeat plan labels loaded by the presenter.
 */
public interface RepeatPlanView {
    /**
     * The receiver may change planList in place. RepeatPlanSelectActivity removes the once row
     * from it.
     */
    void onGetPlanList(List<String> planList);
}
