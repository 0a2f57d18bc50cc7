/*
 * Smart-switch alias of the socket on/off status result: its constructor forwards the device
 * report unchanged to the parent and adds nothing else.
 */
package com.velravik.sdk.iotdevice.func.smartswitch.result;

import com.velravik.sdk.iotdevice.func.smartsocket.result.ObtainSocketOnOffStatusResult;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

public class ObtainSwitchOnOffStatusResult extends ObtainSocketOnOffStatusResult {
    public ObtainSwitchOnOffStatusResult(GetDeviceReportDataResult reportDataResult) {
        super(reportDataResult);
    }
}
