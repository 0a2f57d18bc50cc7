/*
 * Plain stand-in for the SmartLink Wi-Fi set-up native library.
 * Generated from the Java `native` declarations. A command is accepted (0 or true) and
 * its response left as Java built it; callbacks handed in are kept; getters and checks answer
 * 0/false/NULL/empty; decoding, patching and file writing produce nothing (-1/false).
 * Nothing invents, decodes or reveals data.
 */

#include <jni.h>
#include <stdlib.h>

/* com.velravik.video.jni.DanaSmartLink */
JNIEXPORT jint JNICALL Java_com_velravik_video_jni_DanaSmartLink_startAPConfig(JNIEnv *env, jobject thiz, jstring ssid, jstring pwd) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_DanaSmartLink_startSearch(JNIEnv *env, jobject thiz) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_DanaSmartLink_stopAPConfig(JNIEnv *env, jobject thiz) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_DanaSmartLink_stopSearch(JNIEnv *env, jobject thiz) {
    return 0;
}
