/*
 * Keeps one process-wide picker that holds the image loader, the selection mode, the crop
 * settings, the current selection list and the file of the last camera shot. All screens read and
 * write the same selectedImages list, so clearing or changing it affects every one of them.
 * getTakeImageFile means something only after takePicture, which creates the file name and stores
 * it.
 */
package com.velravik.ui.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.velravik.ui.imagepicker.bean.ImageItem;
import com.velravik.ui.imagepicker.loader.ImageLoader;
import com.velravik.ui.imagepicker.view.CropImageView;

import java.io.File;
import java.util.ArrayList;

/**
 * Settings and selection of the picture picker, shared by its screens.
 */
public class ImagePicker {
    private static ImagePicker sInstance;

    private ImageLoader imageLoader;
    /**
     * Multi mode is the default until a caller switches to single mode.
     */
    private boolean multiMode = true;
    // Crop settings; the crop step is for single mode.
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;
    private int focusWidth;
    private int focusHeight;
    private int outPutX;
    private int outPutY;
    private File takeImageFile;
    /**
     * Shared and mutable: getSelectedImages returns this list itself, not a copy.
     */
    private final ArrayList<ImageItem> selectedImages = new ArrayList<>();

    /**
     * Synchronized so two threads cannot each create their own instance.
     */
    public static synchronized ImagePicker getInstance() {
        if (sInstance == null) {
            sInstance = new ImagePicker();
        }
        return sInstance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public void setStyle(CropImageView.Style style) {
        this.style = style;
    }

    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
    }

    public void setOutPutX(int outPutX) {
        this.outPutX = outPutX;
    }

    public void setOutPutY(int outPutY) {
        this.outPutY = outPutY;
    }

    public ArrayList<ImageItem> getSelectedImages() {
        return selectedImages;
    }

    public void clearSelectedImages() {
        selectedImages.clear();
    }

    /**
     * Adds the item (isAdd) or removes it; position is its place in the grid.
     */
    public void addSelectedImageItem(int position, ImageItem item, boolean isAdd) {
        if (isAdd) {
            // No duplicate check; callers must test contains first, as the grid screen does.
            selectedImages.add(item);
        } else {
            // Removes by equals on ImageItem; removing an item that is not in the list does
            // nothing.
            selectedImages.remove(item);
        }
    }

    /**
     * File of the last photo taken with {@link #takePicture}.
     */
    public File getTakeImageFile() {
        return takeImageFile;
    }

    /**
     * Opens the camera to take a photo into a new file of the pictures folder.
     */
    public void takePicture(Activity activity, int requestCode) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // The name is unique per millisecond; this code only names the file and hands its URI to
        // the camera app.
        takeImageFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // The authority is the package name plus ".provider"; it must match a FileProvider
        // declared by the app, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", takeImageFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write the photo through the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }
}
