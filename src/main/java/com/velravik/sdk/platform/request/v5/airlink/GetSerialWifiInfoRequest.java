/*
 * Builds a "Serial" request for the airlink flow. Its body holds the user name, the country code,
 * the Wi-Fi SSID and password, the BSSID as an int array, and a device id. Of these, only the id
 * is computed rather than taken from the caller.
 */
package com.velravik.sdk.platform.request.v5.airlink;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.utils.PhoneUtil;

public class GetSerialWifiInfoRequest extends V5BaseRequest {
    private Body          body;

    public GetSerialWifiInfoRequest(int request_id, String userName, String countryCode, String ssid,
                                    String ssidpwd, int[] bssid) {
        // The identifier comes from PhoneUtil.getUniqueID on the SDK context, so Velravik must be
        // built before this request is made.
        super("Serial", request_id);

        body = new Body();
        body.user_name = userName;
        body.country_code = countryCode;
        body.ssid = ssid;
        body.passwd = ssidpwd;
        // The bssid array is stored by reference, so any later change the caller makes to it shows
        // up in this request.
        body.bssid = bssid;
        body.id = PhoneUtil.getUniqueID(Velravik.get().getBuilder().getContext());

    }

    class Body {
        String   user_name;
        String   country_code;
        String   ssid;
        String   passwd;
        int[]    bssid;
        String   id;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

}
