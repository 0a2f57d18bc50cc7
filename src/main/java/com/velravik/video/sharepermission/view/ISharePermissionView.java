/*
 * Callback contract for a presenter: on success it passes a map from a string key to lists of
 * disabled device share permissions, and on failure it passes a message.
 */
package com.velravik.video.sharepermission.view;

import com.velravik.sdk.sharepermission.DevSharePermission;

import java.util.List;
import java.util.Map;

public interface ISharePermissionView {
    void onGetDevPermissionSupportStatusSuccess(Map<String, List<DevSharePermission>> disabledPermissionMap);

    void onGetDevPermissionSupportStatusFailed(String msg);
}
