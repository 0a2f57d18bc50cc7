package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.entity.v5.SharePermission;

import java.util.ArrayList;
import java.util.List;

/**
 * Request for V5 to share a device to other user with the permissions specified and a password.
 */
public class UserDevShareWithPwdRequest extends V5BaseRequest{

  /**
   * Each permission in the list is turned into its number; a null list sends an empty share_type
   * list, not a missing one.
   */
  public UserDevShareWithPwdRequest(int requestId, String devId,String password, String targetPhone, int action,List<SharePermission> permissions) {
    super("UserDevShareWithPwd", requestId);
    this.body.device_id = devId;
    this.body.share_pwd = password;
    this.body.user_name = targetPhone;
    this.body.action = action;
    body.share_type = new ArrayList<>();
    if(permissions != null) {
      for (SharePermission permission : permissions) {
        // The permission is passed to its own getNum, so a null element in the list throws here.
        body.share_type.add(permission.getNum(permission));
      }
    }
  }

  Body body = new Body();
  class Body{
    /**
     * Plz check {@link SharePermission}.
     */
    List<Integer> share_type;

    /**
     * 需要对方确认，一般设为1
     */
    int need_confirm=1;

    String device_id;

    String share_pwd;
    
    String user_name;

    int action;
  }

}
