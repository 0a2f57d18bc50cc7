/*
 * Builds the ObjectModify request, one entry per file holding its id, new name and target
 * directory. page and pagesize go to the superclass, and verifyParameters() always passes.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.entity.cloud.FileObject;

import java.util.ArrayList;
import java.util.List;

public class ObjectModifyRequest extends V3BaseRequest {

  public Body body = new Body();

  public ObjectModifyRequest(int request_id, List<FileObject> mFileObjList, int page, int pagesize) {
    super("ObjectModify", request_id, page, pagesize);
    List<ObjectInfo> list = new ArrayList<>();
    for (FileObject obj : mFileObjList) {
      ObjectInfo info = new ObjectInfo();
      info.object_id = obj.getId();
      // The FileObject's current name and directory id are sent as the new name and new directory.
      info.object_newname = obj.getFileName();
      info.pre_newdir_id = obj.getDirId();
      list.add(info);
    }
    body.object_infos = list;
  }

  @Override
  public boolean verifyParameters() {
    return true;
  }

  private class ObjectInfo {
    public String object_id;
    public String object_newname;
    public String pre_newdir_id;
  }

  private class Body {
    public List<ObjectInfo> object_infos;
  }
}
