/*
 * Empty interface with no methods, so implementing it requires nothing.
 */
package com.velravik.video.base.mvp;

public interface IBasePresenter {

}
