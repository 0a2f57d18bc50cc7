/*
 * Installs itself as the process-wide default handler for uncaught exceptions. On a crash it can
 * append a report to a per-day text file. It then either passes the crash to the previous handler
 * in debug mode, or launches a chosen activity and kills the process. Saved reports can later be
 * listed, picked in a dialog and shared through a mail intent with a FileProvider attachment.
 * Settings come from the setters or from Builder, and init must run before any crash, because it
 * supplies the Context and captures the previous handler.
 */
package com.velravik.sdk.exceptionutil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.Thread.UncaughtExceptionHandler;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public class CrashExceptionHandler implements Thread.UncaughtExceptionHandler {

    private static final String DEFAULT_MAIL_ADDRESS = "crash.report@mail.example";
    private static final String MAIL_SUBJECT = "崩溃记录";
    private static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String CRASH_DIR = "Crash";
    private static final String SUFFIX = ".txt";

    /**
     * Activity launched after a crash outside debug mode; null means nothing is launched before
     * the process is killed.
     */
    private Class<?> jumpActivitCls;
    private String mMailAddress;

    /**
     * True hands crashes on to the previously installed handler. False ends them with an optional
     * activity launch plus a process kill.
     */
    private boolean mDebug;
    //是否需要发送邮件
    private boolean mSendMail;

    /**
     * Applies in both modes: when true, the report is written before any delegation or kill.
     */
    private boolean mSaveToFile;

    /**
     * Used for package info, the save directory, launching activities and sending mail, so it must
     * be set by init before any of these run.
     */
    private Context mContext;

    /**
     * The handler that was installed before init, kept so debug mode can delegate to it.
     */
    private UncaughtExceptionHandler mDefaultExceptionHandler;
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built object.
     */
    private static volatile CrashExceptionHandler instance;

    private CrashExceptionHandler() {

    }

    public static CrashExceptionHandler getInstance() {
        if (instance == null) {
            synchronized (CrashExceptionHandler.class) {
                if (instance == null) {
                    instance = new CrashExceptionHandler();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces the shared instance. Builder.build does not call this, so getInstance keeps
     * returning a different object unless a built handler is passed here.
     */
    public static void setSingleInstance(CrashExceptionHandler manager){
        instance = manager;
    }

    /**
     * 初始异常管理器
     */
    public void init(final Context context, boolean openGoogleAnalytics) {
        mContext = context;

        // Order matters: the old handler must be read before this one replaces it. Calling init
        // twice on one instance would capture this handler as its own predecessor.
        mDefaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);

    }

    public void setDebug(boolean debug) {
        mDebug = debug;
    }

    public void setSendMail(boolean sendMail) {
        mSendMail = sendMail;
    }

    public void setMailAddress(String mailAddress) {
        mMailAddress = mailAddress;
    }

    public void setJumpActivitCls(Class<?> jumpActivitCls) {
        this.jumpActivitCls = jumpActivitCls;
    }

    public Class<?> getJumpActivityCls() {
        return jumpActivitCls;
    }

    public void setSaveToFile(boolean saveToFile) {
        mSaveToFile = saveToFile;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Saving comes first in both branches, so the report exists before control leaves this
        // handler.
        if (mDebug) {
            if (mSaveToFile) {
                saveExceptionInfoToFile(t, e);
            }
            if (mDefaultExceptionHandler != null) {
                mDefaultExceptionHandler.uncaughtException(t, e);
            }
        } else {
            if (mSaveToFile) {
                saveExceptionInfoToFile(t, e);
            }
            // The launch request is handed to the system before the kill. No previous handler runs
            // in this branch.
            jumpTargetActivity(jumpActivitCls);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * Report layout: the time both formatted and in raw milliseconds, then app name, package and
     * version, then device build fields, then thread name and id, then the stack trace.
     */
    public void saveExceptionInfoToFile(Thread t, Throwable e) {
        StringBuilder errBuilder = new StringBuilder();
        long time = System.currentTimeMillis();
        errBuilder.append("Time:" + formatTime(time, FORMAT_DATE_TIME));
        errBuilder.append("\n");
        errBuilder.append("Time:" + time);
        errBuilder.append("\n");
        try {
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            errBuilder.append("----------------------------");
            errBuilder.append("\n");
            errBuilder.append("App name:");
            errBuilder.append(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()));
            errBuilder.append("\n");
            errBuilder.append("Package name:");
            errBuilder.append(packageInfo.packageName);
            errBuilder.append("\n");
            errBuilder.append("Version Name:");
            errBuilder.append(packageInfo.versionName);
            errBuilder.append("\n");
            errBuilder.append("Version code:");
            errBuilder.append(packageInfo.versionCode);
            errBuilder.append("\n");
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        errBuilder.append("----------------------------");
        errBuilder.append("\n");
        errBuilder.append("Name:");
        errBuilder.append(Build.MODEL);
        errBuilder.append("\n");
        errBuilder.append("Brand:");
        errBuilder.append(Build.BRAND);
        errBuilder.append("\n");
        errBuilder.append("Broad:");
        errBuilder.append(Build.BOARD);
        errBuilder.append("\n");
        errBuilder.append("FingerPrint:");
        errBuilder.append(Build.FINGERPRINT);
        errBuilder.append("\n");
        errBuilder.append("Host:");
        errBuilder.append(Build.HOST);
        errBuilder.append("\n");
        errBuilder.append("Version:");
        errBuilder.append(Build.VERSION.RELEASE);
        errBuilder.append("\n");

        errBuilder.append("----------------------------");
        errBuilder.append("\n");
        errBuilder.append("Thread name:");
        errBuilder.append(t.getName());
        errBuilder.append("\n");
        errBuilder.append("Thread id:");
        errBuilder.append(t.getId());
        errBuilder.append("\n");
        errBuilder.append("-------------------------------");
        errBuilder.append("\n");

        // Null when there is no save directory or the file cannot be created; the report is then
        // dropped.
        File crashFile = getCrashFile(time);
        if (crashFile == null) {
            return;
        }

        try {
            // Append mode, so every crash on the same day lands in one file.
            FileWriter fw = new FileWriter(crashFile, true);
            PrintWriter pw = new PrintWriter(fw);
            // A non-empty file means an earlier report exists, so a run of newlines separates the
            // two.
            if (crashFile.length() != 0) {
                pw.append("\n");
                pw.append("\n");
                pw.append("\n");
                pw.append("\n");
            }
            pw.append(errBuilder.toString());

            e.printStackTrace(pw);
            pw.close();
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    @SuppressLint("NewApi")
    private String getSaveDirPath() {
        String dirPath = null;
        if (mContext != null) {
            //首选 优先存储到外部存储器下
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) || (!Environment.isExternalStorageRemovable())) {
                dirPath = Environment.getExternalStorageDirectory().getAbsoluteFile() + File.separator + mContext.getPackageName() + File.separator + CRASH_DIR;
            } else {
                dirPath = mContext.getFilesDir().getAbsolutePath() + File.separator + mContext.getPackageName() + File.separator + CRASH_DIR;
            }
            File dir = new File(dirPath);
            if (!dir.exists() || !dir.isDirectory()) {
                // The result of mkdirs is not checked. If it fails, createNewFile later throws and
                // getCrashFile returns null.
                dir.mkdirs();
            }
        }
        return dirPath;
    }

    private String formatTime(long time, String formatting) {
        // A new formatter on each call, because SimpleDateFormat is not thread-safe. It uses the
        // default locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat(formatting);
        Date crashTime = new Date(time);
        return formatter.format(crashTime);
    }

    /**
     * 根据时间戳产生文件
     */
    private File getCrashFile(long time) {

        // One file per day, named with the "yyyy-MM-dd" pattern plus ".txt".
        String strTimestamp = formatTime(time, "yyyy-MM-dd");

        String dirPath = getSaveDirPath();
        File crashFile = null;
        if (dirPath != null) {
            crashFile = new File(dirPath, strTimestamp + SUFFIX);
            // An existing file is reused as is; only a missing one is created.
            if (!crashFile.exists() || !crashFile.isFile()) {
                try {
                    crashFile.createNewFile();
                } catch (IOException e) {
                    return null;
                }
            }
        }
        return crashFile;
    }

    private void jumpTargetActivity(Class<?> cls) {
        if (cls != null) {
            Intent intent = new Intent();
            // MAIN and LAUNCHER, together with NEW_TASK and CLEAR_TASK, start the target as the
            // root of a fresh task. NEW_TASK is required when mContext is not an activity.
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setAction(Intent.ACTION_MAIN);
            intent.setClass(mContext, cls);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // The activity starts only if it resolves, so an unregistered class is silently
            // skipped.
            if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                mContext.startActivity(intent);
            }
        }
    }

    @SuppressWarnings("all")
    public void sendCrashFileToMailBox(File crashFile) {
        if (mContext != null) {
            Intent mailIntent = new Intent();
            mailIntent.setAction(Intent.ACTION_SEND);
            mailIntent.putExtra(Intent.EXTRA_SUBJECT, mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()) + MAIL_SUBJECT);
            mailIntent.putExtra(Intent.EXTRA_TEXT, "*************" + MAIL_SUBJECT + ",见附件,崩溃说明请在下方补充***************");
            // The recipient is mMailAddress, or DEFAULT_MAIL_ADDRESS when none is set.
            mailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{mMailAddress != null ? mMailAddress : DEFAULT_MAIL_ADDRESS});
            mailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (crashFile != null) {
                // The authority is the package name plus ".provider". The manifest must declare a
                // FileProvider with that authority and paths covering the crash directory;
                // otherwise getUriForFile throws IllegalArgumentException.
                mailIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", crashFile));
                // Lets the receiving app read the content URI without storage permission.
                mailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                mailIntent.setType("text/plain");

                if (mailIntent.resolveActivity(mContext.getPackageManager()) != null) {
                    mContext.startActivity(mailIntent);
                }
            }
        }
    }

    /**
     * 列举崩溃文件
     */
    public ArrayList<String> listCrashFiles() {
        // Returns bare file names, not paths; the list is empty when there is no Context or no
        // directory yet.
        String dirPath = getSaveDirPath();
        ArrayList<String> filesNameList = new ArrayList<>();
        if (dirPath != null) {
            File crashDir = new File(dirPath);
            if (crashDir != null && crashDir.exists() && crashDir.isDirectory()) {
                String[] filesStr = crashDir.list();
                if (filesStr != null) {
                    filesNameList.addAll(Arrays.asList(filesStr));
                }
            }
        }
        return filesNameList;
    }

    /**
     * 显示选择希望发送的日志
     */
    public void showSelectCrashFileDialog(final Activity activity) {
        final ArrayList<String> fileNameList = listCrashFiles();
        if (fileNameList != null && fileNameList.size() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.select_crash_file);
            final String[] fileNameArr = new String[fileNameList.size()];
            fileNameList.toArray(fileNameArr);
            builder.setItems(fileNameArr, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // which indexes fileNameArr, whose order is whatever File.list returned.
                    String sendFileName = fileNameArr[which];
                    // Rebuilt against the current save directory. Existence is checked again
                    // because the file may be gone since the dialog opened.
                    File sendFile = new File(getSaveDirPath(), sendFileName);
                    if (sendFile != null && sendFile.exists() && sendFile.isFile()) {
                        sendCrashFileToMailBox(sendFile);
                    } else {
                        // Messages use the Context from the Velravik singleton rather than the
                        // passed activity.
                        Toast.makeText(Velravik.get().getBuilder().getContext(), R.string.file_not_exist, Toast.LENGTH_LONG).show();
                    }
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } else {
            Toast.makeText(Velravik.get().getBuilder().getContext(), R.string.without_crash_file, Toast.LENGTH_LONG).show();

        }
    }


    /**
     * Collects settings and applies them to a new handler in build. That handler is not the shared
     * instance unless it is passed to setSingleInstance.
     */
    public static class Builder {
        private Context context;

        private boolean debug = false;
        //是否需要发送邮件
        private boolean sendMail = false;
        private String mailAddress;
        private Class<?> jumpActivityCls;
        private boolean saveToFile = false;

        private boolean openGoogleAnalytics = false;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setSendMail(boolean sendMail) {
            this.sendMail = sendMail;
            return this;
        }

        public Builder setMailAddress(String mailAddress) {
            this.mailAddress = mailAddress;
            return this;
        }

        public Builder setJumpActivityCls(Class<?> jumpActivityCls) {
            this.jumpActivityCls = jumpActivityCls;
            return this;
        }

        public Builder setSaveToFile(boolean saveToFile) {
            this.saveToFile = saveToFile;
            return this;
        }

        public Builder setOpenGoogleAnalytics(boolean openGoogleAnalytics) {
            this.openGoogleAnalytics = openGoogleAnalytics;
            return this;
        }

        /**
         * Each call installs a new default handler through init, chained to whatever handler was
         * installed before it.
         */
        public CrashExceptionHandler build() {
            CrashExceptionHandler manager = new CrashExceptionHandler();
            manager.setDebug(debug);
            manager.setMailAddress(mailAddress);
            manager.setJumpActivitCls(jumpActivityCls);
            manager.setSaveToFile(saveToFile);
            manager.init(context, openGoogleAnalytics);
            return manager;
        }
    }


}
