/*
 * Copies the order fields of a cloud order-add response into a UserOrderCloudAdd object, which the
 * caller reads through getUserOrderCloudAdd. The copy happens only when the response code is 0 and
 * the body is present. On any other outcome the getter returns null, unless setUserOrderCloudAdd
 * stored a value.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.cloud.UserOrderCloudAdd;
import com.velravik.sdk.platform.response.cloud.UserOrderCloudAddResponse;

public class UserOrderCloudAddResult extends PlatformApiResult<UserOrderCloudAddResponse> {

    private UserOrderCloudAdd userOrderCloudAdd;//云商城订单信息

    public UserOrderCloudAddResult(UserOrderCloudAddResponse baseResponse) {
        super(baseResponse);
    }

    public UserOrderCloudAdd getUserOrderCloudAdd() {
        return userOrderCloudAdd;
    }

    public void setUserOrderCloudAdd(UserOrderCloudAdd userOrderCloudAdd) {
        this.userOrderCloudAdd = userOrderCloudAdd;
    }

    @Override
    public void createBy(UserOrderCloudAddResponse baseResponse) {
        UserOrderCloudAddResponse.Body body=baseResponse.body;
        if (baseResponse.getCode() == 0 && body != null) {
            // A fresh object is created on each successful call and replaces any earlier one, so
            // fields from two responses never mix.
            userOrderCloudAdd=new UserOrderCloudAdd();
            userOrderCloudAdd.setPartnerId(body.partner);//合作商户ID
            userOrderCloudAdd.setNotifyUrl(body.notify_url);//接收支付通知的url
            userOrderCloudAdd.setOrderId(body.order_id);//该笔订单的外部交易id
            userOrderCloudAdd.setSubject(body.subject);//商品的名称
            userOrderCloudAdd.setSellerId(body.seller_id);//卖家账号
            userOrderCloudAdd.setTotalFee(body.total_fee);//该笔订单的资金总额
            userOrderCloudAdd.setDetails(body.details);//订单详情
            userOrderCloudAdd.setOverTime(body.it_b_pay);//未付款交易的超时时间
            userOrderCloudAdd.setShowUrl(body.show_url);//商品详情页面
            userOrderCloudAdd.setExterToken(body.exter_token);//请求令牌
        }
    }
}
