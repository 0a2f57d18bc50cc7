/*
 * Builds the request for an IpcRomCheck call, giving the base class the sequence number and
 * putting the device id list in its body.
 */
package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.platform.base.V4BaseRequest;

import java.util.List;

public class IpcRomCheckRequest extends V4BaseRequest {

    public Body body = new Body();

    /**
     * The caller's list is stored by reference as given, so later changes to it show in the body.
     */
    public IpcRomCheckRequest(int sequencnumber, List<String> deviceIds) {
        super("IpcRomCheck", sequencnumber);
        body.device_ids = deviceIds;
    }


    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body {
        List<String> device_ids;

    }
}
