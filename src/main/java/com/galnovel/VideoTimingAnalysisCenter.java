/*
 * Measures video loading and watching durations for three sources (live, cloud and SD card) from
 * broadcasts. A start type stores the current time and tag in cacheMap under that start type. A
 * playing or stop type looks up its source's start record, checks that the tag matches and reports
 * the elapsed time to AnalysisService under the VIDEO category, with the tag as the device label.
 * Playing and stop both measure from the same start, so loading time runs from start to playing
 * and watching time runs from start to stop.
 */
package com.galnovel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velravik.sdk.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 视频观看、直播、播放、缓存完成耗时统计中心，只针对以下6项统计：
 * 监控直播 5)   Live_Video_Loading_Time, time
 * 监控直播 6)   Live_Video_Watching_Time, time
 * 云录像播放 2) Cloud_Video_Loading_Time, time
 * 云录像播放 3) Cloud_Video_Watching_Time, time
 * 本地录像 4)   SDCard_Video_Loading_Time, time
 * 本地录像 5)   SDCard_Video_Watching_Time, time
 */
public class VideoTimingAnalysisCenter extends BroadcastReceiver {
    public static final String ACTION_VIDEO_TIME = "Video_Time_Analytics";
    private static final String TAG = VideoTimingAnalysisCenter.class.getSimpleName();

    private static final String EXTRA_TAG   = "tag";         //事件标志（设备Id）
    private static final String EXTRA_TYPE  = "type";

    /**
     * Each source uses three consecutive values: start, playing, stop.
     */
    private static final int TYPE_LIVE_VIDEO_START      = 0;
    private static final int TYPE_LIVE_VIDEO_PLAYING    = 1;
    private static final int TYPE_LIVE_VIDEO_STOP       = 2;
    private static final int TYPE_CLOUD_VIDEO_START     = 3;
    private static final int TYPE_CLOUD_VIDEO_PLAYING   = 4;
    private static final int TYPE_CLOUD_VIDEO_STOP      = 5;
    private static final int TYPE_SD_VIDEO_START        = 6;
    private static final int TYPE_SD_VIDEO_PLAYING      = 7;
    private static final int TYPE_SD_VIDEO_STOP         = 8;

    /**
     * At most one start record per source; a new start for the same source replaces it, even if
     * its tag differs.
     */
    private Map<Integer, TimeInfo> cacheMap = new HashMap<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        if ((intent != null) && (intent.getAction().equals(ACTION_VIDEO_TIME))) {
            int type = intent.getIntExtra(EXTRA_TYPE, -1);
            String tag = intent.getStringExtra(EXTRA_TAG);

            // Logs every received type and tag, including intents that are then ignored.
            LogUtil.d(TAG, "VideoTime: "+" type = " + type + "; tag = " + tag);

            if (type != -1) {
                switch (type) {
                    case TYPE_LIVE_VIDEO_START:
                    case TYPE_CLOUD_VIDEO_START:
                    case TYPE_SD_VIDEO_START:
                        resetEventStartTime(type, tag, System.currentTimeMillis());
                        break;
                    case TYPE_LIVE_VIDEO_PLAYING:
                    case TYPE_LIVE_VIDEO_STOP:
                    case TYPE_CLOUD_VIDEO_PLAYING:
                    case TYPE_CLOUD_VIDEO_STOP:
                    case TYPE_SD_VIDEO_PLAYING:
                    case TYPE_SD_VIDEO_STOP:
                        // Playing and stop do not remove the start record, so repeated playing or
                        // stop events keep measuring from the same start.
                        reportEventTime(type, tag, System.currentTimeMillis());
                        break;
                }
            }
        }
    }

    /**
     * 记录对应类型的开始时间
     */
    private void resetEventStartTime(int type, String tag, long time) {
        if (cacheMap != null) {
            TimeInfo timeInfo = new TimeInfo();
            timeInfo.tag = tag;
            timeInfo.time = time;
            cacheMap.put(type, timeInfo);
        }
    }

    /**
     * 记录时间
     */
    private void reportEventTime(int type, String tag, long time) {
        if (cacheMap != null) {
            TimeInfo timeInfo = cacheMap.get(getMatchStartType(type));

            // The tag must be non-null and equal to the start's tag. An end for one device while
            // another device's start is stored reports nothing.
            if ((timeInfo != null) && (tag.equals(timeInfo.tag))) {
                // E.g. live start at 1000 and playing at 3500 reports 2500 ms as loading time. A
                // stop at 61000 then reports 60000 ms as watching time, both measured from the
                // same start.
                long useTime = time - timeInfo.time;
                AnalysisService.collectEventTime(Category.VIDEO, getMatchAction(type), useTime, "设备Id : " + tag);
            }
        }
    }

    /**
     * Start types and unknown types yield null; onReceive reaches this only for playing and stop
     * types.
     */
    private Action getMatchAction(int type) {
        Action action = null;
        switch (type) {
            case TYPE_LIVE_VIDEO_PLAYING:
                action = Action.LIVE_VIDEO_LOADING_TIME;
                break;
            case TYPE_LIVE_VIDEO_STOP:
                action = Action.LIVE_VIDEO_WATCHING_TIME;
                break;
            case TYPE_CLOUD_VIDEO_PLAYING:
                action = Action.CLOUD_VIDEO_LOADING_TIME;
                break;
            case TYPE_CLOUD_VIDEO_STOP:
                action = Action.CLOUD_VIDEO_WATCHING_TIME;
                break;
            case TYPE_SD_VIDEO_PLAYING:
                action = Action.SD_CARD_VIDEO_LOADING_TIME;
                break;
            case TYPE_SD_VIDEO_STOP:
                action = Action.SD_CARD_VIDEO_WATCHING_TIME;
                break;
            case TYPE_LIVE_VIDEO_START:
            case TYPE_CLOUD_VIDEO_START:
            case TYPE_SD_VIDEO_START:
                action = null;
                break;
        }
        return action;
    }

    /**
     * Unknown types fall back to the live start type.
     */
    private int getMatchStartType(int type) {
        int matchType = TYPE_LIVE_VIDEO_START;
        switch (type) {
            case TYPE_LIVE_VIDEO_PLAYING:
            case TYPE_LIVE_VIDEO_STOP:
                matchType = TYPE_LIVE_VIDEO_START;
                break;
            case TYPE_CLOUD_VIDEO_PLAYING:
            case TYPE_CLOUD_VIDEO_STOP:
                matchType = TYPE_CLOUD_VIDEO_START;
                break;
            case TYPE_SD_VIDEO_PLAYING:
            case TYPE_SD_VIDEO_STOP:
                matchType = TYPE_SD_VIDEO_START;
                break;
        }
        return matchType;
    }

    /**
     * Start snapshot holding the start time in millis and the tag that an end must match.
     */
    private class TimeInfo {
        public long time;
        public String tag;
    }
}
