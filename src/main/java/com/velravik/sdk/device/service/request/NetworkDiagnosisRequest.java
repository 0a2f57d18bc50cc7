/*
 * Request object describing a diagnosis target: a channel, a primary server address and port, and
 * an optional backup address and port, each backup value paired with a boolean flag saying whether
 * it is present. Fields are set one by one through setters and read back through getters. toString
 * prints every field, with the two address strings in single quotes.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * @title 网络诊断
 */

public class NetworkDiagnosisRequest extends BaseCmdRequest {

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public String getSrv_ipaddr() {
        return srv_ipaddr;
    }

    public void setSrv_ipaddr(String srv_ipaddr) {
        this.srv_ipaddr = srv_ipaddr;
    }

    public int getSrv_port() {
        return srv_port;
    }

    public void setSrv_port(int srv_port) {
        this.srv_port = srv_port;
    }

    /**
     * Flag that pairs with srv_bak_ipaddr; it starts false, so a backup address set without also
     * setting this flag is marked as absent.
     */
    public boolean isHas_srv_bak_ipaddr() {
        return has_srv_bak_ipaddr;
    }

    public void setHas_srv_bak_ipaddr(boolean has_srv_bak_ipaddr) {
        this.has_srv_bak_ipaddr = has_srv_bak_ipaddr;
    }

    public String getSrv_bak_ipaddr() {
        return srv_bak_ipaddr;
    }

    public void setSrv_bak_ipaddr(String srv_bak_ipaddr) {
        this.srv_bak_ipaddr = srv_bak_ipaddr;
    }

    /**
     * Flag that pairs with srv_bak_port; it defaults to false and is set separately from the port
     * value itself.
     */
    public boolean isHas_srv_bak_port() {
        return has_srv_bak_port;
    }

    public void setHas_srv_bak_port(boolean has_srv_bak_port) {
        this.has_srv_bak_port = has_srv_bak_port;
    }

    public int getSrv_bak_port() {
        return srv_bak_port;
    }

    public void setSrv_bak_port(int srv_bak_port) {
        this.srv_bak_port = srv_bak_port;
    }

    /**
     * ch_no : 0
     * srv_ipaddr : string
     * srv_port : 0
     * has_srv_bak_ipaddr : true
     * srv_bak_ipaddr : string
     * has_srv_bak_port : true
     * srv_bak_port : 0
     */


    int ch_no;
    /**
     * Starts null; nothing in this class requires it to be set.
     */
    String srv_ipaddr;
    /**
     * Plain int with no range check, so values outside 0-65535 are stored as given.
     */
    int srv_port;
    /**
     * Present flag for the backup address below.
     */
    boolean has_srv_bak_ipaddr;
    /**
     * Stays null when no backup address is given.
     */
    String srv_bak_ipaddr;
    /**
     * Present flag for the backup port below.
     */
    boolean has_srv_bak_port;
    /**
     * Defaults to 0 and is stored without any range check.
     */
    int srv_bak_port;

    @Override
    public String toString() {
        // String concatenation turns a null address into the text null, so an unset srv_ipaddr
        // prints as 'null' inside the quotes.
        return "NetworkDiagnosisRequest{" +
                "ch_no=" + ch_no +
                ", srv_ipaddr='" + srv_ipaddr + '\'' +
                ", srv_port=" + srv_port +
                ", has_srv_bak_ipaddr=" + has_srv_bak_ipaddr +
                ", srv_bak_ipaddr='" + srv_bak_ipaddr + '\'' +
                ", has_srv_bak_port=" + has_srv_bak_port +
                ", srv_bak_port=" + srv_bak_port +
                '}';
    }
}
