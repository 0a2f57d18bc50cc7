/*
 * Builds a UserServicePriceInfo with currency and total fee from an update-cloud-info response, in
 * the same way as the swap pricing result. A new info object is made only when the response code
 * is 0 and the body exists. Otherwise the field keeps its prior value, which is null unless the
 * setter was called.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.cloud.Currency;
import com.velravik.sdk.platform.entity.cloud.UserServicePriceInfo;
import com.velravik.sdk.platform.response.cloud.UserGetUpdateCloudInfoResponse;

public class UserGetUpdateCloudInfoResult extends PlatformApiResult<UserGetUpdateCloudInfoResponse> {

    private UserServicePriceInfo userServicePriceInfo;

    public UserGetUpdateCloudInfoResult(UserGetUpdateCloudInfoResponse baseResponse) {
        super(baseResponse);
    }

    public UserServicePriceInfo getUserServicePriceInfo(){
        return userServicePriceInfo;
    }

    public void setUserServicePriceInfo(UserServicePriceInfo userServicePriceInfo){
        this.userServicePriceInfo=userServicePriceInfo;
    }

    @Override
    public void createBy(UserGetUpdateCloudInfoResponse baseResponse) {
        UserGetUpdateCloudInfoResponse.Body body=baseResponse.body;
        if (baseResponse.getCode() == 0 && body != null) {
            userServicePriceInfo=new UserServicePriceInfo();
            // The currency is resolved through Currency.getCurrency from the raw body value.
            userServicePriceInfo.setCurrency(Currency.getCurrency(body.currency));
            userServicePriceInfo.setTotalFee(body.total_fee);
        }
    }

}
