/*
 * Shows two collapsible lists for one device: users it has been shared with remotely, and local
 * users. Both lists are fetched through LockSharePresenterImpl every time the screen resumes. The
 * device ID and password arrive as intent extras set by startActivity, and the presenter is built
 * only when the device ID read back is non-empty. Presenter results come back through the
 * ILockShareUserView callbacks, which store the lists and hand them to the two adapters.
 * Long-pressing a remote user asks for confirmation, then cancels that share with the stored
 * password, and the remote list is reloaded afterwards.
 */
package com.velravik.video.smartlock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.entity.v5.DevLocalUser;
import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.message.HorizontalDecoration;
import com.velravik.video.qrcodescan.QrScanActivity;
import com.velravik.video.sharedevice.SharedFriendRecyclerViewAdapter;
import com.velravik.video.sharedevice.model.FriendInfo;
import com.velravik.video.smartlock.presenter.LockSharePresenterImpl;
import com.velravik.video.smartlock.view.ILockShareUserView;
import com.velravik.video.smartlock.view.LocalUserRecyclerViewAdapter;
import com.velravik.video.tip.InfoDialog;
import com.velravik.video.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 远程用户和本地用户
 */

public class ShareUserLockActivity extends BaseActivity implements ILockShareUserView {
    @BindView(R.id.recyclerview_lock_share_user)
    RecyclerView remoteUserRCView;
    @BindView(R.id.remote_user_list )
    TextView remoteShareUser;
    @BindView(R.id.recyclerview_lock_local_user)
    RecyclerView localUserRCView;
    @BindView(R.id.local_user_list )
    TextView localUser;
    @BindView(R.id.remote_user_list_right)
    ImageView remoteShareUserRight;
    @BindView(R.id.local_user_list_right)
    ImageView localUserRight;
    @BindView(R.id.rl_share_hint )
    RelativeLayout rlShareHint;
    @BindView(R.id.rl_local_hint)
    RelativeLayout rlLocalHint;
    @BindView(R.id.iv_left)
    ImageView ivBack;
    @BindView(R.id.tv_middle)
    TextView tvTitle;
    @BindView(R.id.tv_add_user)
    TextView tvAddUser;
    private LockSharePresenterImpl lockSharePresenter;
    private LocalUserRecyclerViewAdapter localUserAdapter;
    private SharedFriendRecyclerViewAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private LinearLayoutManager localLayoutManager;
    private String mDeviceID;
    private String password;

    /**
     * The extras use the keys deviceId and password, which initData reads back. The password may
     * be null; this screen only forwards it to share cancelling and to the QR scan screen.
     */
    public static void startActivity(Context context, String deviceId,String password) {
        Intent intent = new Intent(context, ShareUserLockActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("password", password);
        context.startActivity(intent);
    }

    /**
     * These hold the last lists delivered by the presenter. The remote long-click handler indexes
     * mFriends by adapter position, so mFriends must be the same list the remote adapter shows.
     */
    private List<FriendInfo> mFriends;
    private List<DevLocalUser> mlocalUsers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_user_lock);
        // Binding has to come before initview, which dereferences tvTitle and both recycler views
        // straight away.
        ButterKnife.bind(this);
        initData();
        initview();
    }

    /**
     * finish() does not return from this method. With a null intent, execution falls through to
     * the empty check, which finishes again. Only a non-empty device ID gets a presenter.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mDeviceID = intent.getStringExtra("deviceId");
            password = intent.getStringExtra("password");
        } else {
            finish();
        }
        if (TextUtils.isEmpty(mDeviceID)) {
            finish();
        }else{
            lockSharePresenter = new LockSharePresenterImpl(this);
        }
    }

    private void initview() {
        tvTitle.setText(R.string.user);
        //远程用户列表
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        remoteUserRCView.setLayoutManager(mLayoutManager);
        mAdapter = new SharedFriendRecyclerViewAdapter(this);
        mAdapter.setOnItemClickListener(new SharedFriendRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position, FriendInfo friend) {
            }
        });
        // On OK, the account is taken from mFriends at the pressed position rather than from the
        // account argument, and the share is cancelled with the stored password. The list refresh
        // happens later, in onCancelShareSuccess.
        mAdapter.setOnItemLongClickListener(new SharedFriendRecyclerViewAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, final int position, String account) {
                InfoDialog dialog = new InfoDialog(ShareUserLockActivity.this)
                        .hasTitleView(false)
                        .setInfoMessage(R.string.share_delete_user)
                        .onDialogClick(new InfoDialog.OnDialogClickListener() {
                            @Override
                            public void onDialogClick(InfoDialog dialog, View btn, InfoDialog.BUTTON which) {
                                if (which == InfoDialog.BUTTON.OK) {
                                    lockSharePresenter.cancelShareWithPwd(mDeviceID, mFriends.get(position).getAccount(),password);
                                }
                                dialog.dismiss();
                            }
                        });
                dialog.show();
            }
        });
        remoteUserRCView.setAdapter(mAdapter);
        remoteUserRCView.addItemDecoration(new HorizontalDecoration(this, R.drawable.shared_friend_item_divider));
        //本地用户列表
        localLayoutManager = new LinearLayoutManager(this);
        localUserRCView.setLayoutManager(localLayoutManager);
        localUserAdapter = new LocalUserRecyclerViewAdapter(this);
        localUserAdapter.setOnItemClickListener(new LocalUserRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, DevLocalUser friend) {

            }
        });
        localUserAdapter.setOnItemLongClickListener(new LocalUserRecyclerViewAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, final int position, String account) {
                InfoDialog dialog = new InfoDialog(ShareUserLockActivity.this)
                        .hasTitleView(false)
                        .setInfoMessage(R.string.share_delete_user)
                        .onDialogClick(new InfoDialog.OnDialogClickListener() {
                            @Override
                            public void onDialogClick(InfoDialog dialog, View btn, InfoDialog.BUTTON which) {
                                if (which == InfoDialog.BUTTON.OK) {
                                }
                                dialog.dismiss();
                            }
                        });
                dialog.show();
            }
        });
        localUserRCView.setAdapter(localUserAdapter);
        localUserRCView.addItemDecoration(new HorizontalDecoration(this, R.drawable.shared_friend_item_divider));

    }


    /**
     * Both lists are refetched on every resume, including when the QR scan screen opened by
     * onClickAdduser closes and this screen returns to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        lockSharePresenter.loadSharedFriendList(mDeviceID);
        lockSharePresenter.loadDevLocalUserList(mDeviceID);

    }


    @Override
    public void onLoadShareUser(List<FriendInfo> friendInfos) {
        // A null or empty result still resets the adapter with a fresh empty list, so the row
        // disappears when the last shared user is removed. mFriends keeps the raw value, which may
        // be null.
        if (friendInfos == null || friendInfos.size() == 0) {
            //NO  Users
            mFriends = friendInfos;
            // the last one removed leaves the list
            mAdapter.setDataSet(new ArrayList<FriendInfo>());
        } else {
            mFriends = friendInfos;
            mAdapter.setDataSet(friendInfos);
        }
    }

    @Override
    public void onLoadLocalUsr(List<DevLocalUser> localUsers) {
        // Unlike the remote list, a null or empty result leaves mlocalUsers and the adapter
        // unchanged, so previously shown local users stay on screen.
        if (localUsers == null || localUsers.size() == 0) {
            //NO  Users
        } else {
            mlocalUsers=localUsers;
            localUserAdapter.setDataSet(localUsers);
        }
    }





    @Override
    public void showloading() {
        loading();
    }

    @Override
    public void hideLoading() {
        cancelLoading();
    }

    @Override
    public void onError(String error) {
        ToastUtil.showToast(getApplicationContext(), error);
    }

    /**
     * Only the remote list is refetched, because only remote shares are cancelled from this
     * screen.
     */
    @Override
    public void onCancelShareSuccess() {
        lockSharePresenter.loadSharedFriendList(mDeviceID);
    }

    @Override
    public void onCancelShareFailure() {

    }
    /**
     * Expanded state of each section. Both start false, meaning collapsed, and each header click
     * flips one of them.
     */
    private boolean isRemoteClicked;
    private boolean isLocalClicked;
    @OnClick(R.id.remote_user_list_layout)
    public void onClickRemoteList() {
        isRemoteClicked=!isRemoteClicked;
        if(isRemoteClicked){
            // size() is never negative, so this test only checks that a load has delivered a list.
            // Before the first delivery, a click only swaps the arrow icon. The hint stays hidden
            // in both branches.
            if(mFriends!=null && mFriends.size()>=0) {
                remoteUserRCView.setVisibility(View.VISIBLE);
                rlShareHint.setVisibility(View.GONE);
            }
            remoteShareUserRight.setImageResource(R.drawable.velravik_cloud_ic_title_arrow_up);
        }else {
            if(mFriends!=null && mFriends.size()>=0) {
                remoteUserRCView.setVisibility(View.GONE);
                rlShareHint.setVisibility(View.GONE);
            }
            remoteShareUserRight.setImageResource(R.drawable.velravik_cloud_ic_title_arrow_down);
        }

    }

    @OnClick(R.id.local_user_list_layout)
    public void onClickLocalList() {
        isLocalClicked=!isLocalClicked;
        if(isLocalClicked){
            // Works like the remote toggle. mlocalUsers stays null until a non-empty local list
            // arrives, so until then only the arrow changes.
            if(mlocalUsers!=null && mlocalUsers.size()>=0) {
                localUserRCView.setVisibility(View.VISIBLE);
                rlLocalHint.setVisibility(View.GONE);
            }
            localUserRight.setImageResource(R.drawable.velravik_cloud_ic_title_arrow_up);
        }else {
            if(mlocalUsers!=null && mlocalUsers.size()>=0) {
                localUserRCView.setVisibility(View.GONE);
                rlLocalHint.setVisibility(View.GONE);
            }
            localUserRight.setImageResource(R.drawable.velravik_cloud_ic_title_arrow_down);
        }


    }
    @OnClick(R.id.iv_left)
    void onClickBack() {
        finish();
    }
    @OnClick(R.id.tv_add_user)
    void onClickAdduser() {
        // Opens the scanner in share-device mode for this device, with an empty friend list and
        // the stored password. Any new share appears through the onResume reload.
        QrScanActivity.startActivity(ShareUserLockActivity.this,mDeviceID, new ArrayList<FriendInfo>(),QrScanActivity.ScanType.SHARE_DEVICE,password);
    }

}
