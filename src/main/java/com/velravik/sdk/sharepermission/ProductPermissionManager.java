/*
 * Caches the default share permissions of each ProductType and fetches them from the device info
 * service on a miss. One map is shared by the cache read, the server fetch and
 * updateProductPermission. Both writers replace the map's whole content rather than merging into
 * it. getProductPermissions serves a list from the map when present, so the server is asked only
 * on a miss.
 */
package com.velravik.sdk.sharepermission;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDevClassPermissionResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class ProductPermissionManager {

    private static volatile ProductPermissionManager instance;
    /**
     * Stays null until the first server response or update; a null map and a missing key both
     * count as a miss.
     */
    private Map<ProductType,List<DevSharePermission>> productPermissionsMap;

    private ProductPermissionManager(){
    }

    public static synchronized ProductPermissionManager getInstance(){
        if(instance == null){
            synchronized (ProductPermissionManager.class){
                if(instance == null){
                    instance = new ProductPermissionManager();
                }
            }
        }
        return instance;
    }

    public Observable<List<DevSharePermission>> getProductPermissions(final ProductType productType){
        // concat subscribes to the server only after the cache source completes without a non-null
        // list, and takeFirst stops at the first non-null list. If the server response has no
        // entry for this type, the stream completes with no value.
        return Observable.concat(
                getProductPermissionForCache(productType),
                getProductPermissionFromServer(productType)).takeFirst(new Func1<List<DevSharePermission>, Boolean>() {
            @Override
            public Boolean call(List<DevSharePermission> permissions) {
                return permissions == null ? false : true;
            }
        });
    }

    private Observable<List<DevSharePermission>> getProductPermissionForCache(final ProductType productType){
        return Observable.create(new Observable.OnSubscribe<List<DevSharePermission>>() {
            @Override
            public void call(Subscriber<? super List<DevSharePermission>> subscriber) {
                // A null map completes with no item and a missing key emits null; either way
                // takeFirst skips it and the server is asked.
                if(productPermissionsMap != null){
                    List<DevSharePermission> permissionList = productPermissionsMap.get(productType);
                    if(permissionList != null){
                        subscriber.onNext(permissionList);
                    } else {
                        subscriber.onNext(null);
                    }
                }
                subscriber.onCompleted();
            }
        });
    }

    private Observable<List<DevSharePermission>> getProductPermissionFromServer(final ProductType productType){
        List<ProductType> productTypes = new ArrayList<>();
        productTypes.add(productType);

        return Velravik.get().getDeviceInfoService().
                getDevClassPermission(1, productTypes).
                flatMap(new Func1<GetDevClassPermissionResult, Observable<List<DevSharePermission>>>() {
                    @Override
                    public Observable<List<DevSharePermission>> call(GetDevClassPermissionResult getDevClassPermissionResult) {
                        List<DevSharePermission> result = null;
                        Map<ProductType, List<DevSharePermission>> sharePermissionMap =
                                getDevClassPermissionResult.getSharePermissionMap();
                        if(sharePermissionMap != null){
                            // The response's product types replace the previous map content, so
                            // types absent from this response are dropped from the cache.
                            if(productPermissionsMap == null) {
                                productPermissionsMap = new HashMap<ProductType, List<DevSharePermission>>();
                            }
                            else
                            {
                                productPermissionsMap.clear();
                            }

                            productPermissionsMap.putAll(sharePermissionMap);

                            result = sharePermissionMap.get(productType);

                            return Observable.just(result);
                        }
                        else{
                            return null;
                        }
                    }
                });
    }

    /**
     * Replaces the cache with updateMap's entries, so later getProductPermissions calls for those
     * types are answered without a server request.
     */
    public void updateProductPermission(Map<ProductType, List<DevSharePermission>> updateMap) {
        if(productPermissionsMap == null) {
            productPermissionsMap = new HashMap<ProductType, List<DevSharePermission>>();
        }
        else {
            productPermissionsMap.clear();
        }

        productPermissionsMap.putAll(updateMap);
    }
}
