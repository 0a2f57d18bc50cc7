/*
 * View callbacks for the agreement flow: the result of fetching AgreementInfo, the user's accept
 * or reject choice, and whether confirmation is needed, passed together with the AgreementInfo it
 * applies to.
 */
package com.velravik.video.agreement.view;

import com.velravik.sdk.platform.entity.v5.AgreementInfo;
import com.velravik.video.base.mvp.IBaseView;

public interface IAgreementView extends IBaseView {

    /**
     * 获取协议成功
     * @param info
     */
    void onGetAgreementInfoSuccess(AgreementInfo info);

    /**
     * 获取协议失败
     */
    void onGetAgreementInfoFailed();

    /**
     * 接受协议
     */
    void onAcceptAgreement();

    /**
     * 拒绝接受协议
     */
    void onRejectAgreement();
    /**
     * 是否需要确认协议
     * @param needConfirm
     */
    void onNeedConfirmAgreement(boolean needConfirm,AgreementInfo info);
}
