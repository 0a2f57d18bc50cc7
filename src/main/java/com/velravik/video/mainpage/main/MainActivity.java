/*
 * Runs the app's home screen: a title bar, a slide-in menu and a frame that shows either an empty
 * or error page, a grid of device categories, or the device list of one product type. The
 * presenter picks the page through the MainView callbacks. Child fragments report back through
 * communicate(key, msg), and those string keys drive navigation, reloads and title updates.
 * mMainFragType and mPageType record what is on screen. notifyTitleChanged turns them into the
 * menu icon, add button and red dots, while menuShowed takes over those views whenever the menu is
 * open. onCreate starts device, message and agreement checks and registers broadcast receivers,
 * onResume consumes application-wide refresh flags, and onDestroy unregisters the receivers.
 */
package com.velravik.video.mainpage.main;

import android.Manifest;
import android.animation.Animator;
import android.app.ActivityOptions;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnovel.CloudServiceAnalysisCenter;
import com.galnovel.OtherTimingAnalysisCenter;
import com.galnovel.VideoTimingAnalysisCenter;
import com.bd.update.UpdateManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velravik.push.PushPlatform;
import com.velravik.push.utils.PushUtils;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v5.AgreementInfo;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.superapp.R;
import com.velravik.video.account.thirdlogin.BindAccountActivity;
import com.velravik.video.account.view.SplashActivity;
import com.velravik.video.adddevice.ConnectionMode;
import com.velravik.video.adddevice.activity.AddDeviceTipsActivity;
import com.velravik.video.adddevice.activity.WifiSettingActivity;
import com.velravik.video.adddevice.entity.WifiInfoEntity;
import com.velravik.video.adddevice.model.IWifiInfoModel;
import com.velravik.video.adddevice.model.WifiInfoModelImpl;
import com.velravik.video.agreement.presenter.AgreementPresenter;
import com.velravik.video.agreement.view.AgreementDialog;
import com.velravik.video.agreement.view.IAgreementView;
import com.velravik.video.aqi.AqiMainActivity;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.broadcast.PushMsgBroadCastReceiver;
import com.velravik.video.cloud.activity.CloudStateListActivity;
import com.velravik.video.curtain.view.CurtainActivity;
import com.velravik.video.digitalphotos.DigitalPhotos;
import com.velravik.video.hub.view.HubActivity;
import com.velravik.video.light.LightActivity;
import com.velravik.video.localfile.FileExplore;
import com.velravik.video.mainpage.OnFragmentCallback;
import com.velravik.video.mainpage.category.MainCategoryFragment;
import com.velravik.video.mainpage.devicelist.AbsMainListFragment;
import com.velravik.video.mainpage.empty.MainEmptyFragment;
import com.velravik.video.mainpage.main.model.MainModelImpl;
import com.velravik.video.mainpage.main.presenter.MainPresenter;
import com.velravik.video.mainpage.main.presenter.MainPresenterImpl;
import com.velravik.video.mainpage.util.MainUtil;
import com.velravik.video.message.TotalMessageActivity;
import com.velravik.video.personalcenter.view.PersonalCenterActivity;
import com.velravik.video.player.category.doorbell.DoorBellActivity;
import com.velravik.video.player.category.ipc.VideoActivity;
import com.velravik.video.player.category.ipc_hub.IpcHubActivity;
import com.velravik.video.player.listener.OnBackPressListener;
import com.velravik.video.player.listener.OnTransitionReturnListener;
import com.velravik.video.sensor.view.SensorActivity;
import com.velravik.video.settings.system.SettingsActivity;
import com.velravik.video.sharedevice.SharedFriendListActivity;
import com.velravik.video.smartlock.SmartLockActivity;
import com.velravik.video.socket.SocketActivity;
import com.velravik.video.temperature.TemperatureMainActivity;
import com.velravik.video.tip.ErrorDialog;
import com.velravik.video.tip.InfoDialog;
import com.velravik.video.util.ActivityUtil;
import com.velravik.video.util.ServiceUtils;
import com.velravik.video.util.StringUtils;
import com.velravik.video.util.UpdateUtils;
import com.velravik.video.view.CircleImageView;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MainActivity extends BaseActivity implements MainView, OnFragmentCallback, OnBackPressListener,
        IAgreementView {

    /**
     * Values for the "refresh" extra read by loadNewIntent. REFRESH_NO_REFRESH (0) differs from
     * the -1 "absent" default, so it enters the refresh branch but matches neither load, and
     * nothing is reloaded.
     */
    public static final int REFRESH_NO_REFRESH = 0;
    public static final int REFRESH_FROM_LOCAL = 1;
    public static final int REFRESH_FROM_REMOTE = 2;
    /**
     * Tags stored on mTitleMenu. notifyHasNewMessage and the COM_KEY_RECHECK_HAS_NEW_MSG case only
     * act while the tag is "menu". showMenu sets "close" while the menu is open.
     */
    private static final String MENU_TAG_MENU = "menu";
    private static final String MENU_TAG_ARROW = "arrow";
    /**
     * Keys accepted by communicate(). COM_KEY_TITLE_HAS_ADD_BUTTON carries a Boolean, and
     * COM_KEY_TITLE carries a String.
     */
    public static final String COM_KEY_TITLE_HAS_ADD_BUTTON = "COM_KEY_TITLE_HAS_ADD_BUTTON";
    public static final String COM_KEY_EMPTY = "COM_KEY_EMPTY";
    public static final String COM_KEY_ONLY_ONE_CATE = "COM_KEY_ONLY_ONE_CATE";
    public static final String COM_KEY_TITLE = "COM_KEY_TITLE";
    /**
     * TO_DEV_LIST carries a ProductType and pushes that type's list over the category grid.
     * TO_DEV_PAGE carries a Device and opens its control screen.
     */
    public static final String COM_KEY_CATEGORY_ITEM_CLICK_TO_DEV_LIST = "COM_KEY_CATEGORY_ITEM_CLICK_TO_DEV_LIST";
    public static final String COM_KEY_CATEGORY_ITEM_CLICK_TO_DEV_PAGE = "COM_KEY_CATEGORY_ITEM_CLICK_TO_DEV_PAGE";
    public static final String COM_KEY_REFRESH = "COM_KEY_REFRESH";
    /**
     * These two similar keys are handled differently: ONE_DEV_IN_LIST_REFRESH reloads devices from
     * the server, while ONE_DEVICE_IN_LIST_REFRESH only re-evaluates the title bar.
     */
    public static final String COM_KEY_ONE_DEV_IN_LIST_REFRESH = "COM_KEY_ONE_DEV_IN_LIST_REFRESH";
    public static final String COM_KEY_ONE_DEVICE_IN_LIST_REFRESH = "COM_KEY_ONE_DEVICE_IN_LIST_REFRESH";
    public static final String COM_KEY_RECHECK_HAS_NEW_MSG = "COM_KEY_RECHECK_HAS_NEW_MSG";

    public static void toMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * The extra is read only by loadNewIntent, which runs from onNewIntent. onCreate never looks
     * at it and always loads from the server.
     */
    public static void startActivityWithRefresh(Context context, int action) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("refresh", action);
        context.startActivity(intent);
    }

    /**
     * The product type is optional. Without it, loadNewIntent falls back to a full server reload
     * instead of onDeviceDeleted.
     */
    public static void startActivityByDeleteDev(Context context, ProductType type) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("delete", true);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * ButterKnife fills these views in onCreate right after setContentView, so they are null
     * before that point.
     */
    @BindView(R.id.velravik_main_titlebar_menu)
    ImageView mTitleMenu;
    @BindView(R.id.velravik_main_titlebar_add)
    View mTitleAdd;
    @BindView(R.id.velravik_main_titlebar_text)
    TextView mTitleText;
    @BindView(R.id.velravik_main_fragment_frame)
    FrameLayout mFrameView;
    @BindView(R.id.velravik_main_menu)
    View mMenuView;
    @BindView(R.id.velravik_main_menu_msg_dot_iv)
    View mMenuRedDotIv;
    @BindView(R.id.main_menu_message_red_iv)
    View mMessageRedDotIv;
    @BindView(R.id.main_menu_setting_red_iv)
    View mSettingRedDotIv;
    @BindView(R.id.velravik_main_menu_tv_account)
    TextView mUserAccount;             //账号
    @BindView(R.id.velravik_main_menu_tv_name)
    TextView mUserAlias;               //账号名
    @BindView(R.id.velravik_main_menu_head)
    CircleImageView mUserHead;

    private AgreementPresenter mAgreementPresenter;
    private UpdateManager mUpdateManager;
    private MainPresenter mainPresenter;
    private AgreementDialog mAgreementDialog;
    /**
     * Set when the agreement dialog is dropped by onPause or by the user disagreeing. The next
     * onResume clears it and asks the agreement presenter again, so the dialog comes back.
     */
    private boolean mAgreementDialogCancelled;
    /**
     * 大分类列表
     */
    private MainCategoryFragment mCategoryFragment;

    private MainEmptyFragment mEmptyFragment;

    /**
     * 各个设备的列表，如门铃列表
     */
    private Map<ProductType, AbsMainListFragment> mDevListFragMap;

    /**
     * The fragment currently in the frame. It lets the show*Page methods skip re-adding an empty
     * page and lets refreshDeviceListPage decide whether to reload in place.
     */
    private MainBaseFragment mCurrentFragment;

    /**
     * Set in onDestroy. It stops empty-page switches and removeAllFragment from touching the
     * fragment manager afterwards.
     */
    boolean isDestroy;
    private boolean menuShowed = false;
    //由于动画导致的菜单操作不能重复响应ClickOnMenu
    private boolean mMenuAnimating;
    /**
     * Cached unread state behind the red dots. It is set by the presenter or the INTENT_NEW_MSG
     * broadcast, and cleared locally when the user opens the message list.
     */
    private boolean mHasNewMessage = false;

    private OnTransitionReturnListener onTransitionReturnListener;

    private CloudServiceAnalysisCenter cloudServiceAnalysisCenter;
    private VideoTimingAnalysisCenter videoTimingAnalysisCenter;
    private OtherTimingAnalysisCenter otherTimingAnalysisCenter;

    /**
     * Overall layout, taken from the last presenter call: EMPTY from showEmptyPage or
     * showErrorPage, ONE_CATEGORY from showDeviceListPage, MANY_CATEGORY from showCategoryPage.
     */
    public enum MainFragType {
        EMPTY, ONE_CATEGORY, MANY_CATEGORY, UNKNOWN;
    }

    /**
     * Within MANY_CATEGORY, separates the category grid (CATEGORY) from a list pushed on top of it
     * (DEV_LIST). showDeviceListPage also sets DEV_LIST together with ONE_CATEGORY.
     */
    public enum PageType {
        EMPTY, CATEGORY, DEV_LIST, UNKNOWN;
    }

    /**
     * Both stay UNKNOWN until the presenter's first page callback. In that state
     * notifyTitleChanged hides the add button and shows the plain menu icon.
     */
    private MainFragType mMainFragType = MainFragType.UNKNOWN;
    private PageType mPageType = PageType.UNKNOWN;

    /**
     * The title button doubles as a back arrow. In MANY_CATEGORY with DEV_LIST it acts as back, in
     * MANY_CATEGORY with any other page type it does nothing, and in every other layout it toggles
     * the menu.
     */
    @OnClick(R.id.velravik_main_titlebar_menu)
    public void onClickMenu() {
        switch (mMainFragType) {
            case MANY_CATEGORY:
                switch (mPageType) {
                    case CATEGORY:
                        //显示大分类列表页面
                        showMenu();
                        break;
                    case DEV_LIST:
                        //回到上一页面
                        onBackPressed();
                        break;
                    default:break;
                }
                break;
            default:
                showMenu();
                break;
        }
    }

    /**
     * Reads the phone's current Wi-Fi before choosing the add-device flow. An error, an empty SSID
     * or Android's "unknown ssid" placeholder leads to the tips screen; a readable SSID goes to
     * Wi-Fi setup in WIFI mode.
     */
    @OnClick(R.id.velravik_main_titlebar_add)
    public void onClickAddDevice() {
        OtherTimingAnalysisCenter.reportAddDeviceStarted(this);
        IWifiInfoModel wifiInfoModel = new WifiInfoModelImpl();
        wifiInfoModel.obtainWifiInfoFromPhone()
                .subscribe(new Subscriber<WifiInfoEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        AddDeviceTipsActivity.startActivity(MainActivity.this);
                    }

                    @Override
                    public void onNext(WifiInfoEntity wifiInfoEntity) {
                        if (StringUtils.isEmpty(wifiInfoEntity.getSsid()) ||
                                wifiInfoEntity.getSsid().contains("unknown ssid")) {

                            AddDeviceTipsActivity.startActivity(MainActivity.this);
                        } else {
                            WifiSettingActivity.startActivity(MainActivity.this, ConnectionMode.WIFI);
                        }
                    }
                });
    }

    /**
     * From Lollipop on, the avatar is shared with the personal center through a scene transition
     * named "headView". Older versions start the screen without the animation.
     */
    @OnClick(R.id.velravik_main_menu_head)
    public void onClickMenuHead() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this, mUserHead, "headView");
            Intent intent = new Intent(this, PersonalCenterActivity.class);
            startActivity(intent, options.toBundle());
        } else {
            PersonalCenterActivity.startActivity(this);
        }
    }

    /**
     * Accounts whose profile is not marked perfect are sent to the bind prompt. Otherwise the
     * unread flag is cleared locally before opening messages, so both dots stay hidden until a
     * later check reports new ones.
     */
    @OnClick(R.id.main_menu_message_red_ll)
    void onClickMenuMessage() {
        if (!UserCache.getCache().getUser().getIs_perfect()) {
            showBindAccDialog();
        } else {
            mHasNewMessage = false;
            notifyHasNewMessage(mHasNewMessage);
            TotalMessageActivity.startActivity(this);
        }
    }

    /**
     * Uses the same account-completeness gate as the message entry. Only the settings entry skips
     * it.
     */
    @OnClick(R.id.main_menu_myfiles_ll)
    void onClickMenuMyFiles() {
        if (!UserCache.getCache().getUser().getIs_perfect()) {
            showBindAccDialog();
        } else {
            startActivity(new Intent(this, FileExplore.class));
        }
    }

    @OnClick(R.id.main_menu_subscribe_ll)
    void onClickMenuSubscribe() {
        if (!UserCache.getCache().getUser().getIs_perfect()) {
            showBindAccDialog();
        } else {
            CloudStateListActivity.startActivity(this);
        }
    }

    @OnClick(R.id.main_menu_share_ll)
    void onClickMenuShare() {
        if (!UserCache.getCache().getUser().getIs_perfect()) {
            showBindAccDialog();
        } else {
            SharedFriendListActivity.startActivity(this);
        }
    }

    @OnClick(R.id.main_menu_setting_ll)
    void onClickMenuSetting() {
        Intent intent = new Intent(this, SettingsActivity.class);
        startActivity(intent);
    }

    /**
     * OK opens the bind-account screen. Every button, OK or not, dismisses the dialog.
     */
    private void showBindAccDialog() {
        InfoDialog.create(this)
                .onDialogClick(new InfoDialog.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(InfoDialog dialog, View btn, InfoDialog.BUTTON which) {
                        if (which == InfoDialog.BUTTON.OK) {
                            BindAccountActivity.startActivity(MainActivity.this, BindAccountActivity.BIND_ACC);
                        }
                        dialog.dismiss();
                    }
                })
                .hasTitleView(false)
                .setInfoMessage(R.string.bind_tip)
                .setokButtonText(R.string.go_bind)
                .show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and view binding must come first, because the presenter callbacks below
        // update the bound views.
        setContentView(R.layout.activity_velravik_main);
        ButterKnife.bind(this);
        // Created before any load starts, because showDeviceListPage clears this map.
        mDevListFragMap = new ArrayMap<>();
        mainPresenter = new MainPresenterImpl(this, new MainModelImpl());
        mainPresenter.loadDevicesRemote();
        mainPresenter.checkMessage();
        mAgreementPresenter = new AgreementPresenter(this);
        mAgreementPresenter.bind(this);
        mAgreementPresenter.checkUserAgreementState();
        //检测新的文件夹
        ServiceUtils.scanLocalFile(VelravikApplication.get());
        // Requests storage read and write through the base class helper, using request code 3.
        checkPermission(3, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
        // Every registration made here is undone in onDestroy through the matching unregister
        // method.
        registerAllAnalysisCenter();
        registerPushBroadCast();
        checkFCM();
    }

    /**
     * Registers three process-local receivers, one per analytics action name. They are kept in
     * fields so that unregisterAllAnalysisCenter can pass the same instances back to
     * LocalBroadcastManager.
     */
    private void registerAllAnalysisCenter() {
        //云服务数据统计
        cloudServiceAnalysisCenter = new CloudServiceAnalysisCenter();
        IntentFilter cloudServiceFilter = new IntentFilter();
        cloudServiceFilter.addAction("Cloud_Service_Analytics");
        LocalBroadcastManager.getInstance(this).registerReceiver(cloudServiceAnalysisCenter, cloudServiceFilter);

        //视频播放时长数据统计
        videoTimingAnalysisCenter = new VideoTimingAnalysisCenter();
        IntentFilter videoTimeFilter = new IntentFilter();
        videoTimeFilter.addAction("Video_Time_Analytics");
        LocalBroadcastManager.getInstance(this).registerReceiver(videoTimingAnalysisCenter, videoTimeFilter);

        //其他计时数据统计
        otherTimingAnalysisCenter = new OtherTimingAnalysisCenter();
        IntentFilter otherTimingFilter = new IntentFilter();
        otherTimingFilter.addAction("Other_Time_Analytics");
        LocalBroadcastManager.getInstance(this).registerReceiver(otherTimingAnalysisCenter, otherTimingFilter);
    }

    private void unregisterAllAnalysisCenter() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(cloudServiceAnalysisCenter);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(videoTimingAnalysisCenter);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(otherTimingAnalysisCenter);
    }

    /**
     * Applies any refresh or delete extras first. An "exit" extra of true then sends the whole
     * task to the background instead of finishing the activity.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            loadNewIntent(intent);
            boolean isExit = intent.getBooleanExtra("exit", false);
            if (isExit) {
                moveTaskToBack(true);
            }
        }
    }

    /**
     * The refresh extra has priority, and delete is only examined when refresh is absent (-1).
     * Example: refresh=2 gives loadDevicesRemote. No refresh with delete=true and type=DOORBELL
     * gives onDeviceDeleted(DOORBELL). delete=true without a type gives a full server reload.
     */
    private void loadNewIntent(Intent intent) {
        if (intent != null) {
            int action = intent.getIntExtra("refresh", -1);
            if (action != -1) {
                if (action == REFRESH_FROM_LOCAL) {
                    mainPresenter.loadDevicesLocal();
                } else if (action == REFRESH_FROM_REMOTE) {
                    mainPresenter.loadDevicesRemote();
                }
            } else {
                boolean delete = intent.getBooleanExtra("delete", false);
                if (delete) {
                    Serializable obj = intent.getSerializableExtra("type");
                    if (obj != null) {
                        // The cast expects the ProductType that startActivityByDeleteDev stores
                        // under "type".
                        ProductType productType = (ProductType) obj;
                        mainPresenter.onDeviceDeleted(productType);
                    } else {
                        mainPresenter.loadDevicesRemote();
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A logged-out user is sent back to the splash screen, but the rest of onResume still
        // runs.
        if (!UserCache.getCache().getUser().isLogin()) {
            SplashActivity.reStartToSplashActivity(this);
        }
        //获取用户信息
        if (menuShowed) {
            mainPresenter.loadUserInfo(false);
        }
        // Consumes the one-shot refresh flags that other screens leave on the application object.
        checkRefreshStatus();
        if (mAgreementDialogCancelled) {
            mAgreementDialogCancelled = false;
            mAgreementPresenter.checkUserAgreementState();
        }
        notifyHasNewMessage(mHasNewMessage);
        Log.e("NEWMSG","onResume"+mHasNewMessage);
        //延时两秒在检查App版本
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mainPresenter.checkAppVersion();
            }
        }, 2000);
    }

    /**
     * Devices, then messages, then user info. Each helper reads its application flag and always
     * clears it, so one set flag causes at most one reload.
     */
    private void checkRefreshStatus() {
        refreshDevice();
        refreshMessage();
        refreshUser();
    }

    private void refreshUser() {
        boolean needRefreshDevice = VelravikApplication.get().isNeedRefreshUserInfo();
        if (needRefreshDevice) {
            mainPresenter.loadUserInfo(true);
        }
        VelravikApplication.get().setNeedRefreshUserInfo(false);
    }

    private void refreshMessage() {
        boolean needRefreshDevice = VelravikApplication.get().isNeedRefreshMessage();
        if (needRefreshDevice) {
            mainPresenter.checkMessage();
        }
        VelravikApplication.get().setNeedRefreshMessage(false);
    }

    /**
     * The local flag wins. When both flags are set, only loadDevicesLocal runs, and both flags are
     * cleared anyway.
     */
    private void refreshDevice() {
        boolean needRefreshDevice = VelravikApplication.get().isNeedRefreshDevice();
        boolean isDeviceLocal = VelravikApplication.get().isNeedRefreshDeviceLocal();
        if (isDeviceLocal) {
            //从本地刷新设备
            mainPresenter.loadDevicesLocal();
        } else if (needRefreshDevice) {
            //从服务器刷新设备
            mainPresenter.loadDevicesRemote();
        }

        VelravikApplication.get().setNeedRefreshDeviceLocal(false);
        VelravikApplication.get().setNeedRefreshDevice(false);
    }

    /**
     * The agreement dialog never survives a pause. cancelAgreementDialog marks it as cancelled so
     * the next onResume asks again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        cancelAgreementDialog();
    }

    /**
     * True between onStop and onRestart. Back-stack popping is skipped in that window, because
     * FragmentManager rejects popBackStackImmediate once the state has been saved.
     */
    private boolean mHasStoped = false;

    @Override
    protected void onRestart() {
        super.onRestart();
        mHasStoped = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        mHasStoped = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestroy = true;
        unregisterAllAnalysisCenter();
        unRegisterPushBroadCast();
    }

    @Override
    public void hideEmptyPage() {
    }

    /**
     * Works like showEmptyPage, except that a newly built empty fragment is in error mode. The
     * type fields are updated even when an empty page is already shown; the fragment and title
     * work is then skipped.
     */
    @Override
    public void showErrorPage() {
        mMainFragType = MainFragType.EMPTY;
        mPageType = PageType.EMPTY;
        //当前已是空页面时不再重复添加
        if (!(mCurrentFragment instanceof MainEmptyFragment)) {
            Fragment fragment = popFragmentsUntil(MainEmptyFragment.class);
            if (fragment != null) {
                mCurrentFragment = (MainBaseFragment) fragment;
            } else {
                removeAllFragment();
                mCurrentFragment = getEmptyFragment(true);
                if (!isDestroy) {
                    MainUtil.switchFragment(getSupportFragmentManager(), mCurrentFragment, mFrameView.getId());
                }
            }
            notifyTitleChanged();
        }

    }

    /**
     * Acts only while a device list is shown. A list of the same type reloads in place; a list of
     * another type triggers a local reload of all devices. Any other page is left alone.
     */
    @Override
    public void refreshDeviceListPage(ProductType productType) {
        if(mCurrentFragment != null && mCurrentFragment instanceof AbsMainListFragment) {
            AbsMainListFragment absMainListFragment = (AbsMainListFragment) mCurrentFragment;
            if(absMainListFragment.getProductType() == productType) {
                absMainListFragment.reloadData();
            } else {
                mainPresenter.loadDevicesLocal();
            }
        }
    }

    @Override
    public void showEmptyPage() {
        mMainFragType = MainFragType.EMPTY;
        mPageType = PageType.EMPTY;
        if (!(mCurrentFragment instanceof MainEmptyFragment)) {
            Fragment fragment = popFragmentsUntil(MainEmptyFragment.class);
            if (fragment != null) {
                mCurrentFragment = (MainBaseFragment) fragment;
            } else {
                removeAllFragment();
                mCurrentFragment = getEmptyFragment();
                if (!isDestroy) {
                    MainUtil.switchFragment(getSupportFragmentManager(), mCurrentFragment, mFrameView.getId());
                }
            }
            notifyTitleChanged();
        }

    }

    /**
     * Finds the first fragment whose class matches exactly (subclasses do not count) and pops one
     * entry for each fragment above it. Example: [category, empty, list] with the empty class
     * matches index 1, so one pop leaves the empty page on top. Returns null when the back stack
     * is empty, nothing matches, or the activity is stopped.
     */
    private Fragment popFragmentsUntil(Class<? extends Fragment> fragmentClass) {
        FragmentManager manager = getSupportFragmentManager();
        List<Fragment> fragments = manager.getFragments();
        if (manager.getBackStackEntryCount() > 0 && fragments != null && !fragments.isEmpty()) {
            int index = -1;
            for (int i = 0; i < fragments.size(); i++) {
                if (fragments.get(i) != null && fragments.get(i).getClass() == fragmentClass) {
                    index = i;
                    break;
                }
            }
            //找到空页面从找到的位置开始移除
            if (index != -1) {
                //在一些情况下,即需要pop又需要显示空页面可能会出现空页面叠加的情况，所以要判断Activity的状况
                if (!mHasStoped) {
                    for (int i = fragments.size() - 1; i > index; i--) {
                        manager.popBackStackImmediate();
                    }
                    return fragments.get(index);
                } else {
                    return null;
                }
            }
            //如果没有找到就要新添加Fragment
            return null;
        }
        return null;

    }

    /**
     * Clears the back stack synchronously so the next switch starts from an empty frame. After
     * destroy or stop it does nothing, and the caller's new fragment then goes on top of the old
     * entries.
     */
    private void removeAllFragment() {
        if (!isDestroy && !mHasStoped) {
            FragmentManager manager = getSupportFragmentManager();
            while (manager.getBackStackEntryCount() > 0) {
                manager.popBackStackImmediate();
            }
        }
    }

    private MainBaseFragment getEmptyFragment() {
        return getEmptyFragment(false);
    }

    /**
     * Builds a new instance on every call; unlike the category fragment, it is not cached.
     */
    private MainBaseFragment getEmptyFragment(boolean isErrPage) {
        mEmptyFragment = MainEmptyFragment.newInstance(isErrPage);
        mEmptyFragment.setOnFragmentCallback(this);
        return mEmptyFragment;
    }

    /**
     * 在MainActivity中加载大分类页面
     */
    @Override
    public void showCategoryPage() {
        mMainFragType = MainFragType.MANY_CATEGORY;
        mPageType = PageType.CATEGORY;
        removeAllFragment();
        mCategoryFragment = null;
        mCurrentFragment = null;
        mCurrentFragment = getCategoryFragment();
        MainUtil.switchFragment(getSupportFragmentManager(), mCurrentFragment, mFrameView.getId());
        notifyTitleChanged();
    }

    /**
     * 修改Title的布局
     */
    private void notifyTitleChanged() {
        boolean isAddVisibile = true;
        String tag = MENU_TAG_MENU;
        int menuResId = R.drawable.menu;
        boolean hasMainRedDot = mHasNewMessage;
        boolean hasNewVersion = VelravikApplication.get().hasNewAppVersion();
        switch (mMainFragType) {
            case MANY_CATEGORY:
                switch (mPageType) {
                    case CATEGORY:
                        //显示菜单按钮的图标，显示添加按钮
                        isAddVisibile = true;
                        tag = MENU_TAG_MENU;
                        menuResId = R.drawable.menu;
                        break;
                    case DEV_LIST:
                        //显示返回的图标，不显示添加按钮
                        isAddVisibile = false;
                        tag = MENU_TAG_ARROW;
                        menuResId = R.drawable.return_black;
                        //设备列表不能显示
                        hasMainRedDot = false;
                        hasNewVersion = false;
                        break;
                    default:break;
                }
                break;
            case ONE_CATEGORY:
                //由于只有一种分类，所以能够直接进入设备列表，并且是没有Fragment堆叠的设备列表，需要显示菜单按钮，添加按钮
                isAddVisibile = true;
                tag = MENU_TAG_MENU;
                menuResId = R.drawable.menu;
                break;
            case EMPTY:
                //不显示添加按钮，显示menu
                isAddVisibile = false;
                tag = MENU_TAG_MENU;
                menuResId = R.drawable.menu;
                break;
            default:
                isAddVisibile = false;
                tag = MENU_TAG_MENU;
                menuResId = R.drawable.menu;
                break;
        }
        // While the menu is closed, the computed values are applied directly. The settings dot
        // always follows hasNewAppVersion alone.
        if (!menuShowed) {
            mTitleAdd.setVisibility(isAddVisibile ? View.VISIBLE : View.GONE);
            // The tag stores View.VISIBLE or View.GONE as an Integer, which showMenu casts back
            // when the menu closes.
            mTitleAdd.setTag(isAddVisibile ? View.VISIBLE : View.GONE);
            mTitleMenu.setImageResource(menuResId);
            mTitleMenu.setTag(tag);

            mMenuRedDotIv.setVisibility((hasMainRedDot || hasNewVersion) ? View.VISIBLE : View.GONE);

            mSettingRedDotIv.setVisibility(VelravikApplication.get().hasNewAppVersion() ? View.VISIBLE : View.GONE);
        } else {
            // While the menu is open, only the tags are updated, so closing it restores the right
            // icon state. The main dot stays hidden the whole time.
            mTitleAdd.setTag(isAddVisibile ? View.VISIBLE : View.GONE);
            mTitleMenu.setTag(tag);

            mSettingRedDotIv.setVisibility(VelravikApplication.get().hasNewAppVersion() ? View.VISIBLE : View.GONE);
            mMenuRedDotIv.setVisibility(View.GONE);
        }
    }

    /**
     * 移除EmptyFragment
     */
    private void removeEmptyFragment() {
        FragmentManager manager = getSupportFragmentManager();
        List<Fragment> fragments = manager.getFragments();
        if (fragments != null && !fragments.isEmpty() && manager.getBackStackEntryCount() > 0) {
            int emptyFragmentIndex = -1;
            for (int i = 0; i < fragments.size(); i++) {
                if (fragments.get(i) != null && fragments.get(i) instanceof MainEmptyFragment) {
                    emptyFragmentIndex = i;
                }
            }
            if (emptyFragmentIndex != -1) {
                for (int i = fragments.size() - 1; i >= emptyFragmentIndex; i--) {
                    manager.popBackStackImmediate();
                }
            }
        }
    }

    /**
     * Cached until showCategoryPage resets it. The fragment receives the frame id, presumably so
     * it can switch fragments into the same frame.
     */
    private MainBaseFragment getCategoryFragment() {
        if (mCategoryFragment == null) {
            mCategoryFragment = MainCategoryFragment.newInstance(mFrameView.getId());
            mCategoryFragment.setOnFragmentCallback(this);
        }
        return mCategoryFragment;
    }

    /**
     * A single category goes straight to its list with no grid underneath. So the layout becomes
     * ONE_CATEGORY, and the title keeps the menu icon and the add button.
     */
    @Override
    public void showDeviceListPage(ProductType productType, boolean onlyOneCategory) {
        mMainFragType = MainFragType.ONE_CATEGORY;
        mPageType = PageType.DEV_LIST;
        removeAllFragment();
        mDevListFragMap.clear();
        mCurrentFragment = getDeviceListFragment(productType, onlyOneCategory, false);
        MainUtil.switchFragment(getSupportFragmentManager(), mCurrentFragment, mFrameView.getId());
        notifyTitleChanged();
    }

    /**
     * Always builds a new fragment. The two flags tell it whether it is the only category and
     * whether it was opened from a grid item.
     */
    private MainBaseFragment getDeviceListFragment(ProductType productType, boolean onlyOnCategory, boolean fromItemClicked) {
        AbsMainListFragment fragment = AbsMainListFragment.newInstance(productType, onlyOnCategory, fromItemClicked);

        fragment.setOnFragmentCallback(this);

        return fragment;
    }

    @Override
    public void showLoading() {
        loading();
    }

    @Override
    public void hideLoading() {
        cancelLoading();
    }

    /**
     * The dialog is shown only while the activity is alive, since a destroyed activity has no
     * window to attach it to.
     */
    @Override
    public void showError(String err) {
        if (!isActivityDestroyed()) {
            new ErrorDialog(this, err).show();
        }
    }

    /**
     * An empty URL falls back to the default avatar. Otherwise Glide decodes a Bitmap and sets it
     * on the avatar when it is ready.
     */
    @Override
    public void onGetUserPortrait(String account, String url) {
        if (url.isEmpty()) {
            mUserHead.setImageResource(R.drawable.default_header);
        } else {
            Glide.with(this).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    mUserHead.setImageBitmap(resource);
                }
            });
        }
    }

    @Override
    public void onGetUserAlias(String alias) {
        mUserAlias.setText(alias);
    }

    @Override
    public void onGetUserAccount(String account) {
        mUserAccount.setText(account);
    }

    @Override
    public ImageView getMenuView() {
        return null;
    }

    /**
     * Caches the presenter's unread result so that title changes and menu closing can re-apply the
     * dots later.
     */
    @Override
    public void onNewMessage(boolean hasNewMsg) {
        mHasNewMessage = hasNewMsg;
        notifyHasNewMessage(hasNewMsg);
    }

    /**
     * The UpdateManager is created once and reused on later checks.
     */
    @Override
    public void checkAppVersion() {
        if (mUpdateManager == null) {
            mUpdateManager = UpdateManager.get(this);
        }
        UpdateUtils.checkUpdate(mUpdateManager, VelravikApplication.get(), 2, false);
    }

    /**
     * 是否显示小红点
     *
     * @param hasNewMsg 是否有新消息
     */
    private void notifyHasNewMessage(boolean hasNewMsg) {
        Object tag = mTitleMenu.getTag();
        String stag = MENU_TAG_MENU;
        if (tag != null && tag instanceof String) {
            stag = (String) tag;
        }
        if (MENU_TAG_MENU.equals(stag)) {
            mMenuRedDotIv.setVisibility((hasNewMsg || VelravikApplication.get().hasNewAppVersion()) ? View.VISIBLE : View.GONE);
        }
        if (mMessageRedDotIv != null) {
            mMessageRedDotIv.setVisibility(hasNewMsg
                    ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Central dispatcher for fragment messages. An empty or unknown key is ignored. msg is cast to
     * the type each key expects, so a wrong type throws ClassCastException.
     */
    @Override
    public void communicate(String key, Object msg) {
        if (!TextUtils.isEmpty(key)) {
            switch (key) {
                case COM_KEY_TITLE:
                    mTitleText.setText((String) msg);
                    break;
                case COM_KEY_EMPTY:
                    showEmptyPage();
                    break;
                case COM_KEY_REFRESH:
                    mainPresenter.loadDevicesRemote();
                    break;
                case COM_KEY_ONE_DEV_IN_LIST_REFRESH:
                    mainPresenter.loadDevicesRemote();
                    break;
                case COM_KEY_CATEGORY_ITEM_CLICK_TO_DEV_LIST:
                    //新建该类型的设备列表并切换到设备列表页
                    cateClickToDevList(msg);
                    // The list is switched in first, then DEV_LIST turns the menu icon into a back
                    // arrow. mMainFragType stays MANY_CATEGORY, so back returns to the grid.
                    mPageType = PageType.DEV_LIST;
                    notifyTitleChanged();
                    break;
                case COM_KEY_CATEGORY_ITEM_CLICK_TO_DEV_PAGE:
                    toDevicePage((Device) msg);
                    break;
                case COM_KEY_ONLY_ONE_CATE:
                    //showDeviceListPage会把devlistfragmnet清除的
                    showDeviceListPage((ProductType) msg, true);
                    break;
                case COM_KEY_ONE_DEVICE_IN_LIST_REFRESH:
                    notifyTitleChanged();
                    break;
                // Plain string keys that must exactly match what the empty and list fragments
                // send.
                case "MainEmptyFragment.KEY_REFRESH_DEVICES":
                    mainPresenter.loadDevicesLocal();
                    break;
                case "AbsMainListFragment.COM_KEY_REFRESH":
                    mainPresenter.loadDevicesRemote();
                    break;
                case "AbsMainListFragment.COM_EMPTY_DEVICE":
                    mainPresenter.loadDevicesRemote();
                    break;
                case COM_KEY_TITLE_HAS_ADD_BUTTON:
                    //只负责决定显不显示加号
                    if (!menuShowed) {
                        boolean isAdible = (boolean) msg;
                        mTitleAdd.setVisibility(isAdible ? View.VISIBLE : View.GONE);
                    }
                    break;
                case COM_KEY_RECHECK_HAS_NEW_MSG:
                    //再次查询消息情况
                    Object tag = mTitleMenu.getTag();
                    if (tag != null && tag instanceof String) {
                        String stag = (String) tag;
                        if (MENU_TAG_MENU.equals(stag)) {
                            mainPresenter.checkMessage();
                        }
                    }
                    break;
                default:break;
            }
        }
    }

    /**
     * The new list is built with fromItemClicked set and switched in with the extra false flag.
     * mCurrentFragment points to it until a later page change; onBackPressed resets mPageType but
     * not this field.
     */
    private void cateClickToDevList(Object msg) {
        ProductType productType = (ProductType) msg;
        MainBaseFragment fragment = getDeviceListFragment(productType, false, true);
        if (fragment instanceof AbsMainListFragment) {
            ((AbsMainListFragment) fragment).resetListView();
        }
        mCurrentFragment = fragment;
        MainUtil.switchFragment(getSupportFragmentManager(), fragment, mFrameView.getId(), false);
    }

    /**
     * IPC-hub devices are recognised by device type before anything else. The rest are routed by
     * major product type, where IPC and visual garage doors share the video screen. A null device
     * or an unlisted type opens nothing.
     */
    private void toDevicePage(Device device) {
        if (device != null) {
            String devId = device.getDeviceId();
            if (device.getDeviceType() == DeviceType.IPC_HUB) {
                //门铃和ipc的Hub
                IpcHubActivity.startActivity(MainActivity.this, devId, false, true);
            } else {
                ProductType productType = MainUtil.getDeviceMajorType(device);
                switch (productType) {
                    case SYLPH:
                        AqiMainActivity.startActivity(MainActivity.this, devId);
                        break;
                    case TEMPERATURE_CONTROL:
                        TemperatureMainActivity.startActivity(MainActivity.this, devId);
                        break;
                    case DOORBELL:
                        DoorBellActivity.startPlayingActivity(MainActivity.this, devId, false);
                        break;
                    case IPC:
                        VideoActivity.startPlayingActivity(MainActivity.this, devId, false, true, false);
                        break;
                    case VISUAL_GARAGE_DOOR:
                        VideoActivity.startPlayingActivity(MainActivity.this, devId, false, true, false);
                        break;
                    case SMART_LIGHT:
                        LightActivity.startActivity(MainActivity.this, devId);
                        break;
                    case SMART_CURTAIN:
                        ActivityUtil.startActivityWithSerialize(CurtainActivity.class, this, devId);
                        break;
                    case SMART_SOCKET:
                        SocketActivity.startActivity(MainActivity.this, devId);
                        break;
                    case HUB:
                        HubActivity.startActivity(MainActivity.this, devId);
                        break;
                    case BODY_SENSING:
                        SensorActivity.startActivity(MainActivity.this, devId);
                        break;
                    case SMART_PHOTO:
                        ActivityUtil.startActivityWithSerialize(DigitalPhotos.class, this, device.getDeviceId());
                        break;
                    case SMART_LOCK:
                        SmartLockActivity.startActivity(MainActivity.this, devId, 0);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Taps are ignored while an animation runs. menuShowed is flipped and mMenuAnimating is set
     * before the animation starts, so a second tap before onAnimationStart is already blocked.
     */
    private void showMenu() {
        if (!mMenuAnimating) {
            menuShowed = !menuShowed;
            mMenuAnimating = true;
            mainPresenter.onMenuClick(mMenuView, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mMenuAnimating = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mMenuAnimating = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    mMenuAnimating = false;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            // User info is reloaded and the avatar border is styled on both opening and closing.
            mainPresenter.loadUserInfo(true);
            mUserHead.setBorderColor(getResources().getColor(R.color.white));
            mUserHead.setBorderWidth(getResources().getDimensionPixelSize(R.dimen.dp05));
            //显示小X
            if (menuShowed) {
                mTitleMenu.setImageResource(R.drawable.icon_close);
                mTitleMenu.setTag("close");
                // Saves the add button's current visibility in its tag before hiding it, so that
                // closing can restore it.
                int visibity = mTitleAdd.getVisibility();
                //显示之前隐藏，以在关闭MainActivityMenu的时候，根据是否显示而恢复显隐
                mTitleAdd.setTag(visibity);
                mTitleAdd.setVisibility(View.GONE);
                mMenuRedDotIv.setVisibility(View.GONE);
                mTitleText.setVisibility(View.GONE);

                mSettingRedDotIv.setVisibility(VelravikApplication.get().hasNewAppVersion() ? View.VISIBLE : View.GONE);
            } else {
                //恢复各种图标，小菜单已收起，不用隐藏设置、消息的小红点
                mTitleMenu.setImageResource(R.drawable.menu);
                mTitleMenu.setTag("menu");
                // Needs the Integer tag written by the opening branch or by notifyTitleChanged.
                int add = (int) mTitleAdd.getTag();
                mTitleAdd.setVisibility(add == View.VISIBLE ? View.VISIBLE : View.GONE);
                notifyHasNewMessage(mHasNewMessage);
                mTitleText.setVisibility(View.VISIBLE);

                mSettingRedDotIv.setVisibility(VelravikApplication.get().hasNewAppVersion() ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Re-applies the red dots once an animation ends, since the menu state may have changed during
     * it.
     */
    private Animator.AnimatorListener mTitleMenuListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            notifyHasNewMessage(mHasNewMessage);
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    /**
     * An open menu is closed first. With more than one back-stack entry, one entry is popped, and
     * leaving DEV_LIST switches the title back to the grid. With one or no entries, the user is
     * asked to exit. Example: grid plus list is two entries, so back pops the list.
     */
    @Override
    public void onBackPressed() {
        if (menuShowed) {
            onClickMenu();
        } else {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager.getBackStackEntryCount() > 1) {
                if (mPageType == PageType.DEV_LIST) {
                    mPageType = PageType.CATEGORY;
                    notifyTitleChanged();
                }
                fragmentManager.popBackStack();
            } else {
                //弹出退出确认框
                exitApp();
            }
        }
    }

    /**
     * OK moves the task to the background instead of finishing, so the activity is kept.
     */
    private void exitApp() {
        InfoDialog.create(this).setInfoMessage(R.string.exit_app).hasTitleView(false)
                .onDialogClick(new InfoDialog.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(InfoDialog dialog, View btn, InfoDialog.BUTTON which) {
                        dialog.dismiss();
                        if (which == InfoDialog.BUTTON.OK) {
                            moveTaskToBack(true);
                        }
                    }
                })
                .show();
    }

    private PushMsgBroadCastReceiver mPushMsgReceiver;

    /**
     * Push-message actions go to a process-local receiver on the application context. The
     * new-message signal uses a regular context-registered receiver.
     */
    private void registerPushBroadCast() {
        //推送消息进来的话，会更新主页ui
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.velravik.video.sdk.intent.ACTION_ALARM_MSG_2");
        intentFilter.addAction("com.velravik.video.sdk.intent.ACTION_SYS_MSG_2");
        mPushMsgReceiver = new PushMsgBroadCastReceiver();
        LocalBroadcastManager.getInstance(VelravikApplication.get()).registerReceiver(mPushMsgReceiver, intentFilter);
        registerNewMsgReciever();
    }

    private void registerNewMsgReciever() {
        IntentFilter filter = new IntentFilter("INTENT_NEW_MSG");
        registerReceiver(mNewMsgReciever, filter);
    }

    /**
     * Must use the same application-context LocalBroadcastManager and the same receiver instances
     * as the registration.
     */
    private void unRegisterPushBroadCast() {
        LocalBroadcastManager.getInstance(VelravikApplication.get()).unregisterReceiver(mPushMsgReceiver);
        unregisterReceiver(mNewMsgReciever);
    }

    /**
     * Any INTENT_NEW_MSG broadcast marks messages unread; its extras are not inspected.
     */
    private BroadcastReceiver mNewMsgReciever = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mHasNewMessage=true;
            notifyHasNewMessage(mHasNewMessage);
        }
    };

    @Override
    public void onGetAgreementInfoSuccess(AgreementInfo agreementInfo) {
    }

    @Override
    public void onGetAgreementInfoFailed() {
    }

    /**
     * If confirmation is needed, the agreement dialog is shown; acceptance later triggers the
     * version check through onAcceptAgreement. Otherwise the version check is scheduled 2000 ms
     * later right away.
     */
    @Override
    public void onNeedConfirmAgreement(boolean needConfirm, final AgreementInfo info) {
        if (needConfirm) {
            showAgreementDialog(info);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mainPresenter.checkAppVersion();
                }
            }, 2000);
        }
    }

    /**
     * The dialog is built once and reused until a listener or cancelAgreementDialog clears the
     * field. It cannot be cancelled by back or by touching outside, so the user has to agree or
     * disagree.
     */
    private void showAgreementDialog(final AgreementInfo info) {
        if (mAgreementDialog == null) {
            mAgreementDialog = new AgreementDialog(this);
            mAgreementDialog.setPrivacyUrl(info.getAgreementPrivacyUrl());
            mAgreementDialog.setAgreementUrl(info.getAgreementTermUrl());
            mAgreementDialog.setCancelable(false);
            mAgreementDialog.setCanceledOnTouchOutside(false);
            if (info != null) {
                mAgreementDialog.setUrl(info.getAgreementUrl());
            }
            mAgreementDialog.setOnAgreementReadListener(new AgreementDialog.OnAgreementReadListener() {
                @Override
                public void onAgreement() {
                    mAgreementDialog = null;
                    mAgreementPresenter.acceptAgreement(info.getAgreementVer(), true);
                }

                @Override
                public void onDisAgreement() {
                    mAgreementDialog = null;
                    mAgreementDialogCancelled = true;
                    moveTaskToBack(true);
                }
            });
        }

        if (!mAgreementDialog.isShowing()) {
            mAgreementDialog.show();
        }
    }

    /**
     * Does nothing when no dialog exists. Otherwise it dismisses the dialog and marks it cancelled
     * for the onResume re-check.
     */
    private void cancelAgreementDialog() {
        if (mAgreementDialog != null) {
            if (mAgreementDialog.isShowing()) {
                mAgreementDialog.dismiss();
            }
            mAgreementDialog = null;
            mAgreementDialogCancelled = true;
        }
    }

    /**
     * After acceptance, the version check runs 2000 ms later, the same delay used in onResume.
     */
    @Override
    public void onAcceptAgreement() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mainPresenter.checkAppVersion();
            }
        }, 2000);
    }

    @Override
    public void onRejectAgreement() {
        moveTaskToBack(true);
    }


    /**
     * Forwards a return result to the registered listener, if any. Without a listener, the result
     * is dropped.
     */
    @Override
    public void onBackPress(int resultCode, Intent intent) {
        if (onTransitionReturnListener != null) {
            onTransitionReturnListener.onTransitionReturn(resultCode, intent);
        }
    }

    /**
     * Called when returning from an activity started with a shared-element transition. The result
     * is forwarded the same way as onBackPress.
     */
    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        if (onTransitionReturnListener != null) {
            onTransitionReturnListener.onTransitionReturn(resultCode, data);
        }
    }

    /**
     * Holds a single listener; a new one replaces the old, and null clears it.
     */
    public void setOnTransitionReturnListener(OnTransitionReturnListener onTransitionReturnListener) {
        this.onTransitionReturnListener = onTransitionReturnListener;
    }

    /**
     * Runs on a new thread. When FCM is among the supported push platforms, it fetches the
     * Firebase token and reports it through PushUtils. Only whether a token was obtained is
     * logged, and errors are swallowed by the empty error handler.
     */
    private void checkFCM() {
        Observable.just(null)
                .map(new Func1<Object, Object>() {
                    @Override
                    public Object call(Object o) {
                        if (PushUtils.getSupportedPlatform(MainActivity.this, ServiceUtils.isGooglePlayServicesAvailable()).contains(PushPlatform.FCM.value())) {
                            final String token = FirebaseInstanceId.getInstance().getToken();
                            LogUtil.d("firebase", "token obtained:" + (token != null));
                            PushUtils.reportPushMetaData("FCM001", token);
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

}
