/*
 * Presenter contract for assorted player screen helpers: phone time display, a mask image, a timer
 * started from a given time that returns a long, and showing or dismissing a thumbnail overlay.
 */
package com.velravik.video.player.presenter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.velravik.video.base.mvp.IBasePresenter;

public interface IOtherPresenter extends IBasePresenter{

    void getPhoneTime(Activity activity);

    void cancelPhoneTime();

    void showMask(ImageView imgMaskTrans);

    long startTimer(long startTime);

    void stopTimer();

    void showThumbnail(String thumbPath, View trans, View tranShow, ImageView thum, boolean saveCurThumb);

    void dismissThumbnail(View tranShow);

    void dismissThumbnailWithNoAnim();
}
