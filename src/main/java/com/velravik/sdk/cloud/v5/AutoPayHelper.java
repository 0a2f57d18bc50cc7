/*
 * Asks the cloud service whether the account supports automatic (subscription) payment and stores
 * the yes/no answer in UserCache. On a yes it also prefetches a Braintree client token into that
 * same cache. The request runs on a new thread and the result is handled on the Android main
 * thread. Errors are only logged, so the cached auto-pay flag keeps whatever value it had.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.utils.LogUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AutoPayHelper {

    public static void checkAutoPay() {
        // The 1234 is passed through as the request version of the AutoPaySupport request.
        rx.Observable<AutoPaySupportResult> checkSupportAutoPayObservable = CloudService.getInstance().checkSupportAutoPay(1234);

        checkSupportAutoPayObservable
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AutoPaySupportResult>() {
                    @Override
                    public void call(AutoPaySupportResult result) {
                        LogUtil.e("AutoPayHelper", "the account support subscribe payment? " + result.support());

                        UserCache.getCache().setAutoPay(result.support());

                        // When support is false no token fetch runs, and any token already cached
                        // is left untouched.
                        if (result.support()) {
                            // saveCache true with a null callback means the token, or null on
                            // failure, lands in UserCache and nothing is handed back here.
                            ClientTokenHelper.fetchClientToken(true, null);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.e("AutoPayHelper", "check the account support subscribe payment error : " + throwable.getMessage());
                    }
                });
    }
}
