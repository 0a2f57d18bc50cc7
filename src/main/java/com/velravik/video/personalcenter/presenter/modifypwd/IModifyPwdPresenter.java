/*
 * Steps of the change-password view: verify the current password, validate a new one, then submit
 * it, each reporting through the view.
 */
package com.velravik.video.personalcenter.presenter.modifypwd;

import com.velravik.video.base.mvp.IBasePresenter;

public interface IModifyPwdPresenter extends IBasePresenter{
    /**
     * 检查原密码是否是正确的密码
     */
    void checkOldPwd(String oldpwd);

    /**
     * 检验新密码的合法性
     */
    void checkNewPwd(String newpwd);

    /**
     * 修改密码
     */
    void modifyPwd(String newpwd);
}
