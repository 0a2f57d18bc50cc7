package com.velravik.video.personalcenter.view;

import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.video.base.mvp.IBaseView;

/**
 * @category 个人界面
 */

public interface IPersonalView extends IBaseView{

    //登出
    void notifyLogoutState(String state);

    //获取用户信息
    void notifyGetUserInfoState(String nickname,String portraitUrl);

    //显示加载动画
    void showloading();

    //取消加载动画
    void hideloading();

    //更新countrycode
    void notifyCurrentCountryCode(CountryCode countryCode);
}
