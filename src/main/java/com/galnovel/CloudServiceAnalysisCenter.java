/*
 * Receives cloud-service analytics broadcasts and turns them into count and timing reports through
 * AnalysisService. The type extra picks the case. An entry event stores the current time in
 * mComeInTime and counts the visit. The web-loaded and pay-over events report the time elapsed
 * since that entry. Timings are sent only after this same receiver instance has seen an entry,
 * because mComeInTime stays 0 until then.
 */
package com.galnovel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 云服务页面统计中心
 * 统计一下几项：
 * ComeIn云服务页, num, 动作：进入云服务页面的次数
 * LoadedWebOK（加载服务器完毕的）, time
 * PayOver, num, 动作：支付完成的次数
 * PayOver, time, 解释：从进入到支付完成的时间
 */
public class CloudServiceAnalysisCenter extends BroadcastReceiver {
    /**
     * Action string that senders must use; onReceive ignores intents with any other action.
     */
    public static final String ACTION_CLOUD_SERVICE = "Cloud_Service_Analytics";

    private static final String EXTRA_TYPE = "type";

    /**
     * Values of the type extra; a missing type reads as -1 and the intent is dropped.
     */
    private static final int TYPE_COMEIN_CLOUD_SERVICE  = 0;
    private static final int TYPE_PAY_OVER              = 1;
    private static final int TYPE_LOAD_WEB_OK           = 2;

    private static final String EXTRA_PAY_METHOD        = "payMethod";
    private static final String EXTRA_TRADE_STATUS      = "tradeStatus";
    private static final String TEXT_PAY_METHOD         = "支付方式(PayMethod) : ";

    /**
     * Wall-clock millis of the most recent entry event; 0 means no entry has been seen yet, which
     * suppresses both timing reports.
     */
    private long mComeInTime = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        if ((intent != null) && (intent.getAction().equals(ACTION_CLOUD_SERVICE))) {
            int type = intent.getIntExtra(EXTRA_TYPE, -1);
            if (type != -1) {
                switch (type) {
                    case TYPE_COMEIN_CLOUD_SERVICE:
                        reportComeInCloudService();
                        break;
                    case TYPE_PAY_OVER:
                        // A missing trade status defaults to 1.
                        int tradeStatue = intent.getIntExtra(EXTRA_TRADE_STATUS, 1);
                        String payMethod = intent.getStringExtra(EXTRA_PAY_METHOD);
                        reportPayOver(tradeStatue, payMethod);
                        // The pay count is reported before the pay duration, and both carry the
                        // same pay method text.
                        reportPayOverTime(payMethod);
                        break;
                    case TYPE_LOAD_WEB_OK:
                        reportWebLoadedTime(null);
                        break;
                }
            }
        }
    }

    private void reportComeInCloudService() {
        // Each entry overwrites the start time, so timings measure from the latest entry; e.g.
        // entry at 10000 and pay-over at 25000 reports 15000 ms.
        mComeInTime = System.currentTimeMillis();
        AnalysisService.collectEventInfo(Category.CLOUD_SERVICE, Action.CLOUD_SERVICE_INTO_TOTAL_NUM);
    }

    private void reportPayOver(int tradeStatus, String payMethod) {
        AnalysisService.collectEventInfo(Category.CLOUD_SERVICE, Action.PAY_SUCCESS,
                TEXT_PAY_METHOD + payMethod);
    }

    private void reportWebLoadedTime(String desc) {
        if (mComeInTime != 0) {
            AnalysisService.collectEventTime(Category.CLOUD_SERVICE, Action.LOADED_WEB_OK_TIME, System.currentTimeMillis() - mComeInTime, desc);
        }
    }

    private void reportPayOverTime(String payMethod) {
        if (mComeInTime != 0) {
            long useTime = System.currentTimeMillis() - mComeInTime;
            AnalysisService.collectEventTime(Category.CLOUD_SERVICE, Action.PAY_SUCCESS_TIME, useTime, "支付方式 : " + payMethod);
        }
    }
}
