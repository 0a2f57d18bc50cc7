/*
 * Declares the country picker's loads: the current country, the country code list and the flags.
 */
package com.velravik.video.account.presenter;

import com.velravik.video.base.mvp.IBasePresenter;

public interface ISelectCountryPresenter extends IBasePresenter {

    void getCurrentCountry();

    void getCountryCodeList();

    void getCountryFlagList();

}
