/*
 * Turns a product-configuration response into per-device ProductConfig records and pushes what
 * they describe into devices held in DeviceCache. createBy copies each body into productConfigs.
 * It then calls getHwFeatures and getSwFeatures, which parse every product_config JSON string into
 * feature lists keyed by device id; these lists set audio codecs, capability flags and an upgrade
 * method on cached devices. Last, fillProductConfig parses the same string again for fisheye
 * radius, sample rates and voice abilities. Devices not found in the cache are skipped, and
 * getHwFeatures and getSwFeatures read productConfigs, so they only see data once createBy has
 * filled it.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import android.text.TextUtils;

import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetProductConfigResponse;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GetProductConfigResult extends PlatformApiResult<GetProductConfigResponse> {

	/**
	 * One entry per response body, in body order, holding the device id and its raw configuration
	 * string.
	 */
	List<ProductConfig> productConfigs;
	
	public GetProductConfigResult(GetProductConfigResponse rsp) {
		super(rsp);
		// Calling createBy here means the DeviceCache updates happen as a side effect of
		// constructing the result.
		createBy(rsp);
	}

	@Override
	public void createBy(GetProductConfigResponse rsp) {
		// The list is created before the null check, so with a null body getProductConfigs returns
		// an empty list and no device is touched.
		productConfigs = new ArrayList<GetProductConfigResult.ProductConfig>();
		List<GetProductConfigResponse.Body> bodis = rsp.body;
		if(bodis != null){
			for(GetProductConfigResponse.Body b:bodis){
				ProductConfig pc = new ProductConfig();
				pc.device_id = b.device_id;
				pc.product_config = b.product_config;
				productConfigs.add(pc);
			}
			
			// Keyed by device_id, so if two bodies share an id, HashMap.put keeps the list parsed
			// from the later body.
			Map<String, List<Feature>> features = getHwFeatures();
			Set<String> ids = features.keySet();
			for(String id:ids){
				Device dev = DeviceCache.getInstance().getDevice(id);
				if(dev != null){
					List<Feature> feature = features.get(id);
					if(feature != null){
						// G711A wins over PCM when both are listed; if neither is listed, the
						// track's data code is left as it was.
						if(feature.contains(Feature.AUDIO_CODE_G711A)){
							dev.getAudioTrackExtendData().setDataCode(DataCode.G711A);
						}else if(feature.contains(Feature.AUDIO_CODE_PCM)){
							dev.getAudioTrackExtendData().setDataCode(DataCode.PCM);
						}
						
						// On the talk side, the PCM feature maps to PCM_NOT_CONVERT_G711A rather
						// than to plain PCM as on the track side.
						if(feature.contains(Feature.TALK_CODE_G711A)){
							dev.getAudioRecordExtendData().setDataCode(DataCode.G711A);
						}else if(feature.contains(Feature.TALK_CODE_PCM)){
							dev.getAudioRecordExtendData().setDataCode(DataCode.PCM_NOT_CONVERT_G711A);
						}
						
						// These capability flags are only ever set to true here; a feature absent
						// from the list does not clear a flag set earlier.
						if(feature.contains(Feature.SUPPORT_LED_SWITCH_CONTROL)){
							dev.setSupportLedSwitchControl(true);
						}
						if(feature.contains(Feature.SUPPORT_PORTRAIT_NEW)){
							dev.setPortrait(true);
						}
						if(feature.contains(Feature.SUPPORT_MOTION_TRACK_CONTROL)){
							dev.setSupportMotionTrackControl(true);
						}
						if(feature.contains(Feature.SUPPORT_CHECK_SDCARD_RECORD_PERIOD)){
							dev.setSupportCheckSdcardRecordPeriod(true);
						}
						if(feature.contains(Feature.SUPPORT_MULIT_SDCARD_RECORD_PLAN)){
							dev.setSupportMulitSdcardRecordPlan(true);
						}
						if(feature.contains(Feature.ENLARGE)){
							dev.setSupportElecEnlarge(true);
						}
						if(feature.contains(Feature.PSP)){
							dev.setSupportPsp(true);
						}
						if(feature.contains(Feature.SUPPORT_SECURITY_PLAN_CONTROL)){
							dev.setSupportSecurityPlanControl(true);
						}
						if(feature.contains(Feature.SUPPORT_DEV_WARNING_TONE_CONTROL)){
							dev.setSupportDevWaringToneControl(true);
						}
						if(feature.contains(Feature.SUPPORT_ICR_CONTROL)){
							dev.setSupportIcr(true);
						}
						// Any one of the four PTZ features is enough to enable PTZ support.
						if(feature.contains(Feature.SUPPORT_PTZ_DD)||
								feature.contains(Feature.SUPPORT_PTZ_L_R)||
								feature.contains(Feature.SUPPORT_PTZ_L_R_U_D)||
								feature.contains(Feature.SUPPORT_PTZ_U_D)){
							dev.setSupportPtz(true);
						}
					}
				}
			}
			
			Map<String, List<Feature>> swfeatures = getSwFeatures();
			Set<String> swDids = swfeatures.keySet();
			for(String id:swDids){
				Device dev = DeviceCache.getInstance().getDevice(id);
				if(dev != null){
					List<Feature> feature = swfeatures.get(id);
					if(feature != null){
						// Priority order is 0 for UPGRADE_VIDEO_PHONE2DEV, else 1 for the
						// splittable variant, else 2 for the atomic variant; with none listed the
						// device's upgrade method is left unchanged.
						if(feature.contains(Feature.UPGRADE_VIDEO_PHONE2DEV)){
							dev.setUpgradeMethod(0);
						}else if(feature.contains(Feature.UPGRADE_VIDEO_PT2DEV_CANSPLIT)){
							dev.setUpgradeMethod(1);
						}else if(feature.contains(Feature.UPGRADE_VIDEO_PT2DEV_ATOM)){
							dev.setUpgradeMethod(2);
						}
					}
				}
			}
			
			// Shadows the field with the same list, so fillProductConfig runs once per body in the
			// original order, duplicates included.
			List<ProductConfig> productConfigs = getProductConfigs();
			for(ProductConfig pConfig:productConfigs){
				String deviceId = pConfig.device_id;
				String productConfig = pConfig.product_config;
				fillProductConfig(deviceId, productConfig);
			}
		}

	}

	public List<ProductConfig> getProductConfigs() {
		return productConfigs;
	}
	
	/**
	 * Builds a fresh map on every call by re-parsing each stored product_config; returns an empty
	 * map when productConfigs is null.
	 */
	public Map<String, List<Feature>> getHwFeatures(){
		Map<String, List<Feature>> map = new HashMap<String, List<Feature>>();
		if(productConfigs != null){
			for(ProductConfig config:productConfigs){
				List<Feature> features = parseHwProductFeature(config.product_config);
				map.put(config.device_id, features);
			}
		}	
		return map;
	}	
	
	public Map<String, List<Feature>> getSwFeatures(){
		Map<String, List<Feature>> map = new HashMap<String, List<Feature>>();
		if(productConfigs != null){
			for(ProductConfig config:productConfigs){
				List<Feature> features = parseSwProductFeature(config.product_config);
				map.put(config.device_id, features);
			}
		}	
		return map;
	}	
	
	/**
	 * Expects a JSON object whose values are themselves objects; each inner "hw_feature" array of
	 * ints goes through Feature.getFeature, and results from all inner objects are concatenated.
	 * For example {"a":{"hw_feature":[x,y]},"b":{"hw_feature":[z]}} yields the features for x, y
	 * and z. Codes that getFeature maps to null are dropped.
	 */
	private List<Feature> parseHwProductFeature(String productConfig){
		List<Feature> features = new ArrayList<Feature>();
		if(!TextUtils.isEmpty(productConfig)){
			
			JsonObject jb;
			try{
				jb = new JsonParser().parse(productConfig)
							.getAsJsonObject();
			}catch(Exception e){
				// A parse failure, including a top-level value that is not an object, gives an
				// empty list instead of an exception.
				return features;
			}
			
			Set<Map.Entry<String, JsonElement>> entries = jb.entrySet();
			if(entries != null){
				for(Map.Entry<String, JsonElement> entry:entries){
					JsonElement value = entry.getValue();
					// getAsJsonObject and the later getAsInt sit outside the try, so an inner
					// value that is not an object or a non-numeric array item throws to the
					// caller.
					JsonElement jsonElement = value.getAsJsonObject().get("hw_feature");
					if (jsonElement != null) {
						JsonArray hw_feature = jsonElement.getAsJsonArray();
						if (hw_feature != null) {
							for (int i = 0; i < hw_feature.size(); i++) {
								int featureInt = hw_feature.get(i).getAsInt();
								Feature feature = Feature.getFeature(featureInt);
								if(feature != null){
									features.add(feature);
								}
							}
						}
					}
				}
			}
		}
		return features;
	}
	
	/**
	 * Same walk as parseHwProductFeature, but it reads each inner object's "sw_feature" array.
	 */
	private List<Feature> parseSwProductFeature(String productConfig){
		List<Feature> features = new ArrayList<Feature>();
		if(!TextUtils.isEmpty(productConfig)){
			
			JsonObject jb;
			try{
				jb = new JsonParser().parse(productConfig)
							.getAsJsonObject();
			}catch(Exception e){
				return features;
			}
			
			Set<Map.Entry<String, JsonElement>> entries = jb.entrySet();
			if(entries != null){
				for(Map.Entry<String, JsonElement> entry:entries){
					JsonElement value = entry.getValue();
					JsonElement jsonElement = value.getAsJsonObject().get("sw_feature");
					if (jsonElement != null) {
						JsonArray sw_feature = jsonElement.getAsJsonArray();
						if (sw_feature != null) {
							for (int i = 0; i < sw_feature.size(); i++) {
								int featureInt = sw_feature.get(i).getAsInt();
								Feature feature = Feature.getFeature(featureInt);
								if(feature != null){
									features.add(feature);
								}
							}
						}
					}
				}
			}
		}
		return features;
	}
	
	/**
	 * For each inner object, reads fisheye_radius, monitor_sampling_frequency,
	 * talkback_sampling_frequency and voice_ability, then writes them to the cached device. The
	 * last inner object in iteration order therefore wins, and keys missing from it reset the
	 * device to the defaults. For example {"m":{"fisheye_radius":500}} sets radius 500, both
	 * sample rates to 8000 and the voice ability list to null.
	 */
	private void fillProductConfig(String devId, String productConfig) {
		
		if (!TextUtils.isEmpty(productConfig)) {
			
			JsonObject jb;
			try{
				jb = new JsonParser().parse(productConfig)
							.getAsJsonObject();
			}catch(Exception e){
				return;
			}

			Set<Map.Entry<String, JsonElement>> entrys = jb.entrySet();

			if (entrys != null) {
				for (Map.Entry<String, JsonElement> entry : entrys) {
					// Defaults are reset for each entry, so values from one inner object never
					// carry over to the next.
					int fisheyeCutRadius = 0;
					int audioTrackSampleRate = 8000;
					int talkTrackSampleRate = 8000;
					JsonElement value = entry.getValue();
					JsonObject jsonObject = value.getAsJsonObject();
					JsonElement fisheyeRadiusElement = jsonObject.get("fisheye_radius");
					if(fisheyeRadiusElement != null){
						fisheyeCutRadius = fisheyeRadiusElement.getAsInt();
					}
					
					JsonElement monitorSamplingFrequencyJe = jsonObject.get("monitor_sampling_frequency");
					if(monitorSamplingFrequencyJe != null){
						audioTrackSampleRate = monitorSamplingFrequencyJe.getAsInt();
					}
					
					JsonElement talkbackSamplingFrequency = jsonObject.get("talkback_sampling_frequency");
					if(talkbackSamplingFrequency != null){
						talkTrackSampleRate = talkbackSamplingFrequency.getAsInt();
					}
					
					JsonElement voice_ability = jsonObject.get("voice_ability");
					List<String> voice_ability_list = null;
					if(voice_ability != null){
						voice_ability_list = new ArrayList<String>();
						JsonArray voice_abilityAsJsonArray = voice_ability.getAsJsonArray();
						for(int i=0;i<voice_abilityAsJsonArray.size();i++){
							String ability = voice_abilityAsJsonArray.get(i).getAsString();
							voice_ability_list.add(ability);
						}
						
					}
					
					// Looked up per entry; if devId is not in the cache, nothing is written.
					Device dev = DeviceCache.getInstance().getDevice(devId);
					if(dev != null){
						dev.setVoiceAbilityList(voice_ability_list);
						dev.setFisheyeCutRadius(fisheyeCutRadius);
						dev.getAudioTrackExtendData().setSampleRate(audioTrackSampleRate);
						dev.getAudioRecordExtendData().setSampleRate(talkTrackSampleRate);
					}
				}
			}
		}
	}


	/**
	 * Pairs a device id with its raw product_config JSON string, copied unchanged from a response
	 * body.
	 */
	public static class ProductConfig {
		public String device_id;
		public String product_config;

		@Override
		public String toString() {
			return "[ProductConfig: deviceId = " + device_id
					+ "; productConfig = " + product_config + "]";
		}
	}
}
