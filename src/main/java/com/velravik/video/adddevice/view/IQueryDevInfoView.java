/*
 * A single callback that delivers the queried DeviceInfoEntity for a device to the view.
 */
package com.velravik.video.adddevice.view;

import com.velravik.video.adddevice.entity.DeviceInfoEntity;
import com.velravik.video.base.mvp.IBaseView;

public interface IQueryDevInfoView extends IBaseView {

    void onQueryDevInfo(DeviceInfoEntity DeviceInfoEntity);

}
