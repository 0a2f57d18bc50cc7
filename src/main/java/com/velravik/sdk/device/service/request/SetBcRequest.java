/*
 * Command request carrying a channel number and a list of BcInfo entries, exposed mostly as public
 * fields.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.bean.BcInfo;
import com.velravik.sdk.device.service.BaseCmdRequest;

import java.util.List;

public class SetBcRequest extends BaseCmdRequest {
    public int channelNo;
    public int bcCount;
    public List<BcInfo> bcInfos;

    /**
     * Reports incomplete when the list is missing or any entry reports itself incomplete; an empty
     * list passes, and bcCount is not compared with the list size.
     */
    @Override
    public boolean checkNull() {
        if (bcInfos != null) {
            for (BcInfo bcInfo : bcInfos) {
                if (bcInfo.checkNull()) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "SetBcRequest{" +
                "channelNo=" + channelNo +
                ", bcCount=" + bcCount +
                ", bcInfos=" + bcInfos +
                '}';
    }

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }
}
