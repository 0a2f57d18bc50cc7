/*
 * Holds a list of FileObjectInfo that only the setter fills, because createBy does nothing with
 * the response.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.cloud.FileObjectInfo;

import java.util.List;

public class NewVerGetDownLoadObjectInfoResult extends PlatformApiResult<BaseResponse> {


    public NewVerGetDownLoadObjectInfoResult(BaseResponse baseResponse) {
        super(baseResponse);
    }

    private List<FileObjectInfo> list;


    public List<FileObjectInfo> getFileInfoList() {
        return list;
    }

    public void setFileInfoList(List<FileObjectInfo> list) {
        this.list = list;
    }

    /**
     * Leaves the list untouched, so getFileInfoList returns whatever setFileInfoList last stored,
     * or null.
     */
    @Override
    public void createBy(BaseResponse baseResponse) {

    }
}
