/*
 * Declares the callbacks a login screen exposes beyond IBaseView: result notification, loading
 * state, country code and flag display, verify-code navigation, error tips, history user
 * selection, and hiding the illegal-input and country views.
 */
package com.velravik.video.account.view.login;

import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.video.base.mvp.IBaseView;

/**
 * 登录ui接口
 */

public interface ILoginView extends IBaseView {

  void notifyloginResult(String currentId);

  void showLoading();

  void hideLoading();

  void noyifyCurrentCountryCode(CountryCode countryCode);

  void startVerifyCodeActivity(int typecode);

  void sendCodeErrorTips();

  void notifyIncorrectAccountPassword(String errorMsg);

  void selectHistoryUser();

  void showCountryCode();

  void showCountryFlag();

  void hideIllegalLayout();

  void hideCountry();

}
