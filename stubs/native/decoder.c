/*
 * Plain stand-in for the video decoder's native library.
 * Generated from the Java `native` declarations. A command is accepted (0 or true) and
 * its response left as Java built it; callbacks handed in are kept; getters and checks answer
 * 0/false/NULL/empty; decoding, patching and file writing produce nothing (-1/false).
 * Nothing invents, decodes or reveals data.
 */

#include <jni.h>
#include <stdlib.h>

/* com.velravik.video.jni.Decoder */
JNIEXPORT jobject JNICALL Java_com_velravik_video_jni_Decoder_allocDecodeBuffer(JNIEnv *env, jobject thiz, jint size) {
    /* A zeroed direct buffer of the asked size; freeDecodeBuffer releases it. */
    void *mem = size > 0 ? calloc((size_t) size, 1) : NULL;
    return mem == NULL ? NULL : (*env)->NewDirectByteBuffer(env, mem, (jlong) size);
}

JNIEXPORT void JNICALL Java_com_velravik_video_jni_Decoder_changeResolution(JNIEnv *env, jobject thiz) {
}

JNIEXPORT void JNICALL Java_com_velravik_video_jni_Decoder_consumeNalUnitsFromDirectBuffer(JNIEnv *env, jobject thiz, jobject byteBuffer, jint nalNum, jlong dts, jboolean frameSuccess) {
}

JNIEXPORT jlong JNICALL Java_com_velravik_video_jni_Decoder_copyFrameDataToRGB(JNIEnv *env, jobject thiz, jobject buffer) {
    return -1;
}

JNIEXPORT jlong JNICALL Java_com_velravik_video_jni_Decoder_decodeFrameToDirectBuffer(JNIEnv *env, jobject thiz, jobject byteBuffer, jint size) {
    return -1;
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_Decoder_freeDecodeBuffer(JNIEnv *env, jobject thiz, jobject byteBuffer) {
    if (byteBuffer != NULL) free((*env)->GetDirectBufferAddress(env, byteBuffer));
    return 0;
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_Decoder_getHeight(JNIEnv *env, jobject thiz) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_Decoder_getOutputByteSize(JNIEnv *env, jobject thiz) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_Decoder_getWidth(JNIEnv *env, jobject thiz) {
    return 0;
}

JNIEXPORT jboolean JNICALL Java_com_velravik_video_jni_Decoder_isFrameReady(JNIEnv *env, jobject thiz) {
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_velravik_video_jni_Decoder_nativeCheckAuth(JNIEnv *env, jclass clazz, jobject p0, jstring p1) {
    return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_velravik_video_jni_Decoder_nativeDestroy(JNIEnv *env, jobject thiz) {
}

JNIEXPORT void JNICALL Java_com_velravik_video_jni_Decoder_nativeInit(JNIEnv *env, jobject thiz, jobject context, jstring appKey, jint type) {
}

JNIEXPORT void JNICALL Java_com_velravik_video_jni_Decoder_nativeSetFormat(JNIEnv *env, jobject thiz, jint format) {
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_Decoder_startRecord(JNIEnv *env, jobject thiz, jstring filePath, jint width, jint height, jint samples, jint rate) {
    return 0;
}

JNIEXPORT void JNICALL Java_com_velravik_video_jni_Decoder_stopRecord(JNIEnv *env, jobject thiz) {
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_Decoder_writeAudioData(JNIEnv *env, jobject thiz, jbyteArray audio) {
    return 0;
}
