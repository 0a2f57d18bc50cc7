/*
 * Reports each started screen to analytics, records which activity class is currently resumed, and
 * closes every cached device connection once the whole app leaves the foreground. A
 * started-minus-stopped counter decides when the app is backgrounded. The recorded name is
 * readable from anywhere through the static getter.
 */
package app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.galnovel.AnalysisService;
import com.galnovel.util.ScreenInfoHelper;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class ActivityLifeCallback implements Application.ActivityLifecycleCallbacks {

    /**
     * Static so getTopActivitySimpleName needs no instance; it holds a simple class name, not an
     * Activity, and is null while nothing is resumed.
     */
    private static String mTopActivityCls = null;
    /**
     * With A open and B launched on top it goes 1, 2, then back to 1 when A stops, so only the
     * last stop reaches 0.
     */
    private int mForegroundActivityNum = 0;
    private static final String TAG = ActivityLifeCallback.class.getSimpleName();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        mForegroundActivityNum++;
        AnalysisService.collectScreenInfo(ScreenInfoHelper.getInstance().getModule(activity.getClass().getSimpleName()),
                ScreenInfoHelper.getInstance().getScreenName(activity.getClass().getSimpleName()));
    }

    @Override
    public void onActivityResumed(Activity activity) {

        mTopActivityCls = activity.getClass().getSimpleName();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Cleared only when the pausing activity is the one recorded, so a late pause of another
        // activity does not wipe a newer name.
        if (activity.getClass().getSimpleName().equals(mTopActivityCls)) {
            mTopActivityCls = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        mForegroundActivityNum--;
        // Zero means every started activity has now stopped; a rotation that stops before
        // restarting also passes through zero, so it is skipped here.
        if (mForegroundActivityNum == 0 && !activity.isChangingConfigurations()) {
            // App went to background: close connections to all devices
            Observable.from(DeviceCache.getInstance().getAllDevices())
                    .flatMap(new Func1<Device, Observable<BaseCmdResponse>>() {

                        @Override
                        public Observable<BaseCmdResponse> call(Device device) {
                            return Velravik.get().getDeviceSdk().command().closeConn(device.getCmdDeviceInfo());
                        }
                    })
                    .subscribe(new Action1<BaseCmdResponse>() {
                        @Override
                        public void call(BaseCmdResponse baseCmdResponse) {

                        }
                    }, new Action1<Throwable>() {
                        // The error action swallows any failed close so RxJava does not raise an
                        // unhandled-error exception; results are ignored too.
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    public static String getTopActivitySimpleName() {
        return mTopActivityCls;
    }
}
