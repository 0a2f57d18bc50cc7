/*
 * Draws an image path into an ImageView at a given size, and clears its memory cache.
 */
package com.velravik.ui.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {

  void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

  void clearMemoryCache();

}
