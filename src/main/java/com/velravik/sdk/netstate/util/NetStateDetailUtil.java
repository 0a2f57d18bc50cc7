/*
 * Static helpers that read the device's current Wi-Fi and mobile connection details from Android's
 * WifiManager and NetStateBaseUtil. They also store per-SSID passwords, network ids and linked
 * SSIDs through WifiInfoDBHelper, and keep the previous and current BaseNetInfo in the
 * NetChangeManager singleton. Each database method builds a fresh WifiInfoDBHelper and checks
 * isExist before choosing update or add, so the helper is asked for one row per SSID.
 * getCurrentWifiInfo gathers signal quality and the stored password through the methods below, and
 * initBaseNetInfo uses it to seed the shared current-info slot. checkNetIsConnected tests
 * reachability with an HTTP request and reports the outcome on a new thread.
 */
package com.velravik.sdk.netstate.util;

import android.content.Context;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.velravik.sdk.netstate.bean.WifiBean;
import com.velravik.sdk.netstate.bean.WifiInfoDBHelper;
import com.velravik.sdk.netstate.callback.NetCheckLinkedCallback;
import com.velravik.sdk.netstate.constant.NetDetailType;
import com.velravik.sdk.netstate.constant.NetType;
import com.velravik.sdk.netstate.entity.BaseNetInfo;
import com.velravik.sdk.netstate.entity.MobileNetInfo;
import com.velravik.sdk.netstate.entity.WifiNetInfo;
import com.velravik.sdk.utils.ContextUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NetStateDetailUtil {

    /**
     * Every system-service and database lookup below takes its Context from here, so ContextUtil
     * has to hold one before any method of this class is called.
     */
    private static Context getContext() {
        return ContextUtil.get().getContext();
    }

    /*****************************************************************************************
       NetWork Detail Info
     ****************************************************************************************/

    /**
     * 获得当前Wifi信息
     */
    public static WifiNetInfo getCurrentWifiInfo() {
        WifiManager manager = (WifiManager) getContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager.getConnectionInfo();
        WifiNetInfo.Builder builder = new WifiNetInfo.Builder();
        // Quality comes from a second getConnectionInfo call inside getWifiNetQuality. The
        // password is looked up by the SSID exactly as WifiInfo returns it, not by the value the
        // builder stores.
        builder.setDhcpInfo(manager.getDhcpInfo())
                .setSSid(info.getSSID())
                .setLinkSpeed(info.getLinkSpeed())
                .setQuality(getWifiNetQuality())
                .setPassword(getWifiPwdBy(info.getSSID()))
                .setBssid(info.getBSSID());
        return builder.build();
    }

    /*****************************************************************************************
      NetWork State Detail Info
     ****************************************************************************************/

    /**
     * 初始化网络信息
     */
    public static void initBaseNetInfo() {
        // Seeds the shared current-info slot only when NetChangeManager holds nothing yet, and the
        // seed is typed WIFI whichever network is active.
        if (getCurrentNetInfo() == null) {
            WifiNetInfo netInfo = getCurrentWifiInfo();
            netInfo.setType(NetType.WIFI);
            saveCurrentNetInfo(netInfo);
        }
    }

    /**
     * 获取当前移动网络信息
     */
    public static MobileNetInfo getCurrentMobileInfo() {
        NetworkInfo networkInfo = NetStateBaseUtil.getNetWorkInfo();
        MobileNetInfo.Builder builder = new MobileNetInfo.Builder();
        // Returns null when there is no NetworkInfo. Otherwise the ssid field gets the same string
        // that getCurrentNetId builds for mobile links: the NetworkInfo type number followed by
        // the detail-type text.
        return networkInfo == null ? null : builder
                .setCarrier(networkInfo.getExtraInfo())
                .setNetType(NetStateBaseUtil.getNetType())
                .setSSid(networkInfo.getType() + NetDetailType.getString(NetStateBaseUtil.getNetDetailType()))
                .builder();
    }


    /*****************************************************************************************
         NetWork State Property
     ****************************************************************************************/

    /**
     * 获取wifi网络速度,单位为mb/s
     */
    public static int getWIfiSpeed() {
        // Link speed (in Mbps) is read only when the detail type is WIFI; any other state,
        // including no connection, yields 0.
        if (NetStateBaseUtil.getNetDetailType() == NetDetailType.WIFI) {
            WifiManager wifiManager = (WifiManager) getContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            return wifiInfo.getLinkSpeed();
        }
        return 0;
    }

    /**
     * 获取Wifi网络质量
     */
    public static int getWifiNetQuality() {
        WifiManager wm = (WifiManager) getContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wm.getConnectionInfo();
        // RSSI is a signal level in dBm and is normally negative, so 0 here marks a missing
        // WifiInfo rather than a strong signal.
        return wifiInfo != null ? wifiInfo.getRssi() : 0;
    }

    /**
     * 获取Wi-Fi SSID
     *
     * @return Wi-Fi SSID
     */
    public static String getCurrentWifiSSid() {
        // The bare SSID: the builder takes off the double quotes Android wraps it in.
        return getCurrentWifiInfo().getSsid();
    }

    /**
     * 获得当前网络唯一标示NetId（如果是Wifi直接获取SSID，如果是移动网络连接NetType+NetDetailType）
     */
    public static String getCurrentNetId() {
        String netId;
        // Any type other than WIFI or MOBILE, including no connection, gives the fixed id
        // "no-link".
        if (NetStateBaseUtil.getNetType() == NetType.WIFI) {
            netId = getCurrentWifiSSid();
        } else if (NetStateBaseUtil.getNetType() == NetType.MOBILE) {
            // Relies on getNetWorkInfo being non-null while the type is MOBILE. For type 0 the id
            // is "0" followed by NetDetailType.getString's text.
            netId = String.valueOf(NetStateBaseUtil.getNetWorkInfo().getType()) + NetDetailType.getString(NetStateBaseUtil.getNetDetailType());
        } else {
            netId = "no-link";
        }
        return netId;
    }

    /*****************************************************************************************
                                     DataBase
     ****************************************************************************************/

    /**
     * 保存wifi密码
     */
    public static void saveWifiPWD(String ssid, String password) {
        // Upserts by SSID: an existing row gets the new password, and a new row stores -1 as its
        // netId, the same value getNetId returns for an unknown SSID.
        WifiInfoDBHelper infoDBHelper = new WifiInfoDBHelper(getContext());
        if (infoDBHelper.isExist(ssid)) {
            infoDBHelper.update(ssid, password);
        } else {
            infoDBHelper.add(ssid, password, -1);
        }
    }

    /**
     * 根据name获得wifi密码
     */
    public static String getWifiPwdBy(String ssid) {
        WifiInfoDBHelper infoDBHelper = new WifiInfoDBHelper(getContext());
        // An SSID with no row gives null.
        if (infoDBHelper.isExist(ssid)) {
            WifiBean wifiBean = infoDBHelper.check(ssid);
            return wifiBean.getPassword();
        }
        return null;
    }

    /**
     * 删除指定ssid的wifi密码
     */
    public static void removeWifiPwdBy(String ssid) {
        WifiInfoDBHelper infoDBHelper = new WifiInfoDBHelper(getContext());
        if (infoDBHelper.isExist(ssid)) {
            // Clears rather than deletes: the row stays with its password set to the empty string,
            // and an SSID with no row is left alone.
            infoDBHelper.update(ssid, "");
        }
    }

    /**
     * 缓存上一次网络的BaseNetInfo
     */
    public static void savePreNetInfo(BaseNetInfo baseNetInfo) {
        // The previous and current BaseNetInfo live in the NetChangeManager singleton, so these
        // four accessors share that state with any other code using the manager.
        NetChangeManager.getSingleInstance().setPreNetInfo(baseNetInfo);
    }

    /**
     * 获得上一次网络的BaseNetInfo
     */
    public static BaseNetInfo getPreNetInfo() {
        return NetChangeManager.getSingleInstance().getPreNetInfo();
    }


    /**
     * 缓存当前的BaseNetInfo
     */
    public static void saveCurrentNetInfo(BaseNetInfo currNetInfo) {
        NetChangeManager.getSingleInstance().setCurrNetInfo(currNetInfo);
    }

    /**
     * 获得当前的BaseNetInfo
     */
    public static BaseNetInfo getCurrentNetInfo() {
        return NetChangeManager.getSingleInstance().getCurrNetInfo();
    }


    /**
     * 保存指定ssid的NetId
     */
    public static void saveNetId(String ssid, int netId) {
        // Same upsert pattern as saveWifiPWD: an existing row goes to the int overload of update,
        // and a new row is added with a null password.
        WifiInfoDBHelper infoDBHelper = new WifiInfoDBHelper(getContext());
        if (infoDBHelper.isExist(ssid)) {
            infoDBHelper.update(ssid, netId);
        } else {
            infoDBHelper.add(ssid, null, netId);
        }
    }

    /**
     * 根据ssid获取netId
     */
    public static int getNetId(String ssid) {
        WifiInfoDBHelper infoDBHelper = new WifiInfoDBHelper(getContext());
        // -1 means there is no row for this SSID; it is also the netId that saveWifiPWD and
        // saveLinkedSsid store for new rows.
        return infoDBHelper.isExist(ssid) ? infoDBHelper.check(ssid).getNetId() : -1;
    }


    /**
     * 保存已经连接过的wifi指定ssid，如果已经存在则不做处理
     */
    public static void saveLinkedSsid(String ssid) {
        WifiInfoDBHelper infoDBHelper = new WifiInfoDBHelper(getContext());
        // Never overwrites: a stored SSID keeps its password and netId.
        if (!infoDBHelper.isExist(ssid)) {
            infoDBHelper.add(ssid, null, -1);
        }
    }

    /**
     * 获取已经连接过的wifi ssid列表{@link #getCurrentWifiSSid()}
     */
    public static List<String> getLinkedSsid() {
        WifiInfoDBHelper infoDBHelper = new WifiInfoDBHelper(getContext());
        List<WifiBean> infoDBHelperList = infoDBHelper.getWifiInfoList();
        List<String> wifiPoints = null;
        // A null or empty result from the helper yields null rather than an empty list, so callers
        // must check for null.
        if (infoDBHelperList != null && !infoDBHelperList.isEmpty()) {
            wifiPoints = new ArrayList();
            for (WifiBean infoPoint : infoDBHelperList) {
                wifiPoints.add(infoPoint.getSsid());
            }
        }
        return wifiPoints;
    }

    /**
     * 检测网络是否真实链接
     *
     * @param url,需要带http://或者https://
     * @param callback     {@link NetCheckLinkedCallback#checkNetLinked(boolean)}回调
     */
    public static void checkNetIsConnected(String url, final NetCheckLinkedCallback callback) {

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .build();
        // enqueue returns at once and runs the request on OkHttp's dispatcher threads, so the
        // result arrives only through the callback below.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Any IOException, such as a DNS failure, timeout or refused connection, reports
                // false. The emitted string is ignored; the Observable only moves the callback
                // onto a new thread.
                Observable.just("false").observeOn(Schedulers.newThread()).subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        callback.checkNetLinked(false);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response body is never read here, only closed.
                response.close();
                // Any HTTP reply counts as connected, including 4xx and 5xx statuses, because
                // OkHttp calls onResponse whenever the server answers.
                Observable.just("true").observeOn(Schedulers.newThread()).subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        callback.checkNetLinked(true);
                    }
                });
            }
        });
    }
}
