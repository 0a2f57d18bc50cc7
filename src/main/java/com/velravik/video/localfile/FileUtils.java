package com.velravik.video.localfile;

import com.galvotra.fisheye.render.FishEyeRender;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.util.FileUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Where the user's own snapshots and recordings go: VelravikCamera/account/VelravikPicture and
 * VelravikCamera/account/VelravikVideo. A snapshot is named deviceId_chN_time.png (LocalPictureActivity
 * reads the device id before "_ch"); a recording alias_chN_time.mp4.
 */
public class FileUtils {

    private static final String PICTURE_DIR = "VelravikPicture";
    private static final String VIDEO_DIR = "VelravikVideo";
    private static final String THUMB_DIR = ".thumb";
    private static final String PSP_DIR = ".psp";

    public static File getSnapshotDir(String account) {
        // The account name is used as a folder name as it stands.
        return mkdirs(new File(new File(FileUtil.getMainDir(), account), PICTURE_DIR));
    }

    public static File getRecordDir(String account) {
        return mkdirs(new File(new File(FileUtil.getMainDir(), account), VIDEO_DIR));
    }

    public static String getSavedScreenShotPath(File dir, Device device) {
        // Produces a name like abc_ch1_<17-digit time>.png. The device id is not put through
        // baseName's character replacement.
        return new File(mkdirs(dir), device.getDeviceId() + "_ch" + device.getChannelNum() + "_" + now() + ".png")
                .getAbsolutePath();
    }

    /**
     * Fixed per device, so a preset's picture is found again: callers append "pspimage" and the preset id.
     * Kept in a hidden folder, out of the gallery.
     */
    public static String getSavedPSPShotPath(File dir, Device device) {
        // The result ends in "_" and names a prefix, not a finished file. The .psp folder is
        // created inside dir.
        return new File(mkdirs(new File(dir, PSP_DIR)), device.getDeviceId() + "_").getAbsolutePath();
    }

    public static String getRecordFilePath(String account, String alias, int channelNum, String suffix) {
        return new File(getRecordDir(account), baseName(alias, channelNum) + suffix).getAbsolutePath();
    }

    /**
     * A doorbell recording shown upright; "_portrait" marks it.
     */
    public static String getRecordFilePathPortraitBell(String account, String alias, int channelNum, String suffix) {
        return new File(getRecordDir(account), baseName(alias, channelNum) + "_portrait" + suffix).getAbsolutePath();
    }

    /**
     * A fisheye recording; the camera type and the renderer's configuration text follow "_fish_" so that
     * the file can be unwrapped the same way when played.
     */
    public static String getRecordFilePathPortraitFisher(String account, String deviceId, int channelNum,
                                                         String configText, FishEyeRender.CameraType cameraType,
                                                         String suffix) {
        // A null type or configuration leaves its segment empty, for example "…_fish__".
        String name = baseName(deviceId, channelNum) + "_fish_" + (cameraType == null ? "" : cameraType.name())
                + "_" + (configText == null ? "" : configText);
        return new File(getRecordDir(account), name + suffix).getAbsolutePath();
    }

    /**
     * The preview picture of a recording: same name with suffix replaced by .png, in a hidden folder
     * beside it.
     */
    public static String getRecordFileThumbPath(String account, String recordPath, String suffix) {
        String name = new File(recordPath).getName();
        // The suffix is stripped only when present. Otherwise ".png" is appended to the whole
        // name, so "a.mp4" with suffix ".avi" gives "a.mp4.png".
        if (name.endsWith(suffix)) {
            name = name.substring(0, name.length() - suffix.length());
        }
        return new File(mkdirs(new File(getRecordDir(account), THUMB_DIR)), name + ".png").getAbsolutePath();
    }

    private static String baseName(String name, int channelNum) {
        // Backslash, slash, colon, * ? " < > |, and any whitespace become "_". For example, "Front
        // door" on channel 0 gives "Front_door_ch0_<time>", and a null name gives "_ch0_<time>".
        return (name == null ? "" : name.replaceAll("[\\\\/:*?\"<>|\\s]", "_")) + "_ch" + channelNum + "_" + now();
    }

    private static String now() {
        // Milliseconds keep two files made in the same second apart. Locale.US keeps the digits
        // ASCII. A new formatter is made per call because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
    }

    private static File mkdirs(File dir) {
        if (!dir.isDirectory()) {
            // The directory is returned whether or not mkdirs succeeded.
            dir.mkdirs();
        }
        return dir;
    }
}
