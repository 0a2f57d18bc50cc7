/*
 * Process-wide registry of active media sessions for each device channel, held in a
 * ConcurrentHashMap. watch records a session type, unwatch removes it, and the isPlaying methods
 * each check one type. getCurrentStateType returns the first type found, and clean drops
 * everything. Types are stored under separate keys, so one channel can have several types recorded
 * at once, such as live video and talkback.
 */
package com.velravik.sdk.device.helper;

import android.util.Log;

import java.util.concurrent.ConcurrentHashMap;

public class StateMonitor {

    public enum Type {
        LIVE_VIDEO, LIVE_AUDIO, SD_RECORD, CLOUD_RECORD, LIVE_TALKBACK;
    }

    private static StateMonitor mInstance;

    /**
     * Key is device id, then channel number, then type name, joined with no separator; the value
     * is that same type.
     */
    private ConcurrentHashMap<String, Type> mStateMap = new ConcurrentHashMap<>();

    private StateMonitor() {

    }

    public static StateMonitor getInstance() {
        if (mInstance == null) {
            synchronized (StateMonitor.class) {
                if (mInstance == null) {
                    mInstance = new StateMonitor();
                }
            }
        }
        return mInstance;
    }

    public void watch(Type type, String devId, int channel) {
        if (mStateMap != null) {
            // Example: devId "cam", channel 0 and LIVE_VIDEO give the key "cam0LIVE_VIDEO".
            String id = devId + Integer.toString(channel) + type.name();
            Log.e("stateMap", "type = " + type + "add id = " + devId);
            // A repeated watch overwrites the same key, so one unwatch clears it.
            mStateMap.put(id, type);
        }
    }

    public void unwatch(Type type, String devId, int channel) {
        if (mStateMap != null) {
            String id = devId + Integer.toString(channel) + type.name();
            Log.e("stateMap", "type = " + type + "remove id = " + devId);
            // Removing a key that was never watched returns null and changes nothing.
            Type state = mStateMap.remove(id);
            if (state != null) {
                Log.e("stateMap", "type = " + type + ",remove success!");
            }
        }
    }

    public boolean isPlayingLiveVideo(String devId, int channel) {
        if (mStateMap != null) {
            String id = devId + Integer.toString(channel) + Type.LIVE_VIDEO.name();
            Type state = mStateMap.get(id);
            // watch stores each type under a key built from that type's own name, so any entry
            // found here is LIVE_VIDEO and the second check passes whenever the first does.
            if (state != null && state == Type.LIVE_VIDEO) {
                Log.e("stateMap", "isPlayingLiveVideo true = " + devId);
                return true;
            }
        }
        Log.e("stateMap", "isPlayingLiveVideo false = " + devId);
        return false;
    }

    public boolean isPlayingLiveAudio(String devId, int channel) {
        if (mStateMap != null) {
            String id = devId + Integer.toString(channel) + Type.LIVE_AUDIO.name();
            Type state = mStateMap.get(id);
            // The same key scheme as isPlayingLiveVideo, with LIVE_AUDIO in the key.
            if (state != null && state == Type.LIVE_AUDIO) {
                Log.e("stateMap", "isPlayingLiveAudio true = " + devId);
                return true;
            }
        }
        Log.e("stateMap", "isPlayingLiveAudio false = " + devId);
        return false;
    }

    public boolean isPlayingLiveTalkback(String devId, int channel) {
        if (mStateMap != null) {
            String id = devId + Integer.toString(channel) + Type.LIVE_TALKBACK.name();
            Type state = mStateMap.get(id);
            // The same key scheme, with LIVE_TALKBACK in the key.
            if (state != null && state == Type.LIVE_TALKBACK) {
                Log.e("stateMap", "isPlayingLiveTalkback true = " + devId);
                return true;
            }
        }
        Log.e("stateMap", "isPlayingLiveTalkback false = " + devId);
        return false;
    }

    public boolean isPlayingCloudVideo(String devId, int channel) {
        if (mStateMap != null) {
            String id = devId + Integer.toString(channel) + Type.CLOUD_RECORD.name();
            Type state = mStateMap.get(id);
            // The same key scheme, with CLOUD_RECORD in the key.
            if (state != null && state == Type.CLOUD_RECORD) {
                Log.e("stateMap", "isPlayingLiveVideo true = " + devId);
                return true;
            }
        }
        Log.e("stateMap", "isPlayingLiveVideo false = " + devId);
        return false;
    }

    public boolean isPlayingSDRecordVideo(String devId, int channel) {
        if (mStateMap != null) {
            String id = devId + Integer.toString(channel) + Type.SD_RECORD.name();
            Type state = mStateMap.get(id);
            // The same key scheme, with SD_RECORD in the key.
            if (state != null && state == Type.SD_RECORD) {
                Log.e("stateMap", "isPlayingLiveVideo true = " + devId);
                return true;
            }
        }
        Log.e("stateMap", "isPlayingLiveVideo false = " + devId);
        return false;
    }

    public Type getCurrentStateType(String devId, int channel) {
        Type state = null;
        if (mStateMap != null) {
            // Types are tried in declaration order and the first one found wins; with LIVE_AUDIO
            // and LIVE_TALKBACK both watched, LIVE_AUDIO is returned.
            for (Type type : Type.values()) {
                String id = devId + Integer.toString(channel) + type.name();
                state = mStateMap.get(id);
                if (state != null) {
                    break;
                }
            }
        }

        // Null when no type is recorded for this device and channel.
        return state;
    }

    public void clean() {
        if (mStateMap != null) {
            // Clears the sessions of every device and channel, not just one.
            mStateMap.clear();
        }
    }
}
