/*
 * Empty interface declaring no methods; implementing it adds no obligations.
 */
package com.velravik.video.base.mvp;

public interface IBaseModel {
}
