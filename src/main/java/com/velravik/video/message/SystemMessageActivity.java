package com.velravik.video.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.widget.PullRefreshLayout;
import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.message.model.RefreshType;
import com.velravik.video.message.model.SystemMessage;
import com.velravik.video.message.presenter.SystemMessagePresenterImpl;
import com.velravik.video.message.view.SystemMessageViewInterface;
import com.velravik.video.tip.InfoDialog;

import java.util.List;

/**
 * 系统消息列表
 */

public class SystemMessageActivity extends BaseActivity implements SystemMessageViewInterface {

    @BindView(R.id.recyclerview_system_message)
    RecyclerView mRecyclerView;
    @BindView(R.id.swiperefreshlayout_system_message)
    PullRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.empty_view)
    TextView mEmptyView;
    @BindView(R.id.iv_left)
    ImageView ivBack;
    @BindView(R.id.tv_middle)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvClear;

    private SystemMessagePresenterImpl mPresenter;
    private SystemMessageRecyclerViewAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private long mEarliestMsgTime;
    private RefreshType mRefreshType;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SystemMessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        ButterKnife.bind(this);

        init();
        setListener();
    }

    private void init() {
        tvTitle.setText(getResources().getString(R.string.system_message));
        tvClear.setVisibility(View.VISIBLE);

        mPresenter = new SystemMessagePresenterImpl(getApplicationContext(), this);
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager
                .VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new SystemMessageRecyclerViewAdapter(this);
        mAdapter.setOnHandleSharedDeviceListener(new SystemMessageRecyclerViewAdapter
                .OnHandleSharedDeviceListener() {
            @Override
            public void onHandleSharedDevice(String deviceId, String infoId, boolean confirm) {
                mPresenter.handleSharedDevice(deviceId, infoId, confirm);
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(android.R.color.holo_blue_light),
                getResources().getColor(android.R.color.holo_orange_light),
                getResources().getColor(android.R.color.holo_green_light));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mRefreshType = RefreshType.SET_DATA;
        // The query starts 10 hours ahead of now (10*60*60*1000 = 36,000,000 ms) so messages
        // stamped slightly in the future are still included; 30 is the page size.
        mPresenter.loadSystemMessage(System.currentTimeMillis() + 10 * 60 * 60 * 1000, 30);
    }

    private void setListener() {
        mSwipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRefreshType = RefreshType.SET_DATA;
                mPresenter.loadSystemMessage(System.currentTimeMillis() + 10 * 60 * 60 * 1000, 30);
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Loads more only when scrolling stops with the last row fully on screen and the
                // footer showing. Hiding the footer first keeps another idle event from firing a
                // second request for the same page.
                if (newState
                        == RecyclerView.SCROLL_STATE_IDLE
                        && mLayoutManager
                        .findLastVisibleItemPosition() + 1 == mLayoutManager
                        .getItemCount() && mAdapter
                        .isFooterVisible()) {
                    mAdapter.setFooterVisible(false);
                    mRefreshType = RefreshType.LOAD_MORE;
                    mPresenter.loadSystemMessage(mEarliestMsgTime, 30);
                }
            }
        });
    }

    @Override
    public void onLoadSystemMessage(@NonNull List<SystemMessage> beanList) {
        // mRefreshType records which request is pending, so a reply is applied as a full replace
        // or a tail append. A new refresh overwrites it, so a late reply is handled as the newer
        // kind.
        if (mRefreshType == RefreshType.SET_DATA) {
            if (beanList.size() == 0) {
                mRecyclerView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
                // Next page starts 1 ms before the last (oldest) item of this page, so that item
                // is not fetched again. E.g. a last utcTime of 1000 gives a next query from 999.
                mEarliestMsgTime = beanList.get(beanList.size() - 1).getUtcTime() - 1;
                mAdapter.setDataSet(beanList);
            }
            // The pull indicator is stopped only on SET_DATA replies; LOAD_MORE does not start it.
            mSwipeRefreshLayout.setRefreshing(false);
        } else if (mRefreshType == RefreshType.LOAD_MORE) {
            if (beanList.size() == 0) {
                Toast.makeText(getApplicationContext(), R.string.message_no_more, Toast
                        .LENGTH_SHORT).show();
                mAdapter.setFooterVisible(false);
            } else {
                // Only a non-empty page moves the cursor back; an empty one leaves it, and the
                // footer stays hidden.
                mEarliestMsgTime = beanList.get(beanList.size() - 1).getUtcTime() - 1;
                mAdapter.insertItemsFromTail(beanList);
            }
        }
    }

    @Override
    public void onHandleSuccess() {
    }

    @Override
    public void onHandleFailed(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        // A failed request also stops the pull indicator so it does not spin forever.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    // 一键清空系统消息
    @Override
    public void onClearAllMessage(boolean result, String msg) {
        if (result) {
            // After a successful clear only the empty view is shown. The adapter still holds the
            // old items until the next SET_DATA load.
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(getApplicationContext(), "Clear failed:" + msg, Toast
                    .LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the scroll listener so a late scroll event cannot start a load after the screen
        // is gone.
        mRecyclerView.clearOnScrollListeners();
    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onClick(View v) {
        if (v.getId() == ivBack.getId()) {
            finish();
        } else if (v.getId() == tvClear.getId()) {
            new InfoDialog(this).hasTitleView(false)
                    .setInfoMessage(R.string.message_sure_clear_all)
                    .onDialogClick(new InfoDialog.OnDialogClickListener() {
                        @Override
                        public void onDialogClick(InfoDialog dialog, View view, InfoDialog
                                .BUTTON which) {
                            // Everything is cleared only on OK; any button closes the dialog.
                            if (which == InfoDialog.BUTTON.OK) {
                                mPresenter.deleteAllSysMsg();
                            }
                            dialog.dismiss();
                        }
                    }).show();
        }
    }
}
