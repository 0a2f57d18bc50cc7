/*
 * Share actions coded 1 to 5. There is no lookup from a code back to a constant. getNum only gives
 * the code for each action.
 */
package com.velravik.sdk.platform.constant.device;

public enum  ShareActionType {
	
	/**
	 * 添加私有分享
	 */
	ADD_PRIVATE_SHARE(1),
	
	/**
	 * 取消私有分享
	 */
	CANCEL_SHARE(2),
	
	/**
	 * 设置公开分享
	 */
	SET_PUBLIC_SHARE(3),
	
	/**
	 * 取消公开分享
	 */
	CANCEL_PUBLIC_SHARE(4),
	
	/**
	 * 取消所有分享
	 */
	CANCEL_ALL_SHARE(5);

	
	private int num;
	private ShareActionType(int num){
		this.num = num;
	}
	
	public int getNum(){
		return this.num;
	}
	
	
}
