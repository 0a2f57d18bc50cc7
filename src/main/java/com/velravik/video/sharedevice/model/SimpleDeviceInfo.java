/*
 * Carries the id, alias, icon, and checked and editable flags of one device row. equals and
 * hashCode look only at deviceId, so new SimpleDeviceInfo(id) is enough to find a row with
 * indexOf, contains or a HashSet. compareTo orders by alias, ignoring case and treating null as
 * empty, then by id. As a result, two rows with the same id but different aliases are equal yet
 * compare as non-zero.
 */
package com.velravik.video.sharedevice.model;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

/**
 * A device row in the share screens; rows are the same device when their ids match, and sort by name.
 */
public class SimpleDeviceInfo implements Comparable<SimpleDeviceInfo> {

    private String deviceId;
    private String deviceAlias;
    private Drawable deviceIcon;
    private boolean checked;
    /**
     * Whether the row can be checked (picked for sharing).
     */
    private boolean editable;

    public SimpleDeviceInfo() {
    }

    public SimpleDeviceInfo(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceAlias() {
        return deviceAlias;
    }

    public void setDeviceAlias(String deviceAlias) {
        this.deviceAlias = deviceAlias;
    }

    public Drawable getDeviceIcon() {
        return deviceIcon;
    }

    public void setDeviceIcon(Drawable deviceIcon) {
        this.deviceIcon = deviceIcon;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null, so equals(null) returns false.
        if (!(o instanceof SimpleDeviceInfo)) {
            return false;
        }
        String otherId = ((SimpleDeviceInfo) o).deviceId;
        // Two rows whose ids are both null are equal.
        return deviceId == null ? otherId == null : deviceId.equals(otherId);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: a null id hashes to 0.
        return deviceId == null ? 0 : deviceId.hashCode();
    }

    @Override
    public int compareTo(@NonNull SimpleDeviceInfo other) {
        // Null aliases sort as empty strings, so they come before any named row.
        String a = deviceAlias == null ? "" : deviceAlias;
        String b = other.deviceAlias == null ? "" : other.deviceAlias;
        // "cam" and "Cam" compare as 0 here, which leaves the order to the ids.
        int byName = a.compareToIgnoreCase(b);
        if (byName != 0) {
            return byName;
        }
        String idA = deviceId == null ? "" : deviceId;
        // Same-alias rows, e.g. both "Door", then order by id: "a1" before "b2".
        return idA.compareTo(other.deviceId == null ? "" : other.deviceId);
    }
}
