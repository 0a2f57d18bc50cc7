/*
 * Holds connection statistics plus connected user ids and a per-user status byte array. The class
 * has only three getters and no setters, so the package-private fields are written from within
 * this package.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetConnecitonInfoResponse extends BaseCmdResponse {
    boolean conn_stat;
    int conn_type;
    int wifi_quality;
    int conn_starttime;
    int conn_ttl;
    int conn_avgflowsize;
    long conn_totalsize;
    int[] conn_threesecond_ttl;
    int client_conn_count;
    /**
     * user_ids_count is stored apart from user_ids, so it need not equal the array length.
     */
    int user_ids_count;
    String user_ids[];
    byte[] user_avstatus;

    public String[] getUser_ids() {
        return user_ids;
    }

    public int getUser_ids_count() {
        return user_ids_count;
    }

    public byte[] getUser_avstatus() {
        return user_avstatus;
    }
}
