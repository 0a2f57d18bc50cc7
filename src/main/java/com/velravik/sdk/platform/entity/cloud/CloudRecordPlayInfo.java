/*
 * Holds where one stored cloud recording lives and how to read it: storage site, host, bucket,
 * path and read offset, plus video and audio type codes, version, file index, start time and time
 * length. Only id, host, bucket, path, offset and start time have getters. Site, the type codes,
 * version, file index and time length have setters only. No value is checked.
 */
package com.velravik.sdk.platform.entity.cloud;

import com.velravik.sdk.platform.constant.cloud.RecordStoreSite;

/**
 * Where a cloud recording is stored and how to read it (host, bucket, path, offset).
 */
public class CloudRecordPlayInfo {
    private String id;
    private RecordStoreSite site;
    private String host;
    private String bucket;
    private String path;
    /**
     * A long, so the offset can go past the int range.
     */
    private long offset;
    /**
     * videoType and audioType are raw int codes; this class gives them no meaning.
     */
    private int videoType;
    private int audioType;
    private String version;
    private int fileIndex;
    private long startTime;
    /**
     * An int, unlike startTime; this class gives no unit for it.
     */
    private int timeLen;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSite(RecordStoreSite site) {
        this.site = site;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public void setAudioType(int audioType) {
        this.audioType = audioType;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setFileIndex(int fileIndex) {
        this.fileIndex = fileIndex;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTimeLen(int timeLen) {
        this.timeLen = timeLen;
    }
}
