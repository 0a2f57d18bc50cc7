/*
 * Builds a SetLocation request. The body carries an integer type, a guid and a location string,
 * all copied from the constructor in that order.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class SetLocationRequest extends V5BaseRequest  {


    Body body = new Body();

    public SetLocationRequest(int request_id,int type,String guid,String location) {
        super("SetLocation", request_id);
        body.type = type;
        body.guid = guid;
        body.location = location;
    }

    class Body {
        int type;
        String guid;
        String location;
    }
}
