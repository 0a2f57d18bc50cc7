/*
 * Declares requests for recorded video from two sources: cloud storage and the device's SD card.
 * Each source has a state query, record list queries and timeline queries. Overloads take a time
 * range, a calendar date, a device id or a channel, and the channel overloads serve multi-channel
 * devices. A chosen calendar date goes to handleSelectDate, and a push message can start a cloud
 * timeline fetch directly. Every method returns void, so implementations must report results
 * through their view.
 */
package com.velravik.video.player.presenter;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.video.base.mvp.IBasePresenter;

import java.util.List;

public interface ICloudAndSDPresenter extends IBasePresenter {

    /****云存储请求Start****/
    /**
     * 获取云存储状态时间
     */
    void getCloudState();
    /**
     * 获取有云存储服务的设备的状态
     */
    void getCloudStateList(List<Device> list);
    /**
     * 方法一，直接获取云端视频信息，rsp后是一个一个视频去请求视频的时长信息
     *
     * @param startListTime    开始的时间
     * @param requiredDataType 要取得数据的类型，如为时间信息，则要在onSuccess（）回调中取TransDataGroupInfo信息
     */
    void getCloudRecordList(long startListTime, long endListTime, int requiredDataType);

    /**
     * 方法二，单独获取云端视频信息，rsp后直接从rsp中取出时间信息
     *
     * @param startListTime 开始的时间
     */
    void getCloudRecordList(long startListTime);

    /**
     * 获取云端的时间轴
     */
    void getCloudPlayerInfo(long startListTime);

    /**
     * 获取云端的多通道时间轴
     * 此处最好使用，云端时间轴试情况而定
     *
     * @param currentPlayTime 当前播放时间
     * @param preChannel      获取的频道
     * @param needGetAll      是否获取全部数据，如为false,往前获取2天的时间轴，往后获取两天的时间轴
     */
    void getCloudPlayerInfo(long currentPlayTime, int preChannel, boolean needGetAll);
    /****云存储请求End****/




    /****SD卡录像请求Start****/
    /*** 获取设备内部SD卡状态*/
    void getSDState();

    /**
     * 单独获取SD录像列表
     */
    void getSDRecordList(long deviceId, int channel);

    /** SD录影日期 **/
    void getSDRecordList(int year, int month, int day);

    /** SD录影日期 有通道概念 **/
    void getSDRecordList(int year, int month, int day, int chan);

    /**
     * 获取设备SD卡的时间轴
     */
    void getSDPlayerInfo(long deviceId);

    /**
     * 获取设备SD多通道的时间轴
     */
    void getSDPlayerInfo(long deviceId, int preChannel);
    /****SD卡录像请求End****/




    /*** 选择日期后的处理 **/
    void handleSelectDate(int year, int month, int day);


    /**
     * 一部接收rsp后的消息
     */
    void getCloudRecordList(int startTime, int endTime, int requiredDataListSize , int ChannelBitmap);
    /**
     * 一部接收rsp后的消息
     */
    void getCloudPlayerInfoByPushMsg(PushMsg pushMsg);

    /**
     * Accepts a raw string for the presenter to use; the interface does not fix its format.
     */
    void setData(String info);
}
