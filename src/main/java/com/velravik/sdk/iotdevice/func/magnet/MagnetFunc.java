/*
 * Door-magnet functions built on BaseFunc for the DOOR_MAGNET product type. obtainMagnetState asks
 * the device service for report data under the magnet-state command for the bound device's id. It
 * maps each emitted report into an ObtainMagnetStateResult. When isInstalled() is false, the
 * returned Observable just fails with NotInstalledDeviceException and the service is not called.
 */
package com.velravik.sdk.iotdevice.func.magnet;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.base.NotInstalledDeviceException;
import com.velravik.sdk.iotdevice.func.magnet.reault.ObtainMagnetStateResult;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

import rx.Observable;
import rx.functions.Func1;

public class MagnetFunc extends BaseFunc {

  public MagnetFunc() {
    super(ProductType.DOOR_MAGNET);
  }

  /**
   * 获取上报的物理开关数据
   */
  public Observable<ObtainMagnetStateResult> obtainMagnetState(int requestId) {
    if (isInstalled()) {
      // requestId is passed through unchanged to the service; the device id comes from the mDevice
      // field inherited from BaseFunc.
      return Velravik.get().getIotDeviceService().getDeviceReportData(requestId, mDevice.getDeviceId(),
          SupportControlCmd.OBTAIN_MAGNET_STATE.getCmd()).map(
          new Func1<GetDeviceReportDataResult, ObtainMagnetStateResult>() {
            @Override public ObtainMagnetStateResult call(GetDeviceReportDataResult getDeviceReportDataResult) {
              ObtainMagnetStateResult obtainMagnetStateResult = new ObtainMagnetStateResult(getDeviceReportDataResult);
              // handle() is called on the wrapper before it is emitted, so subscribers receive it
              // only after that call returns.
              obtainMagnetStateResult.handle();
              return obtainMagnetStateResult;
            }
          });
    } else {
      return Observable.error(new NotInstalledDeviceException());
    }
  }
}
