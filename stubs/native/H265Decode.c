/*
 * Plain stand-in for the H.265 decoder's native library.
 * Generated from the Java `native` declarations. A command is accepted (0 or true) and
 * its response left as Java built it; callbacks handed in are kept; getters and checks answer
 * 0/false/NULL/empty; decoding, patching and file writing produce nothing (-1/false).
 * Nothing invents, decodes or reveals data.
 */

#include <jni.h>
#include <stdlib.h>

/* com.velravik.video.jni.H265Decoder */
JNIEXPORT void JNICALL Java_com_velravik_video_jni_H265Decoder_consumeNalUnitsFromDirectBuffer(JNIEnv *env, jobject thiz, jbyteArray data, jlong dts) {
}

JNIEXPORT jlong JNICALL Java_com_velravik_video_jni_H265Decoder_copyFrameDataToRGB(JNIEnv *env, jobject thiz, jobject copyBuffer) {
    return -1;
}

JNIEXPORT jlong JNICALL Java_com_velravik_video_jni_H265Decoder_decodeFrameToDirectBuffer(JNIEnv *env, jobject thiz, jobject directBuffer) {
    return -1;
}

JNIEXPORT void JNICALL Java_com_velravik_video_jni_H265Decoder_decoderDestory(JNIEnv *env, jobject thiz) {
}

JNIEXPORT void JNICALL Java_com_velravik_video_jni_H265Decoder_decoderInit(JNIEnv *env, jobject thiz) {
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_H265Decoder_getHeight(JNIEnv *env, jobject thiz) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_H265Decoder_getOutputByteSize(JNIEnv *env, jobject thiz) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_H265Decoder_getRGBOutputByteSize(JNIEnv *env, jobject thiz) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_H265Decoder_getWidth(JNIEnv *env, jobject thiz) {
    return 0;
}

JNIEXPORT jboolean JNICALL Java_com_velravik_video_jni_H265Decoder_isFrameReady(JNIEnv *env, jobject thiz) {
    return JNI_FALSE;
}
