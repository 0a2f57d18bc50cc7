/*
 * Holds one dispatcher of each kind (search, connection, audio, video, extend), built with the
 * shared DeviceManager on its first request and returned as the same object afterwards. Building
 * the audio dispatcher registers its frame callback with the native layer, so the first
 * audioDispatcher call is what starts audio frames flowing into it.
 */
package com.velravik.sdk.device;

public class CallbackDispatcher {
    /**
     * Passed to every dispatcher this class builds, so all of them work with the same device
     * manager.
     */
    private final DeviceManager mDeviceManager;
    private SearchDispatcher mSearchDispatcher;
    private ConnectionDispatcher mConnectionDispatcher;
    private AudioDispatcher mAudioDispatcher;
    private VideoDispatcher mVideoDispatcher;
    private ExtendDispatcher mExtendDispatcher;

    CallbackDispatcher(DeviceManager deviceManager) {
        this.mDeviceManager = deviceManager;
    }

    public SearchDispatcher searchDispatcher() {
        SearchDispatcher dispatcher;
        if (mSearchDispatcher == null) {
            mSearchDispatcher = dispatcher = new SearchDispatcher(mDeviceManager);
        } else {
            dispatcher = mSearchDispatcher;
        }
        return dispatcher;
    }

    public ConnectionDispatcher connectionDispatcher() {
        ConnectionDispatcher dispatcher;
        if (mConnectionDispatcher == null) {
            mConnectionDispatcher = dispatcher = new ConnectionDispatcher(mDeviceManager);
        } else {
            dispatcher = mConnectionDispatcher;
        }
        return dispatcher;
    }

    public AudioDispatcher audioDispatcher() {
        AudioDispatcher dispatcher;
        // Calling audioDispatcher twice returns the same object, so the native audio callback is
        // registered once.
        if (mAudioDispatcher == null) {
            mAudioDispatcher = dispatcher = new AudioDispatcher(mDeviceManager);
        } else {
            dispatcher = mAudioDispatcher;
        }
        return dispatcher;
    }

    public VideoDispatcher videoDispatcher() {
        VideoDispatcher dispatcher;
        if (mVideoDispatcher == null) {
            mVideoDispatcher = dispatcher = new VideoDispatcher(mDeviceManager);
        } else {
            dispatcher = mVideoDispatcher;
        }
        return dispatcher;
    }

    public ExtendDispatcher extendDispatcher() {
        ExtendDispatcher dispatcher;
        if (mExtendDispatcher == null) {
            mExtendDispatcher = dispatcher = new ExtendDispatcher(mDeviceManager);
        } else {
            dispatcher = mExtendDispatcher;
        }
        return dispatcher;
    }
}
