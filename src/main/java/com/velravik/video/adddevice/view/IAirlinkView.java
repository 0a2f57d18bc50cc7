/*
 * Callbacks reporting whether fetching serial wifi configuration for airlink setup succeeded, with
 * the result on success.
 */
package com.velravik.video.adddevice.view;

import com.velravik.sdk.platform.result.v5.airlink.GetSerialWifiInfoResult;

public interface IAirlinkView {
    void onGetAirlinkConfigInfoSuccess(GetSerialWifiInfoResult result);

    void onGetAirlinkConfigInfoFailed();
}
