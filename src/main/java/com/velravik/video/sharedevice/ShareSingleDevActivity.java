/*
 * Lists the friends a single device is shared with, and offers a button that starts QR scanning to
 * share the device with someone else. The friend list comes from the intent when the caller passes
 * it; otherwise the presenter loads it on resume and onLoadSharedFriendList hands it to the
 * adapter. The device id from the intent goes to the adapter and to the scanner. Any RESULT_OK
 * that comes back to this activity closes it.
 */
package com.velravik.video.sharedevice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.entity.user.UserInfo;
import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.qrcodescan.QrScanActivity;
import com.velravik.video.sharedevice.model.FriendInfo;
import com.velravik.video.sharedevice.presenter.SharedFriendPresenterImpl;
import com.velravik.video.sharedevice.view.SharedFriendViewInterface;
import com.velravik.video.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 已分享单个设备的列表
 */

public class ShareSingleDevActivity extends BaseActivity implements SharedFriendViewInterface {
    private static final String EXTRA_FRIENDS_INFO = "EXTRA_FRIENDS_INFO";
    private static final String EXTRA_SHARE_DEVID = "EXTRA_SHARE_DEVID";
    @BindView(R.id.tv_titlebar_title)
    TextView mTvTitle;
    @BindView(R.id.rv_shared_friends)
    RecyclerView mRvSharedFriends;

    private SharedFriendsAdapter mAdapter;
    private List<FriendInfo> mFriendInfoList;
    private String mShareDevId;
    private LinearLayoutManager mLinearLayoutManager;

    private SharedFriendPresenterImpl mSharedFriendPresenter;


    /**
     * Starts without a friend list, so onResume loads it through the presenter.
     */
    public static void startActivity(Context fromContext, String shareDevId) {
        Intent it = new Intent(fromContext, ShareSingleDevActivity.class);
        it.putExtra(EXTRA_SHARE_DEVID, shareDevId);
        fromContext.startActivity(it);
    }

    /**
     * The list is cast to Serializable for the intent, so the runtime list must be serializable or
     * the cast throws.
     */
    public static void startActivityWithFriendsInfo(Activity fromContext, String shareDevId, List<FriendInfo> infos) {
        Intent it = new Intent(fromContext, ShareSingleDevActivity.class);
        it.putExtra(EXTRA_FRIENDS_INFO, (Serializable) infos);
        it.putExtra(EXTRA_SHARE_DEVID, shareDevId);
        fromContext.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_single_dev);
        ButterKnife.bind(this);

        parseIntent();
        init();
    }


    private void init() {
        mTvTitle.setText(R.string.my_share);

        mSharedFriendPresenter = new SharedFriendPresenterImpl(this, this);

        // init recycler
        mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvSharedFriends.setLayoutManager(mLinearLayoutManager);
        mRvSharedFriends.addItemDecoration(new SharedFriendsListItemDecoration());

        mRvSharedFriends.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SharedFriendsAdapter(this);
        // The adapter gets the device id before any data, including data set later by the load
        // callback.
        mAdapter.setShareDeviceId(mShareDevId);
        if (mFriendInfoList != null) {
            mAdapter.setData(mFriendInfoList);
        }
        mRvSharedFriends.setAdapter(mAdapter);
    }

    public void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // An unchecked cast; a missing extra leaves mFriendInfoList null, which makes onResume
            // fetch the list.
            List<FriendInfo> friendInfos = (List<FriendInfo>) intent.getSerializableExtra(EXTRA_FRIENDS_INFO);
            if (friendInfos != null) {
                this.mFriendInfoList = friendInfos;
            }
            mShareDevId = intent.getStringExtra(EXTRA_SHARE_DEVID);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mFriendInfoList == null) {  // 已传入好友列表时，不再需要从网络获取
            // Once a non-null list has been loaded, mFriendInfoList is set, so later resumes skip
            // the request.
            mSharedFriendPresenter.loadSharedFriendList();
        }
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
    public void onLoadSharedFriendList(List<FriendInfo> friends) {
        // A null response clears the field but leaves the adapter's previous rows in place, and
        // the next resume requests the list again.
        mFriendInfoList = friends;
        if (mFriendInfoList != null) {
            mAdapter.setData(mFriendInfoList);
        }
    }

    @Override
    public void onDeleteFriend(boolean success, String account) {

    }

    @Override
    public void onLoadUserInfoSuccess(UserInfo userInfo) {

    }

    @Override
    public void onLoadUserInfoFailed(String message) {

    }

    @Override
    public void onLoading() {
        // Presenter loading events map to the base activity's loading indicator.
        loading();
    }

    @Override
    public void onDismiss() {
        cancelLoading();
    }

    @Override
    public void onShowToast(String message) {
        ToastUtil.showToast(this, message);
    }


    @OnClick(R.id.img_titlebar_left)
    void OnClickBackBtn() {
        onBackPressed();
    }


    @OnClick(R.id.btn_share_to_other)
    void onClickShareToOther() {
        // Passes this device id and an empty friend list to the scanner in share-device mode.
        QrScanActivity.startActivity(this, mShareDevId, new ArrayList<FriendInfo>(), QrScanActivity.ScanType.SHARE_DEVICE);
    }

    //--------------Activity--------------------------------

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request that returns RESULT_OK closes this list, whatever its request code.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }
}
