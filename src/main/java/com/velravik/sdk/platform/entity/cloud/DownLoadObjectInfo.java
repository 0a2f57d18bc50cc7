/*
 * Serializable description of one cloud object to fetch: its id, object name, site path, host name
 * and bucket. Each is a plain string kept as set, with no checks.
 */
package com.velravik.sdk.platform.entity.cloud;

import java.io.Serializable;

public class DownLoadObjectInfo implements Serializable {
    private String objectId;
    private String cloudObjectName;
    private String sitePath;
    private String hostName;
    private String bucket;

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getCloudObjectName() {
        return cloudObjectName;
    }

    public void setCloudObjectName(String cloudObjectName) {
        this.cloudObjectName = cloudObjectName;
    }

    public String getSitePath() {
        return sitePath;
    }

    public void setSitePath(String sitePath) {
        this.sitePath = sitePath;
    }

    @Override
    public String toString() {
        // Prints the fields in a different order from their declaration, with sitePath last. An
        // unset field prints as the text null, because string concatenation renders null
        // references that way.
        return "DownLoadObjectInfo [objectId=" + objectId
                + ", cloudObjectName=" + cloudObjectName + ", hostName="
                + hostName + ", bucket=" + bucket + ", sitePath=" + sitePath
                + "]";
    }

}
