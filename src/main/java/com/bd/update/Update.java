package com.bd.update;

/**
 * A new app version as the update check returns it (Gson fields, JSON names).
 */
public class Update {
    /**
     * Kept as text. UpdateManager.isNewer parses it as a number and compares it as text only when
     * it is not one.
     */
    private String new_version_code;
    private String new_version_name;
    private String release_time;
    private String change_log;
    /**
     * Size as text, so the JSON may carry it as a string.
     */
    private String full_size;
    private String full_url;
    private String full_md5;
    private String diff_url;
    /**
     * Read as an int, so the JSON must carry a number here.
     */
    private int is_force_update;
    private int update_method;

    public String getNew_version_code() {
        return new_version_code;
    }

    public String getNew_version_name() {
        return new_version_name;
    }

    /**
     * Milliseconds, as text.
     */
    public String getRelease_time() {
        return release_time;
    }

    public String getChange_log() {
        return change_log;
    }

    public String getFull_size() {
        return full_size;
    }

    public String getFull_url() {
        return full_url;
    }

    public String getFull_md5() {
        return full_md5;
    }

    public String getDiff_url() {
        return diff_url;
    }

    /**
     * 1 force update, 0 optional.
     */
    public int getIs_force_update() {
        return is_force_update;
    }

    /**
     * 0 full package, otherwise the diff package.
     */
    public int getUpdate_method() {
        return update_method;
    }
}
