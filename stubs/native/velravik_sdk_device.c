/*
 * Plain stand-in for the device SDK's native library (device connection, commands, upgrade, LAN search, audio codec, Wi-Fi broadcast set-up, snapshot decryption).
 * Generated from the Java `native` declarations. A command is accepted (0 or true) and
 * its response left as Java built it; callbacks handed in are kept; getters and checks answer
 * 0/false/NULL/empty; decoding, patching and file writing produce nothing (-1/false).
 * Nothing invents, decodes or reveals data.
 */

#include <jni.h>
#include <stdlib.h>

static jobject audio_data_callback, conn_callback, extend_data_callback, local_search_callback, upgrade_progress_callback, upgrade_status_callback, video_data_callback;

/* Keeps a callback handed in (global reference, replacing the one before); no data comes to call it with. */
static void keep(JNIEnv *env, jobject *slot, jobject obj) {
    if (*slot != NULL) (*env)->DeleteGlobalRef(env, *slot);
    *slot = obj != NULL ? (*env)->NewGlobalRef(env, obj) : NULL;
}

/* com.velravik.sdk.device.AudioCodec */
JNIEXPORT void JNICALL Java_com_velravik_sdk_device_AudioCodec_closeDecoder(JNIEnv *env, jobject thiz) {
}

JNIEXPORT void JNICALL Java_com_velravik_sdk_device_AudioCodec_closeEncoder(JNIEnv *env, jobject thiz) {
}

JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_AudioCodec_decode(JNIEnv *env, jobject thiz, jbyteArray src_buff, jint in_size, jbyteArray dest_buff) {
    return -1;
}

JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_AudioCodec_encode(JNIEnv *env, jobject thiz, jbyteArray src_buff, jint in_size, jbyteArray dest_buff) {
    return -1;
}

JNIEXPORT jboolean JNICALL Java_com_velravik_sdk_device_AudioCodec_isDecoderInited(JNIEnv *env, jobject thiz, jint format) {
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_velravik_sdk_device_AudioCodec_isEncoderInited(JNIEnv *env, jobject thiz, jint format) {
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_velravik_sdk_device_AudioCodec_openDecoder(JNIEnv *env, jobject thiz, jint format) {
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_velravik_sdk_device_AudioCodec_openEncoder(JNIEnv *env, jobject thiz, jint format) {
    return JNI_TRUE;
}

/* com.velravik.sdk.device.DeviceManager */
JNIEXPORT void JNICALL Java_com_velravik_sdk_device_DeviceManager_nativeDebug(JNIEnv *env, jclass clazz, jboolean debug) {
}

JNIEXPORT void JNICALL Java_com_velravik_sdk_device_DeviceManager_nativeRegisterDebugListener(JNIEnv *env, jclass clazz, jstring dir) {
}

JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_DeviceManager_native_1cancelUpgrade(JNIEnv *env, jobject thiz, jlong upgradeId) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_DeviceManager_native_1confirmUpgrade(JNIEnv *env, jobject thiz, jlong upgradeId, jobject upgrade) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_DeviceManager_native_1deinit(JNIEnv *env, jobject thiz) {
    return 0;
}

JNIEXPORT void JNICALL Java_com_velravik_sdk_device_DeviceManager_native_1destroyUpgrade(JNIEnv *env, jobject thiz, jlong upgradeId) {
}

JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_DeviceManager_native_1init(JNIEnv *env, jobject thiz, jstring workDir) {
    return 0;
}

JNIEXPORT jstring JNICALL Java_com_velravik_sdk_device_DeviceManager_native_1libVersion(JNIEnv *env, jobject thiz) {
    return NULL;
}

JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_DeviceManager_native_1pauseUpgrade(JNIEnv *env, jobject thiz, jlong upgradeId) {
    return 0;
}

JNIEXPORT void JNICALL Java_com_velravik_sdk_device_DeviceManager_native_1registerAudioDataCallback(JNIEnv *env, jobject thiz, jobject onAudioDataCallback) {
    keep(env, &audio_data_callback, onAudioDataCallback);
}

JNIEXPORT void JNICALL Java_com_velravik_sdk_device_DeviceManager_native_1registerConnCallback(JNIEnv *env, jobject thiz, jobject onConnectionStatusCallback) {
    keep(env, &conn_callback, onConnectionStatusCallback);
}

JNIEXPORT void JNICALL Java_com_velravik_sdk_device_DeviceManager_native_1registerExtendDataCallback(JNIEnv *env, jobject thiz, jobject onExtendDataCallback) {
    keep(env, &extend_data_callback, onExtendDataCallback);
}

JNIEXPORT void JNICALL Java_com_velravik_sdk_device_DeviceManager_native_1registerLocalSearchCallback(JNIEnv *env, jobject thiz, jobject cb) {
    keep(env, &local_search_callback, cb);
}

JNIEXPORT void JNICALL Java_com_velravik_sdk_device_DeviceManager_native_1registerUpgradeProgressCallback(JNIEnv *env, jobject thiz, jobject listener) {
    keep(env, &upgrade_progress_callback, listener);
}

JNIEXPORT void JNICALL Java_com_velravik_sdk_device_DeviceManager_native_1registerUpgradeStatusCallback(JNIEnv *env, jobject thiz, jobject listener) {
    keep(env, &upgrade_status_callback, listener);
}

JNIEXPORT void JNICALL Java_com_velravik_sdk_device_DeviceManager_native_1registerVideoDataCallback(JNIEnv *env, jobject thiz, jobject onVideoDataCallback) {
    keep(env, &video_data_callback, onVideoDataCallback);
}

JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_DeviceManager_native_1restoreUpgrade(JNIEnv *env, jobject thiz, jlong upgradeId) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_DeviceManager_native_1setMode(JNIEnv *env, jobject thiz, jint mode) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_DeviceManager_native_1setServerIp(JNIEnv *env, jobject thiz, jstring pServerIp, jstring vServerIp) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_DeviceManager_native_1setUserInfo(JNIEnv *env, jobject thiz, jstring aid, jstring userName, jstring token, jint isNewUGW) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_DeviceManager_native_1setWifiBssid(JNIEnv *env, jobject thiz, jbyteArray bssid) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_DeviceManager_native_1startLocalSearch(JNIEnv *env, jobject thiz) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_DeviceManager_native_1startUpgrade(JNIEnv *env, jobject thiz, jlong upgradeId) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_DeviceManager_native_1stopLocalSearch(JNIEnv *env, jobject thiz) {
    return 0;
}

JNIEXPORT jobject JNICALL Java_com_velravik_sdk_device_DeviceManager_native_1upgradeCreate(JNIEnv *env, jobject thiz, jstring deviceId, jstring fileDir, jobject type, jstring targetDevTypeStr) {
    /* The session is accepted: an Upgrade for the given device, errorNo 0; no progress follows. */
    jclass c = (*env)->FindClass(env, "com/velravik/sdk/device/upgrade/Upgrade");
    if (c == NULL) return NULL;
    jobject u = (*env)->NewObject(env, c, (*env)->GetMethodID(env, c, "<init>", "()V"));
    if (u != NULL) (*env)->SetObjectField(env, u, (*env)->GetFieldID(env, c, "deviceId", "Ljava/lang/String;"), deviceId);
    return u;
}

/* com.velravik.sdk.device.airlink.Airlink */
JNIEXPORT jboolean JNICALL Java_com_velravik_sdk_device_airlink_Airlink_autoSetWifiInfo(JNIEnv *env, jobject thiz, jbyteArray apc_data) {
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_velravik_sdk_device_airlink_Airlink_autoStart(JNIEnv *env, jobject thiz) {
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_velravik_sdk_device_airlink_Airlink_autoStop(JNIEnv *env, jobject thiz) {
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_velravik_sdk_device_airlink_Airlink_setSendInterval(JNIEnv *env, jobject thiz, jlong time_interval) {
    return JNI_TRUE;
}

/* com.velravik.sdk.device.service.cmd.CloseAllConn */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_CloseAllConn_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.CloseConn */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_CloseConn_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.DeviceReboot */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_DeviceReboot_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.DeviceReset */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_DeviceReset_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.DrawPanoramic */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_DrawPanoramic_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.GetAlarm */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_GetAlarm_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.GetBaseInfo */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_GetBaseInfo_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.GetBatteryStatus */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_GetBatteryStatus_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.GetBc */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_GetBc_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.GetChannelName */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_GetChannelName_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.GetColor */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_GetColor_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.GetConnectionInfo */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_GetConnectionInfo_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.GetCruiseConf */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_GetCruiseConf_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.GetCruisePlan */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_GetCruisePlan_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.GetDevDirection */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_GetDevDirection_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.GetDevStatus */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_GetDevStatus_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.GetFlip */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_GetFlip_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.GetFloodLightConfigure */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_GetFloodLightConfigure_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.GetFloodLightPlan */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_GetFloodLightPlan_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.GetFloodLightStatus */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_GetFloodLightStatus_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.GetFuncList */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_GetFuncList_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.GetIcr */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_GetIcr_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.GetLedStatus */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_GetLedStatus_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.GetMotionTrackStatus */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_GetMotionTrackStatus_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.GetNetInfo */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_GetNetInfo_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.GetNetWorkDiagnosisStatus */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_GetNetWorkDiagnosisStatus_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.GetOsd */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_GetOsd_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.GetPowerFreq */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_GetPowerFreq_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.GetRecordPeriod */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_GetRecordPeriod_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.GetRecordPlan */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_GetRecordPlan_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.GetSafeGuardPlan */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_GetSafeGuardPlan_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.GetScreenShot */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_GetScreenShot_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.GetSdcStatus */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_GetSdcStatus_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.GetTime */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_GetTime_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.GetVideoQuality */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_GetVideoQuality_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.GetWarningToneStatus */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_GetWarningToneStatus_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.GetWifi */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_GetWifi_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.GetWifiAp */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_GetWifiAp_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.NetworkDiagnosis */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_NetworkDiagnosis_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.PlayRecord */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_PlayRecord_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.PlayRecordCtrl */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_PlayRecordCtrl_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.PtzCtrl */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_PtzCtrl_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.RecordList */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_RecordList_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.SdFormat */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_SdFormat_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.SendDanaData */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_SendDanaData_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.SendExtendData */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_SendExtendData_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.SendMediaData */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_SendMediaData_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.SetAlarm */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_SetAlarm_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.SetBc */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_SetBc_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.SetChan */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_SetChan_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.SetChannelName */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_SetChannelName_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.SetColor */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_SetColor_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.SetCruiseConf */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_SetCruiseConf_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.SetCruisePlan */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_SetCruisePlan_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.SetDevDirection */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_SetDevDirection_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.SetDevStatus */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_SetDevStatus_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.SetFlip */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_SetFlip_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.SetFloodLightConfigure */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_SetFloodLightConfigure_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.SetFloodLightPlan */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_SetFloodLightPlan_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.SetFloodLightStatus */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_SetFloodLightStatus_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.SetIcr */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_SetIcr_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.SetLedStatus */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_SetLedStatus_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.SetMotionTrackStatus */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_SetMotionTrackStatus_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.SetNetInfo */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_SetNetInfo_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.SetOsd */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_SetOsd_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.SetPlayRecordSpeed */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_SetPlayRecordSpeed_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.SetPowerFreq */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_SetPowerFreq_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.SetRecordPlan */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_SetRecordPlan_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.SetSafeGuardPlan */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_SetSafeGuardPlan_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.SetTime */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_SetTime_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.SetVideo */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_SetVideo_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.SetWarningToneStatus */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_SetWarningToneStatus_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.SetWifi */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_SetWifi_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.SetWifiAp */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_SetWifiAp_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.StartAudio */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_StartAudio_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.StartTalkBack */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_StartTalkBack_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.StartVideo */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_StartVideo_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.StopAudio */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_StopAudio_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.StopPlayRecord */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_StopPlayRecord_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.StopTalkBack */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_StopTalkBack_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.StopVideo */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_StopVideo_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.flight.FlightCMD */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_flight_FlightCMD_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.flight.FlightControl */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_flight_FlightControl_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.flight.FlightStatus */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_flight_FlightStatus_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.flight.GetWayPoint */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_flight_GetWayPoint_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.flight.SetWayPoint */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_flight_SetWayPoint_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.liyun.GetSecKey */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_liyun_GetSecKey_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.liyun.SetSecKey */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_liyun_SetSecKey_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.nvr.NvrAddChannel */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_nvr_NvrAddChannel_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.nvr.NvrDelChannel */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_nvr_NvrDelChannel_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.nvr.NvrGetChannel */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_nvr_NvrGetChannel_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.nvr.NvrGetChannelInfo */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_nvr_NvrGetChannelInfo_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.nvr.NvrSetChannelInfo */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_nvr_NvrSetChannelInfo_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.psp.CallPSP */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_psp_CallPSP_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.psp.GetLayout */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_psp_GetLayout_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.psp.GetPSP */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_psp_GetPSP_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.psp.GetPspImage */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_psp_GetPspImage_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.psp.SetChanADV */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_psp_SetChanADV_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.psp.SetPSP */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_psp_SetPSP_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.psp.SetPSPDef */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_psp_SetPSPDef_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.ring.GetModet */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_ring_GetModet_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.ring.GetMotimePlan */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_ring_GetMotimePlan_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.ring.SetModet */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_ring_SetModet_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.ring.SetMotimePlan */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_ring_SetMotimePlan_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.smarthome.DelEventLink */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_smarthome_DelEventLink_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.smarthome.DelPair */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_smarthome_DelPair_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.smarthome.GetEventLink */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_smarthome_GetEventLink_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.smarthome.GetSensorStatus */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_smarthome_GetSensorStatus_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.smarthome.ListEventLink */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_smarthome_ListEventLink_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.smarthome.ListSensor */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_smarthome_ListSensor_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.smarthome.MakePair */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_smarthome_MakePair_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.smarthome.SetEvent */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_smarthome_SetEvent_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.smarthome.SetEventLink */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_smarthome_SetEventLink_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.smarthome.SetSensorName */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_smarthome_SetSensorName_call(JNIEnv *env, jobject thiz, jobject deviceInfo, jobject request, jobject response) {
    return 0;
}

/* com.velravik.sdk.device.service.cmd.snap.DecodeSnap */
JNIEXPORT jint JNICALL Java_com_velravik_sdk_device_service_cmd_snap_DecodeSnap_danaclouddecodesnap(JNIEnv *env, jclass clazz, jstring input, jobject output) {
    return -1;
}
