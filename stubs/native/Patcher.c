/*
 * Plain stand-in for the app update patcher's native library.
 * Generated from the Java `native` declarations. A command is accepted (0 or true) and
 * its response left as Java built it; callbacks handed in are kept; getters and checks answer
 * 0/false/NULL/empty; decoding, patching and file writing produce nothing (-1/false).
 * Nothing invents, decodes or reveals data.
 */

#include <jni.h>
#include <stdlib.h>

/* com.bd.update.patch.Patch */
JNIEXPORT jint JNICALL Java_com_bd_update_patch_Patch_patcher(JNIEnv *env, jclass clazz, jstring old, jstring newApk, jstring patch) {
    return -1;
}
