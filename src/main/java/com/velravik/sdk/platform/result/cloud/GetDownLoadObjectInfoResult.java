/*
 * Turns a download-object response into DownLoadObjectInfo entities, one per body item, copying
 * bucket, cloud object name, host name, site path and object id; createBy fills the list during
 * construction, getDownLoadObjectInfo returns it and setDownLoadObjectInfo replaces it.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.cloud.DownLoadObjectInfo;
import com.velravik.sdk.platform.response.cloud.GetDownLoadObjectInfoResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Danale中应用从业务（平台）返回值中构建返回值，是构建于业务中返回BaseResponse之上
 */

public class GetDownLoadObjectInfoResult extends PlatformApiResult<GetDownLoadObjectInfoResponse> {
    private List<DownLoadObjectInfo> downLoadObjectInfo;

    public GetDownLoadObjectInfoResult(GetDownLoadObjectInfoResponse baseResponse) {
        super(baseResponse);
        createBy(baseResponse);
    }
    public List<DownLoadObjectInfo> getDownLoadObjectInfo(){
        return downLoadObjectInfo;
    }
    /**
     * Swaps in the given list reference as is.
     */
    public void setDownLoadObjectInfo(List<DownLoadObjectInfo> list){
        downLoadObjectInfo = list;
    }

    @Override
    public void createBy(GetDownLoadObjectInfoResponse baseResponse) {
        List<GetDownLoadObjectInfoResponse.Body> bodyList = baseResponse.body;
        // With a non-zero code or a null body the list stays null.
        if(baseResponse.getCode() == 0 && bodyList != null){
            downLoadObjectInfo = new ArrayList<DownLoadObjectInfo>();
            // Declared once outside the loop, but each pass assigns a new object, so no two list
            // entries share an instance.
            DownLoadObjectInfo info;
            for(GetDownLoadObjectInfoResponse.Body b : bodyList){
                info = new DownLoadObjectInfo();
                info.setBucket(b.bucket);
                info.setCloudObjectName(b.cloud_object_name);
                info.setHostName(b.host_name);
                info.setSitePath(b.site_path);
                info.setObjectId(b.object_id);
                downLoadObjectInfo.add(info);
            }
        }
    }
}
