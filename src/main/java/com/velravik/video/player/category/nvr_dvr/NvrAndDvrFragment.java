/*
 * Extends the single-camera video fragment to play multi-channel recorders, either as one channel
 * full screen (integrate mode) or as a grid of channels. Channel state lives in channelItems,
 * which a portrait pager adapter and a landscape list adapter share; every selection change
 * rewrites the isSelect flags and then notifies both adapters. Split-layout devices first ask
 * DvrNvrPresenter for their layout and play only once showLayout is called back. Other types play
 * as soon as the entry animation ends. Player double-clicks and channel taps switch modes and send
 * the new channel set to videoPresenter.
 */
package com.velravik.video.player.category.nvr_dvr;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.VelravikApplication;

import com.velravik.player.entity.MultiChannelDevice;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.entity.device.extend.NVRExtendData;
import com.velravik.superapp.R;
import com.velravik.video.player.adapter.ChannelAdapter;
import com.velravik.video.player.adapter.ChannelListAdapter;
import com.velravik.video.player.category.ipc.VideoFragment;
import com.velravik.video.player.constant.VideoDataType;
import com.velravik.video.player.listener.OnItemCheckedListener;
import com.velravik.video.player.presenter.IDvrNvrPresenter;
import com.velravik.video.player.presenter.impl.DvrNvrPresenter;
import com.velravik.video.player.view.IDvrNvrView;
import com.velravik.video.util.ToastUtil;

import java.util.ArrayList;

/**
 * 添加特殊的动画和loading。适配水平分屏
 */
public class NvrAndDvrFragment extends VideoFragment implements OnItemCheckedListener, IDvrNvrView, ViewPager.OnPageChangeListener {

    // true: 单通道播放模式
    boolean isIntegrate = false;

    /**
     * Both adapters are built on the same channelItems list, so both must be notified after any
     * isSelect change.
     */
    ChannelAdapter channelAdapter;
    ChannelListAdapter channelListAdapter;

    boolean isIrregularScreen = false; // DVR_SPLIT || NVR_SPLIT

    /**
     * Fetches the split layout, and the result comes back through showLayout.
     */
    IDvrNvrPresenter dvrNvrPresenter;
    DeviceType deviceType;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Layout lookups go through a separate presenter, with this fragment as its IDvrNvrView.
        dvrNvrPresenter = new DvrNvrPresenter(this, VideoDataType.ONLINE_NVR);
        dvrNvrPresenter.setData(device_id);

        // Read once here; resumePlayer, animationEnd and the selection code all branch on it.
        deviceType = device.getDeviceType();
        videoPresenter.setData(device_id);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Start with the multi-channel icons; the single-channel branch below overrides them.
        videoSwitch.setImageResource(R.drawable.voice_single);
        LSSwitch.setImageResource(R.drawable.voice_single_white);

        int src_id = R.drawable.screen;
        int src_id_land = R.drawable.screen_white;
        // In single-channel mode, restart that one channel and put the player back into integrate
        // view.
        if (isIntegrate) {
            videoPresenter.setChannel(channel);
            videoPresenter.startVideo();
            sPlayer.integrate();
            setBaseAlpha(1, true);
            videoSwitch.setImageResource(src_id);
            LSSwitch.setImageResource(src_id_land);
        } else {
            if (isEnter) {
                resumePlayer();
            }
            // Grid mode sets the base controls to 0.2 alpha.
            setBaseAlpha(0.2f, false);
        }
    }

    @Override
    protected void resumePlayer() {
        super.resumePlayer();
        // Split devices hide the landscape device list and play only once their layout matrix is
        // known. With a matrix, they fall through to the default case and start playback.
        switch (deviceType) {
            case DVR_SPLIT:
            case NVR_SPLIT:
                LSDeviceList.setVisibility(View.GONE);
                // Absent extend data is treated like an absent matrix, as in animationEnd.
                NVRExtendData extendData = (NVRExtendData) device.getExtendData();
                // 分屏布局未获取到时不播放，否则继续走默认播放流程
                if (extendData == null || extendData.getMatrix() == null) {
                    break;
                }
            default:
                videoPresenter.prepare();
                videoPresenter.startVideo();
        }
    }

    @Override
    protected void animationEnd() {
        super.animationEnd();
        // Runs only while isEnter is false. Split devices defer playback until the presenter
        // returns a layout; other types start playing at once.
        if (!isEnter) {
            switch (deviceType) {
                /**
                 * 特殊处理水平分屏
                 */
                case NVR_SPLIT:
                case DVR_SPLIT:
                    // Marks the fragment as split-layout so that doAnimation, initViewpager and
                    // onDoubleClick keep the channel pager hidden.
                    isIrregularScreen = true;
                    NVRExtendData extendData = (NVRExtendData) device.getExtendData();
                    // The spinner is shown only when no layout is present, but getLayout is
                    // requested either way, and showLayout cancels the spinner.
                    if(extendData==null||extendData.getMatrix()==null){
                        loading();
                    }
                    dvrNvrPresenter.getLayout();
                    initListView();
                    break;
                default:
                    videoPresenter.prepare();
                    videoPresenter.startVideo();
                    initListView();
            }
        }
    }

    @Override
    protected void doAnimation() {
        super.doAnimation();
        // The portrait channel pager is animated in only for non-split devices.
        if (!isIrregularScreen) {
            switchVideoMenuByAnimation(channelPage, true, SCREEN_BOTTOM);
        }
    }

    /**
     * 初始化列表
     */
    private void initListView() {
        // Rebuilt from the device's channel count. Channel numbers are 1-based and list positions
        // 0-based, so channel n sits at index n-1; a count of zero leaves the list empty.
        channelItems = new ArrayList<>();
        int channelNum = device.getChannelNum();
        for (int i = 1; i <= channelNum; i++) {
            ChannelItem channelItem = new ChannelItem();
            channelItem.channel = i;
            // Split devices show every channel at once, so all start selected. Other types start
            // on the first group of four: with 9 channels, channels 1-4 are selected and 5-9 are
            // not.
            if (deviceType == DeviceType.DVR_SPLIT || deviceType == DeviceType.NVR_SPLIT) {
                channelItem.isSelect = true;
            } else {
                // 多通道 默认选择前4个
                if (i > 4) {
                    channelItem.isSelect = false;
                } else {
                    channelItem.isSelect = true;
                }
            }
            channelItems.add(channelItem);
        }
        initViewpager();
        initLandViewPager();
    }

    /**
     * 横屏下的通道列表
     */
    protected void initLandViewPager() {
        // Created only once, unlike the portrait adapter, which initViewpager replaces on every
        // call.
        if (channelListAdapter == null) {
            channelListAdapter = new ChannelListAdapter(getContext(), channelItems);
            videoLandList.setAdapter(channelListAdapter);
            channelListAdapter.setOnItemSelectedListener(this);
        }
    }

    void initViewpager() {
        channelAdapter = new ChannelAdapter(getContext(), channelItems, 1);
        channelAdapter.setOnItemSelectedListener(this);
        channelPage.setAdapter(channelAdapter);
        // Split devices never show the portrait pager.
        if (isIrregularScreen) {
            channelPage.setVisibility(View.GONE);
        }
        channelPage.setOnPageChangeListener(this);
    }

    /**
     * Index of the current pager page, that is, which group of four channels is shown; page p
     * covers channels 4p+1 to 4p+4.
     */
    private int isSelectPosition;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Tracks the page so that setChannelSelected(int, boolean) highlights the visible group.
        isSelectPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onDoubleClick() {
        super.onDoubleClick();
        // The channel of the screen the user double-clicked becomes the current channel.
        channel = sPlayer.getSelectedScreenChannel();
        if (mVideoSettingView != null) {
            mVideoSettingView.setChannel(channel);
        }
        int itemPosition = channel - 1;
        // In grid mode with a cached int[] of channels, select exactly that range. Otherwise
        // select the single channel (integrate mode) or the current page's group.
        Object cachedChannels = sPlayer.getCachedChannels();
        if (null != cachedChannels && cachedChannels instanceof int[] && !sPlayer.isIntegrate()) {
            setChannelSelected((int[]) cachedChannels);
        } else {
            setChannelSelected(itemPosition, sPlayer.isIntegrate());
        }
        // Both adapters read the shared list, so both must refresh.
        channelAdapter.notifyDataSetChanged();
        channelListAdapter.notifyDataSetChanged();

        if (isLandListAppear) {
            //关闭横屏通道列表
            switchVideoMenuByAnimation(videoLandList, false, SCREEN_RIGHT);
            isLandListAppear = false;
        }

        // Entering single-channel mode shows the channel lists and a tip with the channel number.
        // Leaving it hides the tip, and for split devices keeps the channel lists hidden.
        if (sPlayer.isIntegrate()) {
            if (orientation == 2) {
                LSDeviceList.setVisibility(View.VISIBLE);
            } else {
                channelPage.setVisibility(View.VISIBLE);
            }
            channel = sPlayer.getSelectedScreenChannel();
            isIntegrate = true;
            channelTip.setText(String.valueOf(channel));
            setBaseAlpha(1, true);
            channelTip.setVisibility(View.VISIBLE);
        } else {
            isIntegrate = false;
            setBaseAlpha(0.2f, false);
            channelTip.setVisibility(View.GONE);
            if (orientation == 2) {
                if (deviceType != DeviceType.NVR_SPLIT && deviceType != DeviceType.DVR_SPLIT) {
                    LSDeviceList.setVisibility(View.VISIBLE);
                } else {
                    LSDeviceList.setVisibility(View.GONE);
                }
            }
            if (isIrregularScreen) {
                channelPage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation 1 is portrait and 2 is landscape, matching
        // Configuration.ORIENTATION_PORTRAIT and ORIENTATION_LANDSCAPE.
        int pVisible = orientation == 1 ? View.VISIBLE : View.GONE;
        int lVisible = orientation == 2 ? View.VISIBLE : View.GONE;

        channelPage.setVisibility(pVisible);
        if (orientation == 1) {//竖屏
            // The condition reduces to "player in grid mode and device is a split type"; in that
            // case both channel lists are hidden.
            if (!sPlayer.isIntegrate() && (sPlayer.isIntegrate() || deviceType == DeviceType.DVR_SPLIT || deviceType == DeviceType.NVR_SPLIT)) {
                videoLandList.setVisibility(View.GONE);
                channelPage.setVisibility(View.GONE);
            } else {
                // In portrait lVisible is GONE, so this branch also hides the landscape list.
                videoLandList.setVisibility(lVisible);
            }
        } else {
            // Landscape shows the device list unless a split device is in grid mode.
            if (!sPlayer.isIntegrate() && (sPlayer.isIntegrate() || deviceType == DeviceType.DVR_SPLIT || deviceType == DeviceType.NVR_SPLIT)) {
                LSDeviceList.setVisibility(View.GONE);
            } else {
                LSDeviceList.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onCheckedChanged(boolean isChecked, int channel) {
        // In single-channel mode a tap switches to that channel alone, stopping recording and
        // audio first. Tapping the channel already playing only shows a toast.
        if (sPlayer.isIntegrate()) {
            isIntegrate = true;
            if (this.channel == channel) {
                ToastUtil.showToast(VelravikApplication.mContext, getString(R.string.channel_playing, channel));
            } else {
                // channel - 1 converts the 1-based channel number to its list index.
                setChannelSelected(channel - 1, true);
                channelAdapter.notifyDataSetChanged();
                channelListAdapter.notifyDataSetChanged();
                this.channel = channel;

                videoPresenter.stopRecord();
                videoPresenter.stopAudio();
                int[] channels = {channel};
                videoPresenter.changeChannels(channels);

                if (mVideoSettingView != null) {
                    mVideoSettingView.setChannel(channel);
                }
            }
        } else {
            isIntegrate = false;
            //判断制式种类
            switch (deviceType) {
                case NVR_SPLIT:
                case DVR_SPLIT:
                    break;
                default:
                    // Picks the group of four that contains the tapped channel: channel 6 gives
                    // page (6-1)/4 = 1, which is channels 5-8 when the list has at least 8 items.
                    isSelectPosition = (channel - 1) / 4;
                    int[] channels;
                    if ((isSelectPosition + 1) * 4 <= channelItems.size()) {
                        channels = new int[4];
                    } else {
                        // A partial last page holds size % 4 channels; with 6 channels, page 1
                        // gets {5, 6}.
                        channels = new int[channelItems.size() % 4];
                    }
                    for (int i = 0; i < channels.length; i++) {
                        channels[i] = isSelectPosition * 4 + i + 1;
                    }
                    // A short group is padded to four with consecutive numbers, so {5, 6} becomes
                    // {5, 6, 7, 8} before it is passed to changeChannels.
                    if (channels.length < 4) {
                        int[] oldChanels = channels;
                        channels = new int[4];
                        for (int i = 0; i < channels.length; i++) {
                            if (i < oldChanels.length) {
                                channels[i] = oldChanels[i];
                            } else {
                                channels[i] = channels[i - 1] + 1;
                            }
                        }
                    }
                    channelPage.setCurrentItem(isSelectPosition, true);
                    // In grid mode the first argument is ignored; isSelectPosition, set above,
                    // decides which group is highlighted.
                    setChannelSelected(channel, sPlayer.isIntegrate());
                    channelAdapter.notifyDataSetChanged();
                    channelListAdapter.notifyDataSetChanged();
                    videoPresenter.changeChannels(channels);
                    break;
            }
        }
        // Runs in every branch, including split devices and the already-playing toast.
        channelTip.setText(String.valueOf(channel));
    }

    /**
     * 按通道范围设置选中状态
     */
    public void setChannelSelected(int[] chans) {
        // Marks the contiguous index range from the first to the last listed channel. chans must
        // be non-empty, with its lowest channel first and its highest last; for example, {5, 6, 7,
        // 8} selects indices 4 to 7.
        for (int i = 0; i < channelItems.size(); i++) {
            if ((chans[0] - 1) <= i && i <= (chans[chans.length - 1] - 1)) {
                channelItems.get(i).isSelect = true;
            } else {
                channelItems.get(i).isSelect = false;
            }
        }
    }

    /**
     * With isIntegrate true, only itemPosition is selected. Otherwise the four indices of page
     * isSelectPosition are selected whatever itemPosition is; page 2, for example, selects indices
     * 8 to 11.
     */
    public void setChannelSelected(int itemPosition, boolean isIntegrate) {
        for (int i = 0; i < channelItems.size(); i++) {
            if (isIntegrate) {
                if (i == itemPosition) {
                    channelItems.get(i).isSelect = true;
                } else {
                    channelItems.get(i).isSelect = false;
                }
            } else if (i >= isSelectPosition * 4 && i < (isSelectPosition + 1) * 4) {
                channelItems.get(i).isSelect = true;
            } else {
                channelItems.get(i).isSelect = false;
            }
        }
    }

    /**
     * Presenter callback once the split layout arrives. It replaces the loading spinner and
     * thumbnail with the player and starts multi-channel playback from the returned device data.
     */
    @Override
    public void showLayout(MultiChannelDevice device) {
        cancelLoading();
        videoThumbnail.setVisibility(View.GONE);
        sPlayer.setVisibility(View.VISIBLE);
        videoPresenter.setMultiChanData(device);
        videoPresenter.prepare();
        videoPresenter.startVideo();
    }
}
