/*
 * Sends an alias change through the model and reports the outcome to the view as a single string.
 * The presenter keeps the view it is given and creates its own model in the constructor. Results
 * are observed on the Android main thread, so the view callback can update widgets directly.
 * Success reports the literal "SUCCESS" and failures report error text through the same method, so
 * the view tells them apart by that value.
 */
package com.velravik.video.personalcenter.presenter.setalias;

import com.velravik.sdk.platform.result.v5.userinfo.SetAccountAliasResult;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.personalcenter.model.setalias.ISetAliasModel;
import com.velravik.video.personalcenter.model.setalias.SetAliasModelImpl;
import com.velravik.video.personalcenter.view.setalias.ISetAliasView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * @category 修改别名的Presenter implementation .
 */
public class SetAliasPresenterImpl implements ISetAliasPresenter {
    private ISetAliasView setAliasView;
    private ISetAliasModel setAliasModel;

    public SetAliasPresenterImpl(ISetAliasView setAliasView) {
        this.setAliasView = setAliasView;
        this.setAliasModel = new SetAliasModelImpl();
    }

    @Override
    public void setAlias(String nickName) {
        setAliasModel.setAlias(nickName).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SetAccountAliasResult>() {
                    @Override
                    public void call(SetAccountAliasResult setAccountAliasResult) {
                        // Each callback checks the view for null before use, so a null view lets
                        // the request run with nothing reported.
                        if (setAliasView != null) {
                            setAliasView.notifySetAliasState("SUCCESS");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // PlatformApiError failures pass their description to the view; any other
                        // throwable passes its own text.
                        if (throwable instanceof PlatformApiError) {
                            if (setAliasView != null) {
                                setAliasView.notifySetAliasState(((PlatformApiError) throwable).getErrorDescription());
                            }
                        } else if (setAliasView != null) {
                            setAliasView.notifySetAliasState(throwable.toString());
                        }
                    }
                });

    }
}
