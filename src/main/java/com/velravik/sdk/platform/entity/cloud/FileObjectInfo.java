/*
 * Holds the upload target for one file: its local name, its cloud name, the site path, the bucket
 * and the host. Each of the five fields has a setter only, with no checks.
 */
package com.velravik.sdk.platform.entity.cloud;

/**
 * Where to upload a file: its cloud name, site path, bucket and host.
 */
public class FileObjectInfo {
    private String fileName;
    private String cloudFileName;
    private String sitePath;
    private String bucket;
    private String hostName;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setCloudFileName(String cloudFileName) {
        this.cloudFileName = cloudFileName;
    }

    public void setSitePath(String sitePath) {
        this.sitePath = sitePath;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }
}
