/*
 * Holds two strings, euid and template, behind plain getters and setters with no validation or
 * derived state.
 */
package com.velravik.sdk.platform.entity.device.extend;

public class BrinovioExtendData {
    private String euid;
    private String template;

    public String getEuid() {
        return euid;
    }

    public void setEuid(String euid) {
        this.euid = euid;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }
}
