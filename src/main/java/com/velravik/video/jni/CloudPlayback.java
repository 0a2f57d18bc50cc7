/*
 * Java side of a native cloud-record player loaded from the VelravikEucVideo library. A caller
 * runs init, then receives raw video and audio through playByVideoRaw or feeds data through
 * writeDataBytes, uses pause, resume and stop, and runs uninit last. The public session field
 * guards the native calls: playByVideoRaw, writeDataBytes, stop and uninit reach native code only
 * when it is nonzero. Of the methods here, only uninit writes it, setting it back to 0. The
 * private callback methods are not called from Java here; they pass events to listeners held only
 * through weak references.
 */
package com.velravik.video.jni;

import com.velravik.sdk.cloud.callback.OnCloudRecordPlaybackStateListener;
import com.velravik.sdk.cloud.callback.OnCloudRecordPlayedTimeCallback;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public class CloudPlayback {
	/**
	 * Weak references keep the player from holding its listeners alive. A listener with no other
	 * strong reference can be collected, and its callbacks are then silently skipped.
	 */
	private WeakReference<ErrorListener> weakRefErrorListener;
	private WeakReference<OnCloudRecordPlaybackStateListener> weakRefStateListener;
	private WeakReference<OnCloudRecordPlayedTimeCallback> weakRefPlayedTimeCallback;
	
	/**
	 * 0 means no session.
	 */
	public long session;
	
	static {
		// Runs once when the class is initialized, so the library is loaded before any native
		// method is used.
		System.loadLibrary("VelravikEucVideo");
	}

	public CloudPlayback() {
	}
	
	/**
	 * 
	 * @param cloudType : cloud playback type
	 * @return
	 * <br>true : init success.
	 * <br>false : init fail.
	 */
	public boolean init(int cloudType) {
		return nativeInit(cloudType);
	}
	
	
	/**
	 * 回传原始数据流（视频，音频）
	 * @return -1 if there is no session or a receiver is null
	 */
	public int playByVideoRaw(boolean isCatchPic,VideoRawReceiver videoReceiver,AudioReceiver audioReceiver) {
		// Both receivers are required. A null audio receiver gives -1 even when only video is
		// wanted.
		if (session != 0 && videoReceiver != null && audioReceiver != null) {
			return nativePlayByVideoRaw(isCatchPic, videoReceiver ,audioReceiver);
		}
		return -1;
	}
	
	/**
	 * 写入数据
	 * 
	 * @return false if the native write failed, true otherwise.
	 */
	public boolean writeDataBytes(String fileObjName, int videoCodec, int audioCodec,
			byte[] videoData, int len, boolean endOfFile, boolean endOfWrite) {
		// With no session or null data, nothing is written and the method still returns true; only
		// a nonzero native result gives false.
		if (session != 0 && videoData != null) {
			if (0 == nativeWriteBytes(fileObjName, videoCodec, audioCodec, 
					videoData, len, endOfFile, endOfWrite)) {
				return true;
			} else {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * 暂停播放
	 */
	public void pause() {
		// Called without checking session, as is resume.
		nativePause();
	}
	/**
	 * 恢复播放
	 */
	public void resume() {
		nativeResume();
	}
	
	/**
	 * 停止播放
	 */
	public void stop() {
		if (session!=0) {
			nativeStop();
		}
	}
	
	/**
	 * 释放类所占用的资源
	 * 
	 * @return
	 * <br>0 :释放成功
	 * <br>-1 :释放失败
	 */
	public int uninit() {
		if (session!=0) {
			int ret = nativeUninit();
			// session is cleared whatever the native result, so a second uninit returns -1 without
			// reaching native code.
			session = 0;
			return ret;
		}
		return -1;
		
	}
	
	/**
	 * error listener
	 * 
	 * @param listener
	 */
	public void setOnErrorListener(ErrorListener listener) {
		this.weakRefErrorListener = new WeakReference<>(listener);
	}
	
	/**
	 * 设置播放结束事件监听器
	 * 
	 * @param onStateListener 播放状态监听器
	 */
	public void setOnPlaybackStateListener(OnCloudRecordPlaybackStateListener onStateListener) {
		this.weakRefStateListener = new WeakReference<>(onStateListener);
	}
	
	/**
	 * 设置播放时间回调
	 * 
	 * @param callback
	 */
	public void setOnCloudRecordPlayedTimeCallback(OnCloudRecordPlayedTimeCallback callback) {
		this.weakRefPlayedTimeCallback = new WeakReference<>(callback);
	}
	
	
	////////////////////***** 原始数据回调数据结构 ******////////////////////
	
	
	//*从云回放的数据以此结构传输
	public static class RecordFrameData{
		public int format;
		public int channel;
		public long timeStamp;
		public boolean isKeyFrame;
		public byte[] data;
		
		@Override
		public String toString() {
			return "RecordFrameData: channel = "+channel+"; format = " + format
					+"; timeStamp = "+timeStamp+"; isKeyFrame = "+isKeyFrame+"; data.size = "+data.length;
		}
	}
	
	
	public interface VideoRawReceiver extends Serializable {
		public void onReceive(int videoCodec,int channel, long timeStamp,boolean isKeyFrame,byte[] result);
	}
	
	public interface AudioReceiver {
		public void onReceiveAudio(byte[] videData);
	}
	
	//*播放错误回调接口
	public interface ErrorListener {
		void onError(CloudPlayback playback);
	}
	
	//*播放完成回调接口
	public interface OnPlaybackEndListener {
		void onPlaybackEnd(CloudPlayback playback);
	} 
	
	
	private native boolean nativeInit(int cloudType);
	private native int nativePlayByVideoRaw(boolean isCatchPic,VideoRawReceiver videoReceiver, AudioReceiver audioReceiver);
	private native int nativeWriteBytes(String fileObjName, int videoCodec, int audioCodec, 
            byte[] videoData, int len, boolean endOfFile, boolean endOfWrite);
	private native void nativePause();	
	private native void nativeResume();	
	private native void nativeStop();	
	private native int nativeUninit();
	
	
	/**
	 * Checks both the reference and its referent, because the listener may never have been set or
	 * may already have been collected.
	 */
	private void nativeErrorCallBack() {
		if (weakRefErrorListener != null) {
			ErrorListener listener = weakRefErrorListener.get();
			if (listener != null) {
				listener.onError(this);
			}
		}
	}
	
	private void nativePlaybackEnd() {
		if (weakRefStateListener != null) {
			OnCloudRecordPlaybackStateListener onStateListener = weakRefStateListener.get();
			if (onStateListener != null) {
				onStateListener.onPlaybackEnd();
			}
		}
	}
	
	/**
	 * The millisecond time is forwarded unchanged.
	 */
	private void nativeOnTimeChange(long millisecondTime) {
		if (weakRefPlayedTimeCallback != null) {
			OnCloudRecordPlayedTimeCallback playedTimeCallback = weakRefPlayedTimeCallback.get();
			if(playedTimeCallback != null) {
				playedTimeCallback.onMillisecondTimeChanged(millisecondTime);
			}
		}
	}
}
