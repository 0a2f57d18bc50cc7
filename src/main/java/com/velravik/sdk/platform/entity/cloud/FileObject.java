/*
 * Holds the metadata of one stored file: id, name, parent directory id, size, type, suffix,
 * creation time and cloud object name. Every field except cloudObjectName has a getter and a
 * setter; cloudObjectName can only be set. No value is checked or derived.
 */
package com.velravik.sdk.platform.entity.cloud;

import com.velravik.sdk.platform.constant.cloud.FileObjectType;

/**
 * A file in the user's cloud storage; create time in milliseconds.
 */
public class FileObject {
    private String id;
    private String fileName;
    /**
     * Id of the directory that holds this file.
     */
    private String dirId;
    /**
     * A double, so the size can be fractional; this class does not fix its unit.
     */
    private double fileSize;
    private FileObjectType fileType;
    private String suffix;
    private long createTime;
    /**
     * Has a setter only in this class.
     */
    private String cloudObjectName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getDirId() {
        return dirId;
    }

    public void setDirId(String dirId) {
        this.dirId = dirId;
    }

    public double getFileSize() {
        return fileSize;
    }

    public void setFileSize(double fileSize) {
        this.fileSize = fileSize;
    }

    public FileObjectType getFileType() {
        return fileType;
    }

    public void setFileType(FileObjectType fileType) {
        this.fileType = fileType;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCloudObjectName(String cloudObjectName) {
        this.cloudObjectName = cloudObjectName;
    }
}
