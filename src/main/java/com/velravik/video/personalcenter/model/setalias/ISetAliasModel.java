package com.velravik.video.personalcenter.model.setalias;

import com.velravik.sdk.platform.result.v5.userinfo.SetAccountAliasResult;
import com.velravik.video.base.mvp.IBaseModel;

import rx.Observable;

/**
 * Model for changing the display name of the current account on the server.
 */
public interface ISetAliasModel extends IBaseModel{
    /**
     * set alias
     * @param nickName nickName of the user
     */
    Observable<SetAccountAliasResult> setAlias(String nickName);
}
