/*
 * Builds an IotRunCmd request that runs one command on a device or sub device with typed argument
 * lists; byte arrays are converted to Base64 strings while the other lists are stored as passed.
 */
package com.velravik.sdk.platform.request.iotdevice;

import android.util.Base64;

import com.velravik.sdk.platform.base.V4BaseRequest;

import java.util.ArrayList;
import java.util.List;

public class IotRunCmdRequest extends V4BaseRequest {
    private Body body = new Body();

    /**
     * argInt32s is typed List<Long> even though the field name refers to 32-bit values; no range
     * check narrows the values.
     */
    public IotRunCmdRequest(int requestId, String deviceId, String cmdId, String subDevId,
                            List<Long> argInt32s, List<Double> argDouble, List<String> argStrings,List<byte[]> argByte) {
        super("IotRunCmd", requestId);
        body.device_id = deviceId;
        body.cmd_id = cmdId;
        body.sub_dev_id = subDevId;
        body.arg_int32 = argInt32s;
        body.arg_double = argDouble;
        body.arg_string = argStrings;
        // arg_byte is therefore never null: a null or empty argByte yields an empty list, while
        // null numeric or string lists stay null.
        List<String> byte64StringList = new ArrayList<>();
        if (argByte != null && !argByte.isEmpty()) {
            for(byte[] b : argByte) {
                // Base64.DEFAULT wraps lines and ends each string with a newline, so three bytes
                // become four characters plus "\n".
                byte64StringList.add(Base64.encodeToString(b, Base64.DEFAULT));
            }
        }
        body.arg_byte = byte64StringList;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body {
        String device_id;
        String cmd_id;
        String sub_dev_id;
        List<Long> arg_int32;
        List<Double> arg_double;
        List<String> arg_string;
        List<String> arg_byte;
    }
}
