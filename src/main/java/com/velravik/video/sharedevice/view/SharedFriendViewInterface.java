package com.velravik.video.sharedevice.view;

import com.velravik.sdk.platform.entity.user.UserInfo;
import com.velravik.video.sharedevice.model.FriendInfo;

import java.util.List;

/**
 * Callbacks for the shared-friend list, user info loading and friend deletion; onLoading and
 * onDismiss bracket a load.
 */
public interface SharedFriendViewInterface {

    /**
     * 显示已分享的好友列表
     * @param friendInfos
     */
    void onLoadSharedFriendList(List<FriendInfo> friendInfos);

    /**
     * 加载页面信息时正在读取数据
     */
    void onLoading();

    /**
     * 关闭读取信息的弹出框
     */
    void onDismiss();

    /**
     * 显示主动获取读取资料失败调用方法
     * @param devId
     */
    void onLoadUserInfoFailed(String devId);

    /**
     * 显示主动获取读取资料成功调用方法
     * @param userInfo
     */
    void onLoadUserInfoSuccess(UserInfo userInfo);

    /**
     * 删除好友的回调方法
     * @param isSuccess
     * @param desp
     */
    void onDeleteFriend(boolean isSuccess, String desp);

    /**
     * 弹出Toast
     * @param desp
     */
    void onShowToast(String desp);
}
