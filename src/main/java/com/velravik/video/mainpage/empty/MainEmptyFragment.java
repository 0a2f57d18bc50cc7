/*
 * Shows the screen for when the device list is empty, in one of two modes picked by a Bundle flag:
 * a normal page with tips and an add button, or an error page. onCreateView reads the flag and
 * binds only the views of the chosen mode. onResume then fades and slides those views in on a
 * staggered schedule, and onPause hides them again so the next resume replays it. A
 * swipe-to-refresh fetches the device list and, when it holds at least one device, signals the
 * host through onFragmentCallback; title and new-message requests also go to the host by string
 * keys.
 */
package com.velravik.video.mainpage.empty;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;

import com.galnovel.OtherTimingAnalysisCenter;
import com.baoyz.widget.PullRefreshLayout;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.result.device.GetDeviceListResult;
import com.velravik.superapp.R;
import com.velravik.video.account.thirdlogin.BindAccountActivity;
import com.velravik.video.adddevice.ConnectionMode;
import com.velravik.video.adddevice.activity.WifiSettingActivity;
import com.velravik.video.mainpage.main.MainBaseFragment;
import com.velravik.video.tip.InfoDialog;
import com.velravik.video.util.DensityConverter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * @decrpiton 没有设备时显示此页面，提供添加设备入口。错误页百叶窗效果
 */
public class MainEmptyFragment extends MainBaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        PullRefreshLayout.OnRefreshListener {
    /**
     * Key passed to onFragmentCallback.communicate, with a null value, whenever a refresh returns
     * at least one device or reloadData is called.
     */
    public static final String KEY_REFRESH_DEVICES = "MainEmptyFragment.KEY_REFRESH_DEVICES";
    public static final String KEY_TEST = "KEY_TEST";
    /**
     * Argument key for the boolean that picks the error page over the normal empty page; it is
     * read once, in loadArg.
     */
    private static final String SHOW_ERROR = "SHOW_ERROR";

    SwipeRefreshLayout refreshLayout;
    Button addBtn;
    /**
     * Only the fields of the chosen mode are assigned in onCreateView: tipTv1 to tipTv3 and addBtn
     * for the normal page, errPageTv for the error page. The others stay null, so any code
     * touching them must branch on showErrPage first.
     */
    View tipTv1;
    View tipTv2;
    View tipTv3;
    View errPageTv;

    /**
     * Stays false when the fragment has no arguments; it is set only in loadArg, so both animation
     * methods see the same mode that onCreateView bound.
     */
    private boolean showErrPage;// 是否显示未获取到设备时的错误界面

    public static MainEmptyFragment newInstance(boolean showErrorPage) {
        MainEmptyFragment mainEmptyFragment = new MainEmptyFragment();
        Bundle arg = new Bundle();
        arg.putBoolean(SHOW_ERROR, showErrorPage);
        mainEmptyFragment.setArguments(arg);
        return mainEmptyFragment;
    }

    /**
     * Same as newInstance(false): the normal empty page with the add button.
     */
    public static MainEmptyFragment newInstance() {
        MainEmptyFragment mainEmptyFragment = new MainEmptyFragment();
        Bundle arg = new Bundle();
        arg.putBoolean(SHOW_ERROR, false);
        mainEmptyFragment.setArguments(arg);
        return mainEmptyFragment;
    }

    /**
     * When the cached user's getIs_perfect() is false, shows a dialog with no title whose OK
     * button opens BindAccountActivity in BIND_ACC mode, and any button closes it; otherwise
     * reports the add-device start and opens Wi-Fi setup with ConnectionMode.WIFI.
     */
    void onClickAdd() {
        if (!UserCache.getCache().getUser().getIs_perfect()) {
            InfoDialog.create(getActivity())
                    .onDialogClick(new InfoDialog.OnDialogClickListener() {
                        @Override
                        public void onDialogClick(InfoDialog dialog, View btn, InfoDialog.BUTTON which) {
                            if (which == InfoDialog.BUTTON.OK) {
                                BindAccountActivity.startActivity(getActivity(), BindAccountActivity.BIND_ACC);
                            }
                            dialog.dismiss();
                        }
                    }).hasTitleView(false)
                    .setInfoMessage(R.string.bind_tip)
                    .setokButtonText(R.string.go_bind)
                    .show();
        } else {
            // The analytics event is sent before the setup screen starts, and only on this branch.
            OtherTimingAnalysisCenter.reportAddDeviceStarted(getActivity());

            WifiSettingActivity.startActivity(getActivity(), ConnectionMode.WIFI);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.velravik_main_empty_fragment, null);

        // Must run before the branch below, which depends on showErrPage.
        loadArg();

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.velravik_main_empty_refresh_swl);
        refreshLayout.setColorSchemeColors(getResources().getColor(android.R.color.holo_blue_light),
                getResources().getColor(android.R.color.holo_orange_light),
                getResources().getColor(android.R.color.holo_green_light));
        refreshLayout.setOnRefreshListener(this);

        // 区分错误页与正常空页面
        View normalEmptyPage = view.findViewById(R.id.main_empty_content1);
        View errorPage = view.findViewById(R.id.main_empty_content2);
        if (showErrPage) {
            normalEmptyPage.setVisibility(View.GONE);

            errorPage.setVisibility(View.VISIBLE);
            errPageTv = view.findViewById(R.id.main_error_page_tv);
        } else {
            errorPage.setVisibility(View.GONE);

            normalEmptyPage.setVisibility(View.VISIBLE);
            // The click listener is set only on the normal page, because the error page binds no
            // add button.
            addBtn = (Button) view.findViewById(R.id.velravik_main_empty_add_btn);
            tipTv1 = view.findViewById(R.id.velravik_main_empty_text1);
            tipTv2 = view.findViewById(R.id.velravik_main_empty_text2);
            tipTv3 = view.findViewById(R.id.velravik_main_empty_add_tv);

            addBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickAdd();
                }
            });
        }

        // Hides the animated views right after binding, so the first onResume brings them in from
        // invisible instead of flashing them at full size.
        layoutAnimatePrepare();

        return view;
    }

    private void loadArg() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getBoolean returns false when the key is absent.
            showErrPage = arguments.getBoolean(SHOW_ERROR);
        }
    }

    private void layoutAnimatePrepare() {
        if (showErrPage) {
            errPageTv.setVisibility(View.INVISIBLE);
        } else {
            tipTv1.setVisibility(View.INVISIBLE);
            tipTv2.setVisibility(View.INVISIBLE);
            tipTv3.setVisibility(View.INVISIBLE);
            addBtn.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Both title messages go out only when a host callback has been set; without one, nothing
        // is sent.
        if (onFragmentCallback != null) {
            onFragmentCallback.communicate("COM_KEY_TITLE_HAS_ADD_BUTTON", false);

            onFragmentCallback.communicate("AbsMainListFragment.COM_KEY_TITLE", getResources().getString(com.bd.update.R.string.app_name));
        }

        // Runs on every resume; onPause resets the views, so coming back to this screen replays
        // the entrance.
        layoutAnimateStart();
    }


    /**
     * Each view starts transparent and 100dp lower, except the button, which starts at 0.1 scale,
     * and each eases into place over 200 ms. With duration 200, tip1 starts at 200 ms, tip2 at 400
     * ms, and the button and tip3 together at 600 ms, so the page settles at 800 ms; the error
     * text alone starts at 200 ms.
     */
    private void layoutAnimateStart() {
        long duration = 200;

        if (showErrPage) {
            errPageTv.setAlpha(0);
            errPageTv.setVisibility(View.VISIBLE);
            errPageTv.setTranslationY(DensityConverter.dp2px(getContext(), 100));
            errPageTv.animate()
                    .alpha(1)
                    .translationY(0)
                    .setStartDelay(duration)
                    .setDuration(duration)
                    .setInterpolator(new DecelerateInterpolator(1f))
                    .start();
        } else {
            // tip1
            tipTv1.setAlpha(0);
            tipTv1.setTranslationY(DensityConverter.dp2px(getContext(), 100));
            tipTv1.setVisibility(View.VISIBLE);
            tipTv1.animate()
                    .setStartDelay(duration)
                    .alpha(1)
                    .translationY(0)
                    .setDuration(duration)
                    .setInterpolator(new DecelerateInterpolator(1f))
                    .start();

            // tip2
            tipTv2.setAlpha(0);
            tipTv2.setTranslationY(DensityConverter.dp2px(getContext(), 100));
            tipTv2.setVisibility(View.VISIBLE);
            tipTv2.animate()
                    .setStartDelay(2 * duration)
                    .alpha(1)
                    .translationY(0)
                    .setDuration(duration)
                    .setInterpolator(new DecelerateInterpolator(1f))
                    .start();

            // btn
            addBtn.setAlpha(0);
            // The button grows from a tenth of its size while fading in, instead of sliding up
            // like the tips.
            addBtn.setScaleX(0.1f);
            addBtn.setScaleY(0.1f);
            addBtn.setVisibility(View.VISIBLE);
            addBtn.animate()
                    .alpha(1)
                    .scaleX(1)
                    .scaleY(1)
                    .setStartDelay(3 * duration)
                    .setDuration(duration)
                    .setInterpolator(new DecelerateInterpolator(1f))
                    .start();

            // tip 3
            tipTv3.setAlpha(0);
            tipTv3.setTranslationY(DensityConverter.dp2px(getContext(), 100));
            tipTv3.setVisibility(View.VISIBLE);
            tipTv3.animate()
                    .setStartDelay(3 * duration)
                    .alpha(1)
                    .translationY(0)
                    .setDuration(duration)
                    .setInterpolator(new DecelerateInterpolator(1f))
                    .start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Puts the views back to invisible so the next onResume can play the entrance again.
        layoutAnimatePrepare();
    }

    @Override
    public void onRefresh() {
        // Fetches the device list with the arguments 1289, 1 and Integer.MAX_VALUE, and handles
        // the result on the main thread, where the refresh spinner can be touched.
        Velravik.get().getPlatformDeviceService()
                .getDeviceList(1289, 1, Integer.MAX_VALUE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetDeviceListResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed fetch only stops the spinner; the page stays as it is.
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onNext(GetDeviceListResult result) {
                        refreshLayout.setRefreshing(false);
                        // A null or empty list leaves this page shown; a list with any device
                        // makes the host reload.
                        if (result.getDeviceList() != null && !result.getDeviceList().isEmpty()) {
                            notifyActivityGetDeviceList();
                        }
                    }
                });


        // Runs as soon as the fetch starts, without waiting for its result.
        notifyRegetNewMsg();
    }

    /**
     * 重新获取是否有新消息，供主页面中消息icon红点显示用。
     */
    private void notifyRegetNewMsg() {
        if (onFragmentCallback != null) {
            onFragmentCallback.communicate("COM_KEY_RECHECK_HAS_NEW_MSG", null);
        }
    }


    /**
     * Does nothing when no host callback is set.
     */
    private void notifyActivityGetDeviceList() {
        if (onFragmentCallback != null) {
            onFragmentCallback.communicate(KEY_REFRESH_DEVICES, null);
        }
    }

    @Override
    public void reloadData() {
        // This page holds no list data of its own, so reloading means asking the host to fetch
        // devices again.
        notifyActivityGetDeviceList();
    }

}
