/*
 * Entry point for rom upgrade calls on IPC devices. Each public method builds a Retrofit service
 * from IpcRomUpgradeInterface and wraps its arguments in the matching request object. It posts
 * that request and hands the response Observable, together with the request, to a
 * PlatformObservableWrapper. The wrapper's get() supplies the Observable of the result type. The
 * overloads without isHota send the plain, non-Hota operation. The only state kept between calls
 * is the lazily created singleton.
 */
package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;

import java.util.List;

import rx.Observable;

public class IpcRomUpgradeService {
    /**
     * Created on the first getInstance call; the class has no other fields, so every request is
     * built only from the arguments of its own call.
     */
    private static IpcRomUpgradeService mInstance;

    private IpcRomUpgradeService() {

    }

    public static IpcRomUpgradeService getInstance() {
        if (mInstance == null) {
            mInstance = new IpcRomUpgradeService();
        }
        return mInstance;
    }


    public Observable<IpcRomCheckResult> getIpcRomCheck(int sequencnumber, List<String> deviceIds) {
        // The Retrofit service is built anew on every call; no service instance is cached between
        // requests.
        IpcRomUpgradeInterface ipcRomUpgradeInterface =
                new PlatformApiRetrofit<>(IpcRomUpgradeInterface.class).getRxCallService();

        IpcRomCheckRequest platformReq = new IpcRomCheckRequest(sequencnumber, deviceIds);

        Observable<IpcRomCheckResponse> responseObservable = ipcRomUpgradeInterface.ipcCheckRom(platformReq);

        // The empty braces make an anonymous subclass, so the two type arguments stay recorded in
        // its generic superclass at run time instead of being erased.
        PlatformObservableWrapper<IpcRomCheckResponse, IpcRomCheckResult> wrapper = new PlatformObservableWrapper<IpcRomCheckResponse, IpcRomCheckResult>(responseObservable, platformReq, true) {
        };
        return wrapper.get();
    }

    /**
     * rom download request
     */

    public Observable<IpcRomDownloadResult> orderIpcDownloadRom(int sequencnumber, String deviceId, String romVer,
                                                                boolean isHota) {
        IpcRomUpgradeInterface ipcRomUpgradeInterface =
                new PlatformApiRetrofit<>(IpcRomUpgradeInterface.class).getRxCallService();

        // isHota is passed straight to the request, which uses it to choose between the Hota and
        // plain download operation strings.
        IpcRomDownloadRequest platformReq = new IpcRomDownloadRequest(sequencnumber, deviceId, romVer, isHota);

        Observable<IpcRomDownloadResponse> responseObservable = ipcRomUpgradeInterface.ipcDownloadRom(platformReq);

        PlatformObservableWrapper<IpcRomDownloadResponse, IpcRomDownloadResult> wrapper = new PlatformObservableWrapper<IpcRomDownloadResponse, IpcRomDownloadResult>(responseObservable, platformReq, true) {
        };
        return wrapper.get();
    }

    /**
     * rom download request
     */

    public Observable<IpcRomDownloadResult> orderIpcDownloadRom(int sequencnumber, String deviceId, String romVer) {
        IpcRomUpgradeInterface ipcRomUpgradeInterface =
                new PlatformApiRetrofit<>(IpcRomUpgradeInterface.class).getRxCallService();

        // Passing false makes this overload identical to the four-argument version called with
        // isHota false, so IpcRomDownload is sent.
        IpcRomDownloadRequest platformReq = new IpcRomDownloadRequest(sequencnumber, deviceId, romVer, false);

        Observable<IpcRomDownloadResponse> responseObservable = ipcRomUpgradeInterface.ipcDownloadRom(platformReq);

        PlatformObservableWrapper<IpcRomDownloadResponse, IpcRomDownloadResult> wrapper = new PlatformObservableWrapper<IpcRomDownloadResponse, IpcRomDownloadResult>(responseObservable, platformReq, true) {
        };
        return wrapper.get();
    }

    /**
     * rom update request
     */

    public Observable<IpcRomUpdateResult> orderIpcUpdateRom(int sequencnumber, String deviceId, int delaySeconds, boolean isHota) {
        IpcRomUpgradeInterface ipcRomUpgradeInterface =
                new PlatformApiRetrofit<>(IpcRomUpgradeInterface.class).getRxCallService();

        // delaySeconds goes into the body unchanged as delay_time, with no range check here.
        IpcRomUpdateRequest platformReq = new IpcRomUpdateRequest(sequencnumber, deviceId, delaySeconds, isHota);

        Observable<IpcRomUpdateResponse> responseObservable = ipcRomUpgradeInterface.ipcUpdateRom(platformReq);

        PlatformObservableWrapper<IpcRomUpdateResponse, IpcRomUpdateResult> wrapper = new PlatformObservableWrapper<IpcRomUpdateResponse, IpcRomUpdateResult>(responseObservable, platformReq, true) {
        };
        return wrapper.get();
    }

    /**
     * rom update request
     */

    public Observable<IpcRomUpdateResult> orderIpcUpdateRom(int sequencnumber, String deviceId, int delaySeconds) {
        IpcRomUpgradeInterface ipcRomUpgradeInterface =
                new PlatformApiRetrofit<>(IpcRomUpgradeInterface.class).getRxCallService();

        // Same as the four-argument update with isHota false, so the plain IpcRomUpdate operation
        // is sent.
        IpcRomUpdateRequest platformReq = new IpcRomUpdateRequest(sequencnumber, deviceId, delaySeconds, false);

        Observable<IpcRomUpdateResponse> responseObservable = ipcRomUpgradeInterface.ipcUpdateRom(platformReq);

        PlatformObservableWrapper<IpcRomUpdateResponse, IpcRomUpdateResult> wrapper = new PlatformObservableWrapper<IpcRomUpdateResponse, IpcRomUpdateResult>(responseObservable, platformReq, true) {
        };
        return wrapper.get();
    }

}
