/*
 * Holds a network diagnosis status reply: an int status and four int readings for progress, ping,
 * upload speed and download speed, each stored beside a boolean of matching name. Every field has
 * a plain getter and setter, and no setter touches another field, so setting a reading leaves its
 * boolean as it was. toString prints the status first and then each boolean just before its
 * reading.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 * 网络诊断状态回执
 */

public class GetNetWorkDiagnosisStatusResponse extends BaseCmdResponse {

    int status;
    /**
     * Independent of netdiag_progress, so a caller reading netdiag_progress gets 0 when nothing
     * assigned it, whatever this flag says.
     */
    boolean has_netdiag_progress;
    int netdiag_progress;
    boolean has_ping;
    /**
     * This class fixes no unit for ping or the speeds, and it stores and returns each value
     * exactly as set.
     */
    int ping;
    boolean has_upload_speed;
    int upload_speed;
    boolean has_download_speed;
    int download_speed;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isHas_netdiag_progress() {
        return has_netdiag_progress;
    }

    public void setHas_netdiag_progress(boolean has_netdiag_progress) {
        this.has_netdiag_progress = has_netdiag_progress;
    }

    public int getNetdiag_progress() {
        return netdiag_progress;
    }

    public void setNetdiag_progress(int netdiag_progress) {
        this.netdiag_progress = netdiag_progress;
    }

    public boolean isHas_ping() {
        return has_ping;
    }

    public void setHas_ping(boolean has_ping) {
        this.has_ping = has_ping;
    }

    public int getPing() {
        return ping;
    }

    public void setPing(int ping) {
        this.ping = ping;
    }

    public boolean isHas_upload_speed() {
        return has_upload_speed;
    }

    public void setHas_upload_speed(boolean has_upload_speed) {
        this.has_upload_speed = has_upload_speed;
    }

    public int getUpload_speed() {
        return upload_speed;
    }

    public void setUpload_speed(int upload_speed) {
        this.upload_speed = upload_speed;
    }

    public boolean isHas_download_speed() {
        return has_download_speed;
    }

    public void setHas_download_speed(boolean has_download_speed) {
        this.has_download_speed = has_download_speed;
    }

    public int getDownload_speed() {
        return download_speed;
    }

    public void setDownload_speed(int download_speed) {
        this.download_speed = download_speed;
    }

    @Override
    public String toString() {
        // The opening brace starts the second literal, giving text such as
        // GetNetWorkDiagnosisStatusResponse{status=0, has_netdiag_progress=false, ...}.
        return "GetNetWorkDiagnosisStatusResponse" +
                "{status=" + status +
                ", has_netdiag_progress=" + has_netdiag_progress +
                ", netdiag_progress=" + netdiag_progress +
                ", has_ping=" + has_ping +
                ", ping=" + ping +
                ", has_upload_speed=" + has_upload_speed +
                ", upload_speed=" + upload_speed +
                ", has_download_speed=" + has_download_speed +
                ", download_speed=" + download_speed +
                '}';
    }
}
