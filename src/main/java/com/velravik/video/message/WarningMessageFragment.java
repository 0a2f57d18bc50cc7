/*
 * Shows a device's warning messages in a paged list, with pull-to-refresh, load-more on scroll and
 * thumbnails filled in lazily. The presenter is asked for messages and answers through
 * onLoadWarningMessage or onHandleFailed. The shared field mRefreshType is set just before each
 * request and decides whether the answer replaces the list or is appended to it. mEarliestMsgTime
 * carries the paging cursor from one page to the next request. Thumbnails are queued for rows
 * missing from the memory cache, and a local broadcast receiver, live only between onResume and
 * onPause, pushes each finished thumbnail into its visible row.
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
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseFragment;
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

import java.util.List;

public class WarningMessageFragment extends BaseFragment implements WarningMessageViewInterface {

    /**
     * Argument key under which newInstance stores the device id that onCreate reads back.
     */
    public static final String DEVICE_ID = "DEVICE_ID";
    @BindView(R.id.swiperefreshlayout_warning_msg)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerview_warning_msg)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    TextView mEmptyView;
    /**
     * Device whose messages are listed; stays null if the fragment was created without that
     * argument.
     */
    private String deviceId;
    private WarningMessagePresenterInterface mPresenter;
    /**
     * Set before every presenter request and read when the answer arrives: SET_DATA replaces the
     * list, LOAD_MORE appends to it and also decides whether a failure restores the footer.
     */
    private RefreshType mRefreshType;
    private LinearLayoutManager mLayoutManager;
    private WarningMessageRecyclerViewAdapter mAdapter;
    /**
     * Paging cursor, kept just below the time of the last message of the latest non-empty page and
     * passed as the start time of the next load-more request.
     */
    private long mEarliestMsgTime;
    private BitmapLoader bitmapLoader;
    /**
     * Non-null exactly while registered, so register and unregister can be called repeatedly
     * without registering twice.
     */
    private ThumbnailsSaveCompletelyBroadcastReceiver mBroadcastReceiver;




    /**
     * Factory method to construct the fragment.
     */
    public static WarningMessageFragment newInstance(String deviceId) {
        WarningMessageFragment fragment = new WarningMessageFragment();
        Bundle args = new Bundle();
        args.putString(DEVICE_ID, deviceId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built directly instead of through newInstance,
        // and deviceId then stays null.
        if (getArguments() != null) {
            deviceId = getArguments().getString(DEVICE_ID);
        }
        bitmapLoader = BitmapLoader.getInstance(VelravikApplication.get());
        ThumbTaskManager.getInstance().init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_warning_message, container, false);
        // Views must be bound before init and setListener, because both dereference the bound
        // fields.
        ButterKnife.bind(this, view);
        init();
        setListener();
        return view;
    }



    private void init() {
        // The presenter reports back through this fragment's WarningMessageViewInterface
        // callbacks.
        mPresenter = new WarningMessagePresenterImpl(this, getActivity());

        mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new WarningMessageRecyclerViewAdapter(getActivity());
        // Besides the cloud flag, the device must be present in DeviceCache and be a video device;
        // otherwise the tap does nothing.
        mAdapter.setOnItemClickListener(new WarningMessageRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String deviceId, int channel, boolean cloudOpened, PushMsg pushMsg) {
                // 有云服务才弹出回放
                if (cloudOpened && DeviceCache.getInstance().getDevice(deviceId) != null
                        && DeviceHelper.isVideoDevice(DeviceCache.getInstance().getDevice(deviceId))) {
                    LocalAlarmRecordActivity.startActivity(getActivity(), deviceId, channel, VideoDataType.CLOUD_SINGLE, pushMsg);
                }
            }
        });
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(android.R.color.holo_blue_light), getResources().getColor(android.R.color.holo_orange_light), getResources().getColor(android.R.color.holo_green_light));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Makes any list delivered after resuming replace the current one rather than be appended.
        mRefreshType = RefreshType.SET_DATA;
        mPresenter.checkCloudInfo(deviceId);
        // Registered on every resume and removed on every pause, so thumbnail notifications are
        // handled only while the fragment is in the foreground.
        registerBroadcastReceiver();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterBroadcastReceiver();
    }

    private void setListener() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull always restarts from the current time with a page of 30, and the result
                // replaces the list.
                mRefreshType = RefreshType.SET_DATA;
                mPresenter.loadWarningMessage(
                        deviceId,
                        System.currentTimeMillis(),
                        30);
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Work waits for scrolling to stop, so a fling neither starts a request nor queues
                // thumbnails for every row it passes.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
                    int totalItemCount = mLayoutManager.getItemCount();

                    // The last position is the footer row, so reaching it means the bottom of the
                    // list is shown. footerVisible doubles as a guard: hiding it first stops a
                    // second request while this one is pending. It is turned back on by
                    // onHandleFailed, or by insertItemsFromTail when 6 or more messages are held.
                    if (lastVisibleItemPosition + 1 == totalItemCount && mAdapter.isFooterVisible()) { // RecyclerView到底了
                        mAdapter.setFooterVisible(false); // 停止刷新
                        mRefreshType = RefreshType.LOAD_MORE; // 设置刷新类型
                        mPresenter.loadWarningMessage(
                                deviceId,
                                mEarliestMsgTime,
                                30);
                    }

                    // RecyclerView停止滚动时加载缩略图
                    if (mAdapter.getDataSet() != null && mAdapter.getDataSet().size() > 0) {
                        loadThumbnails();
                    }
                }
            }
        });
    }

    private void loadThumbnails() {
        // Queues only the rows currently on screen, from the first to the last visible position.
        loadThumbnails(mAdapter.getDataSet(), mLayoutManager.findFirstVisibleItemPosition(), mLayoutManager.findLastVisibleItemPosition());
    }

    /**
     * Queues thumbnail tasks for messages from index from to index to, inclusive; to is capped at
     * size - 1. With 10 messages and to = 12, the loop stops at index 9.
     */
    private void loadThumbnails(List<WarningMessage> messages, int from, int to) {
        // A null list queues nothing.
        if (messages != null) {
            if (to > messages.size() - 1) {
                to = messages.size() - 1;
            }

            for (int i = from; i <= to; i++) {
                PushMsg pushMsg = messages.get(i).getPushMsg();
                // Rows already in the memory cache are skipped; every other row gets one task
                // keyed by its push id and stamped with the current time.
                boolean containsBitmap = bitmapLoader.containsBitmapFromMemoryCache(pushMsg.getPushId());
                if (!containsBitmap) {
                    ThumbTaskManager.getInstance().put(new ThumbTaskProxy(pushMsg.getPushId(), System.currentTimeMillis(), pushMsg));
                }
            }
        }
    }

    private void registerBroadcastReceiver() {
        if (mBroadcastReceiver == null) {
            mBroadcastReceiver = new ThumbnailsSaveCompletelyBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            // Only local broadcasts with this action reach the receiver, and LocalBroadcastManager
            // keeps them inside the app process.
            filter.addAction("ACTION_RESULT");
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mBroadcastReceiver, filter);
        }
    }

    private void unregisterBroadcastReceiver() {
        if (mBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
    }

    @Override
    public void onLoadWarningMessage(@NonNull List<WarningMessage> messages) {
        // The same callback serves both request kinds, so the stored refresh type decides the
        // outcome; any other type is ignored.
        if (mRefreshType == RefreshType.SET_DATA) {
            if (messages.size() == 0) { // 没有数据时展示emptyview
                mRecyclerView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);

                // The cursor is taken from the last message as delivered, one less than its UTC
                // time, before setDataSet sorts the list in place; the next load-more request
                // starts there.
                mEarliestMsgTime = messages.get(messages.size() - 1).getUtcTime() - 1;
                mAdapter.setDataSet(messages);
                // Primes thumbnails for the first rows before any scroll happens. It asks for
                // indexes 0 to 8, or 0 to size for shorter lists, which loadThumbnails caps at
                // size - 1; with 5 messages it queues indexes 0 to 4.
                loadThumbnails(messages, 0, messages.size() < 8 ? messages.size() : 8);
            }
            mSwipeRefreshLayout.setRefreshing(false); // 停止刷新
        } else if (mRefreshType == RefreshType.LOAD_MORE) {
            // An empty page ends paging: the footer stays hidden, so the scroll listener will not
            // ask again until a pull refresh replaces the data.
            if (messages.size() == 0) {
                Toast.makeText(VelravikApplication.mContext, R.string.message_no_more, Toast.LENGTH_SHORT).show();
                mAdapter.setFooterVisible(false); // 停止刷新
            } else {
                // The cursor moves below the last message of the new page, so the next request
                // continues from there.
                mEarliestMsgTime = messages.get(messages.size() - 1).getUtcTime() - 1;
                mAdapter.insertItemsFromTail(messages);
            }
        }
    }

    @Override
    public void onHandleCloudInfo(DeviceCloudInfo info, boolean freeCloudServiceAvailable) {
    }

    @Override
    public void onHandleSuccess() {

    }

    @Override
    public void onHandleFailed(String msg) {
        // A failed load-more shows the footer again, so the next scroll to the bottom retries the
        // request.
        if (mRefreshType == RefreshType.LOAD_MORE) {
            mAdapter.setFooterVisible(true);
        }
        // Stops the pull-to-refresh spinner if it was running; after a successful SET_DATA load,
        // onLoadWarningMessage stops it instead.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mRecyclerView.clearOnScrollListeners();
    }

    /**
     * 缩略图保存完毕时接收通知,刷新对应条目的缩略图
     */
    private class ThumbnailsSaveCompletelyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only result code 0 is acted on; a broadcast without the extra defaults to -1 and is
            // ignored.
            int resultCode = intent.getIntExtra("EXTRA_RESULT_CODE", -1);
            final String id = intent.getStringExtra("EXTRA_RESULT_ID");
            intent.getStringExtra("EXTRA_RESULT_DATA");
            if (resultCode == 0 && mAdapter.getDataSet() != null) {
                List<WarningMessage> dataSet = mAdapter.getDataSet();
                for (int i = 0; i < dataSet.size(); i++) {
                    // Every row whose push id matches is checked, and rows without a PushMsg are
                    // skipped.
                    if (dataSet.get(i).getPushMsg() != null && dataSet.get(i).getPushMsg().getPushId().equals(id)) {
                        // Only an attached row yields a holder; rows off screen get the cached
                        // bitmap later, when onBindViewHolder reads the memory cache.
                        WarningMessageRecyclerViewAdapter.WarningMessageViewHolder viewHolder = (WarningMessageRecyclerViewAdapter.WarningMessageViewHolder) mRecyclerView.findViewHolderForAdapterPosition(i);
                        if (viewHolder != null) {
                            ImageView iv = viewHolder.ivThumb;
                            Bitmap bitmap = BitmapLoader.getInstance(context).getBitmapFromMemoryCache(id);
                            if (iv != null && bitmap != null) {
                                iv.setImageBitmap(bitmap);
                            }
                        }
                    }
                }
            }
        }
    }

}
