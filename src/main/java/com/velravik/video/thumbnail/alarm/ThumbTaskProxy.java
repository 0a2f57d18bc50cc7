/*
 * Chooses which thumbnail task version handles an alarm push, and carries the parameters for that
 * version. The three-argument constructor picks one branch from the push message and fills only
 * that version's parameter object, leaving the others null. The two-argument constructor sets only
 * id and priority, so ver and every parameter object stay null. The parameter classes are plain
 * public-field holders read back through the getters.
 */
package com.velravik.video.thumbnail.alarm;

import android.text.TextUtils;

import com.velravik.sdk.platform.entity.v3.PushMsg;

/**
 * 用于不用版本的TASK参数复用，轻量级，只能用拼装方式组装参数
 */

public class ThumbTaskProxy {

    private String taskId;
    private long taskPriority;

    private ThumbTaskVer ver;
    private Ver1Param ver1Param;
    private Ver2Param ver2Param;
    private Ver3Param ver3Param;
    private Ver4Param ver4Param;

    public ThumbTaskProxy(String taskId, long taskPriority) {
        this.taskId = taskId;
        this.taskPriority = taskPriority;
    }

    public ThumbTaskProxy(String taskId, long taskPriority, PushMsg pushMsg) {
        this(taskId, taskPriority);
        // Order of preference: an attachment with a non-empty att_path, then a record with a
        // non-empty record path, otherwise the device snapshot at the push creation time.
        if (pushMsg.isHasAttachment() && !TextUtils.isEmpty(pushMsg.getAttPath())) {
            // 算法图
            /*
            version 3
            att_path: "<bucket>.<host>/<object>"
            然后从 att_path 字符串中截取出 bucket 和 object 来向云存储平台申请下载
             */
            this.ver = ThumbTaskVer.Ver3;
            ver3Param = new Ver3Param();
            ver3Param.attPath = pushMsg.getAttPath();
        } else if (pushMsg.isHasRecord() && !TextUtils.isEmpty(pushMsg.getRecordPath())) {
            // 顺序编码从视频上抓一帧
            if (!pushMsg.getRecordPath().contains("clips")) {
                // <- 路径不包括 clips
                ver = ThumbTaskVer.Ver2;
                ver2Param = new Ver2Param();
                ver2Param.recordPath = pushMsg.getRecordPath();
                // Here the offset is the record length as given, even when it is 0, unlike the
                // Ver4 branch.
                ver2Param.offset = pushMsg.getRecordTimeLen();
            } else {
                // <- 路径包括 clips；录像时长为 0 时 offset 取 16
                ver = ThumbTaskVer.Ver4;
                ver4Param = new Ver4Param();
                ver4Param.recordPath = pushMsg.getRecordPath();
                ver4Param.offset = pushMsg.getRecordTimeLen() == 0 ? 16 : pushMsg.getRecordTimeLen();
            }
        } else {
            // 原图
            ver = ThumbTaskVer.Ver1;
            ver1Param = new Ver1Param();
            ver1Param.deviceId = pushMsg.getDeviceId();
            // The channel is fixed at 1 for every push that reaches this branch.
            ver1Param.chanNo = 1;
            ver1Param.timestamp = pushMsg.getCreateTime();
        }
    }

    public ThumbTaskVer getVer() {
        return ver;
    }

    public Ver1Param getVer1Param() {
        return ver1Param;
    }

    public Ver2Param getVer2Param() {
        return ver2Param;
    }

    public Ver3Param getVer3Param() {
        return ver3Param;
    }

    public Ver4Param getVer4Param() {
        return ver4Param;
    }

    public String getTaskId() {
        return taskId;
    }

    public long getTaskPriority() {
        return taskPriority;
    }

    /**
     * Ver1 is chosen when there is no usable attachment or record, Ver2 for record paths without
     * "clips", Ver3 for attachments, and Ver4 for record paths containing "clips".
     */
    public enum ThumbTaskVer {
        Ver1, Ver2, Ver3, Ver4
    }

    /**
     * Filled only in the Ver1 branch, with the push's device id and creation time.
     */
    public static class Ver1Param {
        public String deviceId;
        public int chanNo;
        public long timestamp;
    }

    /**
     * Ver2Param and Ver4Param share the same fields; offset comes from the push's record length.
     */
    public static class Ver2Param {
        public String recordPath;
        public long offset;
    }

    public static class Ver3Param {
        public String attPath;
    }

    public static class Ver4Param {
        public String recordPath;
        public long offset;
    }
}
