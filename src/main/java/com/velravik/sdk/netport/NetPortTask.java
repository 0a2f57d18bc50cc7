/*
 * Probes candidate ports for a request's host one at a time until one passes a health check, and
 * reports the outcome through an optional callback. The constructor splits the URL and builds the
 * candidate list; the chained setters tune retries, timeout, caching and selection policy.
 * execute() hands the task to an executor, and syncExecute() runs it on the caller's thread; both
 * end in the synchronized portDetect. Each probe is recorded per ssid as usable or failed in the
 * memory and/or disk cache. A successful task is stored in the cache itself, and a later run
 * within its valid window reuses that result instead of probing again.
 */
package com.velravik.sdk.netport;

import android.text.TextUtils;

import com.velravik.sdk.platform.service.HealthDetectService;
import com.velravik.sdk.utils.ContextUtil;

import java.util.List;
import java.util.concurrent.ExecutorService;

import okhttp3.Request;

/**
 *
 * 对执行端口检测的封装,需要检测是否真实url里的端口是最优的，需要提供一个url，这个url所使用的协议需要是HTTP或HTTPS
 * 
 */
public class NetPortTask implements Runnable {

	/**
	 * Cache key for every usable or failed port; checkArgs refuses to run when it is empty.
	 */
	private String mSsid = null;
	// 最大尝试次数
	private int mRetryTimes = 3;
	/**
	 * Milliseconds passed to each health probe; timeOut() raises values below TIME_OUT_MIN to that
	 * floor.
	 */
	private long mTimeOut = 3000L;
	private boolean mShouldCacheInMem = true;
	private boolean mShouldCacheInDisk = true;
	private boolean mContinueEvenFailed = true;
	/**
	 * Set once foreground retries are exhausted and continuing is allowed; while it is set,
	 * further successes and running out of ports produce no callback.
	 */
	private boolean mRunOnBackground = false;
	/**
	 * Consumed as the task runs: each probed port is removed, so the loop ends when the list is
	 * empty.
	 */
	private List<Integer> mPorts = null;
	private NetPortPolicy mPolicy = NetPortPolicy.Optimized;
	private NetPortResult mCallback = null;
	private Request mRequest = null;
	private NetPortCache mCache = null;
	private ExecutorService mExecutor = null;
	private NetUrlEntity mUrlEntity = null;

	/**
	 * Failed probes in the current run, counted across all ports rather than per port; reset at
	 * the start of each run.
	 */
	private int mTimes = 0;

	/** 缓存的task的有效时间 */
	private long mTaskValidTime = NetportConstant.CACHE_TIME_LIMIT;

	/** private variables */
	private volatile boolean mUsable; // usable 与port一一对应
	private volatile int mLastPort; // 最终确定下来的端口
	private volatile long mExcuteTime; // 执行开始时间
	private volatile long mFinishTime; // 执行结束事件
	private volatile boolean mExecuted;
	private volatile NetPortResult.RESULT_TYPE mLastResultType;// 端口结果类型
	private volatile From mFrom; // 信息从哪里拿到的,从缓存/真正检测
	private HealthDetectService mHealthDetect;

	NetPortTask(Request request, String ssid, NetPortCache netPortCache, ExecutorService executor) {
		mRequest = request;
		mSsid = ssid;
		mCache = netPortCache;
		mExecutor = executor;
		// An empty URL string is rejected here with NullPointerException before any parsing.
		if (TextUtils.isEmpty(request.url().toString())) {
			throw new NullPointerException("request url is null ");
		}
		
		mUrlEntity = NetPortUtil.splitUrl(request);
		mPorts = NetPortUtil.getPortList(mUrlEntity);
		mHealthDetect = new HealthDetectService();
		mExecuted = false;
		
		prepare();
	}

	/** start disk cache automatically */
	private void tryStartDiskCache() {
		mCache.startDiskCache(ContextUtil.get().getContext());
	}

	public NetPortTask retryTimes(int times) {
		// Negative values become 0, and then the very first failed probe already exceeds the
		// limit.
		mRetryTimes = times < 0 ? 0 : times;
		return this;
	}

	public NetPortTask taskValidDuration(long duration) {
		// A negative duration falls back to the 30 s default rather than being clamped to 0.
		mTaskValidTime = duration < 0 ? NetportConstant.CACHE_TIME_LIMIT : duration;
		return this;
	}

	public NetPortTask timeOut(long timeOut) {
		// For example, 500 becomes 2000, while 5000 is kept.
		mTimeOut = timeOut < NetportConstant.TIME_OUT_MIN ? NetportConstant.TIME_OUT_MIN : timeOut;
		return this;
	}

	public NetPortTask shouldCacheInMem(boolean should) {
		mShouldCacheInMem = should;
		return this;
	}

	public NetPortTask shouldCacheInDisk(boolean should) {
		mShouldCacheInDisk = should;
		return this;
	}

	public NetPortTask shouldContinueAfterFailed(boolean should) {
		mContinueEvenFailed = should;
		return this;
	}

	public NetPortTask policy(NetPortPolicy policy) {
		mPolicy = policy == null ? NetPortPolicy.Optimized : policy;
		return this;
	}

	/** 检测出结果会callback */
	public NetPortTask result(NetPortResult result) {
		mCallback = result;
		return this;
	}

	/** 异步执行 */
	public void execute() {
		// The disk cache is started even when checkArgs then rejects the task.
		tryStartDiskCache();
		if (checkArgs()) {
			mExecutor.execute(this);
		}
	}

	/** 同步执行 */
	public int syncExecute() {
		tryStartDiskCache();
		// Returns ERROR_PORT (-1) without probing when the arguments are invalid.
		return checkArgs() ? portDetect(true) : NetportConstant.ERROR_PORT;
	}

	private void prepare() {
		mUsable = false;
		mLastPort = NetportConstant.ERROR_PORT;
		mExcuteTime = currentTime();
		// With mFinishTime at -1, checkTime() stays false until finish() stamps a real end time.
		mFinishTime = -1;
	}

	/** executed，枚举一找到就结束了 */
	private void finish(int port, boolean usable) {
		mUsable = usable;
		mFinishTime = currentTime();
		mLastPort = port;
		mFrom = From.EXECUTION;

		// Only a usable, real port puts this task in the cache, keyed by ssid.
		if (usable && mLastPort != NetportConstant.ERROR_PORT) {
			/** 找到的可以用的port, put 到cache里 */
			mCache.putTask(mSsid, this);
		}
	}

	/** 设置好参数 */
	private boolean checkArgs() {
		// A task needs a non-empty ssid and a request; the cache and executor are fetched lazily
		// if they were not supplied.
		boolean result = !TextUtils.isEmpty(mSsid) && mRequest != null;
		if (result) {
			if (mUrlEntity == null) {
				mUrlEntity = NetPortUtil.splitUrl(mRequest);
			}
			result = (mUrlEntity != null);
		}

		if (result) {
			if (mCache == null) {
				mCache = NetPortCache.get();
			}

			if (mCache == null) {
				throw new NullPointerException("cache is null and can't be fetched! ");
			}

			if (mExecutor == null) {
				mExecutor = ExecutorFactory.taskExecutor();
			}

			if (mExecutor == null) {
				throw new NullPointerException("mExecutor is null and can't be fetched! ");
			}
		}
		return result;
	}

	@Override
	public void run() {
		portDetect(false);
	}

	/** judge port is useful,多线程锁 */
	private synchronized int portDetect(boolean isSyncExecute) {
		// Reuse path: a valid earlier result is returned at once, and a failed result still inside
		// its window returns ERROR_PORT without probing.
		if (mExecuted) {
			if (usable()) {
				mFrom = From.CACHE;
				// A synchronous caller gets the port as the return value, so only asynchronous
				// runs fire the callback here.
				if (!isSyncExecute && mCallback != null) {
					mCallback.onDetected(mRequest, mLastPort, mLastResultType);
				}
				return mLastPort;
			}

			if (checkTime()) {
				// 任务已经被执行,取缓存结果不符合要求,且仍在缓存有效期内,不再重新执行
				return NetportConstant.ERROR_PORT;
			}

			// 任务已经被执行,取缓存结果不符合要求,且已不在缓存有效期内,重新执行
			mPorts = NetPortUtil.getPortList(mUrlEntity);
			// Resets the usable flag and finish time so the rerun starts fresh, and clears
			// background mode so callbacks fire again.
			prepare();
			mRunOnBackground = false;
		}
		// 第一次执行任务或需要重执行任务
		mExecuted = true;
		mTimes = 0;
		// Integer.MIN_VALUE when the URL port cannot be parsed; the policy receives it as the
		// original port.
		int originalPort = NetPortUtil.getIntFromString(mUrlEntity.getPort());
		int nextPort = NetportConstant.ERROR_PORT;
		for (;;) {
			if (hasTestablePorts() == false) {
				if (!mRunOnBackground && mCallback != null) {
					mLastResultType = NetPortResult.RESULT_TYPE.FAILED;
					mCallback.onDetected(mRequest, NetportConstant.ERROR_PORT, NetPortResult.RESULT_TYPE.FAILED);
				}
				// A failed finish is never cached as a task.
				finish(NetportConstant.ERROR_PORT, false);
				nextPort = NetportConstant.ERROR_PORT;
				break;
			}
			// 巡检
			nextPort = mPolicy.select(mSsid, mPorts, originalPort);
			int index = mPorts.indexOf(nextPort);
			mPorts.remove(index);

			// Blocks for up to mTimeOut ms.
			boolean isTestOk = healthTest(nextPort);

			if (isTestOk) {
                writeUsableToCache(mSsid, nextPort);

				if (!mRunOnBackground) {
					// UNKNOWN means the URL's own port works; SUCCESS means a different port was
					// found.
					if (mUrlEntity.getPort().equalsIgnoreCase(String.valueOf(nextPort))) {
						// 历史端口
						if (mCallback != null) {
							mLastResultType = NetPortResult.RESULT_TYPE.UNKNOWN;
							mCallback.onDetected(mRequest, nextPort, NetPortResult.RESULT_TYPE.UNKNOWN);
						}
					} else {
						// 新端口
						if (mCallback != null) {
							mLastResultType = NetPortResult.RESULT_TYPE.SUCCESS;
							mCallback.onDetected(mRequest, nextPort, NetPortResult.RESULT_TYPE.SUCCESS);
						}
					}
				}
				// 一旦找到,得到了一个可用的,结束
				finish(nextPort, true);
				break;
			} else {
				// With mRetryTimes 3, the fourth failed probe (mTimes 4) triggers the failure
				// callback below.
				mTimes++;
				writeFailedToCache(mSsid, nextPort);
				if (mRunOnBackground) {
					// A synchronous call in background mode stops at its first failure.
					if (isSyncExecute) {
						finish(NetportConstant.ERROR_PORT, false);
						nextPort = NetportConstant.ERROR_PORT;
						break;
					}
				} else {
					if (mTimes > mRetryTimes) {
//						尝试次数到返回操作失败,超时失败
						if (mCallback != null) {
							mCallback.onDetected(mRequest, NetportConstant.ERROR_PORT,
									NetPortResult.RESULT_TYPE.FAILED);
						}
						// 将操作放入后台.
						if (mContinueEvenFailed && !isSyncExecute) {
							mRunOnBackground = true;
							continue;
						} else {
							finish(NetportConstant.ERROR_PORT, false);
							nextPort = NetportConstant.ERROR_PORT;
							break;
						}
					}
				}
			}
		}
		// The port that passed, or ERROR_PORT.
		return nextPort;
	}

	private void writeFailedToCache(String mSsid, int nextPort) {
		if (mShouldCacheInMem) {
			mCache.addFailedPortInMem(mSsid, nextPort);
		}
		if (mShouldCacheInDisk) {
			mCache.addFailedPortInDisk(mSsid, nextPort);
		}
	}

	private void writeUsableToCache(String mSsid, int nextPort) {
		if (mShouldCacheInMem) {
			mCache.addUsablePortInMem(mSsid, nextPort);
		}
		if (mShouldCacheInDisk) {
			mCache.addUsablePortInDisk(mSsid, nextPort);
		}
	}

	/** health detect */
	private boolean healthTest(int port) {
		// Protocol and host come from the URL, with only the port replaced by the candidate.
		return mHealthDetect.healthDetect(mUrlEntity.getProtocol(), mUrlEntity.getHost(), port, mTimeOut);
	}

	/** still has ports to detect */
	private boolean hasTestablePorts() {
		return !NetPortUtil.isListEmpty(mPorts);
	}

	/** if port is usable */
	public boolean usable() {
		// Needs both a successful run and a finish within the valid window.
		return mUsable && checkTime();
	}

	private boolean checkTime() {
		// With a 30000 ms window, a task finished 31 s ago is stale.
		return currentTime() - mFinishTime < mTaskValidTime;
	}

	private long currentTime() {
		return System.currentTimeMillis();
	}

	/**
	 * finish() marks a result as EXECUTION; the reuse path in portDetect marks it as CACHE.
	 */
	enum From {
		EXECUTION, CACHE;
	}

}
