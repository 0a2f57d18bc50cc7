/*
 * Builds the ObjectAdd request, which records a file in the cloud. It reads directory, name, type,
 * size and suffix from the FileObject, and adds the cloud name and site URL and path.
 * verifyParameters() always passes.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.entity.cloud.FileObject;

public class ObjectAddRequest extends V3BaseRequest {

	public Body body = new Body();
	
	public ObjectAddRequest(int request_id, FileObject fileObj,
                          String cloud_object_name, String site_url, String site_path) {
		super("ObjectAdd", request_id);
		body.pre_dir_id = fileObj.getDirId();
		body.object_name = fileObj.getFileName();
		// The file type is stored as its getNum() value.
		body.object_type = fileObj.getFileType().getNum();
		body.cloud_object_name = cloud_object_name;
		body.object_size = fileObj.getFileSize();
		// The file's suffix is stored in the flag field.
		body.flag = fileObj.getSuffix();
		body.site_url = site_url;
		body.site_path = site_path;
	}

	@Override
	public boolean verifyParameters() {
		return true;
	}
	
	private class Body {
		public String pre_dir_id;
		public String object_name;
		public long object_type;
		public String cloud_object_name;
		public double object_size;
		public String flag;
		public String site_url;
		public String site_path;
	}
}
