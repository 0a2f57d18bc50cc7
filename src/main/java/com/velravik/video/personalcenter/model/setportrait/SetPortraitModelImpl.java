/*
 * Forwards the Base64 portrait string to AccountService.setAccountPortrait with a leading 1 and
 * returns its Observable as is; encoding the image is the caller's job.
 */
package com.velravik.video.personalcenter.model.setportrait;

import com.velravik.sdk.platform.result.v5.userinfo.SetAccountPortraitResult;
import com.velravik.sdk.platform.service.v5.AccountService;

import rx.Observable;

public class SetPortraitModelImpl implements ISetPortraitModel{
    @Override
    public Observable<SetAccountPortraitResult> setPortrait(String photoBase64) {
        return AccountService.getService().setAccountPortrait(1,photoBase64);
    }
}
