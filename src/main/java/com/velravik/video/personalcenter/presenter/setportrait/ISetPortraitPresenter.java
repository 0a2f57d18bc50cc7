/*
 * Presenter contract for the portrait screen: set a portrait from a picture path, check camera
 * use, and check a permission for given process and user ids.
 */
package com.velravik.video.personalcenter.presenter.setportrait;

import android.content.Context;

import com.velravik.video.base.mvp.IBasePresenter;

public interface ISetPortraitPresenter extends IBasePresenter {
    void setPortrait(String pic_path);

    boolean checkCameraCanUse();

    int checkSelfPermission(Context context, String permission, int pid, int uid, String packageName);
}
