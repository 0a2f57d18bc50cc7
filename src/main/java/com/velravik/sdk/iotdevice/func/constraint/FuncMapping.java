/*
 * Keeps one static table from a device class code, which is the type string of a ProductType, to
 * the BaseFunc subclass that operates that kind of device. The table is filled once when the class
 * loads. IotConstraintHandler reads it to group each received command under its func class.
 */
package com.velravik.sdk.iotdevice.func.constraint;

import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.garagedoor.GarageDoorFunc;
import com.velravik.sdk.iotdevice.func.hub.HubFunc;
import com.velravik.sdk.iotdevice.func.smartcurtain.SmartCurtainFunc;
import com.velravik.sdk.iotdevice.func.smartlight.SmartLightFunc;
import com.velravik.sdk.iotdevice.func.smartsocket.SmartSocketFunc;
import com.velravik.sdk.iotdevice.func.smartswitch.SmartSwitchFunc;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.TemperatureControllerFunc;
import com.velravik.sdk.platform.constant.device.ProductType;

import java.util.HashMap;

/**
 * CLASS CODE与Func的对应关系<p/>
 * Iot设备的业务操作类（func）需要与CLASS CODE对应起来<p/>
 * 所以，以后实现的iot设备业务操作类都需要来维护。
 *
 */
public class FuncMapping {
    /**
     * Public and mutable. A class code with no entry yields null here, so its commands end up
     * grouped under a null key.
     */
    public final static HashMap<String, Class<? extends BaseFunc>> mapping = new HashMap<String, Class<? extends BaseFunc>>();
    static {
        mapping.put(ProductType.TEMPERATURE_CONTROL.getType(), TemperatureControllerFunc.class);
        mapping.put(ProductType.SMART_SWITCH.getType(), SmartSwitchFunc.class);
        mapping.put(ProductType.SMART_SOCKET.getType(), SmartSocketFunc.class);
        mapping.put(ProductType.SMART_LIGHT.getType(), SmartLightFunc.class);
        mapping.put(ProductType.SMART_CURTAIN.getType(), SmartCurtainFunc.class);
        mapping.put(ProductType.HUB.getType(), HubFunc.class);
        mapping.put(ProductType.VISUAL_GARAGE_DOOR.getType(),GarageDoorFunc.class);
    }
}
