/*
 * Static null tests; checkNotNull returns the opposite of checkNull for the same argument.
 */
package com.velravik.sdk.device.util;

public class CheckUtil {

    public static boolean checkNull(Object o){
        return o == null ? true : false;
    }

    public static boolean checkNotNull(Object o ){
        return o == null ? false : true;
    }
}
