/*
 * Shows a history of photos and recordings grouped under minute-level timestamps, adds new items
 * from the image picker or CameraModelActivity, starts their upload, and lets the user delete
 * selected entries. onCreate reads an id from the "Serialize" intent extra, and loadHistory parses
 * the history file into mDateTreeMap. The inner adapter turns that map into parallel date and
 * media lists, one card per date. Results from onActivityResult go through uploadAndUpdate, which
 * merges the items into the map, appends them to the file, then requests put info and starts
 * UploadService. READ and EDIT modes reuse the same buttons, and mSelectedCount is written by the
 * adapter and read by the activity for the title.
 */
package com.velravik.video.digitalphotos;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.player.Utils;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.response.v5.ephone.GetPhonePutInfoResponse;
import com.velravik.sdk.platform.result.v5.ephone.GetPhonePutInfoResult;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.superapp.R;
import com.velravik.ui.CardMode;
import com.velravik.ui.FlexMediaCard;
import com.velravik.ui.Media;
import com.velravik.ui.MediaType;
import com.velravik.ui.imagepicker.ImagePicker;
import com.velravik.ui.imagepicker.bean.IMedia;
import com.velravik.ui.imagepicker.bean.ImageItem;
import com.velravik.ui.imagepicker.ui.ImageGridActivity;
import com.velravik.ui.imagepicker.view.CropImageView;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.localfile.DateTimeUtils;
import com.velravik.video.localfile.GalleryExplore;
import com.velravik.video.localfile.GlideImageLoader;
import com.velravik.video.localfile.MediaScanner;
import com.velravik.video.settings.SettingActivity;
import com.velravik.video.util.FileUtil;
import com.velravik.video.util.ToastUtil;
import com.velravik.video.view.ClickImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tbruyelle.rxpermissions.Permission;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;

import rx.Subscriber;

public class DigitalPhotos extends BaseActivity {

    @BindView(R.id.back)
    ClickImageView mBack;

    @BindView(R.id.tv_no_history_tips)
    TextView mTvNoHistoryTips;

    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;

    @BindView(com.bd.update.R.id.title)
    TextView mTvTitle;

    @BindView(R.id.album)
    Button mAlbum;
    @BindView(com.velravik.ui.R.id.camera)
    Button mCamera;

    /**
     * Intent extra key read in onActivityResult: a value of 1, or no extra at all, is handled as
     * an image; any other value is handled as a recording.
     */
    public static final String CAMERA_MODE = "CAMERA_MODE";

    /**
     * Request codes that let onActivityResult tell the picker's result from the camera screen's
     * result.
     */
    private final int PICK_IMAGE_REQUEST_CODE = 100;

    private final int CAMERA_MODEL_REQUEST_CODE = 20;

    private ImagePicker mImagePicker;

    /**
     * Keys are "yyyy-MM-dd HH:mm" strings and values are media lists. The adapter keeps references
     * to these same list objects, so selection flags and removals made through either one show up
     * in both.
     */
    private TreeMap<String, List<Media>> mDateTreeMap;

    private CardMode mCardMode = CardMode.READ;

    @BindView(R.id.edit)
    Button mEdit;
    @BindView(R.id.settings)
    ClickImageView mSettings;

    /**
     * Written by the adapter's countSelected and isAllSelected, zeroed by changeMode, and read for
     * the title and the delete check.
     */
    private int mSelectedCount;
    private boolean mSelectedAll;
    /**
     * Built lazily on first use and reused for every later delete.
     */
    private Dialog mDeleteDialog;
    private String mDeviceId;

    /**
     * Static, so one value is shared by all instances. PERMISS_ACTION records which button asked
     * for permissions so that onGranted knows which screen to open.
     */
    private static int PERMISS_ACTION_ALBUM = 1;
    private static int PERMISS_ACTION_CAMERA = 2;
    private static int PERMISS_ACTION = PERMISS_ACTION_ALBUM;
    @BindView(R.id.popup_bar)
    FrameLayout mPopupBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_digital_photos);
        ButterKnife.bind(this);
        // The id is passed on to SettingActivity and UploadService and used in the put-info
        // request. It is null when the extra is absent.
        mDeviceId = (String) getIntent().getSerializableExtra("Serialize");
        LogUtil.d("EPID", mDeviceId);
        mImagePicker = ImagePicker.getInstance();
        mImagePicker.setImageLoader(new GlideImageLoader());
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // Adds 60dp of bottom padding so the last card can scroll clear of the bottom edge.
        mRecycleView.setPadding(0, 0, 0, Utils.dp2px(this, 60f));
        mRecycleView.setVisibility(View.VISIBLE);
        // The adapter is attached only when the history file exists. Otherwise the first call to
        // insert attaches one.
        loadHistory();
    }

    /**
     * 加载历史照片
     */
    private void loadHistory() {
        // Recreates the map on each call, so the file is the only source of entries.
        mDateTreeMap = MediaScanner.newDateTreeMap("yyyy-MM-dd HH:mm");
        File historyFile = getHistoryFile();
        try {
            if (historyFile.exists()) {
                // Records are split on "@@@", matching what serializeHistory writes after each
                // {"date":[paths]} object. A later record with the same date key (added in the
                // same minute) is added to the earlier one's list, as insert does.
                Scanner scanner = new Scanner(historyFile).useDelimiter("@@@");
                while (scanner.hasNext()) {
                    String next = scanner.next();
                    Log.d("recordjson", next);
                    Gson gson = new Gson();
                    Map<String, List<String>> map = gson.fromJson(next, new TypeToken<Map<String, List<String>>>() {
                    }.getType());
                    // Each record is written with a single key, so only the first key is read.
                    String date = map.keySet().iterator().next();
                    // convertMedias drops paths whose files are gone, so a record can end up
                    // empty. An empty list for a new date is not stored, and adding an empty list
                    // to an existing date changes nothing.
                    List<Media> medias = convertMedias(map.get(date));
                    if (mDateTreeMap.containsKey(date)) {
                        mDateTreeMap.get(date).addAll(medias);
                    } else if (medias.size() != 0) {
                        mDateTreeMap.put(date, medias);
                    }
                }
                // Enables editing only when at least one date survived loading.
                syncEditBtnStatus();
                mRecycleView.setAdapter(new DigitalPhotosAdapter(mDateTreeMap));
            }
        } catch (IOException e) {
        }
    }

    /**
     * One-way only: this enables the edit button when the map has entries and never disables it.
     */
    private void syncEditBtnStatus() {
        if (mDateTreeMap.size() > 0) {
            mEdit.setAlpha(1);
            mEdit.setEnabled(true);
        }
    }

    /**
     * Keeps only paths that still exist on disk. Paths that MediaScanner.isImage accepts become
     * IMAGE and all others become RECORD. For example, two paths with one deleted file give one
     * Media.
     */
    public List<Media> convertMedias(List<String> paths) {
        List<Media> medias = new ArrayList<>();
        for (String p : paths) {
            File file = new File(p);
            if (file.exists()) {
                Media media = new Media(Uri.fromFile(file));
                if (MediaScanner.isImage(p)) {
                    media.setMediaType(MediaType.IMAGE);
                } else {
                    media.setMediaType(MediaType.RECORD);
                }
                medias.add(media);
            }
        }
        return medias;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @RequiresApi(api = 16)
    @OnClick({R.id.back, R.id.album, com.velravik.ui.R.id.camera, R.id.edit, R.id.settings})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.album:
                PERMISS_ACTION = PERMISS_ACTION_ALBUM;
                // Both buttons ask for the same three permissions. The outcome arrives in
                // onGranted, where PERMISS_ACTION chooses the screen to open.
                checkPermission(3, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO",
                        "android.permission.CAMERA");
                break;

            case com.velravik.ui.R.id.camera:
                // In EDIT mode the camera button becomes the select-all/unselect-all toggle.
                if (mCardMode == CardMode.EDIT) {
                    mSelectedAll = !mSelectedAll;
                    toggleSelectedAll(mSelectedAll);
                } else {
                    PERMISS_ACTION = PERMISS_ACTION_CAMERA;
                    checkPermission(3, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO",
                            "android.permission.CAMERA");
                }
                break;
            case R.id.back:
                // In EDIT mode back leaves edit mode instead of closing the screen.
                if (mCardMode == CardMode.EDIT) {
                    changeMode(CardMode.READ);
                } else {
                    finish();
                }

                break;
            case R.id.edit:
                // Flips the mode. changeMode then clears selection and swaps the button icons.
                mCardMode = mCardMode == CardMode.READ ? CardMode.EDIT : CardMode.READ;
                changeMode(mCardMode);
                break;
            case R.id.settings:
                // In EDIT mode the settings button acts as delete. With nothing selected it shows
                // a toast instead of the dialog.
                if (mCardMode == CardMode.EDIT) {
                    if (mSelectedCount == 0) {
                        ToastUtil.showToast(this, R.string.none_delete_tips);
                    } else {
                        ((DigitalPhotosAdapter) mRecycleView.getAdapter()).showDeleteDialog();
                    }
                } else {
                    SettingActivity.toSettingActivity(this, mDeviceId);
                }
                break;
        }
    }

    @Override
    public void onGranted(Permission permission) {
        super.onGranted(permission);
        // Reacts only to the CAMERA permission entry, so the picker or camera screen opens only
        // when that permission is granted.
        if (permission.name.equals("android.permission.CAMERA")) {
            if (PERMISS_ACTION == PERMISS_ACTION_ALBUM) {
                pickImage();
            } else if (PERMISS_ACTION == PERMISS_ACTION_CAMERA) {
                Intent intent = new Intent(this, CameraModelActivity.class);
                startActivityForResult(intent, CAMERA_MODEL_REQUEST_CODE);
            }
        }
    }

    public void showToast(String toastText) {
        Toast.makeText(getApplicationContext(), toastText, Toast.LENGTH_SHORT).show();
    }

    /**
     * Configures the shared ImagePicker singleton for multi-select with a rectangular crop. These
     * settings stay on the singleton after this screen.
     */
    private void pickImage() {
        mImagePicker.setMultiMode(true);
        mImagePicker.setStyle(CropImageView.Style.RECTANGLE);
        Integer width = 280;
        Integer height = 280;
        // Converts 280dp to pixels; the cast truncates. On a display with density 2.0, for
        // example, the focus box is 560 by 560 pixels.
        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, getResources().getDisplayMetrics());
        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getResources().getDisplayMetrics());
        mImagePicker.setFocusWidth(width);
        mImagePicker.setFocusHeight(height);
        mImagePicker.setOutPutX(800);
        mImagePicker.setOutPutY(800);
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, PICK_IMAGE_REQUEST_CODE);
    }

    /**
     * Each switch zeroes the selection. EDIT hides the album and edit buttons, clears every
     * selection flag through toggleSelectedAll(false) and shows close/delete icons. READ restores
     * the camera button's icon and text. The final notify redraws the cards in the new mode.
     */
    private void changeMode(CardMode mode) {
        mCardMode = mode;
        mSelectedAll = false;
        mSelectedCount = 0;
        if (mCardMode == CardMode.EDIT) {
            mAlbum.setVisibility(View.INVISIBLE);
            mEdit.setVisibility(View.INVISIBLE);
            toggleSelectedAll(mSelectedAll);
            mBack.setImageResource(R.drawable.ic_close);
            mSettings.setImageResource(R.drawable.ic_delete);
        } else {
            mAlbum.setVisibility(View.VISIBLE);
            mEdit.setVisibility(View.VISIBLE);
            mCamera.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.camera), null, null);
            mCamera.setText(R.string.take_video);
            mBack.setImageResource(R.drawable.ic_return);
            mSettings.setImageResource(R.drawable.set);
        }
        mRecycleView.getAdapter().notifyDataSetChanged();
    }

    /**
     * 全选/反选
     *
     * @param isAll true 全选
     */
    private void toggleSelectedAll(boolean isAll) {
        // Does nothing in READ mode. Otherwise it updates the button, sets every item's flag and
        // count through the adapter, then the title. For example, 5 items with select-all give the
        // count 5 followed by the "selected" string.
        if (mCardMode != CardMode.READ) {
            toggleSelectedAllBtnStatus(isAll);
            ((DigitalPhotosAdapter) mRecycleView.getAdapter())
                    .countSelected(mSelectedAll);
            syncTitle(mSelectedCount + " " + getString(R.string.selected));
        }
    }

    /**
     * Only changes the camera button's icon and text. It does not touch the items.
     */
    private void toggleSelectedAllBtnStatus(boolean isAll) {
        if (mCardMode != CardMode.READ) {
            mSelectedAll = isAll;
            if (mSelectedAll) {
                mCamera.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_selected), null, null);
                mCamera.setText(R.string.unselect_all);
            } else {
                mCamera.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_unselected), null, null);
                mCamera.setText(R.string.select_all);
            }
        }
    }

    /**
     * In READ mode the argument is ignored and the fixed screen title is shown.
     */
    public void syncTitle(String title) {
        if (mCardMode == CardMode.EDIT) {
            mTvTitle.setText(title);
        } else {
            mTvTitle.setText(R.string.digital_photos);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK or result code 1004 is handled; any other result just goes to super.
        if (resultCode == RESULT_OK || resultCode == 1004) {
            if (requestCode == PICK_IMAGE_REQUEST_CODE) {
                handleImageBack(data);
            } else if (requestCode == CAMERA_MODEL_REQUEST_CODE && data != null) {
                // A missing CAMERA_MODE extra falls back to 1, so it takes the image path.
                if (data.getIntExtra(CAMERA_MODE, 1) == 1) {
                    handleImageBack(data);
                } else {
                    handleRecordBack(data);
                }
            }
            // Runs for every accepted result, even when nothing was added.
            syncEditBtnStatus();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Recordings always come from the intent's items. When these are null, uploadAndUpdate shows
     * the failure toast.
     */
    private void handleRecordBack(Intent data) {
        List<IMedia> medias = getMedias(data);
        uploadAndUpdate(medias, MediaType.RECORD);
    }

    /**
     * 播放完录像后，需要从data中提取Medias
     * takePhoto后不需要处理IMedias，直接从ImagePicker的takeImageFile中生成IMedia即可
     */
    @Nullable
    private List<IMedia> getMedias(Intent data) {
        // Returns null when the intent or its "extra_result_items" extra is missing.
        // handleImageBack takes that as a photo taken with the camera.
        List<IMedia> imageItems = null;
        if (data != null) {
            Serializable extra = data.getSerializableExtra("extra_result_items");
            if (extra != null) {
                imageItems = (ArrayList<IMedia>) extra;
            }
        }
        return imageItems;
    }

    private void handleImageBack(Intent data) {
        List<IMedia> imageItems = getMedias(data);
        if (imageItems == null) {//如果不是从相册选择照片，而是takePhoto，则不需要做过多的处理
            // Falls back to the file the picker recorded for the last photo taken with the camera.
            // If that file is missing, imageItems stays null and the failure toast is shown.
            File takeImageFile = mImagePicker.getTakeImageFile();
            if (takeImageFile != null && takeImageFile.exists()) {
                ImageItem item = new ImageItem();
                // Makes this item the picker's only selection. Its path is set afterwards on the
                // same object.
                mImagePicker.clearSelectedImages();
                mImagePicker.addSelectedImageItem(0, item, true);
                item.path = takeImageFile.getAbsolutePath();
                imageItems = new ArrayList<>();
                imageItems.add(item);
            }
        }
        uploadAndUpdate(imageItems, MediaType.IMAGE);
    }

    /**
     * The history is written before the upload request. The entries stay in the list and the file
     * even if the upload later fails.
     */
    private void uploadAndUpdate(List<IMedia> imageItems, MediaType mediaType) {
        if (imageItems != null) {
            // The timestamp has only minute precision, so items added within the same minute share
            // one date key and one card.
            insertHistory(DateTimeUtils.getDateTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm", null), imageItems, mediaType);
            requestPutInfoAndStartUploadService(imageItems);
        } else {
            ToastUtil.showToast(this, R.string.ephoto_upload_failure);
        }
    }

    /**
     * 给IMedia列表补充PutInfo，并开启上传服务
     */
    public void requestPutInfoAndStartUploadService(final List<? extends IMedia> imageItems) {
        // Requests put info for the single current id, passing the other arguments unchanged.
        List<String> ids = new ArrayList<>();
        ids.add(mDeviceId);
        Velravik.get().getPlatformDeviceInfoService().getPhonePutInfo(2, ids, 1, 1)
                .subscribe(new Subscriber<GetPhonePutInfoResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(DigitalPhotos.this, R.string.ephoto_upload_failure);
                    }

                    @Override
                    public void onNext(GetPhonePutInfoResult getPhonePutInfoResult) {
                        GetPhonePutInfoResponse response = getPhonePutInfoResult.getResponse();
                        // Only the first body element is used, and every item is wrapped together
                        // with it.
                        if (response.body != null) {
                            GetPhonePutInfoResponse.Body body = response.body.get(0);
                            List<UploadMedia> items = new ArrayList<>();
                            for (IMedia iMedia : imageItems) {
                                items.add(new UploadMedia(iMedia, body));
                            }
                            Intent intent = new Intent(DigitalPhotos.this, UploadService.class);
                            intent.putExtra("Device_id", mDeviceId);
                            // ArrayList is Serializable, which lets the whole list travel as one
                            // extra to UploadService.
                            intent.putExtra("Upload_list", (Serializable) items);
                            startService(intent);
                        }
                    }
                });
    }

    /**
     * @param append  false 覆盖
     */
    private void serializeHistory(Map<String, List<Media>> history, boolean append) {
        // Writes each map entry as {"key":["path",...]} followed by "@@@". For example, key K with
        // /a.jpg and /b.mp4 becomes {"K":["/a.jpg","/b.mp4"]}@@@. With append true, records are
        // added after the existing ones, so one date can appear several times and loadHistory
        // merges them. With append false, the file is replaced by the given map.
        File file = getHistoryFile();
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            FileWriter fw = new FileWriter(file, append);
            Iterator<String> iterator = history.keySet().iterator();
            while (iterator.hasNext()) {
                String next = iterator.next();
                fw.write("{");
                fw.write("\"" + next + "\"");
                fw.write(":");
                fw.write("[");
                List<Media> medias = history.get(next);
                int s = medias.size();
                for (int i = 0; i < s; i++) {
                    Media media = medias.get(i);
                    fw.write("\"" + media.getUri().getPath() + "\"");
                    if (i + 1 != s) {
                        fw.write(",");
                    }
                }
                fw.write("]");
                fw.write("}");
                fw.write("@@@");
            }
            fw.flush();
            fw.close();
        } catch (IOException e) {
        }
    }

    @NonNull
    private File getHistoryFile() {
        // The same path is used for reading in loadHistory and for writing in serializeHistory.
        return new File(FileUtil.getMainDir(), "history.dan");
    }

    /**
     * @param date       yyyy-MM-dd HH:mm
     */
    private TreeMap<String, List<Media>> insertHistory(String date, List<IMedia> imageItems, MediaType mediaType) {
        //将上传的图片追加到本地的历史记录中
        List<File> files = new ArrayList<>();
        for (IMedia imageItem : imageItems) {
            files.add(new File(imageItem.getPath()));
        }
        // MediaScanner fills this submap from the new files under the given date. It is then
        // merged into mDateTreeMap, and only the submap is appended to the file, so the file
        // receives just the new records.
        TreeMap<String, List<Media>> subMap = MediaScanner.newDateTreeMap("yyyy-MM-dd HH:mm");
        MediaScanner.loadHistory(subMap, date, files, mediaType);
        insert(subMap);
        serializeHistory(subMap, true);
        return subMap;
    }

    /**
     * Merges each date's list into mDateTreeMap: it extends an existing list or stores the
     * submap's list itself for a new date. A fresh adapter is attached after each key, so the view
     * always reflects the whole map.
     */
    public void insert(TreeMap<String, List<Media>> subMap) {
        Iterator<String> iterator = subMap.keySet().iterator();
        while (iterator.hasNext()) {
            String date = iterator.next();
            LogUtil.e("onDataUpdate", "date: " + date);
            if (mDateTreeMap.containsKey(date)) {
                mDateTreeMap.get(date).addAll(subMap.get(date));
            } else {
                mDateTreeMap.put(date, subMap.get(date));
            }
            mRecycleView.setAdapter(new DigitalPhotosAdapter(mDateTreeMap));
        }
    }

    /**
     * One row per date key. dates and mediasList are parallel, so index i in both describes the
     * same card.
     */
    private class DigitalPhotosAdapter extends RecyclerView.Adapter {

        private List<String> dates;
        private List<List<Media>> mediasList;

        public DigitalPhotosAdapter(TreeMap<String, List<Media>> dateTreeMap) {
            initDataList(dateTreeMap);
        }

        private void initDataList(TreeMap<String, List<Media>> dateTreeMap) {
            dates = new ArrayList<>();
            mediasList = new ArrayList<>();
            groupMedias(dateTreeMap);
        }

        /**
         * Rebuilds both lists in the map's key order and skips keys whose value is null.
         * deleteHistory calls it again after removals.
         */
        private void groupMedias(TreeMap<String, List<Media>> dateTreeMap) {
            dates.clear();
            mediasList.clear();
            Iterator<String> iterator = dateTreeMap.keySet().iterator();
            while (iterator.hasNext()) {
                String date = iterator.next();
                LogUtil.e("onDataUpdate", "date: " + date);
                List<Media> medias = dateTreeMap.get(date);
                if (medias != null) {
                    dates.add(date);
                    mediasList.add(medias);

                }
            }
        }

        public void clear() {
            dates.clear();
            mediasList.clear();
        }

        /**
         * Sets every item's flag to the same value. The count becomes the total number of items
         * when true and 0 when false; rows of 3 and 4 give 7.
         */
        public void countSelected(boolean selectedAll) {
            mSelectedCount = 0;
            for (List<Media> medias : mediasList) {
                for (Media media : medias) {
                    media.setSelected(selectedAll);
                    if (selectedAll) {
                        mSelectedCount++;
                    }
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Recounts mSelectedCount as a side effect. It returns false when any item is unselected
         * or when there are no rows. For example, 3 items with 2 selected give a count of 2 and
         * false.
         */
        private boolean isAllSelected() {
            mSelectedCount = 0;
            boolean allSelected = true;
            if (!mediasList.isEmpty()) {
                for (List<Media> medias : mediasList) {
                    for (Media media : medias) {
                        if (media.isSelected()) {
                            mSelectedCount++;
                        } else {
                            allSelected = false;
                        }
                    }
                }
            } else {
                allSelected = false;
            }
            return allSelected;
        }

        /**
         * Called after each card selection change and after deletion, so the select-all button and
         * the title follow the real flags.
         */
        public void syncSelectedUIStatus() {
            toggleSelectedAllBtnStatus(isAllSelected());
            syncTitle(mSelectedCount + " " + getString(R.string.selected));
        }

        /**
         * Walks the rows from last to first and removes the selected items from each row list.
         * Because a row list is the same object as the map's list for that date, the helper's
         * second removeAll finds nothing left, and what it adds here is dropping the date key once
         * its list is empty. The file is then overwritten with the whole map, and the rows and UI
         * are rebuilt.
         */
        public void deleteHistory() {
            for (int i = mediasList.size() - 1; i >= 0; i--) {
                List<Media> medias = mediasList.get(i);

                List<Media> subMedias = new ArrayList<>();
                for (Media media : medias) {
                    if (media.isSelected()) {
                        subMedias.add(media);
                    }
                }
                medias.removeAll(subMedias);
                deleteHistory(dates.get(i), subMedias);
            }
            serializeHistory(mDateTreeMap, false);
            groupMedias(mDateTreeMap);
            notifyDataSetChanged();
            syncSelectedUIStatus();
            // When no dates are left, it returns to READ mode and restores the screen title.
            if (dates.size() == 0) {
                changeMode(CardMode.READ);
                syncTitle(getString(R.string.digital_photos));
            }
        }

        /**
         * Expects date to be a key of mDateTreeMap. The key is removed when its list becomes
         * empty, so no empty date is rewritten to the file.
         */
        private void deleteHistory(String date, List<Media> subMedias) {
            List<Media> medias = mDateTreeMap.get(date);
            medias.removeAll(subMedias);
            if (medias.size() == 0) {
                mDateTreeMap.remove(date);
            }
        }

        /**
         * The listeners are attached only when the dialog is first built. Confirming deletes the
         * selected items, closes the dialog and shows a success toast.
         */
        public void showDeleteDialog() {
            if (mDeleteDialog == null) {
                mDeleteDialog = new Dialog(DigitalPhotos.this);
                mDeleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                mDeleteDialog.setContentView(R.layout.dialog_delete);
                mDeleteDialog.findViewById(com.velravik.ui.R.id.cancel)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDeleteDialog.dismiss();
                            }
                        });
                mDeleteDialog.findViewById(com.velravik.ui.R.id.delete)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteHistory();
                                mDeleteDialog.dismiss();
                                ToastUtil.showToast(getApplicationContext(), R.string.delete_success);
                            }
                        });
            }
            mDeleteDialog.show();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is a FlexMediaCard. Its selection callback refreshes the select-all button
            // and the title count.
            FlexMediaCard mediaCard = new FlexMediaCard(parent.getContext());
            mediaCard.setOnItemSelectChangedListener(new FlexMediaCard.OnItemSelectChangedListener() {
                @Override
                public void onSelect(Media media) {
                    syncSelectedUIStatus();
                }
            });
            return new MediaHolder(mediaCard);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Every bind passes the current mode along with the data, so notifyDataSetChanged
            // after a mode change redraws the cards in the right mode.
            String date = dates.get(position);
            List<Media> medias = mediasList.get(position);
            ((FlexMediaCard) holder.itemView).setData(date, medias);
            ((FlexMediaCard) holder.itemView).setCardMode(mCardMode);
            // The click listener is set again on each bind.
            onItemClick(holder);
        }

        private void onItemClick(RecyclerView.ViewHolder holder) {
            ((FlexMediaCard) holder.itemView).setOnItemClickListener(new FlexMediaCard.OnItemClickListener() {

                @Override
                public void onItemClick(Media media) {
                    Intent intent = new Intent(DigitalPhotos.this, GalleryExplore.class);
                    // The flattened list of all rows is handed over through the static
                    // cachedMedias, and its index is found with indexOf. For example, with rows of
                    // 3 and 2 items, tapping the second item of the second row gives index 4.
                    VelravikApplication.cachedMedias = flatData(mediasList);
                    int currentIndex = VelravikApplication.cachedMedias.indexOf(media);
                    intent.putExtra("currentPlayingIndex", currentIndex);
                    DigitalPhotos.this.startActivity(intent);
                }
            });
        }

        /**
         * Concatenates the rows in display order, so indexes match what GalleryExplore receives.
         */
        LinkedList<Media> flatData(List<List<Media>> mediasList) {
            LinkedList<Media> flatList = new LinkedList<>();
            for (List<Media> medias : mediasList) {
                flatList.addAll(medias);
            }
            return flatList;
        }

        @Override
        public int getItemCount() {
            // Returns 0 when the lists are null or empty.
            return dates != null && dates.size() != 0 ? dates.size() : 0;
        }

        class MediaHolder extends RecyclerView.ViewHolder {

            public MediaHolder(View itemView) {
                super(itemView);
            }
        }
    }

}
