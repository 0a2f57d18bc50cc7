/*
 * Contract between the LAN settings screen and its presenter: callbacks for loading, errors, each
 * loaded setting and save results, plus getters for the current entries.
 */
package com.velravik.video.settings.lan;

import com.velravik.sdk.device.constant.DnsType;
import com.velravik.sdk.device.constant.IpType;

/**
 * 局域网网络设置view
 */
public interface LanView {

    void showLoading();

    void hideLoading();

    void showError(String error);

    void onGetIpType(IpType type);

    void onGetIpAddress(String ipAdd);

    void onGetSubnetMask(String subnetMask);

    void onGetGateway(String gateway);

    void onGetDnsType(DnsType dnsType);

    void onGetPrefferdDns(String prefferdDns);

    void onGetAlternativeDns(String alternativeDns);

    void onGetHttpPort(int httpPort);

    /**
     * The getters from here to getHttpPort return what the screen currently holds.
     */
    IpType getIpType();

    String getIp();

    String getNetMask();

    String getGateway();

    DnsType getDnsType();

    String getPrefferdDns();

    String getAlternativeDns();

    int getHttpPort();

    void onSetNetInfoSucc();

    void onSetNetInfoFail(String errMsg);

}
