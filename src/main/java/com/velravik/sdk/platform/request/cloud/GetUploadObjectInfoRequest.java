/*
 * Builds the GetUploadObjectInfo_v2 request, with one entry per file to upload holding its
 * directory id, name and size. page and pageSize go to the superclass, and verifyParameters()
 * always passes.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.entity.cloud.FileObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传文件对象
 */
public class GetUploadObjectInfoRequest extends V3BaseRequest {

    private Body body = new Body();

    public GetUploadObjectInfoRequest(int request_id, List<FileObject> uploadFileList, int page, int pageSize) {
        super("GetUploadObjectInfo_v2", request_id, page, pageSize);
        setUploadFileData(uploadFileList);
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    /**
     * Builds a fresh list in input order and then replaces body.object_infos. An empty input gives
     * an empty list, and a null input throws NullPointerException.
     */
    private void setUploadFileData(List<FileObject> uploadFileList) {
        List<ObjectInfo> fileObjList = new ArrayList<>();
        for (FileObject object : uploadFileList) {
            ObjectInfo fileObj = new ObjectInfo();
            fileObj.pre_dir_id = object.getDirId();
            fileObj.object_name = object.getFileName();
            fileObj.object_size = object.getFileSize();
            fileObjList.add(fileObj);
        }
        body.object_infos = fileObjList;
    }

    private class ObjectInfo {
        public String pre_dir_id;//目录id
        public String object_name;//文件名
        /**
         * Stored as a double, so any numeric size the FileObject returns is widened here.
         */
        public double object_size;//文件大小
    }

    private class Body {
        List<ObjectInfo> object_infos;
    }
}
