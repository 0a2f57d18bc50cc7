/*
 * Reports, per device, whether the user's device password is nil, and also pushes that flag into
 * cached devices. createBy, called from the constructor, builds one UserDevPwdNil per body entry
 * and, for each one, updates the matching Device in the DeviceCache singleton through
 * setDeviceCache. The cache change is a side effect of merely constructing this result.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;
import com.velravik.sdk.platform.entity.device.extend.LockExtendData;
import com.velravik.sdk.platform.response.v5.deviceinfo.CheckUserDevPwdNilResponse;

import java.util.ArrayList;
import java.util.List;

public class CheckUserDevPwdNilResult extends PlatformApiResult<CheckUserDevPwdNilResponse> {

    /**
     * Null when the response has no body. Otherwise one entry per body element, in response order.
     */
    private List<UserDevPwdNil> userDevPwdNils;

    public CheckUserDevPwdNilResult(CheckUserDevPwdNilResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(CheckUserDevPwdNilResponse response) {
        List<CheckUserDevPwdNilResponse.Body> bodies = response.body;
        if (bodies != null) {
            userDevPwdNils = new ArrayList<>();
            for (CheckUserDevPwdNilResponse.Body body : bodies) {
                UserDevPwdNil userDevPwdNil = new UserDevPwdNil();
                userDevPwdNil.setDeviceId(body.device_id);
                userDevPwdNil.setNil(body.is_nil);
                userDevPwdNils.add(userDevPwdNil);
                // Runs once per entry, so a device listed twice ends with the flag from its last
                // entry.
                setDeviceCache(body);
            }
        }
    }

    /**
     * A device that is not in DeviceCache is left alone and null is returned.
     */
    private Device setDeviceCache(CheckUserDevPwdNilResponse.Body body) {
        Device lockDev = DeviceCache.getInstance().getDevice(body.device_id);
        if (lockDev == null) {
            return null;
        }
        // The device's existing extend data is kept if present, so other lock fields on it survive
        // this update.
        DeviceExtendData extendData = lockDev.getExtendData();
        if (extendData == null) {
            // A device without extend data gets a fresh LockExtendData, so the password flag can
            // always be recorded for such devices.
            extendData = new LockExtendData();
        }
        // Extend data of any other type is left untouched but still written back below. For
        // example, is_nil true stores initPwd false, and is_nil false stores initPwd true.
        if (extendData instanceof LockExtendData) {
            ((LockExtendData) extendData).setInitPwd(!body.is_nil);
        }
        // Writing back is what attaches a newly created LockExtendData to the device; without it
        // the new object would be discarded.
        lockDev.setExtendData(extendData);
        return lockDev;
    }

    /**********************************
     * getter&setter
     **********************************/
    public List<UserDevPwdNil> getUserDevPwdNils() {
        return userDevPwdNils;
    }

    /**
     * user device pwd nil
     */
    public static class UserDevPwdNil {
        /**
         * Device id copied from the body's device_id.
         */
        String deviceId;
        /**
         * Copied from is_nil; true means the body reported the password as nil.
         */
        boolean isNil;

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public boolean isNil() {
            return isNil;
        }

        public void setNil(boolean nil) {
            isNil = nil;
        }
    }
}
