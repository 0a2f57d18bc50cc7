/*
 * View contract for PSP points: a presenter delivers the point list, set and call results, a
 * per-index image with a label, and error text. It also sends show and cancel loading signals.
 */
package com.velravik.video.player.view;

import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.video.base.mvp.IBaseView;

import java.util.List;

public interface IPspView extends IBaseView {

    void onGetPspPoint(List<Psp_PspInfo> currList);

    void onSetPspSuccess(boolean selectDisabled);

    void onGetPspImage(int index, String label);

    void showloading();

    void cancleLoading();

    void onError(String error);

    void onCallPspCucess();
}
