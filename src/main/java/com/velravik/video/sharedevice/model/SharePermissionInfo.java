/*
 * Mutable holder of five int values, each with a getter and a setter and no logic, so any field
 * never set reads as zero. By name, three fields are a drawable id and two string ids. checkType
 * and currentState carry codes whose meaning is set by the code that fills them.
 */
package com.velravik.video.sharedevice.model;

public class SharePermissionInfo {
    private int permissionDrawableId;
    private int permissionStringId;
    private int permissionDetailStringId;
    private int checkType;
    private int currentState;

    public int getPermissionDrawableId() {
        return permissionDrawableId;
    }

    public void setPermissionDrawableId(int permissionDrawableId) {
        this.permissionDrawableId = permissionDrawableId;
    }

    public int getPermissionStringId() {
        return permissionStringId;
    }

    public void setPermissionStringId(int permissionStringId) {
        this.permissionStringId = permissionStringId;
    }

    public int getPermissionDetailStringId() {
        return permissionDetailStringId;
    }

    public void setPermissionDetailStringId(int permissionDetailStringId) {
        this.permissionDetailStringId = permissionDetailStringId;
    }

    public int getCheckType() {
        return checkType;
    }

    public void setCheckType(int checkType) {
        this.checkType = checkType;
    }

    public int getCurrentState() {
        return currentState;
    }

    public void setCurrentState(int currentState) {
        this.currentState = currentState;
    }
}
