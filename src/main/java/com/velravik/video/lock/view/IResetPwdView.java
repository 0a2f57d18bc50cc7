/*
 * Receives the outcome of setting, resetting or changing a password, including mismatched entries.
 */
package com.velravik.video.lock.view;

import com.velravik.video.base.mvp.IBaseView;

public interface IResetPwdView extends IBaseView {

    void onSuccess();

    void onFailure();

    void onValidateFailure();
}
