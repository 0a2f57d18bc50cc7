/*
 * BaseNetInfo with a carrier name, built through the nested Builder, whose setters write straight
 * into one held instance and return the builder for chaining. builder() returns that same instance
 * each time, so setter calls made afterwards change the object already handed out.
 */
package com.velravik.sdk.netstate.entity;

import com.velravik.sdk.netstate.constant.NetType;

public class MobileNetInfo extends BaseNetInfo {
    private String carrier;

    public static class Builder {
        private final MobileNetInfo info = new MobileNetInfo();

        public Builder setCarrier(String carrier) {
            info.carrier = carrier;
            return this;
        }

        public Builder setNetType(NetType netType) {
            info.type = netType;
            return this;
        }

        public Builder setSSid(String ssid) {
            info.ssid = ssid;
            return this;
        }

        public MobileNetInfo builder() {
            return info;
        }
    }
}
