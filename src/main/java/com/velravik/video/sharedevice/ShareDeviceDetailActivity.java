/*
 * Shows one friend and the devices to share with them, each with its share permissions in an
 * expandable list, and sends the chosen permissions when the share button is tapped. The intent
 * gives the friend either as a ready FriendInfo or as a bare account. In the account case the
 * friend is looked up in the shared-friend list, then by account, and if both fail the account
 * text is shown instead. Device permissions are fetched once in init; the list adapter is only
 * built when they arrive, so logo refreshes and share taps do nothing until then. The share
 * presenter's answer shows a toast and closes the screen with RESULT_OK.
 */
package com.velravik.video.sharedevice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.user.UserInfo;
import com.velravik.sdk.sharepermission.DevSharePermission;
import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.cloud.presenter.DevLogoPresenterImpl;
import com.velravik.video.cloud.view.IDevLogoView;
import com.velravik.video.sharedevice.model.FriendInfo;
import com.velravik.video.sharedevice.presenter.AddSharerPresenterImpl;
import com.velravik.video.sharedevice.presenter.ShareDevicePermissionPresenterImpl;
import com.velravik.video.sharedevice.presenter.SharedFriendPresenterImpl;
import com.velravik.video.sharedevice.view.AddSharerViewInterface;
import com.velravik.video.sharedevice.view.ShareDevicePermissionViewInterface;
import com.velravik.video.sharedevice.view.SharedFriendViewInterface;
import com.velravik.video.util.ToastUtil;
import com.velravik.video.view.CircleImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 分享设备的详情界面，显示要分享的设备信息，和点击时所点击的好友信息。
 */
public class ShareDeviceDetailActivity extends BaseActivity implements IDevLogoView, ShareDevicePermissionViewInterface, AddSharerViewInterface, SharedFriendViewInterface {
    /**
     * Intent extra keys; EXTRA_FRIEND_CONTENT_TYPE tells parseIntent which of EXTRA_FRIEND_INFO or
     * EXTRA_FRIEND_ACCOUNT to read.
     */
    public static final String EXTRA_FRIEND_INFO = "EXTRA_FRIEND_INFO";
    public static final String EXTRA_SHARE_DEVICE_IDS = "EXTRA_SHARE_DEVICE_IDS";
    public static final String EXTRA_SHARE_DEVICE_ID = "EXTRA_SHARE_DEVICE_ID";

    public static final String EXTRA_FRIEND_ACCOUNT = "EXTRA_FRIEND_ACCOUNT";
    public static final String EXTRA_FRIEND_CONTENT_TYPE = "EXTRA_FRIEND_CONTENT_TYPE";

    /**
     * Values of EXTRA_FRIEND_CONTENT_TYPE; an intent without it is treated as
     * FRIEND_CONTENT_TYPE_ACCOUNT.
     */
    public static final int FRIEND_CONTENT_TYPE_INFO = 0;
    public static final int FRIEND_CONTENT_TYPE_ACCOUNT = 1;

    public static final int SHARE_TYPE_DEVICE_LIST = 10;
    /**
     * Works out to 11 against 10 for the list mode; the value is passed to the adapter, and single
     * mode also opens the first group automatically.
     */
    public static final int SHARE_TYPE_DEVICE_SINGLE = SHARE_TYPE_DEVICE_LIST + 1;

    @BindView(R.id.tv_titlebar_title)
    TextView titleTv;
    @BindView(R.id.civ_user_photo)
    CircleImageView userPhotoView;
    @BindView(R.id.tv_user_name)
    TextView userNameTv;
    @BindView(R.id.tv_account)
    TextView accountTv;

    @BindView(R.id.elv_dev_info)
    ExpandableListView devInfoElv;

    @BindView(R.id.btn_share)
    Button shareBtn;

    private ShareDevDetailAdapter mShareDevDetailAdapter;

    private DevLogoPresenterImpl mDevLogoPresenter;

    private ShareDevicePermissionPresenterImpl mPermissionPresetner;
    private AddSharerPresenterImpl mAddSharePresenter;
    private SharedFriendPresenterImpl mSharedFriendPresenter;

    private int mFriendContentType;     // 1 account 0 info
    private FriendInfo mFriendInfo;
    private List<String> mShareDevIds;
    private List<Device> mDeviceList;
    /**
     * Kept as one instance and refilled on each permission callback, then handed to the adapter
     * together with mDeviceList.
     */
    private List<List<DevSharePermission>> mDevsPermissionList = new ArrayList<>();
    private String mSingleDevId;
    /**
     * The default is always replaced in parseIntent, which picks the mode from whether
     * EXTRA_SHARE_DEVICE_ID is present.
     */
    private int mShareType = SHARE_TYPE_DEVICE_SINGLE;
    private String mFriendAccount;

    /**
     * 以好友信息启动，分享多个设备
     */
    public static void startActivityWithFriendInfo(Activity fromContext, FriendInfo friendInfo, ArrayList<String> sharedDevIds) {
        Intent it = new Intent(fromContext, ShareDeviceDetailActivity.class);
        it.putExtra(EXTRA_FRIEND_INFO, friendInfo);
        it.putStringArrayListExtra(EXTRA_SHARE_DEVICE_IDS, sharedDevIds);
        it.putExtra(EXTRA_FRIEND_CONTENT_TYPE, FRIEND_CONTENT_TYPE_INFO);
        // All three launchers use request code 1, and this screen always finishes with RESULT_OK
        // after the share presenter answers.
        fromContext.startActivityForResult(it, 1);
    }

    /**
     * 以好友信息启动，分享单个设备
     */
    public static void startActivityWithFriendInfo(Activity fromContext, FriendInfo friendInfo, String deviceId) {
        Intent it = new Intent(fromContext, ShareDeviceDetailActivity.class);
        it.putExtra(EXTRA_FRIEND_INFO, friendInfo);
        it.putExtra(EXTRA_SHARE_DEVICE_ID, deviceId);
        it.putExtra(EXTRA_FRIEND_CONTENT_TYPE, FRIEND_CONTENT_TYPE_INFO);
        fromContext.startActivityForResult(it, 1);
    }

    /**
     * 以好友账号启动，好友信息随后加载
     */
    public static void startActivityWithAccount(Activity fromContext, String account, ArrayList<String> sharedDevIds) {
        Intent it = new Intent(fromContext, ShareDeviceDetailActivity.class);
        it.putExtra(EXTRA_FRIEND_ACCOUNT, account);
        it.putStringArrayListExtra(EXTRA_SHARE_DEVICE_IDS, sharedDevIds);
        it.putExtra(EXTRA_FRIEND_CONTENT_TYPE, FRIEND_CONTENT_TYPE_ACCOUNT);
        fromContext.startActivityForResult(it, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_device_detail);
        ButterKnife.bind(this);

        parseIntent();

        init();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        // An intent with no content type falls back to account mode, so a missing type reads
        // EXTRA_FRIEND_ACCOUNT.
        mFriendContentType = intent.getIntExtra(EXTRA_FRIEND_CONTENT_TYPE, FRIEND_CONTENT_TYPE_ACCOUNT);
        if (mFriendContentType == FRIEND_CONTENT_TYPE_INFO) {
            mFriendInfo = (FriendInfo) intent.getSerializableExtra(EXTRA_FRIEND_INFO);

        } else {
            mFriendAccount = intent.getStringExtra(EXTRA_FRIEND_ACCOUNT);
        }

        mShareDevIds = intent.getStringArrayListExtra(EXTRA_SHARE_DEVICE_IDS);
        mSingleDevId = intent.getStringExtra(EXTRA_SHARE_DEVICE_ID);
        // A single id takes priority: any id list from the intent is dropped and replaced by a
        // one-element list, e.g. id "A" gives mShareDevIds ["A"] and type 11, so later code only
        // reads mShareDevIds.
        if (mSingleDevId == null) {
            mShareType = SHARE_TYPE_DEVICE_LIST;
        } else {
            mShareType = SHARE_TYPE_DEVICE_SINGLE;
            mShareDevIds = new ArrayList<>();
            mShareDevIds.add(mSingleDevId);
        }
    }

    private void init() {
        titleTv.setText(R.string.share);

        // The presenters are created here, before any request, because the requests below call
        // back into this activity.
        mDevLogoPresenter = new DevLogoPresenterImpl(this);
        mPermissionPresetner = new ShareDevicePermissionPresenterImpl(this, this);
        mAddSharePresenter = new AddSharerPresenterImpl(this);
        mSharedFriendPresenter = new SharedFriendPresenterImpl(this, this);

        // Must run before the permission request, which takes mDeviceList as its input.
        fillDeviceList();
        // The adapter is only created in onGetDevicesPermissionSuccess, so the device list stays
        // empty until this request succeeds.
        mPermissionPresetner.getDevicesPermissions(mDeviceList);

        if (mFriendContentType == FRIEND_CONTENT_TYPE_INFO) {
            initFriendInfo();
        } else {
            // In account mode the friend header stays blank until onLoadSharedFriendList or a
            // user-info callback fills it.
            mSharedFriendPresenter.loadSharedFriendList();
        }

    }

    private void initFriendInfo() {
        // The placeholder and error drawables are the same default header, so a missing or failing
        // photo URL still shows an avatar.
        Glide.with(this)
                .load(mFriendInfo.getHeadIconUrl())
                .apply(
                        new RequestOptions()
                        .placeholder(R.drawable.default_header)
                        .error(R.drawable.default_header)
                )
                .into(userPhotoView);
        userNameTv.setText(mFriendInfo.getAlias());
        accountTv.setText(mFriendInfo.getAccount());
    }

    private void fillDeviceList() {
        mDeviceList = new ArrayList<>();
        if (mShareDevIds != null) {
            for (String devId : mShareDevIds) {
                // Adds one entry per id in id order, whatever the cache returns, so positions in
                // mDeviceList match positions in mShareDevIds.
                Device dev = DeviceCache.getInstance().getDevice(devId);
                mDeviceList.add(dev);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The logos are requested again on each resume; onGetDevsLogoOver redraws the list once
        // they are ready.
        mDevLogoPresenter.loadDevicesLogo(mShareDevIds);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onGetDevsLogoOver() {
        // The adapter is null until permissions arrive, so a logo callback before then has nothing
        // to refresh.
        if (mShareDevDetailAdapter != null) {
            mShareDevDetailAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.img_titlebar_left)
    public void onClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.btn_share)
    public void onClickShare() {
        // A tap before the permission callback has built the adapter is ignored without feedback.
        if (mShareDevDetailAdapter != null) {
            Map<String, List<DevSharePermission>> sharedInfos = mShareDevDetailAdapter.getSharedInfos();
            // Shares only when the adapter's map holds at least one entry; an empty selection
            // shows a prompt instead.
            if (sharedInfos.keySet() != null && sharedInfos.keySet().size() > 0) {
                // 好友信息未加载成功时，使用传入的账号
                String account = mFriendInfo != null ? mFriendInfo.getAccount() : mFriendAccount;
                // The presenter answers through onShareDevSuccess or onShareDevFailed, both of
                // which close this screen.
                mAddSharePresenter.shareDevices(sharedInfos, account);
            } else {
                ToastUtil.showToast(this, R.string.select_share_device);
            }
        }
    }

    //------------------- ShareDevicePermissionViewInterface -----------------------------

    @Override
    public void onGetDevicesPermissionSuccess(List<List<DevSharePermission>> permissions) {
        // Clearing first makes a repeated callback replace the old data instead of appending to
        // it.
        mDevsPermissionList.clear();
        mDevsPermissionList.addAll(permissions);

        // A new adapter is built on each success and given the current share type, device list and
        // permission list.
        mShareDevDetailAdapter = new ShareDevDetailAdapter(this, devInfoElv, mShareType);
        mShareDevDetailAdapter.setDatas(mDeviceList, mDevsPermissionList);
        devInfoElv.setAdapter(mShareDevDetailAdapter);
        mShareDevDetailAdapter.notifyDataSetChanged();

        // Group clicks are consumed, so groups only change state through code such as the
        // expandGroup call below.
        devInfoElv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;        // 拦截组点击，不展开也不收起
            }
        });

        // In single-device mode the one device's permissions are shown open; the count check
        // avoids expanding when the list has no rows.
        if (mShareType == SHARE_TYPE_DEVICE_SINGLE) {
            int groupCount = devInfoElv.getCount();
            if (groupCount > 0) {
                devInfoElv.expandGroup(0);
            }
        }
    }

    @Override
    public void onGetDevicesPermissionFailed() {

    }

    //----------------- ----AddSharerViewInterface----------------

    @Override
    public void onShowUserNotExisted(String userAccount) {

    }

    @Override
    public void onShowUserIsYourself(String userAccount) {

    }

    @Override
    public void onShowUserHasSharedThisDevice() {

    }

    @Override
    public void onUserIsYourSharer(String userAccount, FriendInfo friendInfo) {

    }

    @Override
    public void onUserIsNewSharer(String userAccount, FriendInfo friendInfo) {

    }

    @Override
    public void onShareDevSuccess(String message) {
        // Shows the presenter's message, then returns RESULT_OK to the caller and closes.
        ToastUtil.showToast(this, message);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onShareDevFailed(String message) {
        // Handled like success: the message is shown and the screen closes with RESULT_OK.
        ToastUtil.showToast(this, message);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onShareWithPwdSuccess(String useracc) {
    }

    @Override
    public void onShareWithPwdFailure(String useracc) {

    }

    //-------------SharedFriendViewInterface--------------------

    @Override
    public void onLoadSharedFriendList(List<FriendInfo> friends) {
        boolean hasGetInfo = false;
        if (friends != null) {
            for (FriendInfo info : friends) {
                // The first friend whose account equals the intent's account is used; the search
                // stops there.
                if (info.getAccount().equals(mFriendAccount)) {
                    mFriendInfo = info;
                    initFriendInfo();
                    hasGetInfo = true;
                    break;
                }
            }
        }

        // 如果分享列表里面没有获取到该好友信息，则调用根据帐号获取用户信息的接口
        if (!hasGetInfo) {
            mSharedFriendPresenter.loadUserInfo(mFriendAccount);
        }
    }

    @Override
    public void onDeleteFriend(boolean success, String account) {

    }

    @Override
    public void onLoadUserInfoSuccess(UserInfo userInfo) {
        // Builds a FriendInfo from the fetched profile but keeps the intent's account, so
        // onClickShare sends that account.
        this.mFriendInfo = new FriendInfo();
        this.mFriendInfo.setAlias(userInfo.getAlias());
        this.mFriendInfo.setHeadIconUrl(userInfo.getPhotoUrl());
        this.mFriendInfo.setAccount(mFriendAccount);
        initFriendInfo();
    }

    @Override
    public void onLoadUserInfoFailed(String message) {
        // Loading an empty source lets the error drawable show the default header, and both name
        // and account fields show the raw account.
        Glide.with(this)
                .load("")
                .apply(
                        new RequestOptions()
                                .placeholder(R.drawable.default_header)
                                .error(R.drawable.default_header)
                )
                .into(userPhotoView);
        userNameTv.setText(mFriendAccount);
        accountTv.setText(mFriendAccount);

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onShowToast(String message) {

    }

}
