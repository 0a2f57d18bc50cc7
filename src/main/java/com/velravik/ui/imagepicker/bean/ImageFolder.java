/*
 * Serializable value for one image folder: its name, path, cover image and the images it holds.
 */
package com.velravik.ui.imagepicker.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 图片文件夹（目录）
 */
public class ImageFolder implements Serializable {
  public String name; //当前文件夹的名字
  public String path; //当前文件夹的路径
  public ImageItem cover; //第一张图片,文件夹的封面
  public ArrayList<ImageItem> images; //当前文件夹下所有图片的集合

  @Override public boolean equals(Object o) {
    try {
      ImageFolder other = (ImageFolder) o;
      // Folders match when both path and name are equal ignoring case; a non-ImageFolder argument
      // is logged and compared by identity.
      return this.path.equalsIgnoreCase(other.path) && this.name.equalsIgnoreCase(other.name);
    } catch (ClassCastException e) {
      e.printStackTrace();
    }
    return super.equals(o);
  }
}
