/*
 * Loads picker images from local file paths with Glide, resized to the requested size and
 * centre-cropped, and clears Glide's memory cache through the application.
 */
package com.velravik.video.localfile;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velravik.ui.imagepicker.loader.ImageLoader;

import java.io.File;

import app.VelravikApplication;

/**
 * Image picker loader over Glide.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .apply(new RequestOptions().override(width, height).centerCrop())
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        // Uses the application instead of an activity, so it needs no screen to be open.
        Glide.get(VelravikApplication.get()).clearMemory();
    }
}
