/*
 * Callbacks a presenter uses to tell the account screen about loading and about the results of
 * listing, binding and unbinding third-party accounts. Each of these operations has a success
 * method and a failure method that carries a message.
 */
package com.velravik.video.personalcenter.view.thirdaccount;

import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.sdk.platform.entity.v5.ThirdAccount;
import com.velravik.video.base.mvp.IBaseView;

import java.util.List;

public interface IBindThirdAccView extends IBaseView {

    void showLoading();

    void hideLoading();

    void onGetUserThirdAcc(List<ThirdAccount> list);

    void onFailGetUserThirdAcc(String msg);

    void onSuccessBindThirdAcc(AccountType type);

    void onFailBindThirdAcc(String msg);

    void syncDeviceLockState(boolean force);

    void onSuccessUnbindThirdAcc(AccountType type);

    void onFailUnbindThirdAcc(String msg);
}
