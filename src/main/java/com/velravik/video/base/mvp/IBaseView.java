/*
 * Declares no methods; any class can implement it at no cost.
 */
package com.velravik.video.base.mvp;

public interface IBaseView {
}
