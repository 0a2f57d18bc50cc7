/*
 * Base activity for the video preview screens. It gates back navigation, runs the
 * assurance-service and promotion-ad dialogs, and handles shared-element return transitions. It
 * also turns screenshot broadcasts into device thumbnails. onCreate wires three things: the
 * one-second back delay, the promotion database and a local screenshot receiver; onDestroy undoes
 * the receiver and closes the database. onResume asks an ASPresenter for service state, which
 * calls back into onShowASSuccess or onShowASFailure, and those lead either to the service dialog
 * or to showActivityPage. Subclasses set fragment and device_id, which the back, transition and
 * dialog logic all read.
 */
package com.velravik.video.player.category;

import android.app.Activity;
import android.app.SharedElementCallback;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import app.VelravikApplication;

import com.velravik.player.SPlayer;
import com.velravik.sdk.cloud.v5.CloudService;
import com.velravik.sdk.cloud.v5.GetActivityServiceListResult;
import com.velravik.sdk.cloud.v5.promotions.Promotion;
import com.velravik.sdk.cloud.v5.promotions.PromotionDBManager;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.AssuranceServState;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.player.category.ipc.VideoActivity;
import com.velravik.video.player.category.ipc.VideoFragment;
import com.velravik.video.player.category.ipc_hub.IpcHubActivity;
import com.velravik.video.player.listener.OnBackPressListener;
import com.velravik.video.player.listener.OnCaptureBroadcastListener;
import com.velravik.video.player.presenter.impl.ASPresenter;
import com.velravik.video.player.util.PhoneSystemUtil;
import com.velravik.video.player.view.IASView;
import com.velravik.video.player.widget.ASDialog;
import com.velravik.video.tip.AdDialog;
import com.velravik.video.util.FileUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 视频预览基类，封装back事件
 * */
public class VideoBaseActivity extends BaseActivity implements IASView{
    /**
     * Stays false for the first second after onCreate, so doBack ignores presses that arrive
     * before the delayed runnable flips it.
     */
    protected boolean canBack;
    /**
     * Hosted fragment. The back, transition and result code only act specially when it is a
     * VideoFragment.
     */
    protected Fragment fragment;
    /**
     * Set in finishAfterTransition before the exit starts, so the shared-element callback knows
     * the transition is a return and not an enter.
     */
    protected boolean mIsReturning;
    protected boolean checkMobileNet;
    /**
     * Key used for every DeviceCache and promotion lookup in this class.
     */
    public String device_id;
    CaptureReceiver captureReceiver;
    ASDialog asDialog;
    protected AdDialog adDialog;
    /**
     * Opened in onCreate and closed in onDestroy; holds the promotions already recorded for each
     * device.
     */
    protected PromotionDBManager promotionDBManager;


    private OnCaptureBroadcastListener onCaptureBroadcastListener;
    /**
     * Static, so one listener is shared by all instances; doBack clears it after any real exit.
     */
    protected static OnBackPressListener onBackPressListener;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setElementCallback();
        /**1s后才允许返回**/
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                canBack = true;
            }
        }, 1000);

        promotionDBManager = new PromotionDBManager(VelravikApplication.get());
        registerReceiver();
    }

    @Override
    public void onShowASSuccess() {
        // Reads the state again from the cache instead of trusting the callback. Only GET_SUCCESS
        // leads to the service dialog, and any other value falls through to the ad page.
        AssuranceServState servState = DeviceCache.getInstance().getDevice(device_id).getServState();
        switch (servState) {
            case GET_SUCCESS:
                showASDialog();
                break;
            default:
                showActivityPage();
                break;
        }
    }


    @Override
    public void onShowASFailure() {
        showActivityPage();
    }

    private void showASDialog() {
        if (asDialog == null) {
            asDialog = new ASDialog(this);
        }
        asDialog.show();
        // Marking the device HAS_SERVICE means the next onResume takes the else branch to
        // showActivityPage, so the service dialog is shown at most once per successful fetch.
        DeviceCache.getInstance().getDevice(device_id).setServState(AssuranceServState.HAS_SERVICE);
    }

    @Override protected void onResume() {
        super.onResume();
        // Only VideoActivity checks assurance service; other subclasses never reach the ad or
        // service dialogs from here. A device no longer in the cache is left to VideoActivity,
        // which closes.
        if (this instanceof VideoActivity && DeviceCache.getInstance().getDevice(device_id) != null) {
            AssuranceServState servState = DeviceCache.getInstance().getDevice(device_id).getServState();
            if (servState == AssuranceServState.GET_SUCCESS) {
                showASDialog();
            } else if (servState == null || servState == AssuranceServState.GET_FAILURE) {
                // Null or GET_FAILURE means the state is unknown, so it is fetched; the result
                // arrives later through onShowASSuccess or onShowASFailure.
                ASPresenter asPresenter = new ASPresenter(this);
                asPresenter.getAssuranceService(device_id);
            } else {
                showActivityPage();
            }
        }
    }


    /**
     * 显示活动广告页
     */
    private void showActivityPage() {
        // Three conditions must all hold: the user has auto-pay, no ad dialog exists yet for this
        // activity, and the device belongs to the user. Because adDialog is never reset here, at
        // most one ad dialog is created per activity instance.
        if(UserCache.getCache().isAutoPay() && adDialog == null && DeviceHelper.isMyDevice(DeviceCache.getInstance().getDevice(device_id))){
            CloudService.getInstance()
                    .getActivityServiceList(222,device_id,getSystemLanguage())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<GetActivityServiceListResult>() {
                        @Override
                        public void call(GetActivityServiceListResult result) {
                            // The callback can land after the user has left, so nothing is shown
                            // on a finishing activity.
                            if(!isFinishing()){
                                if(result != null && result.getActivityServiceList() != null && result.getActivityServiceList().size() > 0){
                                    Log.e("AdDialog",result.getActivityServiceList().toString());
                                    // Promotions already stored for this device; each carries the
                                    // yyyyMMddHH stamp of when it was recorded.
                                    List<Promotion> promotions = promotionDBManager.queryByDeviceId(device_id);
                                    for(GetActivityServiceListResult.ActivityService ad:result.getActivityServiceList()){
                                        // The current time as a ten-digit integer in yyyyMMddHH
                                        // form, so stamps can be compared numerically.
                                        int yyyyMMddHH = Integer.parseInt(new SimpleDateFormat("yyyyMMddHH", Locale.getDefault()).format(new Date(System.currentTimeMillis())));
                                        Promotion newPromotion = new Promotion(device_id , ad.activityId , yyyyMMddHH);
                                        // With nothing stored for this device, the first ad in the
                                        // list is shown and the loop stops.
                                        if(promotions == null || promotions.size() == 0){
                                            adDialog = new AdDialog(VideoBaseActivity.this);
                                            adDialog.show(ad.imageUrl,newPromotion);
                                            return;
                                        }else{
                                            // Membership is decided by Promotion.equals against
                                            // the stored list, not by the stamp just built.
                                            int i = promotions.indexOf(newPromotion);
                                            if(i < 0){
                                                // The last stored entry supplies the stamp to
                                                // compare against. The ad is shown only when the
                                                // integer difference of the two yyyyMMddHH values is
                                                // at least 72, and the method returns whether or not
                                                // it is shown.
                                                int time = promotions.get(promotions.size()-1).yyyyMMddHH;
                                                int diffTime = (yyyyMMddHH - time);
                                                if(diffTime >= 72){
                                                    adDialog = new AdDialog(VideoBaseActivity.this);
                                                    adDialog.show(ad.imageUrl,newPromotion);
                                                }
                                                return;
                                            }
                                            // An ad that is already stored falls through to the
                                            // voice help dialog, and the loop goes on to the next
                                            // ad.
                                            showVoiceHelpDialog(device_id);
                                        }

                                    }
                                }else{
                                    // A null or empty ad list also leads to the voice help dialog.
                                    showVoiceHelpDialog(device_id);
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // getMessage() can be null, which is logged as the text "null".
                            Log.e("AdDialog",String.valueOf(throwable.getMessage()));
                        }
                    });
        }

    }

    /**
     * 根据系统地区获取语言代码
     */
    public String getSystemLanguage(){
        // Chooses by the locale's country, not its language. For example, country "de" gives "DE",
        // while "US" or an empty country gives the default "EN".
        Locale locale = getResources().getConfiguration().locale;
        String country = locale.getCountry();
        if (country.equalsIgnoreCase("CN")){
            return "CN";
        }else if (country.equalsIgnoreCase("CS")){
            return "CS";
        }else if (country.equalsIgnoreCase("DE")){
            return "DE";
        }else if (country.equalsIgnoreCase("ES")){
            return "ES";
        }else if (country.equalsIgnoreCase("FR")){
            return "FR";
        }else if (country.equalsIgnoreCase("IT")){
            return "IT";
        }else if (country.equalsIgnoreCase("PL")){
            return "PL";
        }else if (country.equalsIgnoreCase("RU")){
            return "RU";
        }
        return "EN";
    }

    /**
     * Stores the promotion so later queries in showActivityPage find it and apply the 72-step
     * spacing.
     */
    public void saveAdReadStaus(Promotion promotion){
        promotionDBManager.insert(promotion);
    }

    public void setOnCaptureBroadcastListener(
            OnCaptureBroadcastListener onCaptureBroadcastListener) {
        this.onCaptureBroadcastListener = onCaptureBroadcastListener;
    }

    public static void setOnBackPressListener(OnBackPressListener onBackPressListener){
        VideoBaseActivity.onBackPressListener = onBackPressListener;
    }

    /**
     * 设置sharedElement元素回调
     */
    protected void setElementCallback() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            SharedElementCallback mCallback = new SharedElementCallback() {

                @Override public void onMapSharedElements(List<String> names,
                        Map<String, View> sharedElements) {
                    // Only the return transition is remapped. On entry the default mapping from
                    // the calling screen is kept.
                    if (mIsReturning) {
                        if (fragment instanceof VideoFragment) {
                            SPlayer sharedElement =
                                    ((VideoFragment) fragment).getVideoThumbnail();
                            // With no thumbnail view available, both collections are cleared so no
                            // shared element animates and the window transition runs alone.
                            if (sharedElement == null) {
                                names.clear();
                                sharedElements.clear();
                            } else {
                                // Replaces whatever names the caller mapped with the thumbnail's
                                // own transition name, so the return animation targets the current
                                // player view.
                                names.clear();
                                if (android.os.Build.VERSION.SDK_INT
                                        >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                    names.add(sharedElement.getTransitionName());
                                    sharedElements.clear();
                                    sharedElements.put(sharedElement.getTransitionName(),
                                            sharedElement);
                                }
                            }
                        }
                    }
                }
            };
            setEnterSharedElementCallback(mCallback);
        }
    }

    /**
     * 全屏
     */
    protected void setFullScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 退出全屏
     */
    protected void cancelFullScreen(Activity activity){
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * In landscape the first back press only rotates the screen to portrait; a second press in
     * portrait leaves the screen.
     */
    @Override public void onBackPressed() {
        int mCurrentOrientation = getResources().getConfiguration().orientation;
        if (mCurrentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            doBack();
        }
    }

    public void doBack() {
        // The fragment is flagged as going back even when canBack is still false and nothing else
        // happens.
        if (fragment instanceof VideoFragment) {
            ((VideoFragment) fragment).setIsback(true);
        }
        if (canBack) {
            boolean isFishDevice =
                    DeviceHelper.isFishDevice(DeviceCache.getInstance().getDevice(device_id));
            // On Lollipop and later, non-fisheye devices leave through the shared-element
            // transition, which sets the result itself. Fisheye devices and older systems finish
            // directly.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP
                    && !isFishDevice) {
                finishAfterTransition();
            } else {
                // The listener is told of the exit only from a VideoActivity hosting a
                // VideoFragment; the result carries the device id.
                if (onBackPressListener != null && this instanceof VideoActivity && fragment instanceof VideoFragment) {
                    Intent data = new Intent();
                    if (this instanceof VideoActivity && fragment instanceof VideoFragment){
                        data.putExtra("device_id",device_id);
                        data.putExtra("fragment_from", "videoFragment");
                    }else {
                        data.putExtra("fragment_from", "other");
                    }
                    onBackPressListener.onBackPress(Activity.RESULT_OK,data);
                }
                finish();
            }
            onBackPressListener = null;
        }
    }

    @Override public void finishAfterTransition() {
        // Must be set before super.finishAfterTransition so onMapSharedElements sees a return when
        // the transition starts.
        mIsReturning = true;
        Intent data = new Intent();
        if ((this instanceof VideoActivity || this instanceof IpcHubActivity) && fragment instanceof VideoFragment){
            data.putExtra("device_id",device_id);
            data.putExtra("fragment_from", "videoFragment");
        }else {
            data.putExtra("fragment_from", "other");
        }
        // The result extras tell the calling screen which device and which kind of fragment it is
        // returning from.
        setResult(Activity.RESULT_OK, data);
        super.finishAfterTransition();
    }


    class CaptureReceiver extends BroadcastReceiver {
        @Override public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // Matched on the same action string used for the local filter in registerReceiver.
            if ("Action_Screent_Shot".equals(action)) {
                final String path = intent.getStringExtra("Extra_File_Path");
                /**
                 * 路径含$$时，把截图保存为设备缩略图
                 * */
                if (!path.contains("$$")) {
                    if (null != onCaptureBroadcastListener) {
                        onCaptureBroadcastListener.onCaptureBroadcastBack(path);
                    }
                } else {
                    new Thread() {
                        @Override public void run() {
                            super.run();
                            String new_path;
                            File tem_file;

                            // The device id sits between "cacheTem/" and the first "$$". For
                            // example, ".../cacheTem/D1$$0$$100.png" gives "D1".
                            String start = "cacheTem/";
                            /** 获取设备id */
                            String device_id = path.substring(path.indexOf(start) + start.length(),
                                    path.indexOf("$$"));

                            /** 获取通道号 */
                            String channel =
                                    path.substring(path.lastIndexOf("$$") - 1, path.lastIndexOf("$$"));
                            tem_file = new File(path);

                            /** 用户名称*/
                            final String accountName = UserCache.getCache().getUser().getAccountName();
                            // Path of the device's current thumbnail, if any. When it is null, a
                            // fresh name of the form id$$0$$millis.png is built in the cache dir
                            // below.
                            String old_path = FileUtil.getDeviceThumbAbsolutePath(accountName, device_id, 0);
                            Device device = DeviceCache.getInstance().getDevice(device_id);

                            long currentTimeMillis = System.currentTimeMillis();
                            /** 鱼眼设备同时保存1:1和16:9两张缩略图 */
                            if(DeviceHelper.isFishDevice(device)) {
                                if (old_path == null) {
                                    old_path = FileUtil.getCacheDir(accountName).getAbsolutePath() + File.separator + device_id + "$$0$$"
                                            + String.valueOf(currentTimeMillis) + "$1_1$" + ".png";
                                }

                                // Forces the 1:1 marker so the first save writes the square image,
                                // whichever variant was stored last.
                                if(!old_path.contains("$1_1$")) old_path = old_path.replace("$16_9$", "$1_1$");

                                //先替1:1  再替16:9
                                saveFile(old_path, currentTimeMillis, tem_file,"$1_1$");

                                // The second save reuses the same base path with the 16:9 marker
                                // and reads the matching 16:9 temp file. Its path becomes
                                // new_path.
                                old_path = old_path.replace("$1_1$", "$16_9$");

                                File tem_file1 = new File(path.replace("$1_1$", "$16_9$"));
                                new_path = saveFile(old_path, currentTimeMillis, tem_file1,"$16_9$");

                            }else{
                                if (old_path == null) {
                                    old_path = FileUtil.getCacheDir(accountName).getAbsolutePath() + File.separator + device_id + "$$0$$"
                                            + String.valueOf(currentTimeMillis) + ".png";
                                }

                                new_path =  saveFile(old_path, currentTimeMillis, tem_file , "");

                            }

                            if (device != null) {
                                List<String> thumbUrl = new ArrayList<>();

                                DeviceType deviceType = device.getDeviceType();

                                /** 判断当前设备的类型，按对应的分别保存 */
                                if (deviceType != DeviceType.IPC) {
                                    // A single-lens device captures channel 0; a recorder's
                                    // channels run from 1 to getChannelNum().
                                    for (int i = 0; i <= device.getChannelNum(); i++) {
                                        // Channel must parse as an integer. A channel greater than
                                        // getChannelNum() adds nothing, leaving the list empty.
                                        if (i == Integer.parseInt(channel)) {
                                            thumbUrl.add(new_path);
                                            break;
                                        }
                                    }
                                } else {
                                    thumbUrl.add(new_path);
                                }

                                // Replaces the device's thumbnail list with this single path, or
                                // with an empty list when no channel matched.
                                device.setThumbUrl(thumbUrl);
                            }
                        }

                        // First renames the temp file onto old_path. It then swaps the part
                        // between the last "$$" and the last "." for the current millis and
                        // appends suff. For example, "dir/D1$$0$$100$1_1$.png" with millis 200 and
                        // suff "$1_1$" becomes "dir/D1$$0$$200$1_1$.png".
                        private String saveFile(String old_path, long currentTimeMillis, File tem_file1, String suff) {
                            /** 修改名称*/
                            File old_file_1 = new File(old_path);

                            // The result of renameTo is not checked. The later rename and the
                            // returned path do not depend on it.
                            tem_file1.renameTo(old_file_1);

                            // String.replace swaps every occurrence of that segment in old_path,
                            // not only the one at the end.
                            String new_path_1 = old_path.replace(
                                    old_path.subSequence(old_path.lastIndexOf("$$") + 2, old_path.lastIndexOf(".")),
                                    String.valueOf(currentTimeMillis));
                            new_path_1 = new_path_1.substring(0, new_path_1.lastIndexOf(".")) + suff +  ".png";

                            old_file_1.renameTo(new File(new_path_1));

                            return new_path_1;
                        }
                    }.start();
                }
            }
        }
    }

    void registerReceiver() {
        // Registered with LocalBroadcastManager, so only broadcasts sent inside this app process
        // arrive.
        IntentFilter filter = new IntentFilter("Action_Screent_Shot");
        // The null check keeps repeated calls from registering a second receiver.
        if (captureReceiver == null) {
            captureReceiver = new CaptureReceiver();
            LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
            lbm.registerReceiver(captureReceiver, filter);
        }
    }

    void unRegisterReceiver() {
        if (captureReceiver != null) {
            LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
            lbm.unregisterReceiver(captureReceiver);
            // Cleared so a later registerReceiver can register again and a second unregister does
            // nothing.
            captureReceiver = null;
        }
    }

    //魅族(Flyme)系统下隐藏导航栏
    protected void hideSystemUi(){
        // Applied only on Flyme; other systems keep their navigation bar.
        if (PhoneSystemUtil.isFlyme()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    @Override protected void onPause() {
        super.onPause();
        // The service dialog is cancelled when the screen is paused. onResume may show it again if
        // the state is still GET_SUCCESS.
        if (asDialog != null) asDialog.cancel();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        unRegisterReceiver();
        if (promotionDBManager != null) {
            // After this the database is closed, so any late ad callback depends on the
            // isFinishing check to skip the database.
            promotionDBManager.closeDB();
        }
    }
}
