/*
 * Plain stand-in for the cloud playback native library.
 * Generated from the Java `native` declarations. A command is accepted (0 or true) and
 * its response left as Java built it; callbacks handed in are kept; getters and checks answer
 * 0/false/NULL/empty; decoding, patching and file writing produce nothing (-1/false).
 * Nothing invents, decodes or reveals data.
 */

#include <jni.h>
#include <stdlib.h>

static jobject video_receiver, audio_receiver;

/* Keeps a callback handed in (global reference, replacing the one before); no data comes to call it with. */
static void keep(JNIEnv *env, jobject *slot, jobject obj) {
    if (*slot != NULL) (*env)->DeleteGlobalRef(env, *slot);
    *slot = obj != NULL ? (*env)->NewGlobalRef(env, obj) : NULL;
}

/* com.velravik.video.jni.CloudPlayback */
JNIEXPORT jboolean JNICALL Java_com_velravik_video_jni_CloudPlayback_nativeInit(JNIEnv *env, jobject thiz, jint cloudType) {
    /* Accepted: the Java side sees a live session (its handle field non-zero); nothing will play. */
    jclass c = (*env)->GetObjectClass(env, thiz);
    (*env)->SetLongField(env, thiz, (*env)->GetFieldID(env, c, "session", "J"), 1);
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_velravik_video_jni_CloudPlayback_nativePause(JNIEnv *env, jobject thiz) {
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_CloudPlayback_nativePlayByVideoRaw(JNIEnv *env, jobject thiz, jboolean isCatchPic, jobject videoReceiver, jobject audioReceiver) {
    keep(env, &video_receiver, videoReceiver);
    keep(env, &audio_receiver, audioReceiver);
    return 0;
}

JNIEXPORT void JNICALL Java_com_velravik_video_jni_CloudPlayback_nativeResume(JNIEnv *env, jobject thiz) {
}

JNIEXPORT void JNICALL Java_com_velravik_video_jni_CloudPlayback_nativeStop(JNIEnv *env, jobject thiz) {
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_CloudPlayback_nativeUninit(JNIEnv *env, jobject thiz) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_CloudPlayback_nativeWriteBytes(JNIEnv *env, jobject thiz, jstring fileObjName, jint videoCodec, jint audioCodec, jbyteArray videoData, jint len, jboolean endOfFile, jboolean endOfWrite) {
    return 0;
}
