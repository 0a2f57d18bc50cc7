/*
 * Shows the devices already shared with one friend, who is passed in the launching Intent, and
 * lets the user cancel a share by long-pressing a row or open the screen for sharing more devices.
 * init reads the friend and builds the three presenters and the adapter. onResume asks
 * SharedDevicePresenterImpl for the shared list and SharePermissionPresenter for per-device
 * permission support, and their callbacks feed the adapter. The friend's device ID list and the
 * not-shared ID list are shared state: a successful cancel moves an ID from the first to the
 * second and then recomputes the commit button.
 */
package com.velravik.video.sharedevice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.sharepermission.DevSharePermission;
import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.cloud.presenter.DevLogoPresenterImpl;
import com.velravik.video.cloud.presenter.IDevLogoPresenter;
import com.velravik.video.cloud.view.IDevLogoView;
import com.velravik.video.message.HorizontalDecoration;
import com.velravik.video.sharedevice.model.FriendInfo;
import com.velravik.video.sharedevice.model.SimpleDeviceInfo;
import com.velravik.video.sharedevice.presenter.SharedDevicePresenterImpl;
import com.velravik.video.sharedevice.util.ShareUtil;
import com.velravik.video.sharedevice.view.SharedDeviceViewInterface;
import com.velravik.video.sharepermission.presenter.ISharePermissionPresenter;
import com.velravik.video.sharepermission.presenter.SharePermissionPresenter;
import com.velravik.video.sharepermission.view.ISharePermissionView;
import com.velravik.video.tip.InfoDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class SharedDeviceListActivity extends BaseActivity
        implements SharedDeviceViewInterface, IDevLogoView, ISharePermissionView {
    @BindView(R.id.iv_left)
    ImageView ivBack;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.recyclerview_share_device)
    RecyclerView recyclerview;
    @BindView(R.id.view_margin)
    View viewMargin;
    @BindView(R.id.tv_middle)
    TextView tvTitle;
    @BindView(R.id.tv_device_hint)
    TextView tvDeviceHint;

    private LinearLayoutManager mLayoutManager;
    private SharedDeviceRecyclerViewAdapter mAdapter;

    private SharedDevicePresenterImpl mPresenter;
    private IDevLogoPresenter mLoadDevLogoPresenter;
    private ISharePermissionPresenter mSharePermissionPresenter;

    /**
     * Built once in init from the friend's device IDs and grown on each successful cancel; its
     * size alone decides whether the commit button is shown.
     */
    private ArrayList<String> mNotSharedDeviceIds; // 未分享设备ID集合
    private FriendInfo mFriendInfo;
    /**
     * Set only when the user confirms the dialog, and read back in onCancelShareDevice; a second
     * confirmation before the first result arrives overwrites it.
     */
    private String mDeviceId; // 当前取消分享的设备ID

    /**
     * init reads the friend back with getSerializableExtra under the same "FriendInfo" key, so
     * both strings must match.
     */
    public static void startActivity(Context context, FriendInfo friend) {
        Intent intent = new Intent(context, SharedDeviceListActivity.class);
        intent.putExtra("FriendInfo", friend);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_device_list);
        // Binding must follow setContentView so the @BindView ids resolve, and precede init, which
        // uses those views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvTitle.setText(R.string.share_device);
        tvDeviceHint.setVisibility(View.GONE);
        viewMargin.setVisibility(View.VISIBLE);

        // The activity must be started through startActivity above; without the extra mFriendInfo
        // is null and the next line throws.
        mFriendInfo = (FriendInfo) getIntent().getSerializableExtra("FriendInfo");
        mNotSharedDeviceIds = ShareUtil.getNotSharedDeviceIds(mFriendInfo.getDeviceIds());
        // The commit button state is set before any list loads, from the not-shared IDs alone.
        adjustCommitView();

        mPresenter = new SharedDevicePresenterImpl(this, getApplicationContext());
        mLoadDevLogoPresenter = new DevLogoPresenterImpl(this);
        mSharePermissionPresenter = new SharePermissionPresenter();
        mSharePermissionPresenter.bindView(this);

        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(mLayoutManager);

        mAdapter = new SharedDeviceRecyclerViewAdapter(this);
        // The adapter passes this user ID on when a row opens the permission editing screen.
        mAdapter.setSharedAccId(mFriendInfo.getUserId());
        mAdapter.setOnItemLongClickListener(new SharedDeviceRecyclerViewAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position, final String deviceId) {
                new InfoDialog(SharedDeviceListActivity.this)
                        .hasTitleView(false)
                        .setInfoMessage(R.string.share_cancel)
                        .onDialogClick(new InfoDialog.OnDialogClickListener() {
                            @Override
                            public void onDialogClick(InfoDialog dialog, View btn, InfoDialog.BUTTON which) {
                                // Only OK records the ID and sends the delete request; every
                                // button dismisses the dialog.
                                if (which == InfoDialog.BUTTON.OK) {
                                    mDeviceId = deviceId;
                                    mPresenter.deleteSharedDevice(mFriendInfo.getAccount(), deviceId);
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
    protected void onResume() {
        super.onResume();

        //刷新设备已分享列表
        mPresenter.getSharedDeviceList(mFriendInfo.getDeviceIds(), false);
        // Asked for the same IDs as the list; the result lands in
        // onGetDevPermissionSupportStatusSuccess, which stores the map and redraws so permission
        // arrows can appear.
        mSharePermissionPresenter.getDevPermissionSupportStatus(mFriendInfo.getDeviceIds());
    }

    /**
     * 填充已分享设备列表
     * 且加载设备头像
     *
     * @param deviceInfos
     */
    @Override
    public void onShowSharedDeviceList(List<SimpleDeviceInfo> deviceInfos, boolean append) {
        // The append path adds and re-sorts without loading logos; only a full replace requests
        // logos for the new list.
        if (append) {
            mAdapter.insertDataItems(deviceInfos);
        } else {
            mAdapter.setDataSet(deviceInfos);
            loadDevLogo(deviceInfos);
        }
    }

    @OnClick({R.id.iv_left, R.id.tv_commit})
    public void onClick(View view) {
        if (view.getId() == ivBack.getId()) {
            finish();
        } else if (view.getId() == tvCommit.getId()) {
            // The not-shared IDs go along so the next screen can offer exactly those devices.
            ShareDeviceDetailActivity.startActivityWithFriendInfo(this, mFriendInfo, mNotSharedDeviceIds);
        }
    }

    /**
     * 取消分享之后
     * 刷新列表 和 添加分享框
     * @param result
     * @param desc
     */
    @Override
    public void onCancelShareDevice(boolean result, String desc) {
        if (result) {
            Toast.makeText(getApplicationContext(), R.string.share_cancel_success, Toast.LENGTH_SHORT).show();

            // On success the ID moves into the not-shared set and out of the friend's list, so the
            // next onResume refresh no longer requests it, and the row is removed by a new
            // SimpleDeviceInfo built from the ID alone.
            mNotSharedDeviceIds.add(mDeviceId);
            mFriendInfo.getDeviceIds().remove(mDeviceId);
            mAdapter.removeDataItems(Arrays.asList(new SimpleDeviceInfo(mDeviceId)));

            // Example: with no devices left to share, one cancel makes the set size 1, so the
            // button reappears enabled.
            adjustCommitView();
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.share_cancel_failed) + ":" + desc, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 检查是否还有设备可分享
     */
    private boolean checkMoreDeviceShareable() {
        // True when at least one device ID is not yet shared with the friend.
        return (mNotSharedDeviceIds.size() == 0) ? false : true;
    }

    /**
     * 调整分享设备按钮
     */
    private void adjustCommitView() {
        if (checkMoreDeviceShareable()) {
            tvCommit.setText(R.string.share_other_device);
            tvCommit.setEnabled(true);
            tvCommit.setVisibility(View.VISIBLE);
        } else {
            tvCommit.setText(R.string.share_no_device);
            tvCommit.setEnabled(false);
            tvCommit.setVisibility(View.GONE);
        }
    }

    /**
     * 加载设备logo回调
     */
    @Override
    public void onGetDevsLogoOver() {
        // Redraws every row once the logo load reports completion; the null check covers a
        // callback arriving before the adapter exists.
        if (null != mAdapter) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void loadDevLogo(List<SimpleDeviceInfo> deviceInfos) {
        // A null list skips the request; an empty list still sends an empty ID list.
        if (deviceInfos != null) {
            List<String> list = new ArrayList<String>();
            for (SimpleDeviceInfo info : deviceInfos) {
                list.add(info.getDeviceId());
            }
            mLoadDevLogoPresenter.loadDevicesLogo(list);
        }
    }

    @Override
    public void onGetDevPermissionSupportStatusSuccess(Map<String, List<DevSharePermission>> sharePermissionMap) {
        if (null != mAdapter) {
            mAdapter.setSharePermission(sharePermissionMap);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetDevPermissionSupportStatusFailed(String info) {}
}
