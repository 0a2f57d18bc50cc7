/*
 * Holds what the app keeps about one device: the LAN identity inherited from LanDevice, plus
 * owner, sharing, online state, location, capability flags, audio settings and per-account share
 * permissions. The location text and IP are mirrored into a LocationBaseInfo object, which the
 * constructors, setLocation and setIp create lazily and keep in step with the plain fields.
 * Command-channel descriptors are built on demand by the getCmdDeviceInfo family, and
 * getVideoDeviceInfo keeps its VIDEO descriptor in a one-slot cache. A sub-device points at its
 * hub through hubDeviceId, and getHubDeviceId falls back to the device's own id when none is set.
 */
package com.velravik.sdk.platform.entity.device;

import android.text.TextUtils;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.constant.ConnectWay;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.constant.LiveType;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.constraint.IotDeviceConstraint;
import com.velravik.sdk.platform.constant.device.AssuranceServState;
import com.velravik.sdk.platform.constant.device.CollectionType;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.constant.device.GetType;
import com.velravik.sdk.platform.constant.device.LocationBaseInfo;
import com.velravik.sdk.platform.constant.device.NetworkConfigureMethod;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.device.ShareType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.entity.device.extend.AudioRecordExtendData;
import com.velravik.sdk.platform.entity.device.extend.AudioTrackExtendData;
import com.velravik.sdk.platform.entity.device.extend.BrinovioExtendData;
import com.velravik.sdk.romupgrade.RomCheckEntity;
import com.velravik.sdk.sharepermission.DevSharePermission;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Device extends LanDevice implements Serializable{

	private static final long serialVersionUID = -4484270148821816959L;
	private static final int DEFAULT_AUDIO_TRACK_SAMPLE_RATE = 8000;//音频播放默认采样率
	private static final int DEFAULT_AUDIO_RECORD_SAMPLE_RATE = 8000;//音频采集默认采样率
	private boolean isBrinovioDevice = false;//是否是Eapil设备
	private boolean isSupportPtz;   //是否支持ptz
	private boolean isSupportIR;    //是否支持红外灯

	protected String ownerAccount;
	
	protected String ownerAlias;
	
	protected String alias;
	
	protected GetType getType;
	/**
	 * 原样透传
	 */
	protected String productConfig;
	
	protected List<String> thumbUrl;
	
	protected String location;

	/**
	 * Mirror of location and ip; it stays null on a default-constructed device until setLocation
	 * or setIp first runs.
	 */
	protected LocationBaseInfo locationBaseInfo;
	
	protected OnlineType onlineType;
	
	protected CollectionType collectionType;

	/**
	 * 分享类型
	 */
	protected ShareType shareType;
	
	protected List<ProductType> productTypes;
	
	protected List<NetworkConfigureMethod> networkConfigureMethods;
	
	/**
	 * getCmdDeviceInfo(boolean) reads this set to pick the channel; a null set there always leads
	 * to the plain CMD descriptor.
	 */
	protected Set<Feature> features;
	
	protected String hubDeviceId;
	
	protected boolean isSuspend;
	
	protected AssuranceServState servState;
	
	protected String photoUrl;
	
	protected long offlineTime;
	
	protected RomCheckEntity entity;
	/**
	 * 设备支持的命令(带约束)
	 */
	protected HashMap<Class<? extends BaseFunc>, HashMap<SupportControlCmd, IotDeviceConstraint>> constraintHashMap;

	/**
	 * One-slot cache, written only by getVideoDeviceInfo and read by it and by
	 * getCmdDeviceInfo(boolean).
	 */
	private CmdDeviceInfo mCmdDeviceInfo;

	private BrinovioExtendData mBrinovioExtendData;

	/**
	 * 鱼眼矫正长度
	 */
	private int mFisheyeCutRadius = 0;
	/**
	 * 音频播放扩展信息实体类
	 */
	private AudioTrackExtendData audioTrackExtendData = new AudioTrackExtendData();
	/**
	 * 音频获取扩展信息实体类
	 */
	private AudioRecordExtendData audioRecordExtendData = new AudioRecordExtendData();
	private boolean isSupportIcr;
	
	/**是否支持安防计划设置*/
	private boolean isSupportSecurityPlanControl = false;
	
	/**是否支持设备报警模式的设置*/
	private boolean isSupportDevWaringToneControl = false;

	private boolean isSupportPsp = false;
	
	private boolean isSupportElecEnlarge = false;
	
	private List<String> voiceAbilityList = null;

	private int upgradeMethod = -1; //-1：无效
	
	/** Indicate whether the device support control device LED switch */
	private boolean isSupportLedSwitchControl = false;

	private boolean isSupportMotionTrackControl = false;
	
	private boolean isSupportCheckSdcardRecordPeriod = false;

	/**判断是否支持多时间段录像计划*/
	private boolean isSupportMulitSdcardRecordPlan = false;
	
	/**
	 * Permissions granted to other accounts, keyed by account id; each key holds the latest list
	 * passed for it, which may be null.
	 */
	private Map<String,List<DevSharePermission>> shareToOtherPermissionsMap = new HashMap<String, List<DevSharePermission>>();
	
	/** 本Device被Hub第三方授予的的Permission */
	private List<DevSharePermission> givenPermissionList = null;
    
	/**判断是否支持告警*/
	private boolean isSupportSafeGuard = true;
	
	/** true 竖屏 false 横屏 */
	private boolean isPortrait;
	/** Mac*/
	private String mac;

	/**
	 * Alarm support defaults to true, while the other capability flags in this class default to
	 * false.
	 */
	public boolean isSupportSafeGuard() {
		return isSupportSafeGuard;
	}

	public void setSupportSafeGuard(boolean isSupportSafeGuard) {
		this.isSupportSafeGuard = isSupportSafeGuard;
	}
	protected DeviceExtendData extendData;
	public DeviceExtendData getExtendData() {
		return extendData;
	}
	public void setExtendData(DeviceExtendData extendData) {
		this.extendData = extendData;
	}
	public Device() {
		super();
	}

	/**
	 * Copies identity, naming, ownership, state and network fields from src. The lists, the
	 * feature set and the audio extend objects are taken by reference through getters that return
	 * the fields themselves, so src and the copy share them afterwards. Fields not assigned here
	 * keep their defaults, among them userId, password, productConfig, thumbUrl, photoUrl, mac,
	 * the capability flags and both permission collections.
	 */
	public Device(Device src) {
		super();
		this.deviceId = src.getDeviceId();
		this.alias = src.getAlias();
		this.sn = src.getSn();
		this.deviceType = src.getDeviceType();
		this.channelNum = src.getChannelNum();
		this.location = src.getLocation();
		this.ip = src.getIp();
		this.offlineTime = src.offlineTime;

		// No setter has run yet in this constructor, so locationBaseInfo is null here and a new
		// one is built from the copied location and ip.
		if(locationBaseInfo == null)
		{
			locationBaseInfo = new LocationBaseInfo(location, ip);
		}else
		{
			locationBaseInfo.setLocation(location);
			locationBaseInfo.setIpAddress(ip);
		}
		this.ownerAccount = src.getOwnerAccount();
		this.ownerAlias = src.getOwnerAlias();
		this.getType = src.getGetType();
		this.onlineType = src.getOnlineType();
		this.collectionType = src.getCollectionType();
		this.shareType = src.getShareType();
		this.productTypes = src.getProductTypes();
		this.networkConfigureMethods = src.getSupportNetworkConfigureMethods();
		this.features = src.getFeatures();
		this.apiVersion = src.getApiVersion();
		this.netmask = src.getNetmask();
		this.p2pPort = src.getP2pPort();
		// getHubDeviceId falls back to src's own deviceId, so when src has no hub the copy stores
		// src's id as hubDeviceId; getHubDeviceId on the copy still returns that same id.
		this.hubDeviceId = src.getHubDeviceId();
		// Field initializers ran before this body, so the default extend objects they created are
		// replaced by src's instances, which may be null.
		this.audioTrackExtendData = src.getAudioTrackExtendData();
		this.audioRecordExtendData = src.getAudioRecordExtendData();

	}

	/**
	 * Turns a LAN discovery result into a platform device: the network identity is copied, the
	 * alias defaults to the device id, and the device starts online, not collected and not shared.
	 * userId and password are not copied.
	 */
	public Device(LanDevice src) {
		super();
		this.deviceId = src.getDeviceId();
		this.sn = src.getSn();
		this.deviceType = src.getDeviceType();
		this.channelNum = src.getChannelNum();
		this.ip = src.getIp();
		// locationBaseInfo is still null at this point, so a new one is made that holds only the
		// IP; its location text stays unset.
		if(locationBaseInfo == null)
		{
			locationBaseInfo = new LocationBaseInfo();
			locationBaseInfo.setIpAddress(ip);
		}else
		{
			locationBaseInfo.setIpAddress(ip);
		}
		this.apiVersion = src.getApiVersion();
		this.netmask = src.getNetmask();
		this.p2pPort = src.getP2pPort();

		this.alias = deviceId;
		this.onlineType = OnlineType.ONLINE;
		this.collectionType = CollectionType.NOT_COLLECT;
		this.shareType = ShareType.NONE;
	}


	/**
	 * Builds an infrared sub-device that takes the hub's credentials, fetch type, location,
	 * offline time, owner and share type, and starts online. Its own deviceId is left null, so
	 * getSubDeviceId returns null until one is set.
	 */
	public static Device createDefaultInfraredSubDevice(Device hubDev){
		Device infraredDev = new Device();
		infraredDev.setAccessAuth(hubDev.getUserId(),hubDev.getPassword());
		infraredDev.setGetType(hubDev.getGetType());
		// Goes through setLocation rather than the field, so the new device's locationBaseInfo is
		// created as well.
		infraredDev.setLocation(hubDev.getLocation());
		// Reads the hub's raw deviceId field, not getHubDeviceId, so if hubDev is itself a
		// sub-device its own id is stored and not the id of its hub.
		infraredDev.setHubDeviceId(hubDev.deviceId);
		infraredDev.setOfflineTime(hubDev.offlineTime);
		infraredDev.setOnlineType(OnlineType.ONLINE);
		infraredDev.setOwnerAccount(hubDev.getOwnerAccount());
		infraredDev.setOwnerAlias(hubDev.getOwnerAlias());
		infraredDev.setShareType(hubDev.getShareType());
		return infraredDev;
	}



	/**
	 * @return the alias
	 */
	public String getAlias() {
		return alias;
	}

	/**
	 * @param alias the alias to set
	 */
	public void setAlias(String alias) {
		this.alias = alias;
	}

	/**
	 * @return the location
	 */
	public String getLocation() {
		return location;
	}

	/**
	 * @param location the location to set
	 */
	public void setLocation(String location) {
		this.location = location;
		// Created lazily here so the mirror never lags the location field; both branches end with
		// the same location stored.
		if(locationBaseInfo == null)
		{
			locationBaseInfo = new LocationBaseInfo();
			locationBaseInfo.setLocation(location);
		}else
		{
			locationBaseInfo.setLocation(location);
		}
	}

	@Override
	public void setIp(String ip) {
		// Stores the address in LanDevice first, then mirrors it into locationBaseInfo, creating
		// that object if needed.
		super.setIp(ip);

		if(locationBaseInfo == null)
		{
			locationBaseInfo = new LocationBaseInfo();
			locationBaseInfo.setIpAddress(ip);
		}else
		{
			locationBaseInfo.setIpAddress(ip);
		}
	}

	/**
	 * Returns the live object, so a caller that changes it changes this device's mirror but not
	 * its location or ip fields.
	 */
	public LocationBaseInfo getLocationBaseInfo() {
		return locationBaseInfo;
	}
	/**
	 * @return the ownerAccount
	 */
	public String getOwnerAccount() {
		return ownerAccount;
	}

	/**
	 * @param ownerAccount the ownerAccount to set
	 */
	public void setOwnerAccount(String ownerAccount) {
		this.ownerAccount = ownerAccount;
	}

	/**
	 * @return the ownerAlias
	 */
	public String getOwnerAlias() {
		return ownerAlias;
	}

	/**
	 * @param ownerAlias the ownerAlias to set
	 */
	public void setOwnerAlias(String ownerAlias) {
		this.ownerAlias = ownerAlias;
	}

	/**
	 * @return the getType
	 */
	public GetType getGetType() {
		return getType;
	}

	/**
	 * @param getType the getType to set
	 */
	public void setGetType(GetType getType) {
		this.getType = getType;
	}


	/**
	 * @return the onlineType
	 */
	public OnlineType getOnlineType() {
		return onlineType;
	}

	/**
	 * @param online the onlineType to set
	 */
	public void setOnlineType(OnlineType online) {
		this.onlineType = online;
	}

	/**
	 * @return the collectionType
	 */
	public CollectionType getCollectionType() {
		return collectionType;
	}

	/**
	 * @param collectionType the collectionType to set
	 */
	public void setCollectionType(CollectionType collectionType) {
		this.collectionType = collectionType;
	}

	/**
	 * @return the shareType
	 */
	public ShareType getShareType() {
		return shareType;
	}

	/**
	 * @param shareType the shareType to set
	 */
	public void setShareType(ShareType shareType) {
		this.shareType = shareType;
	}

	/**
	 * @return the productTypes
	 */
	public List<ProductType> getProductTypes() {
		return productTypes;
	}

	/**
	 * @param productTypes the productTypes to set
	 */
	public void setProductTypes(List<ProductType> productTypes) {
		this.productTypes = productTypes;
	}

	/**
	 * @return the networkConfigureMethods
	 */
	public List<NetworkConfigureMethod> getSupportNetworkConfigureMethods() {
		return networkConfigureMethods;
	}

	/**
	 * @param networkConfigureMethods the networkConfigureMethods to set
	 */
	public void setSupportNetworkConfigureMethods(List<NetworkConfigureMethod> networkConfigureMethods) {
		this.networkConfigureMethods = networkConfigureMethods;
	}

	/**
	 * @return the features
	 */
	public Set<Feature> getFeatures() {
		return features;
	}

	/**
	 * @param features the features to set
	 */
	public void setFeatures(Set<Feature> features) {
		this.features = features;
	}

	/**
	 * These credentials live in LanDevice fields, whose toString masks them.
	 */
	public void setAccessAuth(String userId,String password){
		this.userId = userId;
		this.password = password;
	}

	public String getUserId(){
		return userId;
	}

	public String getPassword(){
		return this.password;
	}


	public void setHubDeviceId(String hubDeviceId){
		this.hubDeviceId = hubDeviceId;
	}

	public String getHubDeviceId(){
		// A null or empty hubDeviceId makes the device its own hub: with hubDeviceId "" and
		// deviceId "X" this returns "X".
		return TextUtils.isEmpty(hubDeviceId) ? deviceId : hubDeviceId;
	}

	public long getOfflineTime() {
		return offlineTime;
	}

	public void setOfflineTime(long offlineTime) {
		this.offlineTime = offlineTime;
	}

	public String getSubDeviceId(){
		// Always returns the device's own id, while getHubDeviceId gives the parent's id when one
		// is set.
		return deviceId;
	}

	/**
	 * Always returns true regardless of the isBrinovioDevice field.
	 */
	public boolean isBrinovioDevice(){
		return true;
	}
	public String getProductConfig() {
		return productConfig;
	}

	public void setProductConfig(String productConfig) {
		this.productConfig = productConfig;
	}

	/**
	 * Keyed by function class, then by command, each command mapping to its constraint; the map is
	 * returned and stored by reference.
	 */
	public HashMap<Class<? extends BaseFunc>, HashMap<SupportControlCmd, IotDeviceConstraint>> getConstraintHashMap() {
		return constraintHashMap;
	}

	public void setConstraintHashMap(HashMap<Class<? extends BaseFunc>, HashMap<SupportControlCmd, IotDeviceConstraint>> constraintHashMap) {
		this.constraintHashMap = constraintHashMap;
	}
	public CmdDeviceInfo getVideoDeviceInfo() {
		CmdDeviceInfo info ;
		// The cached descriptor is reused only when its connect way matches VIDEO's magic name.
		// Otherwise an IPC VIDEO descriptor is built and the chained assignment both caches it and
		// returns it, replacing whatever was cached.
		if (mCmdDeviceInfo != null && mCmdDeviceInfo.getConnectWay().equals(ConnectWay.VIDEO.getMagicName())) {
			info = mCmdDeviceInfo;
		} else {
			mCmdDeviceInfo = info = getCmdDeviceInfo(DeviceType.IPC);
		}
		return info;
	}
	public CmdDeviceInfo getCmdDeviceInfo() {
		// Each call builds a new descriptor with the device's own type and the CMD connect way;
		// nothing is cached.
		CmdDeviceInfo cmdDeviceInfo = new CmdDeviceInfo();
		cmdDeviceInfo.setDevice_id(getDeviceId());
		cmdDeviceInfo.setDevice_name("admin");
		cmdDeviceInfo.setDevice_pass("admin");
		cmdDeviceInfo.setDevice_type(deviceType);
		cmdDeviceInfo.setLive_type(LiveType.NORMAL);
		cmdDeviceInfo.setConnectWay(ConnectWay.CMD);
		return cmdDeviceInfo;
	}
	
	/** 传输通道 */
	public CmdDeviceInfo getCmdDeviceInfo(boolean chooseConnectWay) {
	    // The AUDIO channel is chosen only when all four hold: features is non-null, it lacks
	    // SINGLE_CONN, it has TRANSMISSION_ADV, and the caller passed true. For example,
	    // {TRANSMISSION_ADV} with true gives AUDIO, while {TRANSMISSION_ADV, SINGLE_CONN}, or any
	    // set with false, gives the plain CMD descriptor.
	    if(null != features && !features.contains(Feature.SINGLE_CONN) && features.contains(Feature.TRANSMISSION_ADV) && chooseConnectWay)
	    {
	        CmdDeviceInfo info ;
            // Reads the cache shared with getVideoDeviceInfo but does not store the AUDIO
            // descriptor it builds, so the cache keeps whatever the video path last put there.
            if (mCmdDeviceInfo != null && mCmdDeviceInfo.getConnectWay().equals(ConnectWay.AUDIO.getMagicName())) {
                info = mCmdDeviceInfo;
            } else {
                // The type here is fixed to IPC, not the device's own deviceType.
                info =  getCmdDeviceInfo(DeviceType.IPC, ConnectWay.AUDIO);
            }
            return info;
	    }else {
	        return getCmdDeviceInfo();
	    }
	}
	
	// 获取指定的类型的传输通道
	public CmdDeviceInfo getCmdDeviceInfo(DeviceType deviceType) {
		// Uses the given type rather than the device's own, always with the VIDEO connect way;
		// each call builds a new object.
		CmdDeviceInfo cmdDeviceInfo = new CmdDeviceInfo();
		cmdDeviceInfo.setDevice_id(getDeviceId());
		cmdDeviceInfo.setDevice_name("admin");
		cmdDeviceInfo.setDevice_pass("admin");
		cmdDeviceInfo.setDevice_type(deviceType);
		cmdDeviceInfo.setLive_type(LiveType.NORMAL);
		cmdDeviceInfo.setConnectWay(ConnectWay.VIDEO);
		return cmdDeviceInfo;
	}
	
	public CmdDeviceInfo getCmdDeviceInfo(DeviceType deviceType,ConnectWay connectWay) {
		// General form of the builders above: both the type and the connect way come from the
		// caller.
		CmdDeviceInfo cmdDeviceInfo = new CmdDeviceInfo();
		cmdDeviceInfo.setDevice_id(getDeviceId());
		cmdDeviceInfo.setDevice_name("admin");
		cmdDeviceInfo.setDevice_pass("admin");
		cmdDeviceInfo.setDevice_type(deviceType);
		cmdDeviceInfo.setLive_type(LiveType.NORMAL);
		cmdDeviceInfo.setConnectWay(connectWay);
		return cmdDeviceInfo;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public List<String> getThumbUrls() {
		return thumbUrl;
	}

	public void setThumbUrl(List<String> thumbUrl) {
		this.thumbUrl = thumbUrl;
	}

	public RomCheckEntity getRomInfo() {
		return entity;
	}

	public void setRomInfo(RomCheckEntity entity) {
		this.entity = entity;
	}

	public void setSuspend(boolean suspend) {
		isSuspend = suspend;
	}

	public void setServState(AssuranceServState servState) {
		this.servState = servState;
	}

	public AssuranceServState getServState() {
		return servState;
	}

	public BrinovioExtendData getBrinovioExtendData() {
		return mBrinovioExtendData;
	}

	public void setBrinovioExtendData(BrinovioExtendData mBrinovioExtendData) {
		this.mBrinovioExtendData = mBrinovioExtendData;
	}

	public int getFisheyeCutRadius() {
		return mFisheyeCutRadius;
	}

	public void setFisheyeCutRadius(int mFisheyeCutRadius) {
		this.mFisheyeCutRadius = mFisheyeCutRadius;
	}

	public AudioRecordExtendData getAudioRecordExtendData() {
		return audioRecordExtendData;
	}

	public void setAudioRecordExtendData(AudioRecordExtendData audioRecordExtendData) {
		this.audioRecordExtendData = audioRecordExtendData;
	}

	public AudioTrackExtendData getAudioTrackExtendData() {
		return audioTrackExtendData;
	}

	public void setAudioTrackExtendData(AudioTrackExtendData audioTrackExtendData) {
		this.audioTrackExtendData = audioTrackExtendData;
	}
	public int getAudioTrackSampleRate(){
		// Falls back to 8000 only when the extend object is null, which happens after
		// setAudioTrackExtendData(null) or after copying from a device whose track data was null;
		// otherwise the object's own rate is returned.
		return audioTrackExtendData != null ? audioTrackExtendData.getSampleRate() : DEFAULT_AUDIO_TRACK_SAMPLE_RATE;
	}
	public int getAudioRecordSampleRate(){
		// The record side follows the same fallback rule, with its own default constant.
		return audioRecordExtendData != null ? audioRecordExtendData.getSampleRate() : DEFAULT_AUDIO_RECORD_SAMPLE_RATE;
	}


	public boolean isSupportLedSwitchControl() {
		return isSupportLedSwitchControl;
	}

	public void setSupportLedSwitchControl(boolean isSupportLedSwitchControl) {
		this.isSupportLedSwitchControl = isSupportLedSwitchControl;
	}

	public void setSupportMotionTrackControl(boolean isSupportMotionTrackControl) {
		this.isSupportMotionTrackControl = isSupportMotionTrackControl;
	}

	public boolean isSupportMotionTrackControl() {
		return isSupportMotionTrackControl;
	}

	public void setSupportCheckSdcardRecordPeriod(boolean isSupportCheckSdcardRecordPeriod) {
		this.isSupportCheckSdcardRecordPeriod = isSupportCheckSdcardRecordPeriod;
	}

	public boolean isSupportCheckSdcardRecordPeriod() {
		return isSupportCheckSdcardRecordPeriod;
	}

	public void setSupportMulitSdcardRecordPlan(boolean isSupportMulitSdcardRecordPlan) {
		this.isSupportMulitSdcardRecordPlan = isSupportMulitSdcardRecordPlan;
	}

	public boolean isSupportMulitSdcardRecordPlan() {
		return isSupportMulitSdcardRecordPlan;
	}
	
	public void setSupportSecurityPlanControl(boolean isSupportSecurityPlanControl) {
		this.isSupportSecurityPlanControl = isSupportSecurityPlanControl;
	}
	
	public boolean isSupportSecurityPlanControl() {
		return isSupportSecurityPlanControl;
	}
	
	public void setSupportDevWaringToneControl(boolean isSupportDevWaringToneControl) {
		this.isSupportDevWaringToneControl = isSupportDevWaringToneControl;
	}

	public boolean isSupportDevWaringToneControl() {
		return isSupportDevWaringToneControl;
	}

	public void setSupportPsp(boolean isSupportPsp) {
		this.isSupportPsp = isSupportPsp;
	}

	public boolean isSupportPsp() {
		return isSupportPsp;
	}

	public void setSupportElecEnlarge(boolean isSupportElecEnlarge) {
		this.isSupportElecEnlarge = isSupportElecEnlarge;
	}

	public boolean isSupportElecEnlarge() {
		return isSupportElecEnlarge;
	}
	
	public void setVoiceAbilityList(List<String> voiceAbilityList) {
		this.voiceAbilityList = voiceAbilityList; 
	}

	public List<String> getVoiceAbilityList() {
		return voiceAbilityList;
	}
	
	public int getUpgradeMethod() {
		return upgradeMethod;
	}

	public void setUpgradeMethod(int upgradeMethod) {
		this.upgradeMethod = upgradeMethod;
	}
	
	public void updateSharedToOtherPermission(String sharedAccountId, List<DevSharePermission> l) {
		// Null or empty account ids are ignored; a repeated id replaces the earlier list, and a
		// null list is stored as a value.
		if(!TextUtils.isEmpty(sharedAccountId)){
			shareToOtherPermissionsMap.put(sharedAccountId, l);
		}
	}
	
	public Map<String,List<DevSharePermission>> getSharedToOtherPermissionMap() {
		// Returns the live map, so changes the caller makes act on this device's permissions.
		return shareToOtherPermissionsMap;
	}
	
	public List<DevSharePermission> getShareToOtherPermission(String sharedAccountId){
		// Returns null both for an empty id and for an id never updated, just as it does for a
		// stored null list, so callers cannot tell these cases apart.
		return !TextUtils.isEmpty(sharedAccountId) ? shareToOtherPermissionsMap.get(sharedAccountId) : null;
	}
	
	/**
	 * 获取Hub共享过来的权限参数
	 */
	public List<DevSharePermission> getGivenPermissions() {
		// Stays null until setGivenPermissions is first called with a non-null list.
		return this.givenPermissionList;
	}
	
	/**
	 * 设置通过Hub共享过来的权限参数
	 * @param permissionList
	 */
	public void setGivenPermissions(List<DevSharePermission> permissionList) {
		// A null argument leaves the current list untouched. Otherwise the elements are copied
		// into a list this device owns, replacing its old contents, so later edits to the caller's
		// list do not reach it, and an empty argument clears it.
		if(permissionList != null) {
			if(this.givenPermissionList == null)
				this.givenPermissionList = new ArrayList<DevSharePermission>();
			else
				this.givenPermissionList.clear();
			this.givenPermissionList.addAll(permissionList);
		}
	}
	
	public void setPortrait(boolean isPortrait) {
	    this.isPortrait = isPortrait;
	}
	
	public boolean isPortrait() {
	    return isPortrait;
	}

	public boolean isSupportIcr() {
		return isSupportIcr;
	}

	public void setSupportIcr(boolean isSupportIcr) {
		this.isSupportIcr = isSupportIcr;
	}


	public void setSupportPtz(boolean isSupportPtz) {
		this.isSupportPtz = isSupportPtz;
	}

	public boolean isSupportPtz() {
		return isSupportPtz;
	}

	public boolean isSupportIR() {
		return isSupportIR;
	}

	public void setSupportIR(boolean isSupportIR) {
		this.isSupportIR = isSupportIR;
	}

	/**
	 * Mac*/
	public String getMac() {
		return mac;
	}
	/**
	 * Mac*/
	public void setMac(String mac) {
		this.mac = mac;
	}
}
