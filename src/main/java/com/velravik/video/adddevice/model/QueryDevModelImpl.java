/*
 * Builds complete DeviceInfoEntity objects for device ids by zipping two platform queries,
 * added/online state and base info, and merging the results by device id. Both public methods
 * first reduce their input to an id list on the io scheduler. The zip means the merge in
 * getDeviceInfoListFromResult runs only once both queries have emitted. The single-entity method
 * returns the one merged entry. The list method returns every entry, in HashMap order rather than
 * input order.
 */
package com.velravik.video.adddevice.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceAddedOnlineResultV4;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceBaseInfoResultV4;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.adddevice.entity.DeviceInfoEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class QueryDevModelImpl implements IQueryDevInfoModel {
    private static final String TAG = QueryDevModelImpl.class.getSimpleName();

    @Override
    public Observable<List<DeviceInfoEntity>> obtainDeviceInfos(List<DeviceInfoEntity> list) {
        // subscribeOn(io) moves id extraction and the subscription to both queries off the
        // caller's thread; there is no observeOn, so results arrive on whatever thread the queries
        // emit on.
        return Observable.just(list)
            .subscribeOn(Schedulers.io())
            .map(new Func1<List<DeviceInfoEntity>, List<String>>() {
                @Override
                public List<String> call(List<DeviceInfoEntity> searchDeviceInfoEntities) {
                    List<String> devIdList = new ArrayList<>();
                    // A null list yields an empty id list, which is still sent to both queries.
                    if (searchDeviceInfoEntities != null) {
                        for (DeviceInfoEntity entity : searchDeviceInfoEntities) {
                            // Only the id is taken from each input entity; the result holds new
                            // entities, so the inputs' other fields are not carried over.
                            devIdList.add(entity.getDeviceId());
                        }
                    }
                    LogUtil.d(TAG, "obtainDeviceInfos: list size = " + devIdList.size());
                    return devIdList;
                }
            }).flatMap(new Func1<List<String>, Observable<List<DeviceInfoEntity>>>() {
                @Override
                public Observable<List<DeviceInfoEntity>> call(final List<String> devIds) {
                    // zip pairs the first emission of each query. If either query errors, the
                    // combined observable errors. If either completes without emitting, no list is
                    // produced.
                    return Observable.zip(Velravik.get()
                            .getPlatformDeviceInfoService()
                            .getDeviceAddedOnline(1, devIds, 1, 0xffff),
                        Velravik.get()
                            .getPlatformDeviceInfoService()
                            .getDeviceBaseInfo(1, devIds),
                        new Func2<DeviceAddedOnlineResultV4, DeviceBaseInfoResultV4, List<DeviceInfoEntity>>() {
                            @Override
                            public List<DeviceInfoEntity> call(DeviceAddedOnlineResultV4 deviceAddedOnlineResultV4,
                                                               DeviceBaseInfoResultV4 deviceBaseInfoResultV4) {
                                return getDeviceInfoListFromResult(devIds,
                                    deviceAddedOnlineResultV4.getDeviceAddedOnlineInfoList(),
                                    deviceBaseInfoResultV4.getDeviceBaseInfoList());
                            }
                        });
                }
            });

    }

    @Override
    public Observable<DeviceInfoEntity> obtainDeviceInfo(DeviceInfoEntity entity) {
        // A null entity makes getDeviceId() throw inside map, which surfaces as onError.
        return Observable.just(entity)
                .subscribeOn(Schedulers.io())
                .map(new Func1<DeviceInfoEntity, List<String>>() {
                    @Override
                    public List<String> call(DeviceInfoEntity entity) {
                        List<String> devIdList = new ArrayList<>();
                        devIdList.add(entity.getDeviceId());
                        return devIdList;
                    }
                }).flatMap(new Func1<List<String>,Observable<DeviceInfoEntity>>() {

            @Override
            public Observable<DeviceInfoEntity> call(final List<String> devIds) {
                return Observable.zip(Velravik.get()
                                .getPlatformDeviceInfoService()
                                .getDeviceAddedOnline(1, devIds, 1, 0xffff),
                        Velravik.get()
                                .getPlatformDeviceInfoService()
                                .getDeviceBaseInfo(1, devIds),
                        new Func2<DeviceAddedOnlineResultV4, DeviceBaseInfoResultV4, DeviceInfoEntity>() {
                            @Override
                            public DeviceInfoEntity call(DeviceAddedOnlineResultV4 deviceAddedOnlineResultV4,
                                                         DeviceBaseInfoResultV4 deviceBaseInfoResultV4) {
                                // get(0) is the only entry, since devIds holds exactly one id and
                                // the merge creates one entity per id.
                                return getDeviceInfoListFromResult(devIds,
                                        deviceAddedOnlineResultV4.getDeviceAddedOnlineInfoList(),
                                        deviceBaseInfoResultV4.getDeviceBaseInfoList()).get(0);
                            }
                        });
            }
        });
    }

    /**
     * Works in three passes. First it creates an entity per requested id and keys it in a map.
     * Then it copies added/online fields into matching entries, and finally base-info fields.
     * Example: ids [A, B], with added info for A only and base info for B and an unrequested C.
     * The result is A with state, owner and online set but model fields null, B the reverse, and C
     * dropped. Duplicate ids collapse into one entity.
     */
    private List<DeviceInfoEntity> getDeviceInfoListFromResult(List<String> devIds,
                                                               List<DeviceAddedOnlineInfoV4> addInfoList,
                                                               List<DeviceBaseInfo> baseInfoList) {
        Map<String, DeviceInfoEntity> infoMap = new HashMap<>();
        if (devIds != null) {
            for (String id : devIds) {
                DeviceInfoEntity entity = new DeviceInfoEntity();
                entity.setDeviceId(id);
                infoMap.put(id, entity);
            }
        }

        // Entries for ids that were not requested are skipped; a null addInfoList throws
        // NullPointerException in the for-each.
        for (DeviceAddedOnlineInfoV4 addInfo : addInfoList) {
            DeviceInfoEntity entity = infoMap.get(addInfo.getDeviceId());
            if (entity != null) {
                entity.setAddedState(addInfo.getAddedState());
                entity.setOwnerAccount(addInfo.getOwnerName());
                entity.setOnlineType(addInfo.getOnlineType());
            }
        }
        for (DeviceBaseInfo baseInfo : baseInfoList) {
            DeviceInfoEntity entity = infoMap.get(baseInfo.getDeviceId());
            if (entity != null) {
                entity.setModel(baseInfo.getProductMode());
                entity.setCompany(baseInfo.getFactoryName());
                // Keeps only the first product type; an empty type list throws
                // IndexOutOfBoundsException, which zip passes on as an error.
                entity.setProductType(baseInfo.getProductTypes().get(0));
                entity.setPhotoUrl(baseInfo.getPhotoPath());
            }
        }


        // HashMap iteration order is unspecified, so the list order need not match devIds.
        return new ArrayList<>(infoMap.values());
    }
}
