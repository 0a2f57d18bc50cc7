/*
 * Maps the web page action codes "100" to "104" to constants that describe how the app handles
 * returning and the back button.
 */
package com.velravik.cloud.utils;

public enum WebAction {
    NORMAL("100"),
    RETURN_APP_IMMEDIATELY("101"),
    MODIFY_BACK_BUTTON_TO_BACK_APP("102"),
    NO_ACTION("103"),
    MODIFY_BACK_BUTTON_TO_RELOAD("104");
    private String action;

    private WebAction(String action){
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    /**
     * Checks each code in turn; an unknown code such as "999" falls back to NORMAL, and a null
     * argument throws NullPointerException.
     */
    public static WebAction getWebAction(String action){
        return action.equals(NORMAL.action) ? NORMAL : action.equals(RETURN_APP_IMMEDIATELY.action) ? RETURN_APP_IMMEDIATELY :
                action.equals(MODIFY_BACK_BUTTON_TO_BACK_APP.action) ? MODIFY_BACK_BUTTON_TO_BACK_APP : action.equals(NO_ACTION.action)
                ? NO_ACTION : action.equals(MODIFY_BACK_BUTTON_TO_RELOAD.action) ? MODIFY_BACK_BUTTON_TO_RELOAD : NORMAL ;
    }
}
