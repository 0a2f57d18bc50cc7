/*
 * Media contract whose one method gives the item's file path.
 */
package com.velravik.ui.imagepicker.bean;

/**
 * 媒体的接口，可以用来实现扩展
 */

public interface IMedia {

  String getPath();

}
