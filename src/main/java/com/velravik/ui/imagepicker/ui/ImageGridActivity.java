/*
 * Loads the device's images from the media store on a background thread and shows them in a
 * four-column grid, with a tick box per cell in multi mode. Selection lives in the shared
 * ImagePicker list, which onCreate clears; each tap updates it and redraws through
 * notifyDataSetChanged. The caller gets a copy of that list under EXTRA_RESULT_ITEMS, except after
 * a camera shot, when the result carries no data. onCreate has to bind mBtnOk and mGridView before
 * syncOkButton, loadImages or the adapter use them.
 */
package com.velravik.ui.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velravik.ui.R;
import com.velravik.ui.imagepicker.ImagePicker;
import com.velravik.ui.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the phone's pictures, newest first. In multi mode pictures are ticked and returned with
 * OK; in single mode a tap returns the picture. The camera button returns a new photo instead,
 * found through {@link ImagePicker#getTakeImageFile()}.
 */
public class ImageGridActivity extends Activity implements View.OnClickListener {
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    /**
     * Request code for the camera intent, checked again in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 1001;
    private static final int COLUMNS = 4;

    private final List<ImageItem> mImages = new ArrayList<>();
    private ImagePicker mImagePicker;
    private GridView mGridView;
    private TextView mBtnOk;
    /**
     * Adapts mImages to the grid; cell views are built once and reused, so each bind resets the
     * size, image and tick.
     */
    private final BaseAdapter mAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public ImageItem getItem(int position) {
            return mImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            // When the grid reports no column width yet, the cell falls back to a quarter of the
            // parent's width.
            int size = mGridView.getColumnWidth() > 0 ? mGridView.getColumnWidth() : parent.getWidth() / COLUMNS;
            if (cell == null) {
                cell = new FrameLayout(ImageGridActivity.this);
                ImageView image = new ImageView(ImageGridActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                CheckBox check = new CheckBox(ImageGridActivity.this);
                // The box can't be clicked or focused, so taps go through to the grid's item click
                // and the box only shows state.
                check.setClickable(false);
                check.setFocusable(false);
                cell.addView(check, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            }
            // Height equals the column width, which keeps each cell square.
            cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
            ImageItem item = getItem(position);
            if (mImagePicker.getImageLoader() != null) {
                mImagePicker.getImageLoader().displayImage(ImageGridActivity.this, item.path,
                        (ImageView) cell.getChildAt(0), size, size);
            }
            CheckBox check = (CheckBox) cell.getChildAt(1);
            check.setVisibility(mImagePicker.isMultiMode() ? View.VISIBLE : View.GONE);
            // Recomputes the tick from the shared list on every bind, so a reused cell never keeps
            // a stale tick.
            check.setChecked(mImagePicker.getSelectedImages().contains(item));
            return cell;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_grid);
        mImagePicker = ImagePicker.getInstance();
        // A new screen starts with nothing selected, even if an earlier pick left items in the
        // shared list.
        mImagePicker.clearSelectedImages();
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_camera).setOnClickListener(this);
        mBtnOk = (TextView) findViewById(R.id.btn_ok);
        mBtnOk.setOnClickListener(this);
        // The OK button shows only in multi mode; single mode returns on the first tap.
        mBtnOk.setVisibility(mImagePicker.isMultiMode() ? View.VISIBLE : View.GONE);
        mGridView = (GridView) findViewById(R.id.gridview);
        mGridView.setNumColumns(COLUMNS);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onImageClick(mImages.get(position), position);
            }
        });
        // Runs before the images load; with the selection just cleared, the button starts disabled
        // with plain OK text.
        syncOkButton();
        loadImages();
    }

    private void onImageClick(ImageItem item, int position) {
        if (mImagePicker.isMultiMode()) {
            boolean selected = mImagePicker.getSelectedImages().contains(item);
            // Toggles the item: a selected one is removed, an unselected one added.
            mImagePicker.addSelectedImageItem(position, item, !selected);
            mAdapter.notifyDataSetChanged();
            syncOkButton();
        } else {
            // Single mode keeps exactly one item, so the result holds only the tapped image.
            mImagePicker.clearSelectedImages();
            mImagePicker.addSelectedImageItem(position, item, true);
            returnSelected();
        }
    }

    private void syncOkButton() {
        int count = mImagePicker.getSelectedImages().size();
        mBtnOk.setEnabled(count > 0);
        // For example, three ticks show the platform's OK text followed by "(3)".
        mBtnOk.setText(count > 0 ? getString(android.R.string.ok) + "(" + count + ")" : getString(android.R.string.ok));
    }

    private void returnSelected() {
        Intent data = new Intent();
        // Passes a copy of the list, so later changes to the shared list do not change this
        // result.
        data.putExtra(EXTRA_RESULT_ITEMS, new ArrayList<>(mImagePicker.getSelectedImages()));
        setResult(RESULT_OK, data);
        finish();
    }

    // The media query runs off the main thread.
    private void loadImages() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<ImageItem> images = new ArrayList<>();
                String[] projection = {MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.SIZE, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT,
                        MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATE_ADDED};
                // Sorted newest first by DATE_ADDED; if the query returns null, the grid stays
                // empty.
                Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        ImageItem item = new ImageItem();
                        // Column indexes follow the projection order above.
                        item.name = cursor.getString(0);
                        item.path = cursor.getString(1);
                        item.size = cursor.getLong(2);
                        item.width = cursor.getInt(3);
                        item.height = cursor.getInt(4);
                        item.mimeType = cursor.getString(5);
                        item.addTime = cursor.getLong(6);
                        // Skips rows with no file path, because both the loader and the grid work
                        // from the path.
                        if (item.path != null) {
                            images.add(item);
                        }
                    }
                    cursor.close();
                }
                // mImages and the adapter are changed only on the UI thread; the worker fills its
                // own list and hands it over in one step.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mImages.clear();
                        mImages.addAll(images);
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.btn_camera) {
            // The camera's answer comes back to onActivityResult with REQUEST_CAMERA.
            mImagePicker.takePicture(this, REQUEST_CAMERA);
        } else if (id == R.id.btn_ok) {
            returnSelected();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the camera leaves this screen open.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            // No result items: the caller takes the photo file from the picker.
            setResult(RESULT_OK);
            finish();
        }
    }
}
