/*
 * Downloads a cloud recording's index file and parses the first chunk received into a
 * CloudIndexEntity, reporting it or a failure through OnCloudRecordIndexCallback. Each
 * getIndexOfCloudInfo call builds a fresh CloudRecordDownloadHelper with this instance's uuid and
 * storage type, wires a data listener and an error listener, then starts the download; the data
 * listener detaches itself after one chunk, so later chunks are never parsed as headers.
 */
package com.velravik.sdk.cloud.player;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.cloud.download.CloudRecordDownloadHelper;
import com.velravik.sdk.cloud.entity.CloudIndexEntity;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;

import java.util.Arrays;
import java.util.UUID;

public class CloudRecordIndexHelper {

	private volatile String						uuid					= UUID.randomUUID().toString();
	private CloudRecordStorageType cloudType = CloudRecordStorageType.FILE_STORAGE;
	private CloudRecordDownloadHelper mDownloadHelper;                // 云端录像下载助手

	public void getIndexOfCloudInfo(String host, String bucket, String fileName){
		// The local final copy lets the listener detach from its own download helper even if a
		// later call has already replaced mDownloadHelper.
		final CloudRecordDownloadHelper downloadHelper = mDownloadHelper = new CloudRecordDownloadHelper(
				Velravik.get().getBuilder().getContext(),
				uuid,
				true,
				cloudType,
				0,
				host,
				bucket,
				fileName,
				false,
				true
		);
		mDownloadHelper.setOnDownloadDatasListener(new CloudRecordDownloadHelper.OnDownloadDatasListener() {
			@Override
			public void onDownloadDatasCallback(String uuid, String fileName, int videoCodec, int audioCodec, byte[] data, int size, boolean endOfFile, boolean endOfWrite) {
				// 索引头: [0]版本 [1]音频编码 [2]视频编码 [4]文件等级 [12..15]时长(小端)
				CloudIndexEntity indexEntity=new CloudIndexEntity();
				indexEntity.setFile_version(data[0]);
				indexEntity.setAudio_codec(DataCode.getDataCode(data[1]));
				indexEntity.setVideo_codec(DataCode.getDataCode(data[2]));
				indexEntity.setFile_level(data[4]);
				// copyOfRange needs at least 12 bytes in the chunk and pads any missing bytes up
				// to 16 with zeros, so a chunk of exactly 12 bytes yields a duration of 0.
				indexEntity.setDuration(byteArrayToInt(Arrays.copyOfRange(data, 12, 16)));
				downloadHelper.setOnDownloadDatasListener(null);
				if(onCloudRecordIndexCallback != null){
					onCloudRecordIndexCallback.onCloudIndex(indexEntity);
				}
			}
		});
		mDownloadHelper.setOnDownloadErrorCallback(new CloudRecordDownloadHelper.OnDownloadErrorCallback() {
			@Override
			public void onDownloadError(Exception e) {
				if(onCloudRecordIndexCallback != null){
					onCloudRecordIndexCallback.onCloudIndexFailure();
				}
			}
		});
		mDownloadHelper.startDownload();
	}
	/**
	 * Combines four bytes, least significant first; masking with 0xFF stops sign extension, so
	 * {0x10, 0x27, 0x00, 0x00} gives 0x2710 = 10000.
	 */
	private static int byteArrayToInt(byte[] bytes) {
		return bytes[0] & 0xFF |
				(bytes[1] & 0xFF) << 8 |
				(bytes[2] & 0xFF) << 16 |
				(bytes[3] & 0xFF) << 24;
	}




	/**
	 * 获取分段云录像的元信息
	 */
	public interface OnCloudRecordIndexCallback{

		void onCloudIndex(CloudIndexEntity cloudIndexEntity);

		void onCloudIndexFailure();
	}
	private OnCloudRecordIndexCallback onCloudRecordIndexCallback;
	public void setOnCloudRecordIndexCallback(OnCloudRecordIndexCallback onCloudRecordIndexCallback) {
		this.onCloudRecordIndexCallback = onCloudRecordIndexCallback;
	}
}
