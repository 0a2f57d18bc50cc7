/*
 * Callbacks that report the old-password check, the new-password validation result and the final
 * outcome of a password change.
 */
package com.velravik.video.personalcenter.view.modifypwd;

import com.velravik.video.account.presenter.SetPasswordPresenterImpl;
import com.velravik.video.base.mvp.IBaseView;

public interface IModifyPwdView extends IBaseView{
    void oldPwdTrue(boolean isPwdTrue);
    void notifyModifyPwdState(String State);
    void notifyNewPwd(SetPasswordPresenterImpl.IllegalType illegalType);
}
