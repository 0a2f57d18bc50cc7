/*
 * View callbacks that deliver share permissions as one list per entry, or report a failure without
 * details.
 */
package com.velravik.video.sharedevice.view;

import com.velravik.sdk.sharepermission.DevSharePermission;

import java.util.List;

public interface ShareDevicePermissionViewInterface {

    void onGetDevicesPermissionSuccess(List<List<DevSharePermission>> permissions);

    void onGetDevicesPermissionFailed();
}
