/*
 * Empty serializable base type for the extra data held by Device.extendData.
 */
package com.velravik.sdk.platform.entity.device;

import java.io.Serializable;

public class DeviceExtendData implements Serializable{//实现Serializable接口的子类才能进行序列化
	
	
}
