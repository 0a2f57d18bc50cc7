/*
 * Wraps the response to an account photo change; createBy is called right after super but reads
 * nothing, so only PlatformApiResult members apply.
 */
package com.velravik.sdk.platform.result.user;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.user.UserSetPhotoResponse;

/**
 * @desction 修改用户头像
 */
public class SetAccountPortraitResult extends PlatformApiResult<UserSetPhotoResponse> {

   public SetAccountPortraitResult(UserSetPhotoResponse baseResponse) {
      super(baseResponse);
      createBy(baseResponse);
   }

   @Override public void createBy(UserSetPhotoResponse response) {

   }
}
