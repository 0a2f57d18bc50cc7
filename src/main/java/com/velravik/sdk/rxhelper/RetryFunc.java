/*
 * Shaped as an RxJava retryWhen handler. Each upstream error becomes a timer whose tick lets the
 * source resubscribe, or, once the retry budget is spent, it is passed on as the error. Waits are
 * a fixed period or an exponentially growing delay.
 */
package com.velravik.sdk.rxhelper;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

public class RetryFunc implements Func1<Observable<? extends Throwable>, Observable<?>> {
    private static final String TAG = RetryFunc.class.getSimpleName();

    /*** 默认3次重连**/
    private int maxRetryTimes = 3;
    private boolean backoff = false;
    private long delayBaseTime = 100;

    /**
     * Counts errors for this instance and is never reset, so one instance reused across streams
     * shares a single budget.
     */
    private int currentRetryTime = 0;
    /**
     * Fixed wait in milliseconds when backoff is false; the default constructor leaves it at 1000,
     * giving one retry per second with no limit.
     */
    private long period = 1000;

    public RetryFunc() {
        maxRetryTimes = Integer.MAX_VALUE;
    }

    /**
     *
     * @param retryTimes 最大重试次数
     * @param delayBaseTime 指数增长时的基础延迟(毫秒)
     * @param backoff 是否指数增长
     */
    public RetryFunc(int retryTimes, long delayBaseTime, boolean backoff) {
        this.maxRetryTimes = retryTimes;
        this.backoff = backoff;
        this.delayBaseTime = delayBaseTime;
    }

    public void setPeriod(long period) {
        this.period = period;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> observable) {
        return observable.flatMap(new Func1<Throwable, Observable<?>>() {
            @Override
            public Observable<?> call(Throwable throwable) {
                Observable<Long> delayObservable;
                if (!needRetry()) {
                    delayObservable = Observable.error(throwable);
                } else {
                    if (backoff) {
                        // needRetry has already incremented the counter, so with a 100 ms base the
                        // waits run 200, 400, 800 ms.
                        long delayTime = getWaitTimeExp(currentRetryTime);
                        delayObservable = Observable.timer(delayTime, TimeUnit.MILLISECONDS);
                    } else {
                        delayObservable = Observable.timer(period, TimeUnit.MILLISECONDS);
                    }
                }

                return delayObservable;
            }
        });
    }

    public boolean needRetry() {
        // Incrementing before the compare means that with maxRetryTimes 3, errors one to three are
        // retried and the fourth is re-emitted.
        currentRetryTime++;
        return currentRetryTime <= maxRetryTimes;
    }


    public long getWaitTimeExp(int retryCount) {
        return ((long) Math.pow(2, retryCount)) * delayBaseTime;
    }

}
