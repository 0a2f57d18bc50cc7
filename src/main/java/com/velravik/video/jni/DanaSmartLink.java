/*
 * Runs two native operations that exclude each other, local device search and access-point
 * configuration, through one lazily created shared instance. The public start and stop methods are
 * synchronized, check runState, call the native routine and move runState only on a 0 result.
 * Listeners set by the start methods receive results through the private callback methods, which
 * lock the same instance. runState is volatile so the two query methods can read it without the
 * lock.
 */
package com.velravik.video.jni;

import android.text.TextUtils;

public class DanaSmartLink {
    /**
     * Each start method refuses while the other mode's state is set, so search and AP
     * configuration never run together.
     */
    private static final int RUN_STATE_IDEL = 0;                // 此状态，搜索开关关闭状态
    private static final int RUN_STATE_LOCAL_SEARCHING = 1;     // 本地搜索正在开启，或已经开启
    private static final int RUN_STATE_AP_CONFIGING = 2;         // AP配置正在开启，或已经开启

    private volatile int runState = RUN_STATE_IDEL;
    /**
     * volatile is required for the double-checked locking in getInstance, so no thread sees a
     * partly built instance.
     */
    private volatile static DanaSmartLink mInstance = null;
    private String mSsid = null;
    private String mPwd = null;

    public interface SearchCallbackListener {
        void onSearchError();

        void onSearchCallback(String did);
    }

    public interface APConfigListener {
        void onAPConfigError();

        void onAPConfigSuccess(String did);
    }

    private DanaSmartLink() {
    }

    /**
     * The outer null check skips the lock once the instance exists; the inner one stops two
     * threads that both saw null from each creating an instance.
     */
    public static DanaSmartLink getInstance() {
        if (mInstance == null) {
            synchronized (DanaSmartLink.class) {
                if (mInstance == null) {
                    mInstance = new DanaSmartLink();
                }
            }
        }

        return mInstance;
    }

    private native int startSearch();

    private native int stopSearch();

    private native int startAPConfig(String ssid, String pwd);

    private native int stopAPConfig();

    static {

        System.loadLibrary("VelravikSmartLink");
    }

    private SearchCallbackListener mSearchCallBackListener;

    private void setSearchCallbackListener(SearchCallbackListener callback) {
        mSearchCallBackListener = callback;
    }

    private void removeSearchCallbackListener() {
        mSearchCallBackListener = null;
    }

    private APConfigListener mAPConfigListener;

    private void setAPConfigListener(APConfigListener callback) {
        mAPConfigListener = callback;
    }

    private void removeAPConfigListener() {
        mAPConfigListener = null;
    }

    /**
     * Found ids are dropped while no listener is set, for example after stopSearchDevices.
     */
    private synchronized void searchCallback(String did) {
        if (mSearchCallBackListener != null) {
            mSearchCallBackListener.onSearchCallback(did);
        }
    }


    /**
     * The error code is not examined: the running mode is reset to idle and its listener told, so
     * the next start call calls the native start again. In idle state nothing happens, and the
     * listener stays registered.
     */
    private synchronized void errorCallback(int errorCode) {
        if (runState == RUN_STATE_AP_CONFIGING) {
            runState = RUN_STATE_IDEL;
            if (mAPConfigListener != null) {
                mAPConfigListener.onAPConfigError();
            }

        } else if (runState == RUN_STATE_LOCAL_SEARCHING) {
            runState = RUN_STATE_IDEL;
            if (mSearchCallBackListener != null) {
                mSearchCallBackListener.onSearchError();
            }
        }
    }


    private synchronized void configAPSuccess(String did) {
        if (mAPConfigListener != null) {
            mAPConfigListener.onAPConfigSuccess(did);
        }
    }

    /**
     * Returns false for a null listener or during AP configuration. If a search already runs, only
     * the listener is swapped and true returned with no native call. A non-zero startSearch result
     * returns false, but the listener stays set.
     */
    public synchronized boolean startSearchDevices(SearchCallbackListener mlistener) {
        boolean rs = true;

        do {
            if (mlistener == null || runState == RUN_STATE_AP_CONFIGING) {
                rs = false;
                break;
            }

            setSearchCallbackListener(mlistener);

            if (runState != RUN_STATE_LOCAL_SEARCHING) {
                int ret = startSearch();

                if (ret == 0) {
                    runState = RUN_STATE_LOCAL_SEARCHING;
                }


                if (ret != 0) {
                    rs = false;
                    break;
                }
            }
        } while (false);

        return rs;
    }

    /**
     * Refused during AP configuration; otherwise stopSearch is called even from idle, its result
     * ignored, and the listener cleared.
     */
    public synchronized boolean stopSearchDevices() {
        boolean rs = false;

        do {
            if (runState == RUN_STATE_AP_CONFIGING) {
                break;
            }

            stopSearch();
            removeSearchCallbackListener();
            runState = RUN_STATE_IDEL;
            rs = true;
        } while (false);

        return rs;
    }

    /**
     * The ssid must be non-empty, but the password only non-null, so an empty one passes. If
     * configuration already runs, only the listener is swapped: a second call with another ssid
     * returns true and leaves mSsid unchanged.
     */
    public synchronized boolean startAPConfigDevice(String ssid, String password, APConfigListener mlistener) {
        boolean rs = true;

        do {
            if (TextUtils.isEmpty(ssid) || password == null || mlistener == null) {
                rs = false;
                break;
            }

            if (runState == RUN_STATE_LOCAL_SEARCHING) {
                rs = false;
                break;
            }

            setAPConfigListener(mlistener);

            if (runState != RUN_STATE_AP_CONFIGING) {
                mSsid = ssid;
                mPwd = password;

                int ret = startAPConfig(ssid, password);

                if (ret == 0) {
                    runState = RUN_STATE_AP_CONFIGING;
                }

                if (ret != 0) {
                    rs = false;
                    break;
                }
            }
        } while (false);

        return rs;
    }

    /**
     * Unlike stopSearchDevices, this leaves the AP listener registered.
     */
    public synchronized boolean stopAPConfigDevice() {
        boolean rs = false;

        do {

            if (runState == RUN_STATE_LOCAL_SEARCHING) {
                break;
            }

            stopAPConfig();
            mSsid = null;
            mPwd = null;
            runState = RUN_STATE_IDEL;
            rs = true;
        } while (false);

        return rs;
    }

    public boolean isLocalSearching() {
        return runState == RUN_STATE_LOCAL_SEARCHING;
    }

    public boolean isAPConfiging() {
        return runState == RUN_STATE_AP_CONFIGING;

    }
}
