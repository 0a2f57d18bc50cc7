/*
 * Shows the alarm push messages of one cached device in a pull-to-refresh list that loads older
 * pages as the user scrolls, with a thumbnail for each row. onCreate binds views, and init looks
 * up the device from the "DeviceId" extra, finishing when it is unknown, then builds the
 * presenter, adapter and thumbnail loader. Requests go to the presenter, and results come back
 * through onLoadWarningMessage, onHandleFailed and onHandleCloudInfo. mRefreshType, set before
 * each request, decides whether a result replaces the list or is appended to it. Visible rows
 * missing from the memory cache queue thumbnail tasks, and a local broadcast receiver, active
 * between onResume and onPause, puts finished bitmaps into visible rows matched by push id.
 */
package com.velravik.video.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.widget.PullRefreshLayout;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.cloud.CloudHelper;
import com.velravik.video.cloud.entity.DeviceCloudInfo;
import com.velravik.video.message.model.RefreshType;
import com.velravik.video.message.model.WarningMessage;
import com.velravik.video.message.presenter.WarningMessagePresenterImpl;
import com.velravik.video.message.presenter.WarningMessagePresenterInterface;
import com.velravik.video.message.view.WarningMessageViewInterface;
import com.velravik.video.player.category.local_alarm.LocalAlarmRecordActivity;
import com.velravik.video.player.constant.VideoDataType;
import com.velravik.video.thumbnail.BitmapLoader;
import com.velravik.video.thumbnail.ThumbTaskManager;
import com.velravik.video.thumbnail.alarm.ThumbTaskProxy;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.util.List;

public class WarningMessageActivity extends BaseActivity implements WarningMessageViewInterface {

    @BindView(R.id.iv_left)
    ImageView ivBack;
    @BindView(R.id.swiperefreshlayout_warning_msg)
    PullRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerview_warning_msg)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    TextView mEmptyView;

    @BindView(R.id.tv_middle)
    TextView tvTitle;          // 整个ActionBar的标题

    private WarningMessageRecyclerViewAdapter mAdapter;
    private WarningMessagePresenterInterface mPresenter;
    private LinearLayoutManager mLayoutManager;
    private Device mDevice;
    /**
     * Set to the last entry's time minus one millisecond after each non-empty page. It is the
     * upper bound for the next LOAD_MORE request.
     */
    private long mEarliestMsgTime;
    /**
     * Written before a request and read when its result or failure arrives. One field serves both
     * modes, so the latest request decides how a result is treated.
     */
    private RefreshType mRefreshType;
    private BitmapLoader bitmapLoader;
    private ThumbnailsSaveBroadcastReceiver mBroadcastReceiver;

    /**
     * The extra key must match the one read by init and onNewIntent.
     */
    public static void startActivity(Context context, String deviceId) {

        Intent intent = new Intent(context, WarningMessageActivity.class);
        intent.putExtra("DeviceId", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_warning_message);
        ButterKnife.bind(this);

        init();
        setListener();
    }

    /**
     * getIntent() is not replaced here, so only mDevice carries the new device into later
     * requests. The list already shown stays until new data arrives.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String deviceId = intent.getStringExtra("DeviceId");
        mDevice = DeviceCache.getInstance().getDevice(deviceId);
        if (mDevice == null) finish();
        else tvTitle.setText(mDevice.getAlias() == null ? mDevice.getDeviceId() : mDevice.getAlias());
    }

    private void init() {

        String deviceId = getIntent().getStringExtra("DeviceId");
        mDevice = DeviceCache.getInstance().getDevice(deviceId);
        if (mDevice == null) {
            finish();
        } else {
            tvTitle.setText(mDevice.getAlias() == null ? mDevice.getDeviceId() : mDevice.getAlias());

            mPresenter = new WarningMessagePresenterImpl(this, getApplicationContext());

            mLayoutManager = new LinearLayoutManager(this);
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(mLayoutManager);

            mAdapter = new WarningMessageRecyclerViewAdapter(this);
            mAdapter.setOnItemClickListener(mOnItemClickListener);

            mSwipeRefreshLayout.setColorSchemeColors(
                    getResources().getColor(android.R.color.holo_blue_light),
                    getResources().getColor(android.R.color.holo_orange_light),
                    getResources().getColor(android.R.color.holo_green_light)
            );
            mRecyclerView.setAdapter(mAdapter);

            // The loader is obtained with the application context, and the thumbnail task manager
            // is initialised before any task is queued.
            bitmapLoader = BitmapLoader.getInstance(VelravikApplication.get());
            ThumbTaskManager.getInstance().init();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each resume returns to SET_DATA, so the next message result replaces the list rather
        // than being appended.
        mRefreshType = RefreshType.SET_DATA;
        loading();
        mPresenter.checkCloudInfo(mDevice.getDeviceId());
        registerBroadcastReceiver();
    }

    @Override
    protected void onPause() {
        super.onPause();

        unregisterBroadcastReceiver();
    }

    private void setListener() {

        mSwipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The bound is in milliseconds, where 10 * 60 * 1000 equals 600000, and each page
                // asks for 30 messages.
                mRefreshType = RefreshType.SET_DATA;
                // 从当前时间之后10分钟开始向前加载
                mPresenter.loadWarningMessage(mDevice.getDeviceId(), System.currentTimeMillis() + 10 * 60 * 1000, 30);
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // This check runs only once scrolling stops. When the last row is visible, the
                // last visible position plus one equals the item count.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    // 滑动到最底部时加载
                    if (mLayoutManager.findLastVisibleItemPosition() + 1 == mLayoutManager.getItemCount()) {
                        // The footer works as a guard. It is hidden before the request, so further
                        // idle scrolls send no duplicate request, and it is shown again when the
                        // result or the failure arrives.
                        if (mAdapter.isFooterVisible()) {
                            mAdapter.setFooterVisible(false);

                            mRefreshType = RefreshType.LOAD_MORE;

                            mPresenter.loadWarningMessage(
                                    mDevice.getDeviceId(),
                                    mEarliestMsgTime,
                                    30
                            );
                        }
                    }

                    // After every idle scroll, thumbnails are requested for the rows now visible.
                    if (mAdapter.getDataSet() != null) {
                        loadThumbnails();
                    }
                }
            }
        });
    }

    /**
     * 加载缩略图
     */
    private void loadThumbnails() {
        loadThumbnails(
                mAdapter.getDataSet(),
                mLayoutManager.findFirstVisibleItemPosition(),
                mLayoutManager.findLastVisibleItemPosition()
        );
    }

    /**
     * 加载指定区域的缩略图
     *
     * @param pushMsgList 消息列表
     * @param startPos    缩略图起始
     * @param endPos      缩略图结束
     */
    private void loadThumbnails(List<WarningMessage> pushMsgList, int startPos, int endPos) {
        if (pushMsgList != null) {
            // endPos is capped at the last message. For example, with 5 messages and endPos 5,
            // indices 0 to 4 are loaded.
            if (endPos > pushMsgList.size() - 1)
                endPos = pushMsgList.size() - 1;

            // Both bounds are inclusive. Only pushes whose bitmap is missing from the memory cache
            // are queued, keyed by push id and stamped with the current time.
            for (int i = startPos; i <= endPos; i++) {
                PushMsg pushMsg = pushMsgList.get(i).getPushMsg();
                boolean containsBitmap = bitmapLoader.containsBitmapFromMemoryCache(pushMsg.getPushId());
                if (!containsBitmap) {
                    ThumbTaskManager.getInstance().put(new ThumbTaskProxy(pushMsg.getPushId(), System.currentTimeMillis(), pushMsg));
                }
            }
        }
    }

    private void registerBroadcastReceiver() {
        // The null check stops a second registration. unregisterBroadcastReceiver clears the
        // field, so the next onResume registers again.
        if (mBroadcastReceiver == null) {
            mBroadcastReceiver = new ThumbnailsSaveBroadcastReceiver();

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("ACTION_RESULT");
            LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver, intentFilter);
        }
    }

    private void unregisterBroadcastReceiver() {
        if (mBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
    }

    @Override
    public void onLoadWarningMessage(@NonNull List<WarningMessage> pushMsgList) {
        cancelLoading();
        // In SET_DATA mode the list is replaced, or an empty result swaps the list for the empty
        // view. In LOAD_MORE mode the page is appended.
        if (mRefreshType == RefreshType.SET_DATA) {
            if (pushMsgList.size() == 0) {
                mRecyclerView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);

                mEarliestMsgTime = pushMsgList.get(pushMsgList.size() - 1).getUtcTime() - 1;
                // After the list is replaced, thumbnails for the first rows are queued. With 20
                // messages the end is 8, so indices 0 to 8 (nine rows) load. With 5 messages the
                // end is 5, which loadThumbnails caps to 4.
                mAdapter.setDataSet(pushMsgList);

                //加载缩略图
                loadThumbnails(
                        pushMsgList,
                        0,
                        pushMsgList.size() < 8 ? pushMsgList.size() : 8
                );
            }

            // Only the SET_DATA path stops the pull-to-refresh spinner. A load-more result leaves
            // it alone.
            mSwipeRefreshLayout.setRefreshing(false);
        } else if (mRefreshType == RefreshType.LOAD_MORE) {
            if (pushMsgList.size() == 0) {
                Toast.makeText(getApplicationContext(), R.string.message_no_more, Toast.LENGTH_SHORT).show();
                // An empty older page means the history is exhausted. The footer stays hidden, so
                // scrolling to the bottom sends no more requests.
                mAdapter.setFooterVisible(false);
            } else {

                mEarliestMsgTime = pushMsgList.get(pushMsgList.size() - 1).getUtcTime() - 1;
                // The new page goes after the existing rows, and the cursor has already moved to
                // this page's last entry.
                mAdapter.insertItemsFromTail(pushMsgList);
            }
        }
    }

    @Override
    public void onHandleSuccess() {

    }

    /**
     * Stops both spinners; a failed older page shows the footer again, so scrolling retries it.
     * mRefreshType is kept, so a later result is handled in the same mode.
     */
    @Override
    public void onHandleFailed(String msg) {
        cancelLoading();
        if (mRefreshType == RefreshType.LOAD_MORE) {
            mAdapter.setFooterVisible(true);
        }

        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Scroll listeners and pending Crouton alerts are cleared so neither outlives the
        // activity.
        mRecyclerView.clearOnScrollListeners();
        Crouton.cancelAllCroutons();
    }

    @OnClick({R.id.iv_left})
    public void onClick(View view) {
        if (view.getId() == ivBack.getId()) {
            finish();
        }
    }

    /**
     * 根据云存储信息，对自己的设备显示提醒。
     *
     * @param info                      云存储数据
     * @param freeCloudServiceAvailable 传给CloudHelper用于生成提醒
     */
    @Override
    public void onHandleCloudInfo(DeviceCloudInfo info, boolean freeCloudServiceAvailable) {
        if (DeviceHelper.isMyDevice(mDevice)) {
            Crouton crouton = CloudHelper.getAlertCrouton(this, info, mDevice, R.id.content_layout, freeCloudServiceAvailable);
            // A null Crouton means CloudHelper has no alert for this device, so nothing is shown.
            if (crouton != null) {
                crouton.show();
            }
        }
    }

    /**
     * A tap opens cloud playback only when the device is still cached and is a video device.
     * Otherwise the tap does nothing. position and cloudOpened are not used.
     */
    private WarningMessageRecyclerViewAdapter.OnItemClickListener mOnItemClickListener = new WarningMessageRecyclerViewAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position, String deviceId, int channelId, boolean cloudOpened, PushMsg pushMsg) {
            if (DeviceCache.getInstance().getDevice(deviceId) != null) {
                if (DeviceHelper.isVideoDevice(DeviceCache.getInstance().getDevice(deviceId))) {
                    LocalAlarmRecordActivity.startActivity(WarningMessageActivity.this, deviceId, channelId, VideoDataType.CLOUD_SINGLE, pushMsg);
                }
            }
        }
    };

    /**
     * Receives local "ACTION_RESULT" broadcasts. Only result code 0 leads to an update, and the
     * result id is matched against push ids.
     */
    private class ThumbnailsSaveBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int resultCode = intent.getIntExtra("EXTRA_RESULT_CODE", -1);
            String dstFilePath = intent.getStringExtra("EXTRA_RESULT_ID");
            intent.getStringExtra("EXTRA_RESULT_DATA");

            if (resultCode == 0) {
                if (mAdapter.getDataSet() != null) {

                    List<WarningMessage> warningMessageList = mAdapter.getDataSet();
                    for (int i = 0; i < warningMessageList.size(); i++) {
                        if (warningMessageList.get(i).getPushMsg() != null) {
                            // The loop keeps going after a match, so every row with that push id
                            // is updated. Entries without a PushMsg are skipped.
                            if (warningMessageList.get(i).getPushMsg().getPushId().equals(dstFilePath)) {
                                WarningMessageRecyclerViewAdapter.WarningMessageViewHolder holder =
                                        (WarningMessageRecyclerViewAdapter.WarningMessageViewHolder) mRecyclerView.findViewHolderForAdapterPosition(i);
                                if (holder != null) {
                                    ImageView ivThumb = holder.ivThumb;
                                    // The bitmap is read from the memory cache under the same push
                                    // id that loadThumbnails checked. A missing bitmap leaves the
                                    // row as it is.
                                    Bitmap thumb = BitmapLoader.getInstance(context).getBitmapFromMemoryCache(dstFilePath);
                                    if (ivThumb != null && thumb != null) {
                                        ivThumb.setImageBitmap(thumb);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
