package com.velravik.sdk.iotdevice.func.garagedoor.result;

/**
 * 控制车库门开/关的返回结果
 */
public class ControlGarageDoorResult extends BaseGarageDoorResult {

//        {
//    "cmd": "GarageDoorControl",
//    "request_id": 11,
//    "body": {
//        "device_id": "mydeviceid",
//        "result": "success"
//    }
//}

}
