/*
 * Sensor-bell functions built on BaseFunc for the SENSOR_BELL product type. obtainRingStatus reads
 * report data for the bell's own device id. controlRingStatus sends a run command through the hub
 * device id, with the sub-device id as a separate argument. Each method maps the service's
 * emissions into a result wrapper and calls handle() on it. When isInstalled() is false, both
 * methods return an Observable that fails with NotInstalledDeviceException.
 */
package com.velravik.sdk.iotdevice.func.sensorbell;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.base.NotInstalledDeviceException;
import com.velravik.sdk.iotdevice.func.sensorbell.constant.RingStatus;
import com.velravik.sdk.iotdevice.func.sensorbell.result.ControlRingStatusResult;
import com.velravik.sdk.iotdevice.func.sensorbell.result.ObtainRingStatusResult;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func1;

public class SensorBellFunc extends BaseFunc {

  public SensorBellFunc() {
    super(ProductType.SENSOR_BELL);
  }

  /**
   * 获取响铃的状态
   */
  public Observable<ObtainRingStatusResult> obtainRingStatus(int requestId) {
    // Without an installed device nothing is requested, and subscribers get only the
    // NotInstalledDeviceException error.
    if (this.isInstalled()) {
      return Velravik.get()
          .getIotDeviceService()
          .getDeviceReportData(requestId, mDevice.getDeviceId(),
              SupportControlCmd.OBTAIN_SENSOR_DOOR_BELL.getCmd())
          .map(new Func1<GetDeviceReportDataResult, ObtainRingStatusResult>() {
            @Override public ObtainRingStatusResult call(GetDeviceReportDataResult getDeviceReportDataResult) {
              ObtainRingStatusResult obtainRingStatusResult = new ObtainRingStatusResult(getDeviceReportDataResult);
              // handle() is called on the wrapper before it is emitted, so subscribers receive it
              // only after that call returns.
              obtainRingStatusResult.handle();
              return obtainRingStatusResult;
            }
          });
    } else {
      return Observable.error(new NotInstalledDeviceException());
    }
  }

  /**
   * 控制开启或关闭响铃
   */
  public Observable<ControlRingStatusResult> controlRingStatus(int requestId, RingStatus status) {
    if (this.isInstalled()) {
      // The status code is widened to long and sent as the only long argument, for example 1
      // becomes 1L.
      final ArrayList<Long> longArgs = new ArrayList<>();
      longArgs.add((long) status.getStatusValue());
      // Unlike the obtain call, this targets mDevice.getHubDeviceId() and passes
      // mDevice.getSubDeviceId() separately; the three trailing nulls leave the other argument
      // lists of iotRunCmd unset.
      return Velravik.get().
          getIotDeviceService().
          iotRunCmd(requestId, mDevice.getHubDeviceId(), SupportControlCmd.CONTROL_SENSOR_DOOR_BELL.getCmd(),
              mDevice.getSubDeviceId(), longArgs, null, null, null)
          .map(new Func1<IotRunCmdResult, ControlRingStatusResult>() {
            @Override public ControlRingStatusResult call(IotRunCmdResult iotRunCmdResult) {
              ControlRingStatusResult controlRingStatusResult = new ControlRingStatusResult(iotRunCmdResult);
              // handle() runs on the command reply before the wrapper is emitted.
              controlRingStatusResult.handle();
              return controlRingStatusResult;
            }
          });
    } else {
      // Same failure path as obtainRingStatus: no command is sent when no device is installed.
      return Observable.error(new NotInstalledDeviceException());
    }
  }
}
