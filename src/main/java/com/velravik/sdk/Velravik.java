/*
 * Defines the single public entry point of the SDK: get() hands out the shared implementation,
 * install(SdkBuilder) must run before the guarded service getters, and destroy undoes the install.
 * The remaining abstract getters each return a service or manager object, so callers reach the
 * SDK's features through this one type.
 */
package com.velravik.sdk;

import com.velravik.sdk.device.SdkManager;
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

/**
 * 总入口
 */
public abstract class Velravik {
    /**
     * Protected so only subclasses in the SDK can be created; callers obtain the instance through
     * get() instead.
     */
    protected Velravik() {
    }

    /**
     * Always returns the one VelravikImpl held by a lazy holder class, so every caller shares the
     * same installed state and services.
     */
    public static Velravik get() {
        return VelravikImpl.getInstance();
    }

    /**
     * Takes the builder's Context and settings to start the SDK; the implementation throws on a
     * null builder or on a second install before destroy.
     */
    public abstract Velravik install(SdkBuilder builder);

    /**
     * Returns the builder passed to the last install, or null before the first one.
     */
    public abstract SdkBuilder getBuilder();

    /**
     * Closes the SDK and clears the installed state so install may run again.
     */
    public abstract void destroy();

    public abstract FamilyService getFamilyService();

    public abstract PlatformDeviceService getPlatformDeviceService();

    public abstract PlatformDeviceInfoService getPlatformDeviceInfoService();

    public abstract SdkManager getDeviceSdk();

    public abstract IotDeviceService getIotDeviceService();

    public abstract IotBlobDeviceService getIotBlobDeviceService();

    public abstract LocationService getLocaitonService();

    public abstract RomUpdateService getRomUpdateService();

    public abstract CloudService getCloudService();

    public abstract MessageService getMessageService();

    public abstract IoTRomUpgradeService getIotRomUpgradeService();

    public abstract IpcRomUpgradeService getIpcRomUpgradeService();

    public abstract RomUpgradeCheckService getRomUpgradeCheckService();

    public abstract AppService getAppService();

    public abstract SuspendService getSuspendService();

    public abstract PushStatusService getPushStatusService();

    public abstract AccountService getAccountServiceV5();

    public abstract DeviceInfoService getDeviceInfoService();

    /**
     * Has an empty body in VelravikImpl, so calling it does nothing.
     */
    public abstract void adbLog();

    public abstract AirlinkService getAirlinkService();
}
