/*
 * Implements the device channel commands by sending each one through a new RxHelper typed to its
 * response, passing the command class, the target device info and the request. Four methods use
 * the three-argument call. nvrSetChannelInfo alone also passes a fresh BaseCmdResponse. No state
 * is held between calls, so one instance can serve all callers.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.cmd.nvr.NvrAddChannel;
import com.velravik.sdk.device.service.cmd.nvr.NvrDelChannel;
import com.velravik.sdk.device.service.cmd.nvr.NvrGetChannel;
import com.velravik.sdk.device.service.cmd.nvr.NvrGetChannelInfo;
import com.velravik.sdk.device.service.cmd.nvr.NvrSetChannelInfo;
import com.velravik.sdk.device.service.request.NvrAddChannelRequest;
import com.velravik.sdk.device.service.request.NvrDelChannelRequest;
import com.velravik.sdk.device.service.request.NvrGetChannelInfoRequest;
import com.velravik.sdk.device.service.request.NvrGetChannelsRequest;
import com.velravik.sdk.device.service.request.NvrSetChannelInfoRequest;
import com.velravik.sdk.device.service.response.NvrAddChannelResponse;
import com.velravik.sdk.device.service.response.NvrDelChannelResponse;
import com.velravik.sdk.device.service.response.NvrGetChannelInfoResponse;
import com.velravik.sdk.device.service.response.NvrGetChannelsResponse;
import com.velravik.sdk.device.util.RxHelper;

import rx.Observable;

class CommandNvrImpl implements Command.Nvr {
    @Override
    public Observable<NvrAddChannelResponse> nvrAddChannel(CmdDeviceInfo cmdDeviceInfo, NvrAddChannelRequest req) {
        // A new RxHelper is made per call so its generic type matches this method's response type.
        // The Observable it builds is returned unchanged.
        return new RxHelper<NvrAddChannelResponse>().call(NvrAddChannel.class, cmdDeviceInfo, req);
    }

    @Override
    public Observable<NvrDelChannelResponse> nvrDelChannel(CmdDeviceInfo cmdDeviceInfo, NvrDelChannelRequest req) {
        return new RxHelper<NvrDelChannelResponse>().call(NvrDelChannel.class, cmdDeviceInfo, req);
    }

    @Override
    public Observable<NvrGetChannelsResponse> nvrGetChannel(CmdDeviceInfo cmdDeviceInfo, NvrGetChannelsRequest req) {
        // The request and response types are the plural NvrGetChannelsRequest and
        // NvrGetChannelsResponse, while the command class is NvrGetChannel.
        return new RxHelper<NvrGetChannelsResponse>().call(NvrGetChannel.class, cmdDeviceInfo, req);
    }

    @Override
    public Observable<NvrGetChannelInfoResponse> nvrGetChannelInfo(CmdDeviceInfo cmdDeviceInfo, NvrGetChannelInfoRequest req) {
        return new RxHelper<NvrGetChannelInfoResponse>().call(NvrGetChannelInfo.class, cmdDeviceInfo, req);
    }

    @Override
    public Observable<BaseCmdResponse> nvrSetChannelInfo(CmdDeviceInfo cmdDeviceInfo, NvrSetChannelInfoRequest req) {
        // A new BaseCmdResponse is built on each call, so no response object is shared between
        // calls.
        return new RxHelper<BaseCmdResponse>().call(NvrSetChannelInfo.class, cmdDeviceInfo, req, new BaseCmdResponse());
    }
}
