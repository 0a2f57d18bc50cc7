package com.velravik.video.player.bean;

/**
 * Identifies a device card's thumbnail for the shared-element transition; information is the device
 * id, which the card also uses as its transition name.
 */
public class GlideRequest {

    /**
     * Set once in the constructor and never changed.
     */
    private final String information;

    public GlideRequest(String information) {
        this.information = information;
    }

    public String getInformation() {
        return information;
    }
}
