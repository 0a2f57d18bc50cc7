/*
 * Contract for uploading a new profile picture, passed as one Base64-encoded string, with a
 * SetAccountPortraitResult delivered through an Observable.
 */
package com.velravik.video.personalcenter.model.setportrait;

import com.velravik.sdk.platform.result.v5.userinfo.SetAccountPortraitResult;
import com.velravik.video.base.mvp.IBaseModel;

import rx.Observable;

public interface ISetPortraitModel extends IBaseModel{
    /**
     * set Portrait
     * @param photoBase64 base64 of portrait
     */
    Observable<SetAccountPortraitResult> setPortrait(String photoBase64);
}
