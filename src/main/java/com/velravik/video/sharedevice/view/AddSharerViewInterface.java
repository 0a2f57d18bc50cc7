package com.velravik.video.sharedevice.view;

import com.velravik.video.sharedevice.model.FriendInfo;

/**
 * Callbacks for adding a sharer; after a user lookup exactly one of the first five outcome methods
 * is expected.
 */
public interface AddSharerViewInterface {

    /**
     * 显示该用户是自己
     *
     * @param userAccount
     */
    void onShowUserIsYourself(String userAccount);

    /**
     * 显示该用户已经被分享过这个设备
     */
    void onShowUserHasSharedThisDevice();

    /**
     * 当判断这个用户是新的分享对象时，回调显示该用户信息
     *
     * @param devId
     * @param friend
     */
    void onUserIsNewSharer(String devId, FriendInfo friend);


    /**
     * 当判断这个用户是原有的分享对象，那么直接分享该设备给这个用户
     *
     * @param userName
     * @param friend
     */
    void onUserIsYourSharer(String userName, FriendInfo friend);

    /**
     * 当显示被分享用户不存在时
     */
    void onShowUserNotExisted(String userName);


    /**
     * 验证密码分享失败时调用方法显示
     *
     * @param info
     */
    void onShareWithPwdFailure(String info);

    /**
     * 验证密码分享成功后调用
     *
     * @param info
     */
    void onShareWithPwdSuccess(String info);

    /**
     * 当分享设备失败时
     *
     * @param errorInfo
     */
    void onShareDevFailed(String errorInfo);

    /**
     * 当分享设备成功时
     *
     * @param userName 最后被分享的用户名
     */
    void onShareDevSuccess(String userName);
}
