/*
 * Plain stand-in for the panorama template read/write native library.
 * Generated from the Java `native` declarations. A command is accepted (0 or true) and
 * its response left as Java built it; callbacks handed in are kept; getters and checks answer
 * 0/false/NULL/empty; decoding, patching and file writing produce nothing (-1/false).
 * Nothing invents, decodes or reveals data.
 */

#include <jni.h>
#include <stdlib.h>

/* brinovio.tempreadwrite.TempReadWrite */
JNIEXPORT jstring JNICALL Java_brinovio_tempreadwrite_TempReadWrite_readTempFromMp4(JNIEnv *env, jclass clazz, jstring path) {
    return NULL;
}

JNIEXPORT jboolean JNICALL Java_brinovio_tempreadwrite_TempReadWrite_writeTempToMp4(JNIEnv *env, jclass clazz, jstring path, jstring temp, jstring outputPath) {
    return JNI_FALSE;
}
