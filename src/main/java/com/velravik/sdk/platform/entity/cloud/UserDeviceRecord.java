package com.velravik.sdk.platform.entity.cloud;

/**
 * Entry type of UserDeviceRecordListReuslt, whose list is never filled; it has no fields yet.
 */
public class UserDeviceRecord {
}
