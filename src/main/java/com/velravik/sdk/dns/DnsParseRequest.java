/*
 * Builds the request that names the domains to resolve: the app's configured API, policy and blob
 * addresses, sent on top of a V3 base request.
 */
package com.velravik.sdk.dns;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.config.ConfigParseHelper;
import com.velravik.sdk.config.DanaConfigVerifyError;
import com.velravik.sdk.platform.base.V3BaseRequest;

import java.util.ArrayList;
import java.util.List;

public class DnsParseRequest extends V3BaseRequest {
    /**
     * Filled by the field initializer, which runs after the base constructor, so each new request
     * reads the configuration current at that moment and Gson serialises it as the body.
     */
    private Body body = initBody();

    public DnsParseRequest(int request_id) {
        super("QueryA", request_id);
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    private Body initBody() {
        Body body = new Body();
        List<String> domainList = new ArrayList<>();
        try {
            domainList.add(ConfigParseHelper.getInstance().getAppApiAddr(Velravik.get().getBuilder().getContext()));
            domainList.add(ConfigParseHelper.getInstance().getAppPolicyAddr(Velravik.get().getBuilder().getContext()));
            domainList.add(ConfigParseHelper.getInstance().getAppBlobAddr(Velravik.get().getBuilder().getContext()));
        } catch (DanaConfigVerifyError e) {
            e.printStackTrace();
        }
        body.domain_name = domainList;
        return body;
    }

    class Body {
        List<String> domain_name;
    }
}
