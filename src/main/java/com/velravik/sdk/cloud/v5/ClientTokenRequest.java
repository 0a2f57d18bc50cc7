/*
 * JSON body for the client-token POST, holding the user's login token and a create value that
 * ClientTokenHelper sets to 1.
 */
package com.velravik.sdk.cloud.v5;

public class ClientTokenRequest {

    public String token;

    public int create;

    public ClientTokenRequest() {

    }

    public ClientTokenRequest(String token, int create) {
        this.token = token;
        this.create = create;
    }
}
