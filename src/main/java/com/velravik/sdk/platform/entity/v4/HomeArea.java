/*
 * Holds one area of a home: the home's guid, the area's guid, a name and an area type. All four
 * fields have setters only.
 */
package com.velravik.sdk.platform.entity.v4;

import com.velravik.sdk.platform.constant.v4.AreaType;

/**
 * An area of a home.
 */
public class HomeArea {
    private String homeGuid;
    private String areaGuid;
    private String areaName;
    private AreaType areaType;

    public void setHomeGuid(String homeGuid) {
        this.homeGuid = homeGuid;
    }

    public void setAreaGuid(String areaGuid) {
        this.areaGuid = areaGuid;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAreaType(AreaType areaType) {
        this.areaType = areaType;
    }
}
