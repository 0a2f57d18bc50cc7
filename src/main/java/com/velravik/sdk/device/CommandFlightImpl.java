/*
 * Implements the flight commands by handing each request to a new RxHelper, together with the
 * command class and the target device. Commands whose reply is a plain status pass a fresh
 * BaseCmdResponse as the result object; flightStatus and getWayPoint use the call without one, and
 * their Observable is typed by RxHelper's parameter. A new RxHelper per method call means nothing
 * is kept between commands.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.cmd.flight.FlightCMD;
import com.velravik.sdk.device.service.cmd.flight.FlightControl;
import com.velravik.sdk.device.service.cmd.flight.FlightStatus;
import com.velravik.sdk.device.service.cmd.flight.GetWayPoint;
import com.velravik.sdk.device.service.cmd.flight.SetWayPoint;
import com.velravik.sdk.device.service.request.FlightCMDRequest;
import com.velravik.sdk.device.service.request.FlightControlRequest;
import com.velravik.sdk.device.service.request.FlightStatusRequest;
import com.velravik.sdk.device.service.request.GetWayPointRequest;
import com.velravik.sdk.device.service.request.SetWayPointRequest;
import com.velravik.sdk.device.service.response.FlightStatusResponse;
import com.velravik.sdk.device.service.response.GetWayPointResponse;
import com.velravik.sdk.device.util.RxHelper;

import rx.Observable;

class CommandFlightImpl implements Command.Flight {
    @Override
    public Observable<BaseCmdResponse> flightCMD(CmdDeviceInfo deviceInfo, FlightCMDRequest body) {
        // A new BaseCmdResponse is built on each call, so two commands in flight never share a
        // result object.
        return new RxHelper<BaseCmdResponse>().call(FlightCMD.class, deviceInfo, body, new BaseCmdResponse());
    }

    @Override
    public Observable<BaseCmdResponse> flightControl(CmdDeviceInfo deviceInfo, FlightControlRequest body) {
        return new RxHelper<BaseCmdResponse>().call(FlightControl.class, deviceInfo, body, new BaseCmdResponse());
    }

    @Override
    public Observable<FlightStatusResponse> flightStatus(CmdDeviceInfo deviceInfo, FlightStatusRequest body) {
        // No result object is supplied here; the returned Observable is typed as
        // FlightStatusResponse.
        return new RxHelper<FlightStatusResponse>().call(FlightStatus.class, deviceInfo, body);
    }

    @Override
    public Observable<BaseCmdResponse> setWayPoint(CmdDeviceInfo deviceInfo, SetWayPointRequest body) {
        return new RxHelper<BaseCmdResponse>().call(SetWayPoint.class, deviceInfo, body, new BaseCmdResponse());
    }

    @Override
    public Observable<GetWayPointResponse> getWayPoint(CmdDeviceInfo deviceInfo, GetWayPointRequest body) {
        return new RxHelper<GetWayPointResponse>().call(GetWayPoint.class, deviceInfo, body);
    }
}
