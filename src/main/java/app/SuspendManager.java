/*
 * Runs per-device timers: a countdown that suspends a device and closes its connection, and a
 * short burst of cancel-suspend commands. Each device id gets one manager, so each device has its
 * own pair of Timers. A cancelled Timer or TimerTask cannot be scheduled again, so every stop path
 * nulls both fields and the next start creates fresh ones. Commands go out through the device SDK
 * on new threads, and their results and errors are discarded.
 */
package app;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.SuspendLevel;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.device.SetSuspendResult;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SuspendManager {
    /**
     * Keyed by device id; no code here removes an entry, so a manager lasts as long as the
     * process.
     */
    private static volatile Map<String, SuspendManager> instances = new HashMap<>();
    private String id;
    private TimerTask timerTask;
    private Timer timer;
    private static final int COUNT_DEFAULT = 120;
    private int count = 120;

    private SuspendManager(String id) {
        this.id = id;
    }

    /**
     * Double-checked lookup: the lock is taken only when no manager exists for the id, and the
     * second check keeps two threads from both inserting one.
     */
    public static SuspendManager getInstance(String id) {
        if (instances.get(id) == null)
            synchronized (SuspendManager.class) {
                if (instances.get(id) == null)
                    instances.put(id, new SuspendManager(id));
            }
        return instances.get(id);
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void startTime() {
        final Device device = DeviceCache.getInstance().getDevice(id);
        // Only devices the feature helper reports as suspend-capable get a countdown; for any
        // other device the call does nothing.
        if (DeviceFeatureHelper.isSuspend(device)) {
            // A repeat call while the countdown runs puts it back to the full 120 seconds instead
            // of starting a second timer.
            setCount(COUNT_DEFAULT);
            if (timerTask == null) {
                // Counts down once per second; suspends the device when it runs out
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        --count;
                        // Count starts at 120 and is 119 after the first second, 0 at 120 s and -1
                        // at 121 s, so the suspend fires about 121 seconds after the last
                        // startTime.
                        if (count < 0) {
                            suspend(device, SuspendLevel.SUSPEND);
                            // Cancelling and nulling from inside the task lets the next startTime
                            // build a new task and timer.
                            timerTask.cancel();
                            timer.cancel();
                            timerTask = null;
                            timer = null;
                            LogUtil.d("suspend", "id: " + id + ", Command end");
                            LogUtil.d("suspend", "id: " + id + ", suspend");
                        } else {
                            LogUtil.d("suspend", "id: " + id + ", Command time : " + count + "s");
                        }
                    }
                };
            }

            if (timer == null) {
                timer = new Timer();
                timer.schedule(timerTask, 1000, 1000);
            }
        }
    }

    public void stopTime() {

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    int suspendCount = 0;

    Timer suspendTimer;
    TimerTask suspendTimerTask;

    public void startSuspendTimer(final Device device) {
        if (suspendTimerTask == null) {
            // Sends CANCEL_SUSPEND up to four times, every 500 ms
            suspendTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // With a 0 ms delay and a 500 ms period, the sends happen at 0, 500, 1000 and
                    // 1500 ms, and the tick at 2000 ms tears the timer down.
                    if (suspendCount < 4) {
                        suspend(device, SuspendLevel.CANCEL_SUSPEND);
                        suspendCount++;
                    } else {
                        cancelSuspendTimer();
                    }
                }
            };
        }

        // A call while a burst is running finds the timer set and does nothing, so bursts never
        // overlap.
        if (suspendTimer == null) {
            suspendTimer = new Timer();
            suspendTimer.schedule(suspendTimerTask, 0, 500);
        }
    }

    public void cancelSuspendTimer() {
        // Resetting the counter lets the next startSuspendTimer send four commands again.
        suspendCount = 0;

        if (suspendTimerTask != null) {
            suspendTimerTask.cancel();
            suspendTimerTask = null;
        }

        if (suspendTimer != null) {
            suspendTimer.cancel();
            suspendTimer = null;
        }
    }


    /**
     * Closes every connection the SDK holds, not only this manager's device; the outcome and any
     * errors are ignored.
     */
    public static void closeAll() {
        Velravik.get().getDeviceSdk()
                .command()
                .closeAllConn()
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse baseCmdResponse) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * Sends the suspend level for the device; only SUSPEND also closes its command connection,
     * while CANCEL_SUSPEND leaves it open. Both requests are subscribed on new threads, so this
     * returns before either completes.
     */
    public static void suspend(Device device, SuspendLevel suspendLevel) {
        Velravik.get().getSuspendService()
                .setSuspend(1, device.getDeviceId(), suspendLevel)
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Action1<SetSuspendResult>() {
                    @Override
                    public void call(SetSuspendResult setSuspendResult) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
        if (SuspendLevel.SUSPEND == suspendLevel) {
            Velravik.get().getDeviceSdk()
                    .command()
                    .closeConn(device.getCmdDeviceInfo())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(new Action1<BaseCmdResponse>() {
                        @Override
                        public void call(BaseCmdResponse baseCmdResponse) {

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }
    }

    public interface TimeCount {
        void startTime(String id);
    }

}
