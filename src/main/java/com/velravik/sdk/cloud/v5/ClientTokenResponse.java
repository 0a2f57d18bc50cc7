/*
 * Gson-mapped client-token reply whose field names match the JSON keys client_token and
 * customer_id; both accessors return null when body is absent.
 */
package com.velravik.sdk.cloud.v5;

import java.io.Serializable;

public class ClientTokenResponse implements Serializable{

    private static final long serialVersionUID = 0L;

    private int code;

    private Body body;

    public String clientToken() {
        return body != null ? body.client_token : null;
    }

    public String customerId() {
        return body != null ? body.customer_id : null;
    }

    class Body {
        String client_token;
        String customer_id;
    }
}
