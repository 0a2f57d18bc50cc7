/*
 * Links the rename screen to its model. loadData fetches the stored alias and hands it to the
 * view. reName marks the view as loading, asks the model to save the new alias and then reports
 * success or failure. Results are observed on the Android main thread, so view callbacks can touch
 * widgets directly. Every callback checks the view for null first, so a presenter without a view
 * simply drops its results.
 */
package com.velravik.video.settings.rename.presenter;

import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceEditResult;
import com.velravik.video.settings.rename.RenameView;
import com.velravik.video.settings.rename.model.RenameModelImpl;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class RenamePresenterImpl implements RenamePresenter {
    RenameModelImpl model;
    RenameView view;

    public RenamePresenterImpl(RenameModelImpl model, RenameView view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void loadData(String deviceId) {
        model.getAlias(deviceId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    // An uncached device leaves the field as it is.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String alias) {
                        if (view != null) {
                            view.onGetAlias(alias);
                        }
                    }
                });
    }

    @Override
    public void reName(String deviceId, String alias) {
        // The view is told about loading before the request starts. The outcome arrives later
        // through onRenameSucc or onRenameFail.
        if (view != null) {
            view.onRenameLoading();
        }
        model.setAlias(deviceId, alias)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserDeviceEditResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.onRenameFail();
                        }
                    }

                    @Override
                    public void onNext(UserDeviceEditResult result) {
                        if (view != null) {
                            view.onRenameSucc();
                        }
                    }
                });
    }
}
