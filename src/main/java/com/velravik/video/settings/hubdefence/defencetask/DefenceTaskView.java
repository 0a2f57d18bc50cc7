package com.velravik.video.settings.hubdefence.defencetask;

import com.velravik.video.base.mvp.IBaseView;
import com.velravik.video.settings.repeat.model.RepeatBean;

/**
 * Screen that edits one defence time task.
 */
public interface DefenceTaskView extends IBaseView {
    /**
     * @param h 小时：0~23
     * @param m 分钟：0~59
     */
    void onGetStartTime(int h, int m);

    /**
     * @param h 小时：0~23
     * @param m 分钟：0~59
     */
    void onGetEndTime(int h, int m);

    /**
     * Replaces the repeat days of the task being edited.
     */
    void onGetRepeat(RepeatBean repeatBean);

    void hideLoading();

    void showLoading();

    void showError(String message);

    /**
     * Called once the hub accepts the task list; the screen closes.
     */
    void onSetRecPlanSucc();
}
