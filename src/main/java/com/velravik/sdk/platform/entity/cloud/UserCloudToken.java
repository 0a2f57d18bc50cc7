/*
 * Holds cloud access credentials: a key id, a key secret, a token and an expiry value. Each is
 * stored exactly as set, with no checks and no expiry logic.
 */
package com.velravik.sdk.platform.entity.cloud;

public class UserCloudToken {
	private String cloudKeyId;
	private String cloudKeySecret;
	private long cloudExpireTime;//超时时间
	private String cloudToken;

	public String getCloudKeyId() {
		return cloudKeyId;
	}

	public void setCloudKeyId(String cloudKeyId) {
		this.cloudKeyId = cloudKeyId;
	}

	public String getCloudKeySecret() {
		return cloudKeySecret;
	}

	public void setCloudKeySecret(String cloudKeySecret) {
		this.cloudKeySecret = cloudKeySecret;
	}

	public long getCloudExpireTime() {
		return cloudExpireTime;
	}

	public void setCloudExpireTime(long cloudExpireTime) {
		this.cloudExpireTime = cloudExpireTime;
	}

	public String getCloudToken() {
		return cloudToken;
	}

	public void setCloudToken(String cloudToken) {
		this.cloudToken = cloudToken;
	}

	@Override
	public String toString() {
		// Prints every field as stored, cloudKeySecret and cloudToken included, with no masking.
		// Unset strings print as the text null.
		return "UserCloudToken [cloudKeyId=" + cloudKeyId + ", cloudKeySecret="
				+ cloudKeySecret + ", cloudExpireTime=" + cloudExpireTime
				+ ", cloudToken=" + cloudToken + "]";
	}

}
