package com.velravik.sdk.platform.entity.v3;

/**
 * 推送消息结构体基类，不同类型的推送消息对应不同的消息结构体，例如 LockMessage。
 */

public class PushMsgBody {
}
