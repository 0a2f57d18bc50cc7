package com.velravik.sdk.iotdevice.func.constraint;

import java.io.Serializable;

/**
 * 设备支持的控制参数值定义抽象类
 */
public abstract class ArgValue implements Serializable {
}
