/*
 * Converts a pricing response into a UserServicePriceInfo holding currency and total fee. createBy
 * builds a new info object only when the response code is 0 and the body is non-null. After a
 * failed call the getter returns null, or whatever setUserServicePriceInfo last stored.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.cloud.Currency;
import com.velravik.sdk.platform.entity.cloud.UserServicePriceInfo;
import com.velravik.sdk.platform.response.cloud.SwapUserServicesPriceResponse;

/**
 * 功能描述：用户对某个云业务或者某个套餐的计费结果
 */
public class SwapUserServicesPriceResult extends PlatformApiResult<SwapUserServicesPriceResponse>{

    private UserServicePriceInfo userServicePriceInfo;

    public SwapUserServicesPriceResult(SwapUserServicesPriceResponse baseResponse) {
        super(baseResponse);
    }

    public UserServicePriceInfo getUserServicePriceInfo(){
        return userServicePriceInfo;
    }

    public void setUserServicePriceInfo(UserServicePriceInfo userServicePriceInfo){
        this.userServicePriceInfo=userServicePriceInfo;
    }

    @Override
    public void createBy(SwapUserServicesPriceResponse baseResponse) {
        SwapUserServicesPriceResponse.Body body=baseResponse.body;
        if(baseResponse.getCode()== 0 && body!=null){
            userServicePriceInfo=new UserServicePriceInfo();
            // The raw currency value is mapped through Currency.getCurrency, while total_fee is
            // assigned as received.
            userServicePriceInfo.setCurrency(Currency.getCurrency(body.currency));
            userServicePriceInfo.setTotalFee(body.total_fee);
        }
    }
}
