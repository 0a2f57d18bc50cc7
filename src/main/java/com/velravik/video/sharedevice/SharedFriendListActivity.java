/*
 * Shows the friends the user shares devices with, either all of them or, in single-device mode,
 * only those holding one device. The mode and device id come from the intent: init reads them,
 * sets the title and hint, and builds the presenter and adapter. onResume asks the presenter for
 * the list each time the screen comes back, and onLoadSharedFriendList chooses between the list
 * and the empty hint and stores the result in mFriends. mFriends is shared state: onDeleteFriend
 * edits it after a long-press delete, and the add-user click hands a copy of it to the QR scanner.
 */
package com.velravik.video.sharedevice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.user.UserInfo;
import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.message.HorizontalDecoration;
import com.velravik.video.qrcodescan.QrScanActivity;
import com.velravik.video.sharedevice.model.FriendInfo;
import com.velravik.video.sharedevice.presenter.SharedFriendPresenterImpl;
import com.velravik.video.sharedevice.view.SharedFriendViewInterface;
import com.velravik.video.tip.InfoDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 功能：显示设备分享好友列表
 */

public class SharedFriendListActivity extends BaseActivity implements SharedFriendViewInterface {
    /**
     * Mode values stored under EXTRA_SHARED_TYPE: 0 lists every shared friend, 1 lists only
     * friends holding the device given under EXTRA_SHARED_DEV_ID.
     */
    public static final int TYPE_SHARED_FRIENDS_MANAGER = 0;
    public static final int TYPE_SHARED_SINGLE_DEV_FRIENDS_MANAGER = 1;
    public static final String EXTRA_SHARED_TYPE = "EXTRA_SHARED_TYPE";
    public static final String EXTRA_SHARED_DEV_ID = "EXTRA_SHARED_DEV_ID";

    @BindView(R.id.iv_left)
    ImageView ivBack;
    @BindView(R.id.tv_middle)
    TextView tvTitle;
    @BindView(R.id.recyclerview_share_friend)
    RecyclerView recyclerview;
    @BindView(R.id.tv_add_user)
    TextView tvAddUser;
    @BindView(R.id.rl_share_hint)
    RelativeLayout rlShareHint;
    @BindView(R.id.tv_share_hint)
    TextView tvShareHint;

    private SharedFriendPresenterImpl mPresenter;
    private LinearLayoutManager mLayoutManager;
    private SharedFriendRecyclerViewAdapter mAdapter;

    /**
     * Stays in all-friends mode unless init finds the single-device value in the intent.
     */
    private int mType = TYPE_SHARED_FRIENDS_MANAGER;
    /**
     * Device to filter by; set only in single-device mode and null otherwise.
     */
    private String mFilterDevId;

    /**
     * Last list received or shown. It can be null after a null load, and in the no-match case it
     * holds the unfiltered list.
     */
    private List<FriendInfo> mFriends;

    /**
     * Opens the all-friends mode, with no device id.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SharedFriendListActivity.class);
        intent.putExtra(EXTRA_SHARED_TYPE, TYPE_SHARED_FRIENDS_MANAGER);
        context.startActivity(intent);
    }

    /**
     * Opens single-device mode; devId becomes the filter for the list and the target of deletes.
     */
    public static void startActivity(Context context, String devId) {
        Intent intent = new Intent(context, SharedFriendListActivity.class);
        intent.putExtra(EXTRA_SHARED_TYPE, TYPE_SHARED_SINGLE_DEV_FRIENDS_MANAGER);
        intent.putExtra(EXTRA_SHARED_DEV_ID, devId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_friend_list);
        // Binding must come before init, because init reads tvAddUser, tvTitle and tvShareHint.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched again on every resume, including when a screen started from an item
        // click or the add button closes.
        mPresenter.loadSharedFriendList();
    }

    @OnClick({R.id.iv_left, R.id.tv_add_user})
    public void onClick(View view) {
        // Both ids are wired to this handler by @OnClick, so comparing against the bound views
        // picks the action.
        if (view.getId() == ivBack.getId()) {
            finish();
        } else if (view.getId() == tvAddUser.getId()) {
            // With no cached devices there is nothing to share, so a toast is shown instead of the
            // scanner.
            if (DeviceCache.getInstance().getAllDevices().size() == 0) {
                Toast.makeText(getApplicationContext(), R.string.share_no_device, Toast.LENGTH_SHORT).show();
            } else {
                // The scanner gets its own ArrayList copy of the current friends, or an empty list
                // when mFriends is null.
                QrScanActivity.startActivity(this, mFriends == null ? new ArrayList<FriendInfo>() : new ArrayList<>(mFriends), QrScanActivity.ScanType.SHARE_DEVICE);
            }
        }
    }

    private void init() {
        Intent it = getIntent();
        // A missing extra falls back to all-friends mode.
        mType = it.getIntExtra(EXTRA_SHARED_TYPE, TYPE_SHARED_FRIENDS_MANAGER);
        if (mType == TYPE_SHARED_SINGLE_DEV_FRIENDS_MANAGER) {
            mFilterDevId = it.getStringExtra(EXTRA_SHARED_DEV_ID);
            // Single-device mode hides the add button and swaps the title and empty-hint text.
            tvAddUser.setVisibility(View.GONE);
            tvTitle.setText(R.string.share_manage);
            tvShareHint.setText(R.string.no_share_device_hint);
        } else {
            tvTitle.setText(R.string.main_menu_share);
        }

        // Created here, after binding, so it already exists when onResume runs right after
        // onCreate.
        mPresenter = new SharedFriendPresenterImpl(this, getApplicationContext());
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(mLayoutManager);

        mAdapter = new SharedFriendRecyclerViewAdapter(this);
        mAdapter.setOnItemClickListener(new SharedFriendRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, FriendInfo friend) {
                // All-friends mode opens the friend's device list. Single-device mode opens
                // permission editing for that friend's user id on mFilterDevId.
                if (mType == TYPE_SHARED_FRIENDS_MANAGER) {
                    SharedDeviceListActivity.startActivity(SharedFriendListActivity.this, friend);
                } else {
                    SharedPermissionModifyActivity.startActivity(SharedFriendListActivity.this, friend.getUserId(), mFilterDevId);
                }
            }
        });
        mAdapter.setOnItemLongClickListener(new SharedFriendRecyclerViewAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position, final String account) {
                int dialogTitleRes = R.string.share_delete_user;
                if (mType == TYPE_SHARED_SINGLE_DEV_FRIENDS_MANAGER) {
                    dialogTitleRes = R.string.share_delete_single_dev;
                }
                new InfoDialog(SharedFriendListActivity.this).hasTitleView(false)
                        .setInfoMessage(dialogTitleRes)
                        .onDialogClick(new InfoDialog.OnDialogClickListener() {
                            @Override
                            public void onDialogClick(InfoDialog dialog, View btn, InfoDialog.BUTTON which) {
                                // Only OK triggers a delete; any button dismisses the dialog.
                                if (which == InfoDialog.BUTTON.OK) {
                                    if (mType == TYPE_SHARED_SINGLE_DEV_FRIENDS_MANAGER) {
                                        // Single-device mode passes the filter device with the
                                        // account; all-friends mode passes the account alone.
                                        mPresenter.deleteFriend(account, mFilterDevId);
                                    } else {
                                        mPresenter.deleteFriend(account);
                                    }
                                }
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });
        recyclerview.setAdapter(mAdapter);
        recyclerview.addItemDecoration(new HorizontalDecoration(this, R.drawable.shared_friend_item_divider));
    }

    @Override
    public void onLoadSharedFriendList(List<FriendInfo> friends) {
        if (friends != null && friends.size() != 0) {
            // 单个设备的分享设置时。判断次设备是否在当前好友分享列表中。
            if (mType == TYPE_SHARED_SINGLE_DEV_FRIENDS_MANAGER) {
                // In single-device mode, the code first checks whether any friend holds the
                // device. Example: A{d1}, B{d2} with filter d3 finds no match, so the hint shows
                // and mFriends keeps [A, B] unfiltered.
                boolean hasSharedUser = false;
                for (FriendInfo friendInfo: friends) {
                    List<String> deviceIds = friendInfo.getDeviceIds();
                    if (deviceIds != null && deviceIds.contains(mFilterDevId)) {
                        hasSharedUser = true;
                        break;
                    }
                }
                if (!hasSharedUser) {
                    recyclerview.setVisibility(View.GONE);
                    rlShareHint.setVisibility(View.VISIBLE);
                    mFriends = friends;
                    return;
                }
            }

            recyclerview.setVisibility(View.VISIBLE);
            rlShareHint.setVisibility(View.GONE);

            if (mType == TYPE_SHARED_FRIENDS_MANAGER) {
                mFriends = friends;
            } else {
                // Example: A{d1,d2}, B{d2} with filter d1 gives [A].
                mFriends = filterFriends(friends, mFilterDevId);
            }
            // The adapter copies and sorts this list, so mFriends keeps its own order.
            mAdapter.setDataSet(mFriends);
        } else {
            recyclerview.setVisibility(View.GONE);
            rlShareHint.setVisibility(View.VISIBLE);
            // friends may be null here, which leaves mFriends null.
            mFriends = friends;
        }

    }

    /**
     * 过滤出指定设备的分享好友
     * @param friendInfos
     * @param devId
     */
    private List<FriendInfo> filterFriends(List<FriendInfo> friendInfos, String devId) {
        // Null or empty input is returned as the same object. Otherwise a new list holds only the
        // friends whose device ids contain devId, and friends with a null id list are dropped.
        List<FriendInfo> result = friendInfos;
        if (friendInfos != null && friendInfos.size() > 0) {
            result = new ArrayList<>();
            for (FriendInfo info : friendInfos) {
                List<String> deviceIds = info.getDeviceIds();
                if (deviceIds != null && deviceIds.contains(devId)) {
                    result.add(info);
                }
            }
        }
        return result;
    }

    @Override
    public void onDeleteFriend(boolean success, String account) {
        if (success) {
            if (mFriends != null) {
                // The iterator's remove drops every entry with the account without a
                // concurrent-modification error. In all-friends mode mFriends is the very list
                // received from the load, so that list is changed in place.
                for (Iterator<FriendInfo> it = mFriends.iterator(); it.hasNext();) {
                    FriendInfo friendInfo = it.next();
                    if (friendInfo.getAccount().equals(account)) {
                        it.remove();
                    }
                }
            }
            // The hint returns once the last friend is removed.
            if (mFriends.size() == 0) {
                recyclerview.setVisibility(View.GONE);
                rlShareHint.setVisibility(View.VISIBLE);
            } else {
                recyclerview.setVisibility(View.VISIBLE);
                rlShareHint.setVisibility(View.GONE);
            }
            mAdapter.setDataSet(mFriends);
        }
    }

    @Override
    public void onLoadUserInfoSuccess(UserInfo userInfo) {

    }

    @Override
    public void onLoadUserInfoFailed(String errorMsg) {

    }

    @Override
    public void onLoading() {
        // Passes the presenter's loading state to the base activity's indicator.
        loading();
    }

    @Override
    public void onDismiss() {
        cancelLoading();
    }

    @Override
    public void onShowToast(String info) {
        Toast.makeText(getApplicationContext(), info, Toast.LENGTH_SHORT).show();
    }

}
