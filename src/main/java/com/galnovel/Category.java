/*
 * Names the Analytics event categories, and getName gives the string that AnalysisService sends as
 * the category.
 */
package com.galnovel;

/**
 * Google Analytics event categories.
 */
public enum Category {
    ADD_DEVICE("Add_Device"),
    CLOUD_SERVICE("Cloud_Service"),
    VIDEO("Video"),
    LIVE_VIDEO("Live_Video"),
    CLOUD_VIDEO("Cloud_Video"),
    SD_CARD_VIDEO("SDCard_Video"),
    LOCAL_VIDEO("Local_Video");

    private String name;

    Category(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
