/*
 * Drives the third-party account screen. Binding, unbinding and listing linked account types go
 * through the model, while the device-lock query calls the account service directly. The bind,
 * unbind and list methods show the view's loading indicator first, hide it in both the result and
 * the error callback, and then forward either the result or an error text. That error text is the
 * platform error description for a PlatformApiError and the throwable's string form otherwise. All
 * callbacks are observed on the Android main thread, so they may touch the view.
 */
package com.velravik.video.personalcenter.presenter.thirdaccount;

import android.util.Log;

import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.sdk.platform.result.v5.thirdlogin.BindThirdAccountResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.GetDeviceLockResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.UnbindThirdAccountResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.UserHasThirdAccountResult;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.personalcenter.model.thirdaccount.BindThirdAccModel;
import com.velravik.video.personalcenter.model.thirdaccount.IBindThirdAccModel;
import com.velravik.video.personalcenter.view.thirdaccount.IBindThirdAccView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BindThirdAccPreImpl implements IBindThirdAccPre {
    /**
     * Every callback here uses the view without a null check, so the view passed to the
     * constructor must be non-null.
     */
    private IBindThirdAccView bindThirdAccView;
    private IBindThirdAccModel bindThirdAccModel;

    public BindThirdAccPreImpl(IBindThirdAccView bindThirdAccessView) {
        this.bindThirdAccView = bindThirdAccessView;
        // The model is created here rather than passed in, and every request except the
        // device-lock query goes through it.
        bindThirdAccModel = new BindThirdAccModel();
    }

    @Override
    public void bindThirdAccount(int request_id, final AccountType accountType, String third_token_or_code, int third_expires_in) {
        // Loading is shown before the request starts. hideLoading runs in both the result and the
        // error callback below, and no completion callback is registered.
        bindThirdAccView.showLoading();
        bindThirdAccModel.bindThirdAccount(request_id, accountType, third_token_or_code, third_expires_in)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BindThirdAccountResult>() {
                    @Override
                    public void call(BindThirdAccountResult bindThirdAccountResult) {
                        bindThirdAccView.hideLoading();
                        // The account type reported back is the one captured from the argument,
                        // not one read from the result.
                        bindThirdAccView.onSuccessBindThirdAcc(accountType);
                    }
                }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // The raw message is logged under the ACCSECURITY tag before the
                                // error reaches the view.
                                Log.e("ACCSECURITY","throwable: " + throwable.getMessage());
                        bindThirdAccView.hideLoading();
                        if (throwable instanceof PlatformApiError) {
                            bindThirdAccView.onFailBindThirdAcc(((PlatformApiError) throwable).getErrorDescription());
                        } else {
                            bindThirdAccView.onFailBindThirdAcc(throwable.toString());
                        }
                    }
                });
    }

    @Override
    public void unbindThirdAccount(int request_id, final AccountType accoutType) {
        bindThirdAccView.showLoading();
        bindThirdAccModel.unbindThirdAccount(request_id, accoutType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UnbindThirdAccountResult>() {
                    @Override
                    public void call(UnbindThirdAccountResult unbindThirdAccountResult) {
                        bindThirdAccView.hideLoading();
                        // As with binding, the success callback reports the requested type,
                        // captured as a final parameter.
                        bindThirdAccView.onSuccessUnbindThirdAcc(accoutType);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        bindThirdAccView.hideLoading();
                        if (throwable instanceof PlatformApiError) {
                            bindThirdAccView.onFailUnbindThirdAcc(((PlatformApiError) throwable).getErrorDescription());
                        } else {
                            bindThirdAccView.onFailUnbindThirdAcc(throwable.toString());
                        }
                    }
                });
    }

    @Override
    public void getUserThirdAccount(int request_id, List<Integer> account_types) {
        bindThirdAccView.showLoading();
        bindThirdAccModel.getUserThirdAccount(request_id, account_types)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserHasThirdAccountResult>() {
                    @Override
                    public void call(UserHasThirdAccountResult userHasThirdAccountResult) {
                        bindThirdAccView.hideLoading();
                        // A null or empty list in the result becomes a fresh empty list, so the
                        // view never receives null here.
                        if (userHasThirdAccountResult.getAccountTypes() == null || userHasThirdAccountResult.getAccountTypes().isEmpty()) {
                            bindThirdAccView.onGetUserThirdAcc(new ArrayList<>());
                        } else {
                            bindThirdAccView.onGetUserThirdAcc(userHasThirdAccountResult.getAccountTypes());
                        }
                        // The log joins the list and its size with no separator: a two-element
                        // list logs its contents followed directly by 2, and a null list logs as
                        // null0.
                        Log.e("UserThirdAccount"," userHasThirdAccountResult :" + userHasThirdAccountResult.getAccountTypes()
                                + (userHasThirdAccountResult.getAccountTypes() == null ? 0 : userHasThirdAccountResult.getAccountTypes().size()));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        bindThirdAccView.hideLoading();
                        if (throwable instanceof PlatformApiError) {
                            bindThirdAccView.onFailGetUserThirdAcc(((PlatformApiError) throwable).getErrorDescription());
                        } else {
                            bindThirdAccView.onFailGetUserThirdAcc(throwable.toString());
                        }
                        Log.e("UserThirdAccount"," userHasThirdAccountResult :" + throwable.toString() );

                    }
                });

    }

    /**
     * This method is not declared in IBindThirdAccPre, so callers need this concrete type. The
     * request is subscribed on the io scheduler so it runs off the main thread, and its result
     * comes back on the main thread. No loading indicator is shown. Errors and completion do
     * nothing, so a failure leaves the view's device-lock state as it was.
     */
    public void getDeviceLock() {
        AccountService.getService().getDeviceLock()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetDeviceLockResult>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {}
                    @Override
                    public void onNext(GetDeviceLockResult getDeviceLockResult) {
                        // Only the opened flag of the result is passed on to the view.
                        boolean opened = getDeviceLockResult.isOpened();
                        bindThirdAccView.syncDeviceLockState(opened);
                    }
                });
    }


}
