/*
 * Adds nothing to BasePayWebPagePostEntity, so it has the same fields and defaults.
 */
package com.velravik.cloud.pay.weixin;

import com.velravik.cloud.pay.base.BasePayWebPagePostEntity;

public class WeixinPayWebPagePostEntity extends BasePayWebPagePostEntity {

}
