/*
 * Describes a start-video command for one channel: a client type, a video quality value and a
 * vstrm value. Only client_type is required by checkNull; the three ints default to 0 and are
 * stored without checks.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.constant.ClientType;
import com.velravik.sdk.device.service.BaseCmdRequest;

public class StartVideoRequest extends BaseCmdRequest {

    int ch_no;
    ClientType client_type;
    int video_quality;
    int vstrm;

    @Override
    public boolean checkNull() {
        if(client_type == null){
            return true;
        }
        return false;
    }

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public ClientType getClient_type() {
        return client_type;
    }

    public void setClient_type(ClientType client_type) {
        this.client_type = client_type;
    }

    public int getVideo_quality() {
        return video_quality;
    }

    public void setVideo_quality(int video_quality) {
        this.video_quality = video_quality;
    }

    public int getVstrm() {
        return vstrm;
    }

    public void setVstrm(int vstrm) {
        this.vstrm = vstrm;
    }

    @Override
    public String toString() {
        return "StartVideoRequest{" +
                "ch_no=" + ch_no +
                ", client_type=" + client_type +
                ", video_quality=" + video_quality +
                ", vstrm=" + vstrm +
                '}';
    }
}
