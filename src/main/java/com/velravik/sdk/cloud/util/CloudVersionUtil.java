/*
 * Reports false for every input string, null included.
 */
package com.velravik.sdk.cloud.util;

public class CloudVersionUtil {


    public static boolean isNewCloudVersion(String str){
        return false;
    }
}
