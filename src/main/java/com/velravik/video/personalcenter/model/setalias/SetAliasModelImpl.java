/*
 * Sends the new nickname to AccountService.setAccountAlias with a leading 1 and returns the
 * Observable unchanged; the nickname is not checked here.
 */
package com.velravik.video.personalcenter.model.setalias;

import com.velravik.sdk.platform.result.v5.userinfo.SetAccountAliasResult;
import com.velravik.sdk.platform.service.v5.AccountService;

import rx.Observable;

public class SetAliasModelImpl implements ISetAliasModel {

    @Override
    public Observable<SetAccountAliasResult> setAlias(String nickName) {
        return AccountService.getService().setAccountAlias(1, nickName);
    }
}
