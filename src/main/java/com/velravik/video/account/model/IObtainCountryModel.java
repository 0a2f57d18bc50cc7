/*
 * Declares two lookups returned as Observables: the region code for the current client and the
 * full list of region codes.
 */
package com.velravik.video.account.model;

import com.velravik.sdk.platform.result.v5.client.GetCurrentRegionCodeResult;
import com.velravik.sdk.platform.result.v5.client.GetRegionCodesResult;
import com.velravik.video.base.mvp.IBaseModel;

import rx.Observable;

public interface IObtainCountryModel extends IBaseModel{

    Observable<GetCurrentRegionCodeResult> obtainCurrentCountry();

    Observable<GetRegionCodesResult> obtainCountryCodelist();
}
