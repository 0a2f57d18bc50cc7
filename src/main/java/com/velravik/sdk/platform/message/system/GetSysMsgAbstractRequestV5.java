/*
 * Builds the GetSysMsgAbstract request, which sends only the action name and the request id.
 */
package com.velravik.sdk.platform.message.system;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetSysMsgAbstractRequestV5 extends V5BaseRequest{

    public Body body;

    public GetSysMsgAbstractRequestV5(int reqId) {
        super("GetSysMsgAbstract", reqId);
        // Body declares no fields; it is created here so the body reference is never null.
        body = new Body();
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body{
    }
}
