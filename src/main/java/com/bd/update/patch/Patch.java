package com.bd.update.patch;

public class Patch {

    //静态加载
    static {
        // Must run before any call to patcher, otherwise the native method throws
        // UnsatisfiedLinkError.
        System.loadLibrary("Patcher");
    }

    //差分更新对应的native方法
    // old        老版本的路径/mnt/sdcard/old.apk
    // newApk     新的合成路径/mnt/sdcard/new.apk
    // patch      差分包的路径/mnt/sdcard/diff.patch
    public static native int patcher(String old, String newApk, String patch);
}
