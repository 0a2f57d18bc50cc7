package com.velravik.video.sdk.device.entity;

import com.velravik.video.jni.DanaAirLink;
import com.velravik.video.sdk.device.constant.AirLinkResult;
import com.velravik.video.sdk.device.constant.WifiEnctype;

/**
 * AirLink接口
 *
 */
public class AirLink {
    /**
     * 收到AirLink回调接口
     */
    public interface OnReceiveAirLinkListener {
        /**
         * 返回AirLink结果
         *
         * @param result
         */
        void onReceiveAirLinkResult(AirLinkResult result);
    }

    /**
     * jni底层回调的回调
     */
    private static DanaAirLink.OnAirLinkResultListener rawListener = new DanaAirLink.OnAirLinkResultListener() {
        // The code is decoded with AirLinkResult.valueOf, so an unknown code reaches the user
        // listener as null.
        @Override
        public void onReceiveAirLinkResult(int result) {
            // Reads the shared static field, so only the listener from the latest start or stop
            // sees results.
            if (listener != null) {
                listener.onReceiveAirLinkResult(AirLinkResult.valueOf(result));
            }
        }
    };

    /**
     * 用户得到反馈的回调
     */
    private static OnReceiveAirLinkListener listener;

    /**
     * 开始airlink
     *
     * @param ssid     :wifi名
     * @param password :wifi密码
     * @param enctype  :加密方式
     * @param timeout  :网络超时
     * @param listener :反馈的回调
     * @return :是否成功启动airlink
     */
    public static boolean start(String ssid, String password, WifiEnctype enctype, long timeout, OnReceiveAirLinkListener listener) {
        // Set before the native start so a callback that fires at once still finds it. It is also
        // left set when start returns false.
        AirLink.listener = listener;
        // enctype must be non-null, because getNum() is called on it directly.
        DanaAirLink.NetConfigInfo info = new DanaAirLink.NetConfigInfo(ssid, password, enctype.getNum());
        // A native return of 0 means the start succeeded; any other value gives false.
        return DanaAirLink.start(info, timeout, rawListener) == 0;
    }

    /**
     * 开始airlink
     *
     * @param ssid       :wifi名
     * @param password   :wifi密码
     * @param enctype    :加密方式
     * @param ip         :ip地址
     * @param subnetMask :子网掩码
     * @param gateWay    :网关
     * @param mainDns    :主DNS
     * @param secDns     :次DNS
     * @param timeout    :网络超时
     * @param listener   :反馈的回调
     * @return :是否成功启动airlink
     */
    public static boolean start(String ssid, String password, WifiEnctype enctype, String ip, String subnetMask, String gateWay, String mainDns, String secDns, long timeout, OnReceiveAirLinkListener listener) {
        AirLink.listener = listener;
        DanaAirLink.NetConfigInfo info = new DanaAirLink.NetConfigInfo(ssid, password, enctype.getNum(), ip, subnetMask, gateWay, mainDns, secDns);
        return DanaAirLink.start(info, timeout, rawListener) == 0;
    }

    /**
     * 开始airlink
     *
     * @param ssid        :wifi名
     * @param password    :wifi密码
     * @param enctype     :加密方式
     * @param airLinkKey  :airlink密钥
     * @param timeout     :网络超时
     * @param listener    :反馈的回调
     * @return :是否成功启动airlink
     */
    public static boolean start(String ssid, String password, WifiEnctype enctype, String airLinkKey, long timeout, OnReceiveAirLinkListener listener) {
        // This overload passes the airlink key separately from the network info.
        AirLink.listener = listener;
        DanaAirLink.NetConfigInfo info = new DanaAirLink.NetConfigInfo(ssid, password, enctype.getNum());
        return DanaAirLink.start(info, airLinkKey, timeout, rawListener) == 0;
    }

    /**
     * 开始airlink
     *
     * @param ssid        :wifi名
     * @param password    :wifi密码
     * @param enctype     :加密方式
     * @param ip          :ip地址
     * @param subnetMask  :子网掩码
     * @param gateWay     :网关
     * @param mainDns     :主DNS
     * @param secDns      :次DNS
     * @param airLinkKey  :airlink密钥
     * @param timeout     :网络超时
     * @param listener    :反馈的回调
     * @return :是否成功启动airlink
     */
    public static boolean start(String ssid, String password, WifiEnctype enctype, String ip, String subnetMask, String gateWay, String mainDns, String secDns, String airLinkKey, long timeout, OnReceiveAirLinkListener listener) {
        AirLink.listener = listener;
        DanaAirLink.NetConfigInfo info = new DanaAirLink.NetConfigInfo(ssid, password, enctype.getNum(), ip, subnetMask, gateWay, mainDns, secDns);
        int ret = DanaAirLink.start(info, airLinkKey, timeout, rawListener);
        return ret == 0;
    }

    /**
     * 停止airlink
     *
     * @return : 是否成功停止airlink
     */
    public static boolean stop() {
        // Cleared first so results arriving after stop are dropped.
        listener = null;
        return DanaAirLink.stop() == 0;
    }
}
