/*
 * Turns a device-class permission response into a map from product type to the share permissions
 * parsed from each entry's permission text. The constructor passes the response to the base class
 * and then fills the map through createBy. The map stays null when the response or its body is
 * null or empty, so callers of getSharePermissionMap must handle null.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDevClassPermissionResponse;
import com.velravik.sdk.sharepermission.DevSharePermission;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @hide
 */
public class GetDevClassPermissionResult extends PlatformApiResult<GetDevClassPermissionResponse> {

    /**
     * Left null until the first body entry is seen, so a null value means no permission entries
     * arrived.
     */
    public Map<ProductType, List<DevSharePermission>> sharePermissionMap = null;


    public GetDevClassPermissionResult(GetDevClassPermissionResponse response) {
        super(response);
        createBy(response);
    }


    @Override
    public void createBy(GetDevClassPermissionResponse response) {
        if (response == null || response.body == null || response.body.size() == 0) {
            return;
        }

        for (GetDevClassPermissionResponse.Body entity : response.body) {
            // 根据class code 转换为对应的产品类型
            ProductType productType = ProductType.getProductType(entity.class_code);
            List<DevSharePermission> devSharePermission = DevSharePermission.parseProductPermissionFromJsonStr(entity.permission_format);
            if (sharePermissionMap == null) {
                sharePermissionMap = new HashMap<>();
            }
            // Entries that resolve to the same product type overwrite each other, so the last one
            // in body order wins.
            sharePermissionMap.put(productType, devSharePermission);
        }
    }

    public Map<ProductType, List<DevSharePermission>> getSharePermissionMap() {
        return sharePermissionMap;
    }
}
