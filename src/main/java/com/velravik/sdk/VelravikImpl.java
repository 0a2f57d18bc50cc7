/*
 * Implements the entry point as one lazily created instance whose install connects the SDK to the
 * Android environment. install opens SdkManager with the builder's Context, resolves DNS and feeds
 * the resolved server addresses to SdkManager, loads configuration, tracks the Wi-Fi BSSID across
 * network changes and holds a Wi-Fi multicast lock. A volatile installed flag, set at the end of
 * install and cleared by destroy, gates some getters through checkInstalled. destroy closes the
 * SDK and releases the lock.
 */
package com.velravik.sdk;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Environment;

import com.velravik.sdk.config.ConfigParseHelper;
import com.velravik.sdk.config.DanaConfigVerifyError;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.dns.host.DnsManager;
import com.velravik.sdk.exception.UnInstalledException;
import com.velravik.sdk.netstate.callback.NetChangeCallback;
import com.velravik.sdk.netstate.constant.NetDetailType;
import com.velravik.sdk.netstate.constant.NetType;
import com.velravik.sdk.netstate.util.NetChangeManager;
import com.velravik.sdk.netstate.util.NetStateBaseUtil;
import com.velravik.sdk.netstate.util.NetStateDetailUtil;
import com.velravik.sdk.platform.service.AppService;
import com.velravik.sdk.platform.service.CloudService;
import com.velravik.sdk.platform.service.FamilyService;
import com.velravik.sdk.platform.service.IotBlobDeviceService;
import com.velravik.sdk.platform.service.IotDeviceService;
import com.velravik.sdk.platform.service.LocationService;
import com.velravik.sdk.platform.service.MessageService;
import com.velravik.sdk.platform.service.PlatformDeviceInfoService;
import com.velravik.sdk.platform.service.PlatformDeviceService;
import com.velravik.sdk.platform.service.PushStatusService;
import com.velravik.sdk.platform.service.RomUpdateService;
import com.velravik.sdk.platform.service.SuspendService;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.platform.service.v5.AirlinkService;
import com.velravik.sdk.platform.service.v5.DeviceInfoService;
import com.velravik.sdk.romcheck.RomUpgradeCheckService;
import com.velravik.sdk.romupgrade.iot.IoTRomUpgradeService;
import com.velravik.sdk.romupgrade.ipc.IpcRomUpgradeService;
import com.velravik.sdk.utils.ContextUtil;
import com.velravik.sdk.utils.LogUtil;

import java.io.File;
import java.util.Map;

/**
 * 总入口的实现
 */
class VelravikImpl extends Velravik {

  /**
   * Reads the holder's static field, so the instance is created on first call under the JVM's
   * class initialization lock.
   */
  static VelravikImpl getInstance() {
    return InstanceHolder.instance;
  }

  /**
   * Read by checkInstalled from any thread; volatile makes a write from install or destroy visible
   * to those readers.
   */
  private volatile boolean installed = false;

  private SdkBuilder sdkBuilder;

  @Override
  public Velravik install(SdkBuilder builder) {
    LogUtil.d("VelravikImpl", "install sdk");
    // A null builder is rejected before any state changes; a second install throws until destroy
    // resets the flag.
    if (builder == null) {
      throw new NullPointerException("builder is null ");
    }
    if (installed) {
      throw new RuntimeException("Velravik has been installed!");
    }
    this.sdkBuilder = builder;
    LogUtil.d("VelravikImpl", "set sdkbuilder");
    // 开启SDK
    SdkManager.get().openSdk(builder.getContext());
    SdkManager.get().setContext(builder.getContext());
    // 初始化ContextUtil
    ContextUtil.get().setContext(builder.getContext());
    DnsManager.getInstance().parse();
    // A configuration verification error is only printed, so install carries on without it.
    try {
      ConfigParseHelper.getInstance().init(builder.getContext());
    } catch (DanaConfigVerifyError danaConfigVerifyError) {
      danaConfigVerifyError.printStackTrace();
    }
    // If parse has not produced a result yet, the callback sets the server addresses later from
    // the same two host entries; otherwise they are read from the current result and set now.
    if (DnsManager.getInstance().getDnsResult() == null) {
      DnsManager.getInstance().addDnsResultCallback(new DnsManager.DnsResultCallback() {
        @Override
        public void onResult(Map<String, String> result) {
          String conn_ip = result.get("app-conn-policy.ictun.com");
          String video_ip = result.get("video-policy.ictun.com");

          SdkManager.get().setServerIP(conn_ip, video_ip);
        }
      });
    } else {
      String conn_ip = DnsManager.getInstance().getDnsResult().get("app-conn-policy.ictun.com");
      String video_ip = DnsManager.getInstance().getDnsResult().get("video-policy.ictun.com");

      SdkManager.get().setServerIP(conn_ip, video_ip);
    }
    // On each reported change, DNS is parsed again unless the network is gone, and the BSSID is
    // refreshed.
    NetChangeManager.getSingleInstance().subscribeObserver(new NetChangeCallback() {
      @Override
      public boolean isNoNetNotify() {
        return false;
      }   // 是否关注无网络的通知

      @Override
      public void netChangeCall(NetDetailType type) {
        LogUtil.d("SEARCH", "TYPE = " + type);

        //若当时网络不为断网的情况下，重新解析当前DNS
        if (type != NetDetailType.NONE) {
          DnsManager.getInstance().parse();
        }


        // A connected Wi-Fi BSSID wins; on mobile data the fixed all-zero string is set; in any
        // other case the last BSSID stays as it was.
        if (NetStateDetailUtil.getCurrentWifiInfo() != null && NetStateDetailUtil.getCurrentWifiInfo().getBssid() != null) {
          SdkManager.get().setWifiBSSID(NetStateDetailUtil.getCurrentWifiInfo().getBssid());
          LogUtil.d("SERACH", " CurrentWifiInfo()" + NetStateDetailUtil.getCurrentWifiInfo() + "Bssid" + NetStateDetailUtil.getCurrentWifiInfo()
              .getBssid());
        } else if (NetStateBaseUtil.getNetType() == NetType.MOBILE) {
          SdkManager.get().setWifiBSSID("00:00:00:00:00:00");
        }
      }
    });
    // Seeds the BSSID from the Wi-Fi state at install time, with the same null checks; on mobile
    // nothing is set here.
    if (NetStateDetailUtil.getCurrentWifiInfo() != null && NetStateDetailUtil.getCurrentWifiInfo().getBssid() != null) {
      SdkManager.get().setWifiBSSID(NetStateDetailUtil.getCurrentWifiInfo().getBssid());
    }

    // 打开组播
    WifiManager wifiManager = (WifiManager) builder.getContext().getSystemService(Context.WIFI_SERVICE);
    // The lock lets the app receive multicast packets over Wi-Fi; it stays held until destroy
    // releases it, and a later install creates and acquires a new one.
    multicastLock = wifiManager.createMulticastLock("com.velravik.video.sdk.MULTICAST_LOCK");
    multicastLock.acquire();

    // Set only after every step above succeeds, so if any of them throws, guarded getters keep
    // throwing UnInstalledException.
    installed = true;

    // Debug output follows the builder's reportLog flag; stream debugging is always off here.
    debugSdk(builder.isReportLog(), false);
    return this;
  }


  /**
   * Passes both flags to SdkManager and, when debugging is on, makes sure a velravik_debug folder
   * exists under the directory from getDebugFile.
   */
  private void debugSdk(boolean enableDebug, boolean enableStream) {
    SdkManager.debug(enableDebug, enableStream);
    if (enableDebug) {
      File sdcard = getDebugFile();
      File velravik_debug = new File(sdcard, "velravik_debug");
      if (!velravik_debug.exists()) {
        velravik_debug.mkdir();
      }
    }
  }

  /**
   * Uses the primary external storage when it is emulated and mounted, and falls back to the
   * download cache directory otherwise.
   */
  private File getDebugFile() {
    return Environment.isExternalStorageEmulated() && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? Environment.getExternalStorageDirectory() : Environment.getDownloadCacheDirectory();
  }

  @Override
  public SdkBuilder getBuilder() {
    return this.sdkBuilder;
  }

  @Override
  public void destroy() {
    // checkInstalled runs first, so destroy before install throws instead of releasing a lock that
    // was never created.
    checkInstalled();
    SdkManager.get().closeSdk();
    multicastLock.release();
    // sdkBuilder is kept, so getBuilder still returns it after destroy.
    installed = false;
  }

  private WifiManager.MulticastLock multicastLock;

  @Override
  public FamilyService getFamilyService() {
    checkInstalled();
    return FamilyService.getInstance();
  }

  @Override
  public PlatformDeviceService getPlatformDeviceService() {
    checkInstalled();
    return PlatformDeviceService.getInstance();
  }

  @Override
  public PlatformDeviceInfoService getPlatformDeviceInfoService() {
    checkInstalled();
    return PlatformDeviceInfoService.getInstance();
  }

  @Override
  public SdkManager getDeviceSdk() {
    checkInstalled();
    return SdkManager.get();
  }

  /**
   * From here on, getters skip checkInstalled and return the service even before install.
   */
  @Override
  public IotDeviceService getIotDeviceService() {
    return IotDeviceService.getService();
  }

  @Override
  public IotBlobDeviceService getIotBlobDeviceService() {
    return IotBlobDeviceService.getService();
  }

  @Override
  public LocationService getLocaitonService() {
    return LocationService.getService();
  }

  @Override
  public RomUpdateService getRomUpdateService() {
    return RomUpdateService.getService();
  }

  @Override
  public CloudService getCloudService() {
    return CloudService.getService();
  }

  @Override
  public MessageService getMessageService() {
    return MessageService.getService();
  }

  @Override
  public IoTRomUpgradeService getIotRomUpgradeService() {
    return IoTRomUpgradeService.getInstance();
  }

  @Override
  public IpcRomUpgradeService getIpcRomUpgradeService() {
    return IpcRomUpgradeService.getInstance();
  }

  @Override
  public RomUpgradeCheckService getRomUpgradeCheckService() {
    return RomUpgradeCheckService.getInstance();
  }

  @Override
  public AppService getAppService() {
    return AppService.getService();
  }

  @Override
  public SuspendService getSuspendService() {
    return SuspendService.getInstance();
  }

  @Override
  public PushStatusService getPushStatusService() {
    return PushStatusService.getInstance();
  }

  @Override
  public AccountService getAccountServiceV5() {
    return AccountService.getService();
  }

  @Override
  public DeviceInfoService getDeviceInfoService() {
    return DeviceInfoService.getDeviceInfoService();
  }

  @Override
  public void adbLog() {
  }

  @Override
  public AirlinkService getAirlinkService() {
    return AirlinkService.getService();
  }

  /**
   * Throws UnInstalledException while the flag is false: before install, after destroy, or after
   * an install that failed part way.
   */
  private void checkInstalled() {
    if (!installed) {
      throw new UnInstalledException();
    }
  }


  private static class InstanceHolder {

    static final VelravikImpl instance = new VelravikImpl();
  }
}
