/*
 * Implements IProgress by handing the APK download to the system DownloadManager instead of
 * drawing progress. show enqueues the request, and a receiver registered for download-complete
 * broadcasts looks up the stored download id and, on success, passes the local file path to
 * PackageUtils.installNormal. The progress setters and dismiss are empty; progress shows in the
 * system notification the request enables.
 */
package com.bd.update.widget;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;

import com.bd.update.R;
import com.bd.update.Update;
import com.bd.update.utils.PackageUtils;
import com.bd.update.utils.UpdateHelper;

public class UpdateProgressNotifycation implements IProgress {


    Context mCtx;
    Update mUpdate;
    private long downloadId; // 下载新版本
    private DownloadManager downloadManager;
    /**
     * Runs on any download-complete broadcast, but checkStatus queries only downloadId, so
     * completions of other downloads just re-check this one.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            checkStatus();
        }

    };

    public UpdateProgressNotifycation(Context ctx, Update nUpdate) {
        mCtx = ctx;
        mUpdate = nUpdate;
    }

    @Override
    public void dismiss() {
    }

    @Override
    public void show() {
        downloadAPK();
    }

    @Override
    public void setProgress(int current) {

    }

    @Override
    public void setMax(int max) {

    }

    @Override
    public void setStateTitle(String displayMsg) {


    }

    /**
     * update_method 0 selects the full APK URL and any other value selects the diff URL. The file
     * goes to the external storage root under the name from UpdateHelper.getNewApkName, and
     * roaming downloads are refused. The receiver is registered only after enqueue has set
     * downloadId.
     */
    public void downloadAPK() {


        String url = mUpdate.getUpdate_method() == 0 ? mUpdate.getFull_url() : mUpdate.getDiff_url();

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // 漫游时不允许下载
        request.setAllowedOverRoaming(false);

        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);

        request.setTitle(mCtx.getString(R.string.notifycation_download_title));
        request.setDescription(mCtx.getString(R.string.notifycation_download_desc));

        request.setVisibleInDownloadsUi(true);

        // 默认储存到下面
        request.setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), UpdateHelper.getNewApkName(mUpdate))));

        downloadManager = (DownloadManager)mCtx.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadId = downloadManager.enqueue(request);
        mCtx.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * Depends on downloadAPK having run, since it sets downloadManager and downloadId. Paused,
     * pending and running states do nothing and wait for a later broadcast; a success without a
     * local URI skips the install; a failure shows a short toast. The cursor is closed once the
     * status is handled, even when no row matches.
     */
    private void checkStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor c = downloadManager.query(query);
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_PAUSED:        // 磁盘不足 网络原因等
                case DownloadManager.STATUS_PENDING:
                case DownloadManager.STATUS_RUNNING:
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    String localUri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    Uri downLoadFileUri = localUri != null ? Uri.parse(localUri) : null;
                    if (downLoadFileUri != null) {
                        PackageUtils.installNormal(mCtx, downLoadFileUri.getPath());
                    }
                    break;
                case DownloadManager.STATUS_FAILED:
                    Toast.makeText(mCtx, "\u4e0b\u8f7d\u5931\u8d25", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
        c.close();
    }


}
