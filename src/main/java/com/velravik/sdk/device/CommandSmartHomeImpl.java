/*
 * Implements the sensor pairing, sensor status and event-link commands through RxHelper. Every
 * method builds a new RxHelper typed to its response and passes the command class, the device info
 * and the request. makePair, delPair, delEventLink, setEvent and setSensorName also pass a fresh
 * BaseCmdResponse and return that base type. getEventLink, getSensorStatus, listEventLink,
 * listSensor and setEventLink use the three-argument call and return their own response classes.
 * There are no fields, so calls do not depend on one another's order.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.cmd.smarthome.DelEventLink;
import com.velravik.sdk.device.service.cmd.smarthome.DelPair;
import com.velravik.sdk.device.service.cmd.smarthome.GetEventLink;
import com.velravik.sdk.device.service.cmd.smarthome.GetSensorStatus;
import com.velravik.sdk.device.service.cmd.smarthome.ListEventLink;
import com.velravik.sdk.device.service.cmd.smarthome.ListSensor;
import com.velravik.sdk.device.service.cmd.smarthome.MakePair;
import com.velravik.sdk.device.service.cmd.smarthome.SetEvent;
import com.velravik.sdk.device.service.cmd.smarthome.SetEventLink;
import com.velravik.sdk.device.service.cmd.smarthome.SetSensorName;
import com.velravik.sdk.device.service.request.DelEventLinkRequest;
import com.velravik.sdk.device.service.request.DelPairRequest;
import com.velravik.sdk.device.service.request.GetEventLinkRequest;
import com.velravik.sdk.device.service.request.GetSensorStatusRequest;
import com.velravik.sdk.device.service.request.ListEventLinkRequest;
import com.velravik.sdk.device.service.request.ListSensorRequest;
import com.velravik.sdk.device.service.request.MakePairRequest;
import com.velravik.sdk.device.service.request.SetEventLinkRequest;
import com.velravik.sdk.device.service.request.SetEventRequest;
import com.velravik.sdk.device.service.request.SetSensorNameRequest;
import com.velravik.sdk.device.service.response.GetEventLinkResponse;
import com.velravik.sdk.device.service.response.GetSensorStatusResponse;
import com.velravik.sdk.device.service.response.ListEventLinkResponse;
import com.velravik.sdk.device.service.response.ListSensorResponse;
import com.velravik.sdk.device.service.response.SetEventLinkResponse;
import com.velravik.sdk.device.util.RxHelper;

import rx.Observable;

class CommandSmartHomeImpl implements Command.SmartHome {
    @Override
    public Observable<BaseCmdResponse> makePair(CmdDeviceInfo cmdDeviceInfo, MakePairRequest req) {
        // Pairing only yields the base response type. A new BaseCmdResponse is made for each call.
        return new RxHelper<BaseCmdResponse>().call(MakePair.class, cmdDeviceInfo, req, new BaseCmdResponse());
    }

    @Override
    public Observable<BaseCmdResponse> delPair(CmdDeviceInfo cmdDeviceInfo, DelPairRequest req) {
        // delPair follows the same base-response pattern as makePair.
        return new RxHelper<BaseCmdResponse>().call(DelPair.class, cmdDeviceInfo, req, new BaseCmdResponse());
    }

    @Override
    public Observable<BaseCmdResponse> delEventLink(CmdDeviceInfo cmdDeviceInfo, DelEventLinkRequest req) {
        // Deleting an event link yields only the base response, unlike setting one.
        return new RxHelper<BaseCmdResponse>().call(DelEventLink.class, cmdDeviceInfo, req, new BaseCmdResponse());
    }

    @Override
    public Observable<GetEventLinkResponse> getEventLink(CmdDeviceInfo cmdDeviceInfo, GetEventLinkRequest req) {
        // Read commands use the three-argument overload and return their own typed response.
        return new RxHelper<GetEventLinkResponse>().call(GetEventLink.class, cmdDeviceInfo, req);
    }

    @Override
    public Observable<GetSensorStatusResponse> getSensorStatus(CmdDeviceInfo cmdDeviceInfo, GetSensorStatusRequest req) {
        return new RxHelper<GetSensorStatusResponse>().call(GetSensorStatus.class, cmdDeviceInfo, req);
    }

    @Override
    public Observable<ListEventLinkResponse> listEventLink(CmdDeviceInfo cmdDeviceInfo, ListEventLinkRequest req) {
        // The list commands take request objects too, so the device info alone is not enough to
        // call them.
        return new RxHelper<ListEventLinkResponse>().call(ListEventLink.class, cmdDeviceInfo, req);
    }

    @Override
    public Observable<ListSensorResponse> listSensor(CmdDeviceInfo cmdDeviceInfo, ListSensorRequest req) {
        return new RxHelper<ListSensorResponse>().call(ListSensor.class, cmdDeviceInfo, req);
    }

    @Override
    public Observable<BaseCmdResponse> setEvent(CmdDeviceInfo cmdDeviceInfo, SetEventRequest req) {
        return new RxHelper<BaseCmdResponse>().call(SetEvent.class, cmdDeviceInfo, req, new BaseCmdResponse());
    }

    @Override
    public Observable<SetEventLinkResponse> setEventLink(CmdDeviceInfo cmdDeviceInfo, SetEventLinkRequest req) {
        // setEventLink is a setter that still returns its own typed SetEventLinkResponse through
        // the three-argument call, unlike setEvent.
        return new RxHelper<SetEventLinkResponse>().call(SetEventLink.class, cmdDeviceInfo, req);
    }

    @Override
    public Observable<BaseCmdResponse> setSensorName(CmdDeviceInfo cmdDeviceInfo, SetSensorNameRequest req) {
        // setSensorName passes a fresh BaseCmdResponse like the other base-type setters.
        return new RxHelper<BaseCmdResponse>().call(SetSensorName.class, cmdDeviceInfo, req, new BaseCmdResponse());
    }
}
