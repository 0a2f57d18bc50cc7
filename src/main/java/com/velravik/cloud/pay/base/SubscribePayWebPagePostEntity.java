/*
 * Adds nothing to BasePayWebPagePostEntity, so it has the same fields and defaults.
 */
package com.velravik.cloud.pay.base;

public class SubscribePayWebPagePostEntity extends BasePayWebPagePostEntity {

}
