/*
 * Drives two-way audio with a device. Talkback records microphone PCM and sends it to the device.
 * Device audio playback installs a callback that cuts incoming PCM into 160-byte frames for
 * AudioControlManager's playback queue. Each start method reports STARTING and sends an RxJava
 * command on a new thread; only once the device accepts does it watch the StateMonitor entry,
 * start recording or playback and report STARTED, while a failure undoes those steps and reports
 * START_FAIL. Stop methods release local state first, then optionally send the stop command. The
 * request builders turn the UniqueId into a channel number.
 */
package com.velravik.player.content;

import android.content.Context;
import android.media.AudioFormat;

import com.velravik.player.listener.MediaState;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.device.helper.StateMonitor;
import com.velravik.sdk.device.helper.StateMonitor.Type;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SendMediaDataRequest;
import com.velravik.sdk.device.service.request.StartAudioRequest;
import com.velravik.sdk.device.service.request.StartTalkBackRequest;
import com.velravik.sdk.device.service.request.StopAudioRequest;
import com.velravik.sdk.device.service.request.StopTalkBackRequest;
import com.velravik.sdk.device.service.response.StartAudioResponse;
import com.velravik.sdk.device.service.response.StartTalkBackResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.constant.Category;
import com.velravik.video.controller.DevicePlayHelper;
import com.velravik.video.sdk.player.VelravikPlayer;
import com.sinowave.ddp.AudioControlManager;
import com.sinowave.ddp.SyncQueue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 音频相关操作（对讲、音频播放），设备发来的音频数据在OnAudioDataCallback中被回调到
 */
public class AudioController extends MediaController {

	public AudioController(Context context) {
		// Calls initApm with the context so AudioControlManager is set up before any recording or
		// playback started by the methods below.
		AudioControlManager.get().initApm(context);
	}

	/**
	 * 手动模式语音对讲
	 */
	public void talk(UniqueId uniqueId, Device device, final VelravikPlayer player) {
		// A null device makes this a no-op: no state change is reported and no command is sent.
		if (device != null) {
			mOnMediaStateChangedListener.onTalkStateChanged(uniqueId, MediaState.STARTING);
			getCommand().startTalkBack(setupCmdDeviceInfo(device, true), setupStartRequest(device, uniqueId))
					.subscribeOn(Schedulers.newThread())
					.subscribe(new Subscriber<StartTalkBackResponse>() {
						@Override
						public void onCompleted() {

						}

						@Override
						public void onError(Throwable e) {
							// Reverses the watch made in onNext and stops capture, so the listener
							// sees STARTING then START_FAIL.
							StateMonitor.getInstance().unwatch(Type.LIVE_TALKBACK, device.getDeviceId(), 1);
							mOnMediaStateChangedListener.onTalkStateChanged(uniqueId, MediaState.START_FAIL);
							AudioControlManager.get().stopAudioRecord(); // 语音对讲开启失败，关闭语音采集
						}

						@Override
						public void onNext(StartTalkBackResponse startTalkBackResponse) {
							StateMonitor.getInstance().watch(Type.LIVE_TALKBACK, device.getDeviceId(), 1);
							// Recording starts only after the device accepted the talkback, at the
							// device's own record sample rate as mono 16-bit PCM.
							AudioControlManager.get().startAudioRecord(device,
									device.getAudioRecordSampleRate(),
									AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
							mOnMediaStateChangedListener.onTalkStateChanged(uniqueId, MediaState.STARTED);
						}
					});
		}
	}

	public void sendAudioRecordData(Device device, AvData avFrame) {
		if (device != null) {
			// Sends one captured frame over the connection chosen by setupCmdDeviceInfo(device,
			// true); Schedulers.immediate keeps the subscription on the calling thread, the
			// response is ignored and errors are only logged by DefaultSubscriber.
			getCommand().sendMediaData(setupCmdDeviceInfo(device, true), setupAudioDataRequest(avFrame))
					.subscribeOn(Schedulers.immediate())
					.subscribe(new DefaultSubscriber<BaseCmdResponse>() {
						@Override
						public void onNext(BaseCmdResponse baseCmdResponse) {
						}
					});
		}
	}

	public SendMediaDataRequest setupAudioDataRequest(AvData avFrame) {
		SendMediaDataRequest request = new SendMediaDataRequest();
		request.setData(avFrame);
		return request;
	}

	/**
	 * 停止对讲
	 *
	 * @param ignoreCmd 是否忽略指令。
	 */
	public void stopTalk(final UniqueId uniqueId, final Device device, boolean ignoreCmd) {
		// The watch and local capture are ended before the stop command, so they are released even
		// when the command fails or is skipped.
		mOnMediaStateChangedListener.onTalkStateChanged(uniqueId, MediaState.STOPPING);
		StateMonitor.getInstance().unwatch(Type.LIVE_TALKBACK, device.getDeviceId(), 1);
		AudioControlManager.get().stopAudioRecord();
		if (!ignoreCmd) {
			getCommand().stopTalkBack(setupCmdDeviceInfo(device, true), setupStopTalkBackRequest(device, uniqueId))
					.subscribeOn(Schedulers.newThread())
					.delay(500, TimeUnit.MILLISECONDS)
					.subscribe(new Action1<BaseCmdResponse>() {
						@Override
						public void call(BaseCmdResponse baseCmdResponse) {
							mOnMediaStateChangedListener.onTalkStateChanged(uniqueId, MediaState.STOPPED);
						}
					}, new Action1<Throwable>() {
						@Override
						public void call(Throwable throwable) {
							mOnMediaStateChangedListener.onTalkStateChanged(uniqueId, MediaState.STOP_FAIL);
						}
					});
		} else {
			// With ignoreCmd the device is not told to stop and STOPPED is reported at once.
			mOnMediaStateChangedListener.onTalkStateChanged(uniqueId, MediaState.STOPPED);
		}
	}

	/**
	 * 开启设备自动模式音频
	 */
	public void startDanaAudio(final UniqueId uniqueId, Device device, final VelravikPlayer player) {
		mOnMediaStateChangedListener.onAudioStateChanged(uniqueId, MediaState.STARTING);
		// The dispatcher callback is registered before the start command, so raw data sent right
		// after the device starts already has a receiver.
		registerAudioCallback(device, player);
		getCommand().startAudio(setupCmdDeviceInfo(device, true), setupStartAudioRequest(uniqueId, device))
				.subscribeOn(Schedulers.newThread())
				.subscribe(new Subscriber<StartAudioResponse>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						StateMonitor.getInstance().unwatch(Type.LIVE_AUDIO, device.getDeviceId(), 1);
						mOnMediaStateChangedListener.onAudioStateChanged(uniqueId, MediaState.START_FAIL);
						// Stops the track in case it was started; the listener sees STARTING then
						// START_FAIL.
						AudioControlManager.get().stopAudioTrack();
					}

					@Override
					public void onNext(StartAudioResponse startAudioResponse) {
						StateMonitor.getInstance().watch(Type.LIVE_AUDIO, device.getDeviceId(), 1);
						// The track and the frame-splitting callback are set up only once the
						// device accepted the start.
						AudioControlManager.get().startAudioTrack(
								device.getAudioTrackSampleRate(),
								AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
						AudioController.this.setDanaAudioPlayerCallback(Category.LIVE_VIDEO, device.getDeviceId(), player);
						mOnMediaStateChangedListener.onAudioStateChanged(uniqueId, MediaState.STARTED);
					}
				});
	}

	public void registerAudioCallback(Device device, VelravikPlayer player) {
		if(device != null){
			// Registers DevicePlayHelper's LIVE_VIDEO raw-data callback for this device id with
			// the audio dispatcher.
			getAudioDispatcher().register(device.getDeviceId(),
					DevicePlayHelper.getInstance().getAudioRawDataCallback(Category.LIVE_VIDEO,
							device.getDeviceId()));
		}
	}

	/**
	 * 关闭设备自动模式音频
	 *
	 * @param ignoreStopCmd 为true时不发送停止指令
	 */
	public void stopDanaAudio(final UniqueId uniqueId, final Device device, final VelravikPlayer player,
		                         boolean ignoreStopCmd) {
		if (device != null) {
			// Full sequence the listener sees: STOPPING, then STOPPED and IDLE from releaseAudio,
			// then STOPPED or STOP_FAIL when the command result arrives, or STOPPED again when the
			// command is skipped.
			mOnMediaStateChangedListener.onAudioStateChanged(uniqueId, MediaState.STOPPING);
			StateMonitor.getInstance().unwatch(Type.LIVE_AUDIO, device.getDeviceId(), 1);
			releaseAudio(Category.LIVE_VIDEO, device.getDeviceId(), uniqueId, player);
			// Removes every audio dispatcher callback for the device id, not only the one added by
			// registerAudioCallback.
			getAudioDispatcher().unregisterAll(device.getDeviceId());
			if (!ignoreStopCmd) {
				getCommand().stopAudio(setupCmdDeviceInfo(device, true), setupStopAudioRequest(uniqueId, device))
						.subscribeOn(Schedulers.newThread())
						.subscribe(new Action1<BaseCmdResponse>() {
							@Override
							public void call(BaseCmdResponse baseCmdResponse) {
								mOnMediaStateChangedListener.onAudioStateChanged(uniqueId, MediaState.STOPPED);
							}
						}, new Action1<Throwable>() {
							@Override
							public void call(Throwable throwable) {
								mOnMediaStateChangedListener.onAudioStateChanged(uniqueId, MediaState.STOP_FAIL);
							}
						});
			} else {
				mOnMediaStateChangedListener.onAudioStateChanged(uniqueId, MediaState.STOPPED);
			}
		}
	}

	public void releaseAudio(Category category, String devId, UniqueId uniqueId, VelravikPlayer player) {
		mOnMediaStateChangedListener.onAudioStateChanged(uniqueId, MediaState.STOPPED);
		// A null callback with sample rate 0 takes the device's frames away from the playback
		// queue before the track stops.
		DevicePlayHelper.getInstance().insertAudioDataCallback(category, devId, 0, null);
		AudioControlManager.get().stopAudioTrack();
		mOnMediaStateChangedListener.onAudioStateChanged(uniqueId, MediaState.IDLE);
	}

	/**
	 * 设置OnAudioDataCallback
	 */
	public void setDanaAudioPlayerCallback(Category category, String devId, final VelravikPlayer player) {
		// 8000 is used only when the device id is not in DeviceCache.
		int sampleRate = 8000;
		Device dev = DeviceCache.getInstance().getDevice(devId);
		if (dev != null) {
			sampleRate = dev.getAudioTrackSampleRate();
		}
		DevicePlayHelper.getInstance().insertAudioDataCallback(category, devId, sampleRate, new OnAudioDataCallback() {

			// State kept across onRecieve calls: tempData holds a partial frame of tempOffset
			// bytes, apmData is scratch space for whole frames, and the two ByteBuffers wrap them
			// to read 16-bit samples.
			byte[] data;
			SyncQueue<short[]> recvDataSyncQueue = AudioControlManager.get().getQueue();
			byte[] apmData = new byte[160];
			byte[] tempData = new byte[160];
			int tempOffset = 0;
			int dataOffset = 0;
			ByteBuffer byteBuffer = ByteBuffer.wrap(apmData);
			ByteBuffer tempBuffer = ByteBuffer.wrap(tempData);

			// 将数据按160字节分帧写入播放队列，不足一帧的部分暂存在tempData中
			private void function(byte[] data, int offset) {
				// With tempOffset 0 and a 400-byte packet, num is 2 and left is 80, so the else
				// branch below pushes bytes 0-159 and 160-319 and keeps bytes 320-399 in tempData
				// with tempOffset 80.
				int num = (data.length - offset) / 160;
				int left = (data.length - offset) % 160;
				if (left == 0) {
					// This branch is only reached with offset 0, because the recursion below runs
					// only after tempOffset has wrapped to 0, so copying from data index 0 starts
					// at the packet head.
					if (tempOffset > 0) {
						int leftLength = 160 - tempOffset;
						if (leftLength > data.length) {
							leftLength = data.length;
						}
						System.arraycopy(data, 0, tempData, tempOffset, leftLength);
						// A packet too short to complete the held frame is appended and kept;
						// tempOffset 80 and a 50-byte packet leave tempOffset 130.
						if (tempOffset + leftLength < 160) {
							tempOffset += leftLength;
							return;
						}
						// producerGet(150) hands out a sample buffer from the queue; when it
						// returns null the held frame is dropped.
						short[] buffer = recvDataSyncQueue.producerGet(150);
						if (buffer != null) {
							// Reads the held bytes as little-endian 16-bit samples into the
							// buffer, then returns it with producerPut.
							tempBuffer.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(buffer);
							recvDataSyncQueue.producerPut(buffer);
						}
						// The modulo brings tempOffset back to 0 once the held frame is full.
						tempOffset = (tempOffset + leftLength) % 160;
						// In the earlier example, a second 400-byte packet completes tempData with
						// its first 80 bytes, and this call with offset 80 sees num 2 and left 0,
						// pushing bytes 80-239 and 240-399.
						function(data, leftLength);
					} else {
						for (int i = 0; i < num; i++) {
							short[] buffer = recvDataSyncQueue.producerGet(150);
							if (buffer != null) {
								// Frame i starts offset bytes into the packet.
								System.arraycopy(data, i * 160 + offset, apmData, 0, 160);
								byteBuffer.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(buffer);
								recvDataSyncQueue.producerPut(buffer);
							}
						}
					}
				} else {
					if (tempOffset > 0) {
						int leftLength = 160 - tempOffset;
						if (leftLength > data.length) {
							leftLength = data.length;
						}
						System.arraycopy(data, 0, tempData, tempOffset, leftLength);
						if (tempOffset + leftLength < 160) {
							tempOffset += leftLength;
							return;
						}
						short[] buffer = recvDataSyncQueue.producerGet(150);
						if (buffer != null) {
							tempBuffer.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(buffer);
							recvDataSyncQueue.producerPut(buffer);
						}
						tempOffset = (tempOffset + leftLength) % 160;
						function(data, leftLength);
					} else {
						for (int i = 0; i < num; i++) {
							short[] buffer = recvDataSyncQueue.producerGet(150);
							if (buffer != null) {
								System.arraycopy(data, i * 160 + offset, apmData, 0, 160);
								byteBuffer.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(buffer);
								recvDataSyncQueue.producerPut(buffer);
							}
						}
						// The tail shorter than one frame goes to the start of tempData for the
						// next packet.
						System.arraycopy(data, num * 160 + offset, tempData, tempOffset, left);
						tempOffset = left;
					}
				}
			}

			@Override
			public void onRecieve(String devId, MsgType msgType, AvData avFrame) {
				data = avFrame.getData();
				// Only the frame payload is used; a null payload is skipped.
				if (data != null) {
					function(data, 0);
				}
			}
		});
	}

	public StopAudioRequest setupStopAudioRequest(UniqueId uniqueId, Device deviceInfo) {
		StopAudioRequest request = new StopAudioRequest();
		// IPC devices always use channel 1; otherwise the first entry of the UniqueId's array is
		// used, other UniqueId kinds leave ch_no unset, and an empty array throws
		// ArrayIndexOutOfBoundsException.
		if (DeviceHelper.isIpc(deviceInfo)) {
			request.setCh_no(1);
		} else if (uniqueId instanceof UniqueId.ChannelNumber) {
			int[] array = (int[]) uniqueId.getUniqueId();
			request.setCh_no(array[0]);
		} else if (uniqueId instanceof UniqueId.MultiChannelNumber) {
			int[][] array = (int[][]) uniqueId.getUniqueId();
			request.setCh_no(array[0][0]);
		}
		return request;
	}

	public StartAudioRequest setupStartAudioRequest(UniqueId uniqueId, Device deviceInfo) {
		StartAudioRequest request = new StartAudioRequest();
		// Same channel rule as setupStopAudioRequest.
		if (DeviceHelper.isIpc(deviceInfo)) {
			request.setCh_no(1);
		} else if (uniqueId instanceof UniqueId.ChannelNumber) {
			int[] array = (int[]) uniqueId.getUniqueId();
			request.setCh_no(array[0]);
		} else if (uniqueId instanceof UniqueId.MultiChannelNumber) {
			int[][] array = (int[][]) uniqueId.getUniqueId();
			request.setCh_no(array[0][0]);
		}
		return request;
	}


	public StopTalkBackRequest setupStopTalkBackRequest(Device deviceInfo, UniqueId uniqueId) {
		StopTalkBackRequest request = new StopTalkBackRequest();
		// Same channel rule as the audio requests, but this method takes the device first.
		if (DeviceHelper.isIpc(deviceInfo)) {
			request.setCh_no(1);
		} else if (uniqueId instanceof UniqueId.ChannelNumber) {
			int[] array = (int[]) uniqueId.getUniqueId();
			request.setCh_no(array[0]);
		} else if (uniqueId instanceof UniqueId.MultiChannelNumber) {
			int[][] array = (int[][]) uniqueId.getUniqueId();
			request.setCh_no(array[0][0]);
		}
		return request;
	}

	public StartTalkBackRequest setupStartRequest(Device deviceInfo, UniqueId uniqueId) {
		StartTalkBackRequest request = new StartTalkBackRequest();
		if (DeviceHelper.isIpc(deviceInfo)) {
			request.setCh_no(1);
		} else if (uniqueId instanceof UniqueId.ChannelNumber) {
			int[] array = (int[]) uniqueId.getUniqueId();
			// Unlike the other builders, ch_no is set only when exactly one channel is selected;
			// with several it stays unset.
			if (array.length == 1) {
				request.setCh_no(array[0]);
			}
		} else if (uniqueId instanceof UniqueId.MultiChannelNumber) {
			int[][] array = (int[][]) (uniqueId.getUniqueId());
			if (array.length == 1) {
				request.setCh_no(array[0][0]);
			}
		}
		return request;
	}

	public void setSilence(boolean isSilence) {
		// The mute flag goes straight to AudioControlManager; this controller does not store it.
		AudioControlManager.get().setMute(isSilence);
	}

	public void setRecordCallback(RecordCallback recordCallback) {
		AudioControlManager.get().setRecordCallback(recordCallback);
	}

}
