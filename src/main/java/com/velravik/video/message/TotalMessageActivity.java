package com.velravik.video.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.message.model.TotalMessage;
import com.velravik.video.message.presenter.TotalMessagePresenterImpl;
import com.velravik.video.message.reddot.CheckHasNewMessagePresenter;
import com.velravik.video.message.reddot.HasNewMessageViewInterface;
import com.velravik.video.message.view.TotalMessageViewInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * 消息首页
 */
public class TotalMessageActivity extends BaseActivity implements TotalMessageViewInterface, HasNewMessageViewInterface {

    @BindView(R.id.recyclerview_total_msg)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    TextView mEmptyView;
    @BindView(R.id.iv_left)
    ImageView ivBack;
    @BindView(R.id.tv_middle)
    TextView tvTitle;
    @BindView(R.id.content_view1)
    LinearLayout mContentView;
    @BindView(R.id.rl_system_message)
    RelativeLayout rlSystemMsg;
    @BindView(R.id.iv_message_icon)
    ImageView ivMessageIcon;
    @BindView(R.id.iv_sys_red_dot)
    ImageView ivSysRedDot;

    @BindView(R.id.tv_message_title)
    TextView tvMessageTitle;
    @BindView(R.id.tv_message_content)
    TextView tvMessageContent;
    @BindView(R.id.tv_message_time)
    TextView tvMessageTime;

    private TotalMessagePresenterImpl mPresenter;
    private CheckHasNewMessagePresenter mCheckHasNewMessagePresenter;
    private TotalMessageRecyclerViewAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, TotalMessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_total_message);
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        tvTitle.setText(getResources().getString(R.string.message));

        mPresenter = new TotalMessagePresenterImpl(this, getApplicationContext());
        mCheckHasNewMessagePresenter = new CheckHasNewMessagePresenter(this);

        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new TotalMessageRecyclerViewAdapter(this);
        mAdapter.setOnItemClickListener(new TotalMessageRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String deviceId) {
                WarningMessageActivity.startActivity(TotalMessageActivity.this, deviceId);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new HorizontalDecoration(this, R.drawable.message_item_divider));
    }

    @Override
    protected void onResume() {
        // Both summaries reload on every resume, so returning from a detail screen refreshes
        // content and red dots.
        super.onResume();
        mPresenter.loadSystemMsgAbstract();
        mPresenter.loadAllMyDeviceMsgAbstract();
    }

    @Override
    public void onRefresh(TotalMessage bean) {
        mAdapter.updateItem(bean);
    }

    @Override
    public void onLoad(List<TotalMessage> beanList) {
        if (beanList == null || beanList.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            // The empty view shows only when both the device list and the system-message row are
            // hidden. Either load may finish first, so each one checks the other's visibility.
            if (rlSystemMsg.getVisibility() == View.GONE) {
                mEmptyView.setVisibility(View.VISIBLE);
            }
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            mAdapter.setDataSet(beanList);
            List<String> deviceList = new ArrayList<>();
            for (TotalMessage bean : beanList) {
                deviceList.add(bean.getDeviceId());
            }
            // Red-dot checks cover only the devices just loaded; results come back through
            // hasNewWarnMsg.
            mCheckHasNewMessagePresenter.checkHasNewWarnMsg(deviceList);
        }
    }

    @OnClick({R.id.iv_left, R.id.rl_system_message})
    public void onClick(View v) {
        if (v.getId() == ivBack.getId()) {
            finish();
        } else if (v.getId() == rlSystemMsg.getId()) {
            SystemMessageActivity.startActivity(this);
        }
    }

    @Override
    public void onLoadSystemMsgAbstract(TotalMessage bean) {
        if (bean == null) {
            rlSystemMsg.setVisibility(View.GONE);
            // Same rule as onLoad: the empty view shows only once both sections are empty.
            if (mRecyclerView.getVisibility() == View.GONE) {
                mEmptyView.setVisibility(View.VISIBLE);
            }
        } else {
            rlSystemMsg.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            ivMessageIcon.setImageDrawable(bean.getIcon());
            tvMessageTitle.setText(bean.getTitle());
            tvMessageContent.setText(bean.getContent());

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
            String messageDate = sdf.format(new Date(bean.getUtcTime()));
            // The date is compared as a formatted day string in the default time zone, so any time
            // on today's date shows the "today" text instead of the date.
            if (messageDate.equals(sdf.format(new Date()))) {
                tvMessageTime.setText(R.string.warn_message_today);
            } else {
                tvMessageTime.setText(messageDate);
            }

            // The system red dot is checked only when there is a system message to show.
            mCheckHasNewMessagePresenter.checkHasNewSysMsg();
        }
    }

    @Override
    public void hasNewSysMsg(boolean has) {
        ivSysRedDot.setVisibility(has ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hasNewWarnMsg(Map<String, Boolean> result) {
        // A null result or a null adapter data set leaves the rows unchanged.
        if (result != null) {
            Set<String> deviceIds = result.keySet();
            List<TotalMessage> beanList = mAdapter.getDataSet();
            if (beanList != null) {
                for (TotalMessage bean : beanList) {
                    // Only devices present in the result are updated; others keep their previous
                    // flag. One full notify redraws all rows.
                    if (deviceIds.contains(bean.getDeviceId())) {
                        bean.setHasNewMsg(result.get(bean.getDeviceId()));
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
