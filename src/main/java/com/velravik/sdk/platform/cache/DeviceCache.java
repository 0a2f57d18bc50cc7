/*
 * Keeps a process-wide, in-memory map from device id to Device, filled from three kinds of server
 * device listings and read by lookup and filter methods. Each updateDevice overload reuses the
 * cached Device for that id or creates one, copies the response fields onto it, stamps it with the
 * current user's id and password, and stores it back under its id. The plug and user-list
 * overloads then derive a device type and may trim the product-type list. The removeDelete methods
 * evict ids missing from a fresh listing, so running one after the updates for the same listing
 * leaves only the listed devices. release drops both the map and the singleton, so the next
 * getInstance builds an empty cache.
 */
package com.velravik.sdk.platform.cache;

import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.constraint.IotDeviceConstraint;
import com.velravik.sdk.platform.constant.device.CollectionType;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.constant.device.GetType;
import com.velravik.sdk.platform.constant.device.NetworkConfigureMethod;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.device.ShareType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.response.device.SubDeviceListResponse;
import com.velravik.sdk.platform.response.device.UserDeviceListResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.PlugGetDeviceInfoResponse;
import com.velravik.sdk.romupgrade.RomCheckEntity;
import com.velravik.sdk.sharepermission.DeviceSharePermissionHelper;
import com.velravik.sdk.utils.device.DeviceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DeviceCache {
    /**
     * Lazily created singleton; volatile so the double-checked locking in getInstance hands other
     * threads a fully constructed instance.
     */
    private volatile static DeviceCache mInstance = null;
    /**
     * Keyed by device id. The update and put methods recreate the map when they find it null,
     * which is the state release leaves behind.
     */
    private ConcurrentHashMap<String, Device> mDeviceCacheMap = new ConcurrentHashMap<>();

    private DeviceCache() {

    }

    /**
     * The unsynchronized check skips the lock once the instance exists; the second check inside
     * the lock stops two racing threads from each creating an instance.
     */
    public static DeviceCache getInstance() {
        if (mInstance == null) {
            synchronized (DeviceCache.class) {
                if (mInstance == null) {
                    mInstance = new DeviceCache();
                }
            }
        }

        return mInstance;
    }

    /**
     * 根据插头信息更新设备缓存信息
     *
     * @return 参数不为空时返回true
     */
    public synchronized boolean updateDevice(PlugGetDeviceInfoResponse.PlugDeviceInfo plugDeviceInfo) {
        // A null info leaves the cache untouched and reports false; any non-null info is cached
        // and reports true.
        if (plugDeviceInfo == null) {
            return false;
        }
        if (mDeviceCacheMap == null) {
            mDeviceCacheMap = new ConcurrentHashMap<>();
        }

        // Reusing the existing entry keeps the fields this overload never sets, such as serial
        // number, share type, hub id, ROM info and IoT constraints, at their earlier values.
        Device cacheDevice = mDeviceCacheMap.get(plugDeviceInfo.device_id);
        if (cacheDevice == null) {
            cacheDevice = new Device();
            cacheDevice.setDeviceId(plugDeviceInfo.device_id);
        }

        // Each refresh overwrites the access credentials with those of the user logged in at
        // update time.
        User user = UserCache.getCache().getUser();
        cacheDevice.setAccessAuth(user.getUserId(), user.getPassword());
        cacheDevice.setAlias(plugDeviceInfo.like_name);
        // Reset to IPC first because setDeviceType assigns nothing when no product-type branch
        // matches, so an unmatched device ends up as IPC rather than keeping a stale type.
        cacheDevice.setDeviceType(DeviceType.IPC);
        cacheDevice.setGetType(GetType.getGetType(plugDeviceInfo.get_type));
        cacheDevice.setIp(plugDeviceInfo.ipaddr);
        cacheDevice.setOnlineType(OnlineType.getOnlineType(plugDeviceInfo.online));
        cacheDevice.setOwnerAccount(plugDeviceInfo.owner_name);
        cacheDevice.setOwnerAlias(plugDeviceInfo.owner_like_name);
        cacheDevice.setProductTypes(ProductType.handleDeviceProductCodeArg(plugDeviceInfo.class_code));
        cacheDevice.setChannelNum(plugDeviceInfo.channel_num);
        cacheDevice.setLocation(plugDeviceInfo.location);
        cacheDevice.setFeatures(Feature.handlerDeviceFeatures(plugDeviceInfo.device_feature));
        cacheDevice.setProductConfig(plugDeviceInfo.product_config);

        // setDeviceType classifies using the full product-type list before setProductType can cut
        // that list down to IPC for devices the user does not own.
        setDeviceType(cacheDevice);
        setProductType(cacheDevice);
        // Needed for a newly created entry; for a reused one it stores the same reference again.
        mDeviceCacheMap.put(cacheDevice.getDeviceId(), cacheDevice);
        return true;
    }

    /**
     * 根据用户设备信息更新设备缓存信息
     *
     * @return 参数不为空时返回true
     */
    public synchronized boolean updateDevice(UserDeviceListResponse.DeviceInfo deviceInfo) {
        if (deviceInfo == null)
            return false;
        if (mDeviceCacheMap == null) {
            mDeviceCacheMap = new ConcurrentHashMap<>();
        }

        // Same merge as the plug overload; this listing also carries serial number, collection
        // type, share type, supported network-configure methods, hub id and offline time.
        Device cacheDevice = mDeviceCacheMap.get(deviceInfo.device_id);
        if (cacheDevice == null) {
            cacheDevice = new Device();
            cacheDevice.setDeviceId(deviceInfo.device_id);
        }

        User user = UserCache.getCache().getUser();
        cacheDevice.setAccessAuth(user.getUserId(), user.getPassword());
        cacheDevice.setAlias(deviceInfo.like_name);

        //默认是IPC，后面会根据情况重新设置
        cacheDevice.setDeviceType(DeviceType.IPC);
        cacheDevice.setSn(deviceInfo.sn);
        cacheDevice.setCollectionType(CollectionType.getCollectionType(deviceInfo.is_like));
        cacheDevice.setGetType(GetType.getGetType(deviceInfo.get_type));
        cacheDevice.setIp(deviceInfo.ipaddr);
        cacheDevice.setOnlineType(OnlineType.getOnlineType(deviceInfo.online));
        cacheDevice.setOwnerAccount(deviceInfo.owner_name);
        cacheDevice.setOwnerAlias(deviceInfo.owner_like_name);
        cacheDevice.setShareType(ShareType.getShareType(deviceInfo.share_type));
        cacheDevice.setProductTypes(ProductType.handleDeviceProductCodeArg(deviceInfo.class_code));
        cacheDevice.setChannelNum(deviceInfo.channel_num);
        cacheDevice.setLocation(deviceInfo.location);
        cacheDevice.setSupportNetworkConfigureMethods(NetworkConfigureMethod
                .handleDeviceNetworkConfigure(deviceInfo.sup_netset));
        cacheDevice.setFeatures(Feature.handlerDeviceFeatures(deviceInfo.device_feature));
        setDeviceType(cacheDevice);
        setProductType(cacheDevice);
        cacheDevice.setHubDeviceId(deviceInfo.hub_id);
        cacheDevice.setOfflineTime(deviceInfo.offline_time);
        mDeviceCacheMap.put(cacheDevice.getDeviceId(), cacheDevice);
        return true;
    }

    /**
     * Sets IR support from the full product list, then replaces the list with just IPC for an IPC
     * the current user does not own. Example: a shared device with [IPC, INFRARED_HUB] keeps
     * supportIR true but ends with product types [IPC], so getDeviceByProductType(INFRARED_HUB,
     * ...) no longer returns it.
     */
    private void setProductType(Device cacheDevice) {
        cacheDevice.setSupportIR(cacheDevice.getProductTypes().contains(ProductType.INFRARED_HUB));

        //不是自己的IPC，则设置当前的ProductType为IPC
        if (cacheDevice.getProductTypes().contains(ProductType.IPC) && !DeviceHelper.isMyDevice(cacheDevice)) {
            List<ProductType> productTypes = new ArrayList<>();
            productTypes.add(ProductType.IPC);
            cacheDevice.setProductTypes(productTypes);
        }
    }

    /**
     * Treats the list as the complete current listing: copies every cached id, strikes out each id
     * the list contains, and evicts the rest. Example: cache {A, B, C} with list [A, C, D] removes
     * only B, and D is not added here. A null list clears everything, and an empty list also ends
     * with an empty cache.
     */
    public void removeDeleteDevice(List<UserDeviceListResponse.DeviceInfo> deviceInfoList) {
        if (mDeviceCacheMap != null) {
            if (deviceInfoList == null) {
                mDeviceCacheMap.clear();
            } else {
                // Working on a copied key list means the removals below do not happen while the
                // map's own key view is being walked.
                List<String> deleteDeviceList = new ArrayList<String>(mDeviceCacheMap.keySet());
                for (UserDeviceListResponse.DeviceInfo deviceInfo : deviceInfoList) {
                    if (mDeviceCacheMap.containsKey(deviceInfo.device_id)) {
                        deleteDeviceList.remove(deviceInfo.device_id);
                    }
                }
                for (String deletedDevId : deleteDeviceList) {
                    mDeviceCacheMap.remove(deletedDevId);
                }
            }
        }
    }

    /**
     * Same pruning driven by a plug listing; devices cached from other listings are evicted too
     * when their ids are absent from this one.
     */
    public void removeDeletePlugDevice(List<PlugGetDeviceInfoResponse.PlugDeviceInfo> plugDeviceInfos) {
        if (mDeviceCacheMap != null) {
            if (plugDeviceInfos == null) {
                mDeviceCacheMap.clear();
            } else {
                List<String> deleteDeviceList = new ArrayList<String>(mDeviceCacheMap.keySet());
                for (PlugGetDeviceInfoResponse.PlugDeviceInfo deviceInfo : plugDeviceInfos) {
                    if (mDeviceCacheMap.containsKey(deviceInfo.device_id)) {
                        deleteDeviceList.remove(deviceInfo.device_id);
                    }
                }
                for (String deletedDevId : deleteDeviceList) {
                    mDeviceCacheMap.remove(deletedDevId);
                }
            }
        }
    }

    /**
     * Attaches each ROM check result to its cached device; results whose id is not cached are
     * skipped and create no device.
     */
    public void updateRomState(List<RomCheckEntity> romCheckEntityList) {
        if (romCheckEntityList != null) {
            for (RomCheckEntity entity : romCheckEntityList) {
                Device device = getDevice(entity.deviceId);
                if (device != null) {
                    device.setRomInfo(entity);
                }
            }
        }
    }

    /**
     * The first matching branch wins, so an owned device with both IPC and HUB becomes IPC_HUB
     * even with fish-eye features. Example: [IPC] with FISH_EYE among its features gives
     * FISH_EYE_IPC; [NVR] with DVR_OR_NVR_TYPE_SPLIT gives NVR_SPLIT; [DOORBELL] gives RING. When
     * no branch matches, or an NVR or DVR has null features, the type set before the call is kept.
     */
    private void setDeviceType(Device cacheDev) {
        if (cacheDev == null || cacheDev.getProductTypes() == null) {
            return;
        }

        if (cacheDev.getProductTypes().contains(ProductType.IPC) &&
                cacheDev.getProductTypes().contains(ProductType.HUB) &&
                DeviceHelper.isMyDevice(cacheDev)) {
            cacheDev.setDeviceType(DeviceType.IPC_HUB);
        } else if (cacheDev.getProductTypes().contains(ProductType.IPC) &&
                (cacheDev.getFeatures().contains(Feature.FISH_EYE)
                        || cacheDev.getFeatures().contains(Feature.FISH_EYE_EXTERNAL)
                        || cacheDev.getFeatures().contains(Feature.BRINOVIO_720_FISH_EYE))) {
            cacheDev.setDeviceType(DeviceType.FISH_EYE_IPC);
        } else if (cacheDev.getProductTypes().contains(ProductType.IPC) ||
                (cacheDev.getProductTypes().contains(ProductType.IPC)
                        && cacheDev.getProductTypes().contains(ProductType.HUB)
                        && !DeviceHelper.isMyDevice(cacheDev))) {
            cacheDev.setDeviceType(DeviceType.IPC);
        } else if (cacheDev.getProductTypes().contains(ProductType.NVR)) {
            if (cacheDev.getFeatures() != null) {
                // Checked in order multi-channel, then no-multi-channel, then split; only a device
                // with none of these features gets the plain NVR type. The DVR branch below
                // follows the same order.
                if (cacheDev.getFeatures().contains(Feature.DVR_OR_NVR_TYPE_MULTI_CHAN)) {
                    cacheDev.setDeviceType(DeviceType.NVR_NO_MIX_MULTI_CHANNEL);
                } else if (cacheDev.getFeatures().contains(Feature.DVR_OR_NVR_NO_MULTI_CHAN)) {
                    cacheDev.setDeviceType(DeviceType.NVR_NO_MIX_NO_MULTI_CHANNEL);
                } else if (cacheDev.getFeatures().contains(Feature.DVR_OR_NVR_TYPE_SPLIT)) {
                    cacheDev.setDeviceType(DeviceType.NVR_SPLIT);
                } else {
                    cacheDev.setDeviceType(DeviceType.NVR);
                }
            }
        } else if (cacheDev.getProductTypes().contains(ProductType.DVR)) {
            if (cacheDev.getFeatures() != null) {
                if (cacheDev.getFeatures().contains(Feature.DVR_OR_NVR_TYPE_MULTI_CHAN)) {
                    cacheDev.setDeviceType(DeviceType.DVR_NO_MIX_MULTI_CHANNEL);
                } else if (cacheDev.getFeatures().contains(Feature.DVR_OR_NVR_NO_MULTI_CHAN)) {
                    cacheDev.setDeviceType(DeviceType.DVR_NO_MIX_NO_MULTI_CHANNEL);
                } else if (cacheDev.getFeatures().contains(Feature.DVR_OR_NVR_TYPE_SPLIT)) {
                    cacheDev.setDeviceType(DeviceType.DVR_SPLIT);
                } else {
                    cacheDev.setDeviceType(DeviceType.DVR);
                }
            }

        } else if (cacheDev.getProductTypes().contains(ProductType.DOORBELL)) {
            cacheDev.setDeviceType(DeviceType.RING);
        } else if (cacheDev.getProductTypes().contains(ProductType.VISUAL_GARAGE_DOOR)) {
            cacheDev.setDeviceType(DeviceType.GARAGE_DOOR_OPENER_WITH_CAMERA);
        } else if (cacheDev.getProductTypes().contains(ProductType.DV)) {
            cacheDev.setDeviceType(DeviceType.DV);
        }
    }

    /**
     * 没有则添加
     */
    public synchronized void putDevice(Device device) {
        // Insert-only: if the id is already cached the existing entry is kept and the argument is
        // ignored, so its fields are not merged in.
        if (device != null) {
            if (mDeviceCacheMap == null) {
                mDeviceCacheMap = new ConcurrentHashMap<>();
            }

            Device cacheDevice = mDeviceCacheMap.get(device.getDeviceId());
            if (cacheDevice == null) {
                mDeviceCacheMap.put(device.getDeviceId(), device);
            }
        }
    }


    /**
     * Merges a sub-device entry like the other overloads but never runs setDeviceType or
     * setProductType, so the type stays IPC and the product-type list is stored as received
     * whatever the ownership.
     */
    public synchronized boolean updateDevice(SubDeviceListResponse.SubDeviceInfo deviceInfo) {
        if (deviceInfo == null)
            return false;
        if (mDeviceCacheMap == null) {
            mDeviceCacheMap = new ConcurrentHashMap<>();
        }

        Device cacheDevice = mDeviceCacheMap.get(deviceInfo.device_id);
        if (cacheDevice == null) {
            cacheDevice = new Device();
            cacheDevice.setDeviceId(deviceInfo.device_id);
        }

        User user = UserCache.getCache().getUser();
        cacheDevice.setAccessAuth(user.getUserId(), user.getPassword());

        cacheDevice.setDeviceType(DeviceType.IPC);
        cacheDevice.setSn(deviceInfo.sn);
        cacheDevice.setCollectionType(CollectionType.getCollectionType(deviceInfo.is_like));
        cacheDevice.setIp(deviceInfo.ipaddr);
        cacheDevice.setOnlineType(OnlineType.getOnlineType(deviceInfo.online));
        cacheDevice.setOwnerAccount(deviceInfo.owner_name);
        cacheDevice.setOwnerAlias(deviceInfo.owner_like_name);
        cacheDevice.setShareType(ShareType.getShareType(deviceInfo.share_type));
        cacheDevice.setProductTypes(ProductType.handleDeviceProductCodeArg(deviceInfo.class_code));
        cacheDevice.setAlias(deviceInfo.like_name);
        cacheDevice.setChannelNum(deviceInfo.channel_num);
        cacheDevice.setLocation(deviceInfo.location);
        cacheDevice.setSupportNetworkConfigureMethods(NetworkConfigureMethod
                .handleDeviceNetworkConfigure(deviceInfo.sup_netset));
        cacheDevice.setFeatures(Feature.handlerDeviceFeatures(deviceInfo.device_feature));
        cacheDevice.setHubDeviceId(deviceInfo.hub_id);
        mDeviceCacheMap.put(cacheDevice.getDeviceId(), cacheDevice);
        return true;
    }

    /**
     * Replaces the device's whole constraint map; unknown or null ids are ignored, so constraints
     * attach only to devices already cached.
     */
    public synchronized void updateIotDeviceConstraint(String deviceId, HashMap<Class<? extends BaseFunc>, HashMap<SupportControlCmd,
            IotDeviceConstraint>> constraintHashMap) {
        if (containDevice(deviceId)) {
            Device device = getDevice(deviceId);
            device.setConstraintHashMap(constraintHashMap);
        }
    }

    /**
     * 更新该账号所拥有设备的主人备注
     */
    public synchronized void updateDeviceAccountAlias(String account, String ownerAlias) {
        // Lower-cases both sides so owner accounts match regardless of case; every cached device
        // owned by that account gets the new owner alias, and a null account changes nothing.
        if (mDeviceCacheMap != null && mDeviceCacheMap.values() != null && account != null) {
            Iterator<Device> deviceIterator = mDeviceCacheMap.values().iterator();
            while (deviceIterator.hasNext()) {
                Device cacheDevice = deviceIterator.next();
                if (cacheDevice.getOwnerAccount().toLowerCase().equals(account.toLowerCase())) {
                    cacheDevice.setOwnerAlias(ownerAlias);
                }
            }
        }
    }

    /**
     * Returns the map stored on the device itself, or null when the device is not cached or has no
     * map set.
     */
    public synchronized HashMap<Class<? extends BaseFunc>, HashMap<SupportControlCmd, IotDeviceConstraint>> getIotDeviceConstraintMap(String deviceId) {
        HashMap<Class<? extends BaseFunc>, HashMap<SupportControlCmd, IotDeviceConstraint>> constraintHashMap = null;

        if (containDevice(deviceId)) {
            Device device = getDevice(deviceId);
            constraintHashMap = device.getConstraintHashMap();
        }

        return constraintHashMap;
    }


    /**
     * Two-level lookup: device id to its constraint map, then function class to the constraints
     * for each supported command; null when either level is missing.
     */
    public synchronized HashMap<SupportControlCmd, IotDeviceConstraint> getIotDeviceConstraint(String deviceId, Class<? extends BaseFunc> functionClass) {

        if (containDevice(deviceId)) {
            Device device = getDevice(deviceId);
            HashMap<Class<? extends BaseFunc>, HashMap<SupportControlCmd, IotDeviceConstraint>> constraintHashMap = device.getConstraintHashMap();
            if (constraintHashMap != null) {
                return constraintHashMap.get(functionClass);
            }
        }

        return null;
    }


    /**
     * True only if an entry for the id existed and was removed.
     */
    public boolean removeDevice(String deviceId) {
        return mDeviceCacheMap != null && mDeviceCacheMap.remove(deviceId) != null;
    }

    /**
     * ConcurrentHashMap rejects null keys, so a null id is answered false here before reaching the
     * map; getDevice and the constraint methods rely on this check.
     */
    public boolean containDevice(String deviceId) {
        return deviceId != null && mDeviceCacheMap.containsKey(deviceId);
    }

    public synchronized Device getDevice(String deviceId) {
        return containDevice(deviceId) ? mDeviceCacheMap.get(deviceId) : null;
    }

    public synchronized void updateDeviceAlias(String deviceId, String alias) {
        Device dev = getDevice(deviceId);
        if (dev != null) {
            dev.setAlias(alias);
        }
    }

    /**
     * Returns a new list, so callers can reorder or trim it without touching the cache; the Device
     * objects in it are the cached ones.
     */
    public List<Device> getAllDevices() {
        return mDeviceCacheMap == null? new ArrayList<Device>() : new ArrayList<>(mDeviceCacheMap.values());
    }

    /**
     * Shorthand with the online and single-product-type filters both off.
     */
    public List<Device> getDeviceByProductType(ProductType productType, boolean onlyMyDevices) {
        return getDeviceByProductType(productType, onlyMyDevices, false);
    }

    //通过产品型号获取设备列表
    public List<Device> getDeviceByProductType(ProductType productType, boolean onlyMyDevices, boolean onlyOnlineDevices) {
        return getDeviceByProductType(productType, onlyMyDevices, onlyOnlineDevices, false);
    }

    /**
     * 通过产品型号获取设备列表
     *
     * @param onlySingProductTypeDevice 只获取只有一个产品类型的设备
     */
    public List<Device> getDeviceByProductType(ProductType productType, boolean onlyMyDevices,
                                               boolean onlyOnlineDevices, boolean onlySingProductTypeDevice) {
        List<Device> deviceList = new ArrayList<>();

        if (mDeviceCacheMap != null && mDeviceCacheMap.values() != null) {
            Iterator<Device> deviceIterator = mDeviceCacheMap.values().iterator();
            while (deviceIterator.hasNext()) {
                Device device = deviceIterator.next();
                if (onlyMyDevices) {
                    if (!DeviceHelper.isMyDevice(device)) {
                        continue;
                    }
                }
                if (onlyOnlineDevices) {
                    // Only devices marked OFFLINE are dropped here, so any other online state
                    // passes; getDeviceByDeviceType instead keeps only ONLINE devices.
                    if (device.getOnlineType() == OnlineType.OFFLINE) {
                        continue;
                    }
                }

                List<ProductType> productTypes = device.getProductTypes();
                // A device whose product types were never set can match no product type, so it is
                // skipped.
                if (productTypes == null) {
                    continue;
                }

                // Example: with this flag set, a device with [IPC, HUB] is skipped even when IPC
                // is requested, while one with just [IPC] is returned.
                if (onlySingProductTypeDevice && productTypes.size() > 1) {
                    continue;
                }
                if (productTypes.contains(productType)) {
                    deviceList.add(device);
                }
            }
        }

        return deviceList;
    }

    /**
     * 通过设备类型获取设备列表
     */
    public List<Device> getDeviceByDeviceType(DeviceType deviceType, boolean onlyMyDevices, boolean onlyOnlineDevices) {
        List<Device> deviceList = new ArrayList<>();

        if (mDeviceCacheMap != null && mDeviceCacheMap.values() != null) {
            Iterator<Device> deviceIterator = mDeviceCacheMap.values().iterator();

            while (deviceIterator.hasNext()) {
                Device device = deviceIterator.next();
                if (onlyMyDevices) {
                    if (!DeviceHelper.isMyDevice(device)) {
                        continue;
                    }
                }
                if (onlyOnlineDevices) {
                    if (device.getOnlineType() != OnlineType.ONLINE) {
                        continue;
                    }
                }

                // Compares with the type derived in setDeviceType, so entries last refreshed from
                // a sub-device listing match only IPC.
                if (deviceType == device.getDeviceType()) {
                    deviceList.add(device);
                }
            }
        }

        return deviceList;
    }

    /**
     * Collects cached devices whose hub id equals the given id ignoring case, leaving out the hub
     * itself when its own hub id names it.
     */
    public List<Device> getSubDeviceList(String hubDeviceId) {
        List<Device> subDeviceList = new ArrayList<>();

        if (hubDeviceId != null && mDeviceCacheMap != null &&
                mDeviceCacheMap.values() != null && !mDeviceCacheMap.isEmpty()) {
            Iterator<Device> deviceIterator = mDeviceCacheMap.values().iterator();
            while (deviceIterator.hasNext()) {
                Device device = deviceIterator.next();
                if (hubDeviceId.equalsIgnoreCase(device.getHubDeviceId()) &&
                        !hubDeviceId.equalsIgnoreCase(device.getDeviceId())) {
                    subDeviceList.add(device);
                }
            }
        }

        return subDeviceList;
    }

    public boolean isEmpty() {
        return mDeviceCacheMap.isEmpty();
    }

    /**
     * Empties and drops the map, then drops the singleton so the next getInstance starts from a
     * fresh, empty cache.
     */
    public synchronized void release() {
        mDeviceCacheMap.clear();
        mDeviceCacheMap = null;
        mInstance = null;
    }

    /**
     * Owned devices plus shared ones granted alarm push permission; ownership is tested first, so
     * the permission helper is consulted only for devices the user does not own.
     */
    public List<Device> getAllDynamicDevices() {
        List<Device> devices = new ArrayList<>();
        if (mDeviceCacheMap != null) {
            for (Device dev : mDeviceCacheMap.values()) {
                if (DeviceHelper.isMyDevice(dev)) {
                    devices.add(dev);
                } else if (DeviceSharePermissionHelper.isGivenAlarmPushPermission(dev)) {
                    devices.add(dev);
                }
            }
        }
        return devices;
    }

    /**
     * Uses the same ownership test as the onlyMyDevices filters above.
     */
    public List<Device> getAllMyDevices() {
        List<Device> devices = new ArrayList<>();
        if (mDeviceCacheMap != null) {
            for (Device dev : mDeviceCacheMap.values()) {
                if (DeviceHelper.isMyDevice(dev)) {
                    devices.add(dev);
                }
            }
        }
        return devices;
    }
}
