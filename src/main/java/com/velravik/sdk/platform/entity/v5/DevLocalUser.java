/*
 * Describes a local user entry with a local name, a second name and a description. Identity rests
 * on localName alone: equals, hashCode and compareTo all ignore danaName and desc. So two entries
 * with the same local name are equal and sort together.
 */
package com.velravik.sdk.platform.entity.v5;

import java.io.Serializable;

public class DevLocalUser implements Serializable, Comparable<DevLocalUser> {
    String localName;
    String danaName;
    String desc;

    public String getLocalName() {
        return localName;
    }

    public String getDanaName() {
        return danaName;
    }

    public String getDesc() {
        return desc;
    }

    public void setLocalName(String local_name) {
        localName = local_name;
    }

    public void setDanaName(String dana_name) {
        danaName = dana_name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }


    @Override
    public int hashCode() {
        return localName != null ? localName.hashCode() : 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        DevLocalUser that = (DevLocalUser) o;

        // Two null names count as equal, which matches hashCode giving 0 for a null name.
        return localName != null ? localName.equals(that.localName) : that.localName == null;
    }

    @Override
    public String toString() {
        return "LocalUser{" +
                "localName='" + localName + '\'' +
                ", danaName='" + danaName + '\'' +
                ", user_desc=" + desc +
                '}';
    }

    /**
     * Orders by localName using String.compareTo, and a null argument or a null name sorts last.
     * For example, the names "b", null and "a" sort to "a", "b", null.
     */
    @Override
    public int compareTo(DevLocalUser another) {
        if (another == null) {
            return -1;
        }

        if (localName == null) {
            return another.getLocalName() == null ? 0 : 1;
        }

        if (another.getLocalName() == null) {
            return -1;
        }
        return localName.compareTo(another.getLocalName());
    }
}
