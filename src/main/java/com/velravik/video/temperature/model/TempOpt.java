/*
 * Holds one selectable option: its label text, whether it is checked, and the enum constant name
 * it stands for.
 */
package com.velravik.video.temperature.model;

public class TempOpt {

    public String text;

    public boolean checked;

    public String enumName;

    public TempOpt() {
    }

    public TempOpt(String text, boolean checked, String enumName) {
        this.text = text;
        this.checked = checked;
        this.enumName = enumName;
    }
}
