/*
 * Static helpers that lazily read the system build.prop once, under a lock, to test for a MIUI
 * version key, and that convert dp or sp values to whole pixels using the system display metrics.
 */
package com.velravik.video.widget;

import android.content.res.Resources;
import android.os.Environment;
import android.util.TypedValue;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class SeekBarUtils {

    //通过Build.prop文件来判断是否是MIUI定制系统
    private final static File BUILD_PROP_FILE = new File(Environment.getRootDirectory(), "build.prop");

    /**
     * Cached after the first call; if reading fails the empty Properties stays cached, so isMIUI
     * then keeps returning false.
     */
    private static Properties sBuildProperties;

    private static final Object sBuildPropertiesLock = new Object();

    private static Properties getBuildProperties() {
        // The lock makes concurrent first calls load the file only once.
        synchronized (sBuildPropertiesLock) {
            if (sBuildProperties == null) {
                sBuildProperties = new Properties();
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(BUILD_PROP_FILE);
                    sBuildProperties.load(fis);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        }
        return sBuildProperties;
    }

    static boolean isMIUI() {
        return getBuildProperties().containsKey("ro.miui.ui.version.name");
    }
    static int dp2px(int dp) {
        // The cast truncates: 10 dp at density 2.625 gives 26.25, returned as 26.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics());
    }

    static int sp2px(int sp) {
        // Unlike dp, the sp conversion also applies the user's font scaling from the system
        // metrics.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                Resources.getSystem().getDisplayMetrics());
    }
}
