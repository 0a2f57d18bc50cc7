/*
 * Buffers video frames pushed by the native layer and hands them, on one background worker, to
 * callbacks registered per device id. The native callback wraps each frame in a MediaDataPacket
 * and puts it into an eight-slot queue. A DispatchThread runnable on a single-thread executor
 * takes packets out and calls every callback listed under that packet's device id. The methods
 * that change the map are synchronized and edit copy-on-write lists, so the worker can iterate a
 * list while it changes.
 */
package com.velravik.sdk.device;

import android.support.annotation.NonNull;
import android.util.Log;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.bean.MediaDataPacket;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.device.helper.SdRepairHelper;
import com.velravik.sdk.device.util.LogTool;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * <p>描述：视频数据回调处理类</p>
 */
public class VideoDispatcher implements ICallback<OnVideoDataCallback>{

	private static final String TAG = VideoDispatcher.class.getSimpleName();
	private static final ThreadFactory THREADFACTORY = new ThreadFactory() {
		private AtomicInteger mThreadCount = new AtomicInteger(0);

		@Override
		public Thread newThread(@NonNull Runnable r) {
			return new Thread(r, (TAG + "#" + mThreadCount.getAndIncrement()));
		}
	};
	private ExecutorService mPool;
	private DispatchThread mThread;

	/**
	 * 注册 {@link OnVideoDataCallback} 以接收当播放监控时，收到的数据包<br>
	 * 以 device id 为key，用 {@link ConcurrentHashMap} 存储。而value,使用了
	 * {@link CopyOnWriteArrayList} ，以提高线程安全，实现某回调被更改实例时，监控数据仍然可以收到
	 */
	private volatile Map<String, List<OnVideoDataCallback>> videoCache = new ConcurrentHashMap<>();
	/**
	 * Fair queue of eight packets; when all eight slots are full, putData makes the native
	 * callback thread wait.
	 */
	private ArrayBlockingQueue<MediaDataPacket> mBuffer = new ArrayBlockingQueue<>(8, true);
	private Subscription mSubscribe;
	private int mFrameCount;

	/**
	 * Field initializers run before this body, so mCallback already exists when it is handed to
	 * the native layer.
	 */
	VideoDispatcher(DeviceManager deviceManager) {
        deviceManager.native_registerVideoDataCallback(mCallback);
    }

	/**
	 * 注册视频数据回调
	 */
	private OnVideoDataCallback mCallback = new OnVideoDataCallback() {
		@Override
		public void onRecieve(String devId, MsgType msgType, AvData data) {

			Log.e("videoFrame", "video: devId = " + devId
					+ "; keyframe = " + data.getKey_frame() +
					"; timeStamp = " + data.getTime_stamp()
					+ "; channo = " + data.getCh_no()
					+ "; dataType = " + data.getData_code()
					+ "; dataSize = " + data.getSize());

			// Frames that arrive while no device is in the map are dropped here, and no executor
			// or worker is created for them.
			if (videoCache == null || videoCache.isEmpty()) {
				return;
			}

			if (mPool == null) {
				mPool = Executors.newSingleThreadExecutor(THREADFACTORY);
			}

			if (mThread == null) {
				mThread = new DispatchThread(mPool, mBuffer);
			}
			// Called for every frame, but only the first call submits the worker; later calls see
			// isAlive already set.
			mThread.start();
			try {
				// Waits while the queue is full; an interrupt during that wait loses this frame
				// and only prints the stack trace.
				mThread.putData(new MediaDataPacket(devId, msgType, data));
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	};


	/**
	 * A Runnable run by the executor, not a Thread of its own. Its fair lock and the notEmpty and
	 * notFull conditions coordinate putData and run around the shared queue.
	 */
	private class DispatchThread implements Runnable{

		private ExecutorService mPool;
		private boolean isAlive;
		ArrayBlockingQueue<MediaDataPacket> buffer;
		ReentrantLock lock;
		Condition notEmpty;
		Condition notFull;

		public DispatchThread(ExecutorService pool, ArrayBlockingQueue<MediaDataPacket> buffer) {
			this.mPool = pool;
			this.buffer = buffer;
			lock = new ReentrantLock(true);
			notEmpty = lock.newCondition();
			notFull = lock.newCondition();
		}

		public void start() {
			if (!isAlive) {
				isAlive = true;
				mPool.execute(this);
			}
		}

		public void stop() {
			isAlive = false;
		}

		public void putData(MediaDataPacket data) throws InterruptedException {
			lock.lock();
			try{
				// Waiting on notFull while holding the lock ensures a free slot, so buffer.put
				// below returns at once instead of blocking with the lock held.
				while(buffer.remainingCapacity() == 0){
					notFull.await();
				}
				buffer.put(data);
				notEmpty.signalAll();
			}finally{
				lock.unlock();
			}
		}

		@Override
		public void run() {
			// The lock is held across take and the callbacks, so putData waits until every
			// callback for the packet has returned.
			while (isAlive) {
				lock.lock();
				try{
					while(buffer.isEmpty()){
						notEmpty.await();
					}
					//从buffer中取出缓存的元素
					MediaDataPacket packet = buffer.take();

					if (packet != null) {
						dispatchVideoCb(packet.devId, packet.type, packet.data);
					}
					notFull.signalAll();
				}catch(InterruptedException e){
					isAlive = false;
				}finally{
					lock.unlock();
				}

			}
		}
	}

	/**
	 * Once per second, on the Android main thread, logs mFrameCount and resets it to zero. Only
	 * the first call creates the timer, because mSubscribe stays non-null afterwards.
	 */
	private void startCountFrame() {
		if (null == mSubscribe) {
			mSubscribe = Observable.interval(1000, 1000, TimeUnit.MILLISECONDS)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Action1<Long>() {
						@Override
						public void call(Long aLong) {
							Log.e("videoFrameCount", "frame count = " + mFrameCount);
							mFrameCount = 0;
						}
					}, new Action1<Throwable>() {
						@Override
						public void call(Throwable throwable) {

						}
					});
		}
	}

	private void stopCountFrame() {
		if (null != mSubscribe && !mSubscribe.isUnsubscribed()) {
			mSubscribe.unsubscribe();
		}
	}

	@Override
	public synchronized void register(String device_id, OnVideoDataCallback callback) {
		if(videoCache == null) {
			videoCache = new ConcurrentHashMap<>();
		}

		List<OnVideoDataCallback> list = videoCache.get(device_id);
		if(list == null) {
			list = new CopyOnWriteArrayList<>();
			videoCache.put(device_id, list);
		}

		if (!list.contains(callback)) {
			list.add(callback);
		}

		LogTool.logCmd("VideoDispatcher register :" + device_id);
	}

	@Override
	public synchronized void unregister(String device_id, OnVideoDataCallback callback) {
		if(videoCache != null){
			List<OnVideoDataCallback> list = videoCache.get(device_id);
			if (null != list && !list.isEmpty()) {
				int position = -1;
				for (int i = 0; i < list.size(); i++) {
					OnVideoDataCallback callbackBefore = list.get(i);
					if (callbackBefore == callback) {
						position = i;
						break;
					}
				}
				if (position != -1) {
					list.remove(position);
				}
			}
		}
	}

	@Override
	public synchronized void unregisterAll(String device_id) {
		if (videoCache != null) {
			List<OnVideoDataCallback> list = videoCache.remove(device_id);
			if (list == null || list.isEmpty()) {
				return;
			}
			list.clear();
		}
	}

	@Override
	public synchronized int getCallbacksCount(String device_id) {
		if (videoCache == null || videoCache.isEmpty()) {
			return 0;
		}

		List<OnVideoDataCallback> list = videoCache.get(device_id);
		return (list ==null ? 0 : list.size());
	}

	@Override
	public synchronized void unregisterEveryThing() {
		// 取出devId 的集合
		Set<String> keySet = videoCache.keySet();
		// 利用for循环遍历
		for (String deviceId : keySet) {
			unregisterAll(deviceId);
		}
	}

	@Override
	public boolean containCallback(String device_id, OnVideoDataCallback callback) {
		if(videoCache != null){
			List<OnVideoDataCallback> list = videoCache.get(device_id);
			if (null != list && !list.isEmpty()) {
				for (int i = 0; i < list.size(); i++) {
					OnVideoDataCallback callbackBefore = list.get(i);
					if (callbackBefore == callback) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * 通知视频数据回调
	 *
	 * @param devId
	 * @param dataType
	 * @param avData
	 */
	private void dispatchVideoCb(String devId, MsgType dataType, AvData avData) {
		Map<String, List<OnVideoDataCallback>> cache = videoCache;
		if (cache != null){
			List<OnVideoDataCallback> list = cache.get(devId);
			if (list != null && !list.isEmpty()) {
				for (OnVideoDataCallback callback : list) {
					if (callback != null) {
						// When SD repair is running for this device, the frame timestamp goes to
						// the helper before each callback gets the frame.
						if (SdRepairHelper.getInstance().isStarted(devId)) {
							SdRepairHelper.getInstance().handleData(devId, avData.getTime_stamp());
							callback.onRecieve(devId, dataType, avData);
						} else {
							callback.onRecieve(devId, dataType, avData);
						}
					}
				}
			}
		}
	}

}
