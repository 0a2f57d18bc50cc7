/*
 * Runs the change-password flow for an IModifyPwdView: the old password is checked directly
 * against AccountService, the new one is validated locally with PatternMatchUtil, and submission
 * goes through ModifyPwdModelImpl. Each step reports through a view callback, either immediately
 * or after an asynchronous reply, and none returns a value; the order of calls is not enforced.
 */
package com.velravik.video.personalcenter.presenter.modifypwd;

import android.text.TextUtils;

import com.velravik.sdk.platform.result.v5.thirdlogin.VerifyUserPassResult;
import com.velravik.sdk.platform.result.v5.userinfo.ModifyPasswordResult;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.account.presenter.SetPasswordPresenterImpl;
import com.velravik.video.personalcenter.model.modifypwd.IModifyPwdModel;
import com.velravik.video.personalcenter.model.modifypwd.ModifyPwdModelImpl;
import com.velravik.video.personalcenter.view.modifypwd.IModifyPwdView;
import com.velravik.video.util.PatternMatchUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ModifyPwdPresenterImpl implements IModifyPwdPresenter {
    private IModifyPwdView modifyPwdView;
    private IModifyPwdModel modifyPwdModel;
    public ModifyPwdPresenterImpl(IModifyPwdView modifyPwdView) {
        this.modifyPwdView = modifyPwdView;
        modifyPwdModel = new ModifyPwdModelImpl();
    }

    @Override
    public void checkOldPwd(String oldpwd) {
        // A non-null result counts as correct and any error as wrong; a null result would leave
        // the view without an answer.
        AccountService.getService().verifyUserPass(1,oldpwd).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<VerifyUserPassResult>() {
            @Override
            public void call(VerifyUserPassResult verifyUserPassResult) {
                if (verifyUserPassResult!=null) {
                    modifyPwdView.oldPwdTrue(true);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                modifyPwdView.oldPwdTrue(false);
            }
        })  ;
    }

    @Override
    public void checkNewPwd(String newpwd) {
        // Checks stop at the first match, and TextUtils.isEmpty treats both null and an empty
        // string as empty, so either yields PWD_NULL before PatternMatchUtil sees it. The next two
        // checks report a failure when the helper returns false.
        if (TextUtils.isEmpty(newpwd)) {
            modifyPwdView.notifyNewPwd(SetPasswordPresenterImpl.IllegalType.PWD_NULL);
        }else if(!PatternMatchUtil.isNumberLengthLess(newpwd, 6)){
            modifyPwdView.notifyNewPwd(SetPasswordPresenterImpl.IllegalType.PWD_LESS6);
        }else if(!PatternMatchUtil.isNumberLengthMore(newpwd, 20)){
            modifyPwdView.notifyNewPwd(SetPasswordPresenterImpl.IllegalType.PWD_MORE20);
        }else if(PatternMatchUtil.isNumberLengthInRange(newpwd, 6, 20)){
            modifyPwdView.notifyNewPwd(SetPasswordPresenterImpl.IllegalType.PWD_ACCESS);
        }
    }

    @Override
    public void modifyPwd(String newpwd) {
        // Success reports the fixed string SUCCESS and a PlatformApiError reports its description
        // through the same callback, so the view tells them apart by content.
        modifyPwdModel.modifyPwd(newpwd).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ModifyPasswordResult>() {
            @Override
            public void call(ModifyPasswordResult modifyPasswordResult) {
               if (modifyPwdView != null) {
                modifyPwdView.notifyModifyPwdState("SUCCESS");
            }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Any other throwable is dropped with no call to the view.
                if (throwable instanceof PlatformApiError) {
                    if (modifyPwdView != null) {
                        modifyPwdView.notifyModifyPwdState(((PlatformApiError)throwable).getErrorDescription());
                    }
                }
            }
        });
    }
}
