/*
 * Plain stand-in for the fisheye renderer's native library (its shaders stay hidden: none come out).
 * Generated from the Java `native` declarations. A command is accepted (0 or true) and
 * its response left as Java built it; callbacks handed in are kept; getters and checks answer
 * 0/false/NULL/empty; decoding, patching and file writing produce nothing (-1/false).
 * Nothing invents, decodes or reveals data.
 */

#include <jni.h>
#include <stdlib.h>

/* An empty mesh: ModelData with zero-length arrays and handle 0. */
static jobject empty_model(JNIEnv *env) {
    jclass c = (*env)->FindClass(env, "com/galvotra/fisheye/object/ModelData");
    if (c == NULL) return NULL;
    jobject m = (*env)->NewObject(env, c, (*env)->GetMethodID(env, c, "<init>", "()V"));
    if (m == NULL) return NULL;
    (*env)->SetObjectField(env, m, (*env)->GetFieldID(env, c, "verteces", "[F"), (*env)->NewFloatArray(env, 0));
    (*env)->SetObjectField(env, m, (*env)->GetFieldID(env, c, "texCoords", "[F"), (*env)->NewFloatArray(env, 0));
    (*env)->SetObjectField(env, m, (*env)->GetFieldID(env, c, "indices", "[S"), (*env)->NewShortArray(env, 0));
    return m;
}

/* com.galvotra.fisheye.install.BallYuvInstaller */
JNIEXPORT void JNICALL Java_com_galvotra_fisheye_install_BallYuvInstaller_nativeRender(JNIEnv *env, jobject thiz, jlong skeletonHandler, jint program, jint muMVPMatrixHandle, jfloatArray mMatrix, jint maPositionHandle, jfloatArray vertexBuffer, jint maTexCoordHanddle, jfloatArray texBuffer, jint mTextureIdY, jint muYHandle, jint mTextureIdU, jint muUHandle, jint mTextureIdV, jint muVHandle, jshortArray indexBuffer) {
}

/* com.galvotra.fisheye.install.DomeMediaPlayerInstaller */
JNIEXPORT void JNICALL Java_com_galvotra_fisheye_install_DomeMediaPlayerInstaller_nativeDestroy(JNIEnv *env, jobject thiz) {
}

JNIEXPORT void JNICALL Java_com_galvotra_fisheye_install_DomeMediaPlayerInstaller_nativeRender(JNIEnv *env, jobject thiz, jlong skeletonHandler, jint program, jint textureId, jint muMVPMatrixHandle, jfloatArray mMatrix, jint maPositionHandle, jfloatArray vertexBuffer, jint maTexCoordHanddle, jfloatArray texBuffer, jshortArray indexBuffer) {
}

/* com.galvotra.fisheye.install.DomeYuvInstaller */
JNIEXPORT void JNICALL Java_com_galvotra_fisheye_install_DomeYuvInstaller_nativeDestroy(JNIEnv *env, jobject thiz) {
}

JNIEXPORT void JNICALL Java_com_galvotra_fisheye_install_DomeYuvInstaller_nativeRender(JNIEnv *env, jobject thiz, jlong skeletonHandler, jint program, jint muMVPMatrixHandle, jfloatArray mMatrix, jint maPositionHandle, jfloatArray vertexBuffer, jint maTexCoordHanddle, jfloatArray texBuffer, jint mTextureIdY, jint muYHandle, jint mTextureIdU, jint muUHandle, jint mTextureIdV, jint muVHandle, jshortArray indexBuffer) {
}

JNIEXPORT void JNICALL Java_com_galvotra_fisheye_install_DomeYuvInstaller_rebuild(JNIEnv *env, jobject thiz, jlong skeletonHandler) {
}

/* com.galvotra.fisheye.program.AbsProgram */
JNIEXPORT jint JNICALL Java_com_galvotra_fisheye_program_AbsProgram_nativeBuildProgram(JNIEnv *env, jobject thiz, jstring vs, jstring fs, jboolean checkSuccess) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_galvotra_fisheye_program_AbsProgram_nativeBuildProgramEncrypt(JNIEnv *env, jobject thiz, jbyteArray vs, jbyteArray fs) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_galvotra_fisheye_program_AbsProgram_nativeFindHandle(JNIEnv *env, jobject thiz, jint program, jstring param, jint is_Uniform) {
    return 0;
}

/* com.galvotra.fisheye.program.MediaPlayerProgram */
JNIEXPORT jint JNICALL Java_com_galvotra_fisheye_program_MediaPlayerProgram_nativeBindTexture(JNIEnv *env, jobject thiz) {
    return 0;
}

/* com.galvotra.fisheye.program.YuvProgram */
JNIEXPORT jint JNICALL Java_com_galvotra_fisheye_program_YuvProgram_bindTexture(JNIEnv *env, jobject thiz, jint type, jint w, jint h, jbyteArray bytes) {
    return 0;
}

/* com.galvotra.fisheye.skeleton.BallSkeleton */
JNIEXPORT jobject JNICALL Java_com_galvotra_fisheye_skeleton_BallSkeleton_nativeBuildSkeleton(JNIEnv *env, jobject thiz, jint w, jint h) {
    return empty_model(env);
}

/* com.galvotra.fisheye.skeleton.DomeSkeleton */
JNIEXPORT jobject JNICALL Java_com_galvotra_fisheye_skeleton_DomeSkeleton_nativeBuildSkeleton(JNIEnv *env, jobject thiz, jfloat fov, jint w, jint h, jint r) {
    return empty_model(env);
}

/* com.galvotra.fisheye.util.Constant */
JNIEXPORT jint JNICALL Java_com_galvotra_fisheye_util_Constant_measureRadius(JNIEnv *env, jclass clazz, jbyteArray yData, jbyteArray uData, jbyteArray vData, jint width, jint height) {
    return 0;
}

JNIEXPORT void JNICALL Java_com_galvotra_fisheye_util_Constant_nativeFreeCache(JNIEnv *env, jclass clazz) {
}

JNIEXPORT jbyteArray JNICALL Java_com_galvotra_fisheye_util_Constant_nativeFshBlur(JNIEnv *env, jclass clazz) {
    return NULL;
}

JNIEXPORT jbyteArray JNICALL Java_com_galvotra_fisheye_util_Constant_nativeFshMp4(JNIEnv *env, jclass clazz) {
    return NULL;
}

JNIEXPORT jbyteArray JNICALL Java_com_galvotra_fisheye_util_Constant_nativeFshPic(JNIEnv *env, jclass clazz) {
    return NULL;
}

JNIEXPORT jbyteArray JNICALL Java_com_galvotra_fisheye_util_Constant_nativeFshYuv(JNIEnv *env, jclass clazz) {
    return NULL;
}

JNIEXPORT jbyteArray JNICALL Java_com_galvotra_fisheye_util_Constant_nativeFshYuvStretch(JNIEnv *env, jclass clazz) {
    return NULL;
}

JNIEXPORT jbyteArray JNICALL Java_com_galvotra_fisheye_util_Constant_nativeVsh(JNIEnv *env, jclass clazz) {
    return NULL;
}

JNIEXPORT jbyteArray JNICALL Java_com_galvotra_fisheye_util_Constant_nativeVshBlur(JNIEnv *env, jclass clazz) {
    return NULL;
}
