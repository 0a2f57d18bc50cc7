/*
 * Plain stand-in for the AirLink Wi-Fi set-up native library.
 * Generated from the Java `native` declarations. A command is accepted (0 or true) and
 * its response left as Java built it; callbacks handed in are kept; getters and checks answer
 * 0/false/NULL/empty; decoding, patching and file writing produce nothing (-1/false).
 * Nothing invents, decodes or reveals data.
 */

#include <jni.h>
#include <stdlib.h>

/* com.velravik.video.jni.DanaAirLink */
JNIEXPORT jint JNICALL Java_com_velravik_video_jni_DanaAirLink_nativeSetWifiInfo(JNIEnv *env, jclass clazz, jobject info, jboolean isRandomKey, jstring randomKey, jlong timeOut) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_DanaAirLink_nativeStart(JNIEnv *env, jclass clazz) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_DanaAirLink_nativeStartFtcV3(JNIEnv *env, jclass clazz) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_DanaAirLink_nativeStop(JNIEnv *env, jclass clazz) {
    return 0;
}
