/*
 * Holds a lazily created singleton around four native airlink calls and tracks whether the native
 * side has been started. prepare calls autoStart only when the instance is not yet prepared, and
 * records the outcome. stop calls autoStop only when the instance is prepared, and clears the flag
 * on success. start and setInterval pass straight through without checking the flag.
 */
package com.velravik.sdk.device.airlink;

/**
 * airlink 配置
 */
public class Airlink {

    private static Airlink mInstance;
    private boolean isPrepared = false;


    private Airlink() {
    }

    /**
     * The second null check inside the class lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static Airlink getInstance() {
        if (mInstance == null) {
            synchronized (Airlink.class) {
                if (mInstance == null) {
                    mInstance = new Airlink();
                }
            }
        }
        return mInstance;
    }

    public boolean prepare() {
        if (!isPrepared()) {
            boolean isStartSuccess = autoStart();
            setPrepared(isStartSuccess);
        }

        return isPrepared();
    }

    public void setInterval(long time_interval) {
        setSendInterval(time_interval);
    }

    /**
     * 开始airlink配置
     *
     * @param bytes
     * @return
     */
    public boolean start(byte[] bytes) {
        return autoSetWifiInfo(bytes);
    }

    public boolean stop() {
        boolean b = false;
        if (isPrepared()) {
            boolean autoStop = autoStop();
            // A failed stop leaves the instance marked prepared, so a later stop tries again and
            // prepare does not restart it.
            setPrepared(!autoStop);
            b = autoStop;
        }
        return b;
    }

    public boolean isPrepared() {
        return isPrepared;
    }

    private void setPrepared(boolean prepared) {
        isPrepared = prepared;
    }

    /***********************************JNI********************************/

    /**
     * 开始前必须先进行预设的初始化，才能开始数据传输
     *
     * @return
     */
    private native boolean autoStart();

    /**
     * 设置airlink 间隔时间
     *
     * @param time_interval
     * @return
     */
    private native boolean setSendInterval(long time_interval);

    /**
     * 开始发送APC数据
     *
     * @param apc_data
     * @return
     */
    private native boolean autoSetWifiInfo(byte[] apc_data);

    /**
     * airlink 结束操作
     *
     * @return
     */
    private native boolean autoStop();
}
