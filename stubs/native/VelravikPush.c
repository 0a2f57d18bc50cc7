/*
 * Plain stand-in for the push client's native library.
 * Generated from the Java `native` declarations. A command is accepted (0 or true) and
 * its response left as Java built it; callbacks handed in are kept; getters and checks answer
 * 0/false/NULL/empty; decoding, patching and file writing produce nothing (-1/false).
 * Nothing invents, decodes or reveals data.
 */

#include <jni.h>
#include <stdlib.h>

/* com.velravik.video.jni.DanaPush */
JNIEXPORT jint JNICALL Java_com_velravik_video_jni_DanaPush_nativeCheckStatus(JNIEnv *env, jclass clazz) {
    return 0;
}

JNIEXPORT jobject JNICALL Java_com_velravik_video_jni_DanaPush_nativeGetSubList(JNIEnv *env, jclass clazz) {
    /* No subscriptions: an empty list. */
    jclass c = (*env)->FindClass(env, "java/util/ArrayList");
    if (c == NULL) return NULL;
    return (*env)->NewObject(env, c, (*env)->GetMethodID(env, c, "<init>", "()V"));
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_DanaPush_nativeLogout(JNIEnv *env, jclass clazz) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_DanaPush_nativeSetAccountInfo(JNIEnv *env, jclass clazz, jstring account, jstring accountKey, jint accountType) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_DanaPush_nativeSetAppInfo(JNIEnv *env, jclass clazz, jint appType, jint apiType, jstring did) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_DanaPush_nativeSetHbInterval(JNIEnv *env, jclass clazz, jlong period) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_DanaPush_nativeSetVideoPolicy(JNIEnv *env, jclass clazz, jstring policy) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_DanaPush_nativeStart(JNIEnv *env, jclass clazz) {
    return 0;
}

JNIEXPORT void JNICALL Java_com_velravik_video_jni_DanaPush_nativeStop(JNIEnv *env, jclass clazz) {
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_DanaPush_nativeSubMsg(JNIEnv *env, jclass clazz, jint action, jobject subList) {
    return 0;
}
