/*
 * Measures how long the add-device flow takes, using a pair of local broadcasts.
 * reportAddDeviceStarted and reportAddDeviceEnd send intents through LocalBroadcastManager. For
 * the start type, onReceive stores a start record keyed by type in cacheMap. For the end type, it
 * looks up the matching start record, checks that the tags match and reports the difference to
 * AnalysisService. The same receiver instance must receive the start before the end, otherwise
 * nothing is reported.
 */
package com.galnovel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 其他统计中心
 * 统计项包括：
 * 1、[添加设备]1) Add_Device_Success, Time；2) 计时方式：从进入添加设备页到确认设备添加完成。
 */
public class OtherTimingAnalysisCenter extends BroadcastReceiver {
    public static final String ACTION_OTHER_TIME = "Other_Time_Analytics";

    private static final String TAG_ADD_DEVICE = "add_device";

    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_TAG = "tag";
    private static final String EXTRA_CATEGORY = "category";

    private static final int TYPE_ADD_DEVICE_START_TIME = 0;
    private static final int TYPE_ADD_DEVICE_END_TIME = 1;

    /**
     * Start records keyed by start type; a new start for the same type replaces the previous one,
     * so only the latest start counts.
     */
    private Map<Integer, TimeInfo> cacheMap = new HashMap<Integer, TimeInfo>();

    @Override
    public void onReceive(Context context, Intent intent) {
        if ((intent != null) && (intent.getAction().equals(ACTION_OTHER_TIME))) {
            int type = intent.getIntExtra(EXTRA_TYPE, -1);
            String tag = intent.getStringExtra(EXTRA_TAG);
            // The category is read back with getSerializableExtra and cast, matching how the
            // static helpers put it into the intent.
            Category category = (Category) intent.getSerializableExtra(EXTRA_CATEGORY);
            if (type != -1) {
                switch (type) {
                    case TYPE_ADD_DEVICE_START_TIME:
                        resetEventStartTime(category, type, tag, System.currentTimeMillis());
                        break;
                    case TYPE_ADD_DEVICE_END_TIME:
                        reportEventTime(category, type, tag, System.currentTimeMillis());
                        break;
                }
            }
        }
    }

    private void resetEventStartTime(Category category, int type, String tag, long time) {
        if (cacheMap != null) {
            TimeInfo timeInfo = new TimeInfo();
            timeInfo.tag = tag;
            timeInfo.time = time;
            timeInfo.category = category;
            cacheMap.put(type, timeInfo);
        }
    }

    private void reportEventTime(Category category, int type, String tag, long time) {
        if (cacheMap != null) {
            TimeInfo timeInfo = cacheMap.get(getMatchStartType(type));
            // The end tag must be non-null and equal to the stored start tag. The start record is
            // not removed, so a second end reports again from the same start.
            if ((timeInfo != null) && (tag.equals(timeInfo.tag))) {
                // E.g. start at 5000 and end at 12000 reports 7000 ms.
                long useTime = time - timeInfo.time;
                String nullTag = null;
                // The category comes from the end intent, not from the stored record. The null
                // label is held in a String variable, so the call site fixes the label's type.
                AnalysisService.collectEventTime(category, getMatchAction(type), useTime, nullTag);
            }
        }
    }

    /**
     * Both add-device types map to the same timing action.
     */
    private Action getMatchAction(int type) {
        Action action = null;
        switch (type) {
            case TYPE_ADD_DEVICE_START_TIME:
                action = Action.ADD_SUCCESS_TIME;
                break;
            case TYPE_ADD_DEVICE_END_TIME:
                action = Action.ADD_SUCCESS_TIME;
                break;
        }
        return action;
    }

    /**
     * Maps an end type to the start type whose record it is measured from; unknown types also fall
     * back to the add-device start.
     */
    private int getMatchStartType(int type) {
        int matchType = TYPE_ADD_DEVICE_START_TIME;
        switch (type) {
            case TYPE_ADD_DEVICE_START_TIME:
                break;
            case TYPE_ADD_DEVICE_END_TIME:
                matchType = TYPE_ADD_DEVICE_START_TIME;
                break;
        }
        return matchType;
    }

    /**
     * Call at the start of the flow, before reportAddDeviceEnd; the shared tag is what lets the
     * end match this start. Because the intent goes through LocalBroadcastManager, only a receiver
     * registered with that manager sees it.
     */
    public static void reportAddDeviceStarted(Context context) {
        Intent intent = new Intent(ACTION_OTHER_TIME);
        intent.putExtra(EXTRA_TYPE, TYPE_ADD_DEVICE_START_TIME);
        intent.putExtra(EXTRA_TAG, TAG_ADD_DEVICE);
        intent.putExtra(EXTRA_CATEGORY, Category.ADD_DEVICE);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void reportAddDeviceEnd(Context context) {
        Intent intent = new Intent(ACTION_OTHER_TIME);
        intent.putExtra(EXTRA_TYPE, TYPE_ADD_DEVICE_END_TIME);
        intent.putExtra(EXTRA_TAG, TAG_ADD_DEVICE);
        intent.putExtra(EXTRA_CATEGORY, Category.ADD_DEVICE);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Start snapshot holding the start time in millis and the tag that an end must match.
     */
    private class TimeInfo {
        public long time;
        public String tag;
        public Category category;
    }
}
