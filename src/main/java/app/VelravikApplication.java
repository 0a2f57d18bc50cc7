/*
 * In the main process only, installs the device SDK and sets up crash handling, fonts, crash
 * reporting, activity lifecycle tracking, network-change handling and location collection. It also
 * holds process-wide state that screens read and write: refresh flags, cached media and Wi-Fi
 * lists, the last location string, agreement info and the update info used by the new-version
 * check. The static INSTANCE, set first in onCreate, is what get() returns.
 */
package app;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.bd.update.Update;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.SdkBuilder;
import com.velravik.sdk.exceptionutil.CrashExceptionHandler;
import com.velravik.sdk.netstate.callback.NetChangeCallback;
import com.velravik.sdk.netstate.constant.NetDetailType;
import com.velravik.sdk.netstate.entity.BaseNetInfo;
import com.velravik.sdk.netstate.util.NetChangeManager;
import com.velravik.sdk.netstate.util.NetStateDetailUtil;
import com.velravik.sdk.platform.constant.base.ApiType;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.entity.v5.AgreementInfo;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.MetaDataUtil;
import com.velravik.superapp.R;
import com.velravik.ui.Media;
import com.velravik.video.account.view.SplashActivity;
import com.velravik.video.adddevice.entity.WifiInfoEntity;
import com.velravik.video.adddevice.util.DevInfoEntityCache;
import com.velravik.video.base.context.BaseApplication;
import com.velravik.video.location.baidu.LocationHelper;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class VelravikApplication extends BaseApplication {

    public static LinkedList<Media> cachedMedias = new LinkedList<>();

    private boolean needRefreshDevice;
    private boolean needRefreshUserInfo;                    //是否需要更新用户信息
    public static CountryCode currentCountryCode;
    public static List<WifiInfoEntity> syncedWifiInfos = new ArrayList<>();
    private boolean needRefreshMessage;
    /**
     * Last location fix as "latitude,longitude", written by the listener in collectLocation; empty
     * until the first fix arrives.
     */
    public static String addressPair = "";
    private boolean needRefreshDeviceLocal;

    public void setNeedRefreshDeviceLocal(boolean needRefreshDeviceLocal) {
        this.needRefreshDeviceLocal = needRefreshDeviceLocal;
    }

    public boolean isNeedRefreshDeviceLocal() {
        return needRefreshDeviceLocal;
    }

    public boolean isNeedRefreshDevice() {
        return needRefreshDevice;
    }

    public void setNeedRefreshDevice(boolean needRefreshDevice) {
        this.needRefreshDevice = needRefreshDevice;
    }

    public boolean isNeedRefreshUserInfo() {
        return needRefreshUserInfo;
    }

    public void setNeedRefreshUserInfo(boolean needRefreshUserInfo) {
        this.needRefreshUserInfo = needRefreshUserInfo;
    }

    public boolean isNeedRefreshMessage() {
        return needRefreshMessage;
    }

    public void setNeedRefreshMessage(boolean needRefreshMessage) {
        this.needRefreshMessage = needRefreshMessage;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        String curProcessName = getCurProcessName(this, android.os.Process.myPid());
        // Android runs onCreate once in every process of the app; comparing the process name with
        // the package name limits setup to the main process. If the lookup finds no matching
        // process it returns null and setup is skipped as well.
        if (getPackageName().equals(curProcessName)) {
            // Assigned before any setup step runs; in other processes it stays null, so get()
            // returns null there.
            INSTANCE = this;
            //初始化全局SDK
            initSdk();
            openReleaseMode(true);
            // 字体的疯狂定制
            changeTtf();
            CrashReport.initCrashReport(getApplicationContext(), MetaDataUtil.getBuglyId(this), false);
            // Registered once in the main process; its foreground counter triggers closing device
            // connections when the app is backgrounded.
            registerActivityLifecycleCallbacks(new ActivityLifeCallback());

            netChangeClearDev();
            collectLocation();
        }
    }


    //网络变化清空配网的缓存列表
    private void netChangeClearDev() {
        // The add-device cache is cleared when there is no previous network state or when the SSID
        // changes; a change to no current network, or to the same SSID, keeps it.
        NetChangeManager.getSingleInstance().subscribeObserver(new NetChangeCallback() {
            @Override
            public void netChangeCall(NetDetailType netDetailType) {
                BaseNetInfo preNetInfo = NetStateDetailUtil.getPreNetInfo();
                //初次连接Wifi，前一个网络状态为null
                if (preNetInfo == null) {
                    DevInfoEntityCache.getInstance().clear();
                } else {
                    //以后切换wifi，根据ssid进行判断
                    if (NetStateDetailUtil.getCurrentNetInfo() != null
                            &&
                            !NetStateDetailUtil.getCurrentNetInfo().getSsid()
                                    .equals(NetStateDetailUtil.getPreNetInfo().getSsid())) {
                        DevInfoEntityCache.getInstance().clear();
                        LogUtil.d( "ADDDEV", "netChangeCall  DevInfoEntityCache.getInstance().clear();");
                    }
                }
            }

            @Override
            public boolean isNoNetNotify() {
                return false;
            }
        });
    }

    private AgreementInfo mAgreementInfo;

    private void changeTtf() {
        // Sets the bundled MavenPro-Regular.ttf as the default font, and R.attr.fontPath is the
        // attribute a view uses to name another font.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/MavenPro-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    private void initSdk() {
        // Called first in onCreate, so the SDK is installed before the lifecycle callback and
        // later steps reach it through Velravik.get().
        SdkBuilder sdkBuilder = SdkBuilder.build(this);
        sdkBuilder.enterpriseCode(MetaDataUtil.getCoreCode(this))       // 设置 Core Code
                .clientId(MetaDataUtil.getClientId(this))               // 设置 Client Id，Channel
                .apiType(ApiType.getApiType(MetaDataUtil.getApiType(this)));
        Velravik.get().install(sdkBuilder);
    }

    private static VelravikApplication INSTANCE;

    public static VelravikApplication get() {
        return INSTANCE;
    }

    /**
     * @param open open参数为false，开发者模式，可以看到异常Log，为true为发布版本模式
     */

    private void openReleaseMode(boolean open) {
        // True gives non-debug crash handling that saves to a file, names SplashActivity as the
        // jump target and enables analytics; false only turns on debug mode with file saving.
        if (open) {
            CrashExceptionHandler.Builder builder = new CrashExceptionHandler.Builder(getApplicationContext());
            builder.setDebug(false)
                    .setSaveToFile(true)
                    .setJumpActivityCls(SplashActivity.class)
                    .setOpenGoogleAnalytics(true);
            CrashExceptionHandler.setSingleInstance(builder.build());
        } else {
            CrashExceptionHandler.Builder builder = new CrashExceptionHandler.Builder(getApplicationContext());
            builder.setDebug(true)
                    .setSaveToFile(true);
            CrashExceptionHandler.setSingleInstance(builder.build());
        }
    }

    /**
     * return pid 's Process Name
     * <p/>
     * 用于Application 的被多次调用-onCreate
     *
     * @param ctx ctx
     * @param pid pid
     * @return processName
     */
    public String getCurProcessName(Context ctx, int pid) {
        // Scans the running processes for the pid and returns the name at the first match; a null
        // list or no match gives null.
        String processName = null;
        ActivityManager am = (ActivityManager) ctx.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
        if (l != null) {
            for (ActivityManager.RunningAppProcessInfo i : l) {
                if (i.pid == pid) {
                    processName = i.processName;
                    return processName;
                }
            }
        }
        return processName;
    }

    public void collectLocation() {
        LocationHelper locationHelper = LocationHelper.getHelper(this);
        locationHelper.registerListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {

                // Each fix overwrites the previous pair; latitude 1.5 and longitude 2.25 give
                // "1.5,2.25".
                addressPair = bdLocation.getLatitude() + "," + bdLocation.getLongitude();

                LogUtil.d("dog", addressPair);
            }
        });
        locationHelper.start();
    }

    /**
     * While this is null, hasNewAppVersion always reports false.
     */
    public Update update;

    public boolean hasNewAppVersion() {
        boolean hasNew = false;
        String versionName = "";
        PackageManager pm = getPackageManager();
        try {
            // The installed integer versionCode, turned into a string, is what gets compared with
            // the server's code.
            versionName = pm.getPackageInfo(getPackageName(), 0).versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // True only when update info exists and the installed code compares lower than the new
        // one.
        if (update != null
                && compareVersionCodes(versionName, update.getNew_version_code()) < 0) {             //版本号比较
            hasNew = true;
        }
        return hasNew;
    }

    private static int compareVersionCodes(String a, String b) {
        try {
            // Numbers are compared first, so "9" against "10" gives -1 and an update is reported,
            // where plain string order would put "9" after "10". If either string is not a whole
            // number, the comparison falls back to lexicographic order.
            return Long.valueOf(a).compareTo(Long.valueOf(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }

    public AgreementInfo getAgreementInfo() {
        return mAgreementInfo;
    }

    public void setAgreementInfo(AgreementInfo mAgreementInfo) {
        this.mAgreementInfo = mAgreementInfo;
    }
}
