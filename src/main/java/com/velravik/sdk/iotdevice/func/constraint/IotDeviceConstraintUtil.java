/*
 * Supplies the constraints of one device for one func class, trying DeviceCache before the server.
 * getIotDeviceConstranintByFunc concatenates a cache read with a server request and keeps the
 * first non-null map. The server path does not read the response; after the request emits, it
 * reads DeviceCache again.
 */
package com.velravik.sdk.iotdevice.func.constraint;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceCmdResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class IotDeviceConstraintUtil {
    /**
     * 获取设备操作约束<p/>
     * @param deviceId
     * @param clz
     * @return
     */
    public static Observable<HashMap<SupportControlCmd,IotDeviceConstraint>> getIotDeviceConstranintByFunc(final String deviceId, final Class<? extends BaseFunc> clz){
        // The cache is read once, when this method runs, not on each subscription. Concat
        // subscribes to the server observable only after the cached value has been passed over.
        return Observable.concat(Observable
                        .just(DeviceCache.getInstance().getIotDeviceConstraint(deviceId, clz)),
                getIotDeviceConstranintFromServer(deviceId, clz)
        ).takeFirst(new Func1<HashMap<SupportControlCmd, IotDeviceConstraint>, Boolean>() {
            @Override
            public Boolean call(HashMap<SupportControlCmd, IotDeviceConstraint> supportControlCmdIotDeviceConstraintHashMap) {
                // A null map is skipped; if both maps are null, the stream completes without
                // emitting anything.
                return supportControlCmdIotDeviceConstraintHashMap!=null?true:false;
            }
        });
    }

    /**
     * 从云端获取操作约束
     * @param deviceId
     * @param clz
     * @return
     */
    private static Observable<HashMap<SupportControlCmd,IotDeviceConstraint>> getIotDeviceConstranintFromServer(final String deviceId, final Class<? extends BaseFunc> clz){
        List<String> list = new ArrayList<String>();
        list.add(deviceId);
        return Velravik.get().getIotDeviceService().getDeviceCmd(1,list)
                .map(new Func1<GetDeviceCmdResult, HashMap<SupportControlCmd,IotDeviceConstraint>>() {
                    @Override
                    public HashMap<SupportControlCmd,IotDeviceConstraint> call(GetDeviceCmdResult getDeviceCmdResult) {
                        return DeviceCache.getInstance().getIotDeviceConstraint(deviceId,clz);
            }
        });
    }

}
