/*
 * Contract for submitting a new password, with the outcome delivered as an Observable; the old
 * password is not part of this call.
 */
package com.velravik.video.personalcenter.model.modifypwd;

import com.velravik.sdk.platform.result.v5.userinfo.ModifyPasswordResult;
import com.velravik.video.base.mvp.IBaseModel;

import rx.Observable;

public interface IModifyPwdModel extends IBaseModel{
    /**
     * 获取修改密码的结果
     * @param newpwd 新密码
     */
    Observable<ModifyPasswordResult> modifyPwd(String newpwd);
}
