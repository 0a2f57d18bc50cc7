/*
 * Serializable record of one image's file data, exposing its path through IMedia.
 */
package com.velravik.ui.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable, IMedia {
  public String name; //图片的名字
  public String path; //图片的路径
  public long size; //图片的大小
  public int width; //图片的宽度
  public int height; //图片的高度
  public String mimeType; //图片的类型
  public long addTime; //图片的创建时间

  /** 图片的路径和创建时间相同就视为同一张图片 */
  @Override public boolean equals(Object o) {
    try {
      ImageItem other = (ImageItem) o;
      // Path is compared ignoring case and addTime exactly; a non-ImageItem argument is logged and
      // falls back to identity comparison.
      return this.path.equalsIgnoreCase(other.path) && this.addTime == other.addTime;
    } catch (ClassCastException e) {
      e.printStackTrace();
    }
    return super.equals(o);
  }

  @Override public String getPath() {
    return path;
  }

}
