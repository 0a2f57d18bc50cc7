/*
 * Actions the personal-center view can trigger: signing out, loading a user's nickname and avatar,
 * and finding the default country code.
 */
package com.velravik.video.personalcenter.presenter;

import com.velravik.video.base.mvp.IBasePresenter;

public interface IPersonalPresenter extends IBasePresenter {
    /**
     * 个人信息退出登录
     */
    void logout();

    /**
     * 获取账号信息, 可以用于获取头像和昵称
     */
    void getUserInfo(String username);

    /**
     * 获取该用户默认的国家码
     */
    void getCurrentCountryCode();
}
