/*
 * Base for the app's fragments. On every start it reports the screen to AnalysisService, using
 * module and screen names looked up by the subclass's simple name. It tracks whether the fragment
 * is paused and shows at most one loading dialog of its own while resumed. On pause it dismisses
 * that dialog and clears Glide's memory image cache. Permission checks go through RxPermissions on
 * the host activity, with denials handled by tipsStyle for styles 1, 3 and 5 only.
 */
package com.velravik.video.base.context;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.galnovel.AnalysisService;
import com.galnovel.util.ScreenInfoHelper;
import com.velravik.video.systempermission.IPermission;
import com.velravik.video.systempermission.PermissionHelper;
import com.velravik.video.tip.LoadingDialog;
import com.velravik.video.util.GlideCacheUtil;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public abstract class BaseFragment extends Fragment implements IPermission {
    /**
     * Static, so ids keep rising across all fragments; the pre-increment makes the first id 1.
     */
    private static int loadId = 0;
    /**
     * The fragment keeps its own dialog reference, so cancelLoading dismisses only the dialog this
     * fragment created.
     */
    private LoadingDialog loadingDialog;
    private volatile boolean isActivityPaused;
    //权限接口

    private PermissionHelper mPermissionHelper;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // restore saved state with the app's class loader so its own Parcelables can be read
            savedInstanceState.setClassLoader(getClass().getClassLoader());
        }
        super.onCreate( savedInstanceState );
    }

    @Override
    public void onStart() {
        super.onStart();
        // Keyed by the runtime class's simple name, so each subclass is reported as its own
        // screen.
        AnalysisService.collectScreenInfo(ScreenInfoHelper.getInstance().getModule(getClass().getSimpleName()),
                ScreenInfoHelper.getInstance().getScreenName(getClass().getSimpleName()));
    }

    @Override
    public void onResume() {
        super.onResume();
        isActivityPaused = false;

    }

    @Override
    public void onPause() {
        super.onPause();
        isActivityPaused = true;
        cancelLoading();
        // The host activity is the context passed for clearing the cache.
        Context context = this.getActivity();
        GlideCacheUtil.getInstance().clearImageMemoryCache(context);
    }


    protected void loading() {
        if (!isActivityPaused) {
            // Any earlier dialog is dismissed first, so the field always holds the one shown.
            cancelLoading();
            loadingDialog = LoadingDialog.create(getActivity(),++loadId, null);
            loadingDialog.show();
        }
    }

    protected void cancelLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    //权限申请
    @Override
    public void checkPermission(final int tipsStyle, String... permissions) {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        mPermissionHelper = new PermissionHelper();
        rxPermissions.requestEach(permissions)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Permission>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Permission permission) {
                        if (permission.granted) {
                            // 用户已经同意该权限
                            onGranted(permission);
                        } else {
                            onDenied(getActivity(), permission, tipsStyle);
                        }
                    }
                });
    }

    @Override
    public void onGranted(final Permission permission) {
    }

    @Override
    public void onDenied(Context context, Permission permission, int tipsStyle) {

        if (tipsStyle == 1) {
            //toast 提示语言
            mPermissionHelper.showToastOnDenied(context, permission.name);
        } else if (tipsStyle == 3) {
            //弹窗提示 弹窗调用到settings
            mPermissionHelper.showSnackBarOnDenied(context);

        } else if (tipsStyle == 5) {
            // Style 5 finishes the host activity, not just the fragment; style 2 and any other
            // value show nothing here.
            getActivity().finish();
        }

    }
}
