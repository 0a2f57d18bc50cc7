/*
 * Receives a password check's outcome: whether it was accepted, or an error text.
 */
package com.velravik.video.lock.view;

import com.velravik.video.base.mvp.IBaseView;

public interface ICheckPwdView extends IBaseView {
    void onSuccess(boolean isAllow);
    void onFailure(String desc);
}
