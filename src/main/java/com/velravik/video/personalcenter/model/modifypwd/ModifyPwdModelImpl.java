/*
 * Passes the new password to AccountService.modifyPassword with a leading 1 and returns the
 * resulting Observable; this layer does no validation of its own.
 */
package com.velravik.video.personalcenter.model.modifypwd;

import com.velravik.sdk.platform.result.v5.userinfo.ModifyPasswordResult;
import com.velravik.sdk.platform.service.v5.AccountService;

import rx.Observable;

public class ModifyPwdModelImpl implements IModifyPwdModel {
    @Override
    public Observable<ModifyPasswordResult> modifyPwd(String newpwd) {
        return AccountService.getService().modifyPassword(1,newpwd);
    }
}
