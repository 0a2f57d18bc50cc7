/*
 * Turns the JSON from the update check into an Update, decides whether to prompt for it, and runs
 * the download the user accepts. parseUpdate feeds update, which compares version codes with the
 * installed package and checks the never-show and later choices that UpdateHelper stores, before
 * it shows UpdateGuideDialog. Installing from the dialog leads to download, which picks a progress
 * dialog for forced updates and a notification otherwise, and hands the dialog case to
 * downloadWithProgress. That method fetches on an I/O thread and reports to the main thread, and
 * on failure it calls update again with isClick true, so the prompt returns whatever choices were
 * stored.
 */
package com.bd.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.bd.update.utils.PackageUtils;
import com.bd.update.utils.UpdateHelper;
import com.bd.update.widget.IProgress;
import com.bd.update.widget.UpdateGuideDialog;
import com.bd.update.widget.UpdateProgressDialog;
import com.bd.update.widget.UpdateProgressNotifycation;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velravik.sdk.netstate.util.NetStateBaseUtil;
import com.velravik.sdk.utils.MD5Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * App update: shows the update prompt for a newer version and downloads it, in the background
 * with a notification (optional update) or behind a progress dialog (force update), then opens
 * the installer.
 */
public class UpdateManager {
    /**
     * Used for the dialog, the preferences, the package info, the cache dir and the installer, for
     * as long as this manager lives.
     */
    private final Context mCtx;

    private UpdateManager(Context ctx) {
        mCtx = ctx;
    }

    /**
     * The prompt is a dialog, so ctx should be an Activity.
     */
    public static UpdateManager get(Context ctx) {
        // Each call builds a new manager, and nothing is shared between instances.
        return new UpdateManager(ctx);
    }

    /**
     * Null for empty or unreadable JSON.
     */
    public Update parseUpdate(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Gson fills fields by their JSON names. Missing keys leave strings null and ints 0,
            // so is_force_update and update_method then mean an optional update and a full
            // package.
            return new Gson().fromJson(json, Update.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Prompts when update is newer than the installed version. Unless the user asked (isClick),
     * an optional update is not shown again after "never show" or within two days of "later".
     */
    public void update(final Update update, boolean isClick) {
        // A null update, or one that is not newer than the installed build, never prompts, even
        // when isClick is true.
        if (update == null || !isNewer(update)) {
            return;
        }
        // Automatic checks stop here when the user chose never show, or when the later delay
        // stored by onCancel has not run out. isClick skips both checks.
        if (!isClick && (UpdateHelper.isNeverShow(mCtx, update) || !UpdateHelper.isLaterShowTimeout(mCtx, update))) {
            return;
        }
        // Showing a dialog for a finishing Activity's window can fail, so the prompt is dropped
        // instead.
        if (mCtx instanceof Activity && ((Activity) mCtx).isFinishing()) {
            return;
        }
        UpdateGuideDialog dialog = new UpdateGuideDialog(mCtx, update, new UpdateGuideDialog.Callback() {
            @Override
            public void onInstall(Dialog dialog) {
                dialog.dismiss();
                download(update);
            }

            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
                // Cancelling a forced update closes the Activity. Cancelling an optional one
                // stores the current time under the update's later key, which isLaterShowTimeout
                // reads on the next automatic check.
                if (UpdateHelper.isForceUpdate(update)) {
                    // Without the forced version the app can't go on.
                    if (mCtx instanceof Activity) {
                        ((Activity) mCtx).finish();
                    }
                } else {
                    mCtx.getSharedPreferences(UpdateHelper.UPDATE_SETTINGS, Context.MODE_PRIVATE).edit()
                            .putLong(UpdateHelper.getShowLaterKey(update), System.currentTimeMillis()).apply();
                }
            }

            @Override
            public void onNeverShowChecked(boolean isChecked) {
                // The checkbox state is saved each time it changes, not when the dialog closes.
                UpdateHelper.persistentNeverShowStatus(mCtx, isChecked, update);
            }
        });
        // The dialog is told whether a mobile connection is active before it is shown.
        dialog.showUseMobileNetAlert(NetStateBaseUtil.isMobileConnected());
        dialog.show();
    }

    /**
     * Numeric codes compare as numbers: "43" is newer than installed 42. Codes that are not
     * numbers fall back to text order, so installed 42 against "1.2.0" compares '4' with '1' and
     * is not newer. A missing code or a failed package lookup counts as not newer.
     */
    private boolean isNewer(Update update) {
        String newCode = update.getNew_version_code();
        if (TextUtils.isEmpty(newCode)) {
            return false;
        }
        int installed;
        try {
            installed = mCtx.getPackageManager().getPackageInfo(mCtx.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        try {
            // The code is parsed as a long, so a value past the int range still compares, and trim
            // allows spaces around the digits.
            return Long.parseLong(newCode.trim()) > installed;
        } catch (NumberFormatException e) {
            return String.valueOf(installed).compareTo(newCode) < 0;
        }
    }

    private void download(Update update) {
        // Forced updates report through a dialog, and optional ones through a notification built
        // for this update.
        IProgress progress = UpdateHelper.isForceUpdate(update)
                ? new UpdateProgressDialog(mCtx) : new UpdateProgressNotifycation(mCtx, update);
        progress.show();
        if (progress instanceof UpdateProgressDialog) {
            downloadWithProgress(update, progress);
        }
    }

    /**
     * Downloads the full package into the cache dir, reporting percent done, checks its MD5 when
     * one is given, then opens the installer. On failure the prompt comes back.
     */
    private void downloadWithProgress(final Update update, final IProgress progress) {
        // The APK goes into the app's private cache dir, and FileOutputStream replaces any file
        // already at that name.
        final File apk = new File(mCtx.getCacheDir(), UpdateHelper.getNewApkName(update));
        progress.setMax(100);
        // fetch runs inside create on the I/O scheduler and emits percents. onBackpressureLatest
        // keeps only the newest percent when the main thread lags, so the bar shows the latest
        // value rather than working through old ones.
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                try {
                    fetch(update.getFull_url(), apk, subscriber);
                    // The MD5 check is skipped when full_md5 is empty. Otherwise the expected
                    // value is lowercased before isValid compares it with the hash computed from
                    // the file.
                    if (!TextUtils.isEmpty(update.getFull_md5())
                            && !UpdateHelper.isValid(update.getFull_md5().toLowerCase(), MD5Util.calculateMD5(apk))) {
                        throw new IOException("md5 mismatch");
                    }
                    subscriber.onCompleted();
                } catch (IOException e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onNext(Integer percent) {
                        progress.setProgress(percent);
                    }

                    @Override
                    public void onCompleted() {
                        // Runs only after the whole download and the MD5 check. installNormal
                        // opens nothing when the file is missing or empty.
                        PackageUtils.installNormal(mCtx, apk.getPath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        progress.dismiss();
                        Toast.makeText(mCtx, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
                        // isClick true makes the prompt come back even if the user chose never
                        // show or later.
                        update(update, true);
                    }
                });
    }

    /**
     * Streams the response body into target in 8 KB chunks and emits the percent done only when it
     * changes. A 20000-byte body gives 40 after 8192 bytes, 81 after 16384 and 100 at the end. A
     * response that is not successful, or that has no body, throws IOException with the HTTP code.
     */
    private static void fetch(String url, File target, Subscriber<? super Integer> subscriber) throws IOException {
        if (TextUtils.isEmpty(url)) {
            throw new IOException("no download url");
        }
        Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null) {
            response.close();
            throw new IOException("download failed: " + response.code());
        }
        long total = body.contentLength();
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            long done = 0;
            // Starting at -1 makes the first computed percent always be emitted.
            int lastPercent = -1;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                int percent = total > 0 ? (int) (done * 100 / total) : 0;
                if (percent != lastPercent) {
                    lastPercent = percent;
                    subscriber.onNext(percent);
                }
            }
            // With no known length, contentLength is -1 and every chunk yields 0, so 0 is emitted
            // once and 100 is sent here after the last read.
            if (total <= 0) {
                subscriber.onNext(100);
            }
        } finally {
            // The file and the HTTP response are both closed even when a read or write throws.
            out.close();
            response.close();
        }
    }
}
