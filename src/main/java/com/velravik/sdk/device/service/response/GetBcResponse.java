/*
 * Carries a count and an array of BcInfo entries. bcCount and bcInfos are set separately, and
 * nothing keeps bcCount equal to bcInfos.length.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.bean.BcInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;

import java.util.Arrays;

public class GetBcResponse extends BaseCmdResponse {

    int bcCount;
    BcInfo[] bcInfos;

    public int getBcCount() {
        return bcCount;
    }

    public void setBcCount(int bcCount) {
        this.bcCount = bcCount;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to its elements show in this
     * response.
     */
    public BcInfo[] getBcInfos() {
        return bcInfos;
    }

    public void setBcInfos(BcInfo[] bcInfos) {
        this.bcInfos = bcInfos;
    }

    @Override
    public String toString() {
        return "GetBcResponse{" +
                "bcCount=" + bcCount +
                ", bcInfos=" + Arrays.toString(bcInfos) +
                '}';
    }
}
