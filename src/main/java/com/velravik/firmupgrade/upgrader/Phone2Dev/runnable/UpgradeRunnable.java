/*
 * Sends a firmware file already stored on the phone to a device and then confirms the upgrade,
 * recording failure in the upgrade status store. run() goes ahead only when the device's stored
 * status is 2 and a file record exists for this url and md5. It then asks the SDK's upgrade
 * manager for a LOCAL upgrade and starts it, with this object registered as progress and failure
 * listener. onProgress forwards progress to an optional callback and calls confirmUpgrade once the
 * transfer is complete. Each failure path destroys the upgrade and writes status 4 with the
 * current time.
 */
package com.velravik.firmupgrade.upgrader.Phone2Dev.runnable;

import android.content.Context;
import android.util.Log;

import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.firmupgrade.db.FirmwaveFileEntity;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.constant.UpgradeType;
import com.velravik.sdk.device.upgrade.OnProgressListener;
import com.velravik.sdk.device.upgrade.OnUpgradeFailedListener;
import com.velravik.sdk.device.upgrade.Upgrade;
import com.velravik.sdk.device.upgrade.UpgradeManger;
import com.velravik.sdk.utils.LogUtil;

import java.util.concurrent.CountDownLatch;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class UpgradeRunnable implements Runnable, OnProgressListener, OnUpgradeFailedListener {

	private static final String TAG = UpgradeRunnable.class.getSimpleName();

	private Context mContext;
	private String mDevId;

	private String mMd5;
	private String mUrl;

	private UpgradeManger mManger;


	private String mRomVersion;
	private Upgrade mUpgrade;


	private CountDownLatch mUploadFileLatch;
	private OnProgressListener mProgressCallback;

	public UpgradeRunnable(Context context, String devId, String romVersion, String md5, String url) {
		mContext = context;
		mDevId = devId;
		mMd5 = md5;
		mUrl = url;
		mRomVersion = romVersion;
	}

	public void setOnProgressCallback(OnProgressListener progressCallback) {
		mProgressCallback = progressCallback;
	}

	@Override
	public void run() {
		// The status is read from the store each time run() executes, so a runnable queued earlier
		// does nothing once the device has left status 2.
		int devUpgradeStatus = FirmUpgradeDao.getDevUpgradeStatus(mContext, mDevId);
		// 2 = upgrading
		if (devUpgradeStatus != 2) {
			Log.e("CHECKROM", "手机到设备升级 ------升级状态 !=UPGRADING");
			return;
		}
		// The file must have been recorded under this exact url and md5 pair; without that record
		// there is no local path to give the SDK, and the method returns.
		FirmwaveFileEntity firmwaveFileEntity = FirmUpgradeDao.queryFirmwaveFile(mContext, mUrl, mMd5);
		if (firmwaveFileEntity == null) {
			Log.e("CHECKROM", "手机到设备升级 ------can't find firmwave file");
			return;
		}

		mManger = SdkManager.get().command().upgradeManager();
		// The upgrade is built as UpgradeType.LOCAL from the stored file path.
		Observable<Upgrade> upgradeObservable = mManger.create(mDevId, mRomVersion, UpgradeType.LOCAL, firmwaveFileEntity.filePath);
		upgradeObservable.flatMap(new Func1<Upgrade, Observable<Upgrade>>() {
			@Override
			public Observable<Upgrade> call(Upgrade upgrade) {
				// Listeners are attached before start() so the transfer's callbacks reach this
				// object, and mUpgrade is set here because onProgress and onFailed need it to
				// confirm or destroy the upgrade.
				upgrade.setOnUpgradeFailedListener(UpgradeRunnable.this);
				upgrade.setOnProgressListener(UpgradeRunnable.this);
				mUpgrade = upgrade;
				return mUpgrade.start();
			}
		}).subscribe(new Subscriber<Upgrade>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
				if (mUpgrade != null) {
					mUpgrade.destroy();
				}
				// Status 4 with the current time marks the transfer as failed; the same write
				// appears in the confirm error path and in onFailed.
				FirmUpgradeDao.updateDevUpgradeStatus(mContext, mDevId, 4, System.currentTimeMillis());
				Log.e("CHECKROM", "手机到设备升级 ------传输固件失败  Throwable:" + e.getMessage());
			}

			@Override
			public void onNext(Upgrade upgrade) {
				if (mUpgrade != null) {
				}
				Log.e("CHECKROM", "手机到设备升级 ------传输固件成功");
			}
		});
	}


	@Override
	public void onProgress(long progress, long totalSize) {
		if (mProgressCallback != null) {
			mProgressCallback.onProgress(progress, totalSize);
		}
		Log.e("CHECKROM", "手机到设备升级 ------手机传输固件至设备 传输进度 正在传输  " + progress + "totalSize : " + totalSize);

		// Progress reaching or passing totalSize counts as the end of the transfer; for example,
		// progress 1048576 of totalSize 1048576 triggers confirmUpgrade.
		if (progress >= totalSize) {
			if (mUpgrade != null) {
				mUpgrade.confirmUpgrade().subscribe(new Subscriber<Upgrade>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						if (mUpgrade != null) {
							mUpgrade.destroy();
						}
						FirmUpgradeDao.updateDevUpgradeStatus(mContext, mDevId, 4, System.currentTimeMillis());
					}

					@Override
					public void onNext(Upgrade upgrade) {
						// Error numbers 0 and 3001 are not treated as failure; any other value
						// records status 4. In every case the upgrade is destroyed afterwards.
						if (upgrade.getErrorNo() != 0 && upgrade.getErrorNo() != 3001) {
							FirmUpgradeDao.updateDevUpgradeStatus(mContext, mDevId, 4, System.currentTimeMillis());
						}
						if (mUpgrade != null) {
							mUpgrade.destroy();
						}
					}
				});
			}
			Log.e("CHECKROM", "手机到设备升级 ------手机传输固件至设备 传输进度 完成 " + progress + "totalSize : " + totalSize);

		}
	}

	@Override
	public void onFailed() {
		// The SDK's failure callback gets the same cleanup as a stream error: destroy the upgrade
		// if it exists, then record status 4.
		LogUtil.e(TAG, "onFailed callback ");
		if (mUpgrade != null) {
			mUpgrade.destroy();
		}
		FirmUpgradeDao.updateDevUpgradeStatus(mContext, mDevId, 4, System.currentTimeMillis());
	}
}
