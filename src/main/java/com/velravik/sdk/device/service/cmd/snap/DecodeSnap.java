/*
 * Static JNI entry point taking an input string and a DecodedSnapInfo output holder.
 */
package com.velravik.sdk.device.service.cmd.snap;

public class DecodeSnap {
    public native static int danaclouddecodesnap(String input, DecodedSnapInfo output);
}
