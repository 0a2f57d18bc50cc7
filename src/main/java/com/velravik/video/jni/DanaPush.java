/*
 * Static front end to the VelravikPush native push client, which reports to one PushListener set
 * through setPushListener. start sets the default heartbeat, then runs nativeStart on an AsyncTask
 * thread, records success in PUSH_SERVICE_STARTED and reports onStart or onStartFailure. stop also
 * runs off the calling thread and calls nativeStop only when that flag is set. nativeReceiveMsg is
 * not called from Java here; it passes messages to the listener only on code 0 and runs stop on
 * PUSH_LOGIN_LIMIT. applyHeartBeatPeriod starts a chain of timer tasks that cycles the native
 * heartbeat through HEART_BEAT_PERIODS.
 */
package com.velravik.video.jni;

import android.content.Context;
import android.os.AsyncTask;

import com.velravik.sdk.push.listener.PushListener;
import com.velravik.sdk.utils.ContextUtil;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.PhoneUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public final class DanaPush {
	//*Ponds_Velravik, topic of velravik message
	public static final String VELRAVIK = "Velravik";
	
	//*Ponds_UniqueID, product identification
	public static final String UNIQUE_ID = "UniqueID";
	
	private final static String TAG = DanaPush.class.getSimpleName();
	
	static {
		System.loadLibrary("VelravikPush");
	}

	public static PushListener getPushListener() {
		return mPushListener;
	}

	private static PushListener mPushListener;
	//*调用方法是重连通知
	private static final int PUSH_RECONN_NOTICE = 3;
	//*调用方法是登录限制通知
	private static final int PUSH_LOGIN_LIMIT = 1252;
	private static final int PUSH_MEM_ERR = 2;
	private static final int PUSH_AUTH_ERR = 1;
	private static final int PUSH_CODE_SUCCESS = 0;
	/**
	 * In milliseconds: 220 s, 15 s, 15 s, picked by count % 3.
	 */
	private static volatile long[] HEART_BEAT_PERIODS = { 220 * 1000, 15 * 1000, 15 * 1000 };
	/**
	 * 250 000 ms, that is 250 s; start() sends it before logging in.
	 */
	private static volatile long DEFAULT_HEART_BEAT_PERIOD =250 * 1000;
	/**
	 * Only applyHeartBeatPeriod assigns it. Once it is non-null, nothing here resets it, so later
	 * calls to that method do nothing.
	 */
	private static volatile Timer heartBeatTimer;
	private static volatile boolean PUSH_SERVICE_STARTED = false;
	/**
	 * Heartbeat step counter, raised by each HeartBeatTask run.
	 */
	volatile static int count = 0;

	public static boolean isPushServiceStarted() {
		return PUSH_SERVICE_STARTED;
	}

	/**
	 * 设置推送服务是否已经开启
	 * 
	 * @param flag
	 * @return
	 */
	public static synchronized boolean setPushServiceStarted(boolean flag) {
		LogUtil.d("PushManager", "setPushServiceStarted flag = " + flag);
		PUSH_SERVICE_STARTED = flag;
		return PUSH_SERVICE_STARTED;
	}

	public static synchronized void setPushListener(PushListener mPushListener) {
		DanaPush.mPushListener = mPushListener;
	}

	public static synchronized void applyHeartBeatPeriod() {
		// Only the first call schedules. That first task fires after HEART_BEAT_PERIODS[count %
		// 3], which is 220 s when count is 0.
		if (heartBeatTimer == null) {
			heartBeatTimer = new Timer();
			heartBeatTimer.schedule(new HeartBeatTask(),
					HEART_BEAT_PERIODS[count % 3]);
		}
	}

	static class HeartBeatTask extends TimerTask {

		@Override
		public void run() {
			// Trace: a run with count 0 sets 220 s, schedules the next run after 220 s and makes
			// count 1. The next runs set 15 s twice. When count reaches 3, the index returns to 0
			// and 220 s. Each run creates a new Timer, and each Timer has its own background
			// thread.
			long heartBeatPeriod = getHeartBeatPeriod();
			nativeSetHbInterval(heartBeatPeriod);
			new Timer().schedule(new HeartBeatTask(), heartBeatPeriod);
			count++;
			safeCount();
		}

		private long getHeartBeatPeriod() {
			return HEART_BEAT_PERIODS[count % 3];
		}

		private void safeCount() {
			// Integer.MAX_VALUE % 3 is 1, so resetting to 1 keeps the same period index. Without
			// the reset, the next increment would wrap to Integer.MIN_VALUE, and count % 3 would
			// become a negative array index.
			if (count == Integer.MAX_VALUE) {
				count = 1;
			}
		}
	}

	public static synchronized boolean registerTerminal(int appType, int apiType) {
		LogUtil.d("PushManager", "registerTerminal appType = " + appType + ";apitType = " + apiType);
		// The context is only checked for null. When it is null, the method returns false without
		// calling native code.
		Context ctx = ContextUtil.get().getContext();
		boolean ret = false;
		if (ctx != null) {
			// Registration counts as successful only when the native call returns 0.
			ret = nativeSetAppInfo(appType, apiType, PhoneUtil.getAppDid()) == 0;
		}
		return ret;
	}

	/**
	 * 开启推送服务
	 */
	public static synchronized void start() {
		// 设置心跳
		nativeSetHbInterval(DEFAULT_HEART_BEAT_PERIOD);
		// AsyncTask.execute queues on AsyncTask's shared serial executor, so start returns before
		// login finishes. A stop queued right after still runs after it, and listener callbacks
		// run on that background thread.
		AsyncTask.execute(new Runnable() {
			@Override
			public void run() {
				// The flag records whether nativeStart returned 0.
				boolean pushServiceStarted = setPushServiceStarted(nativeStart() == 0);
				if (pushServiceStarted) {
					LogUtil.d("PushPush", "nativeStart called!");
					if (mPushListener != null) {
						mPushListener.onStart();
					}
				} else {
					if (mPushListener != null) {
						mPushListener.onStartFailure();
					}
				}
			}
		});
	}
	
	public static synchronized void stop() {
		AsyncTask.execute(new Runnable() {
			@Override
			public void run() {
				// nativeStop runs only if the service was marked started; the flag is cleared
				// either way.
				if (isPushServiceStarted()) {
					nativeStop();
					if (mPushListener != null) {
						mPushListener.onStop();
					}
				}
				setPushServiceStarted(false);
			}
		});
	}

	public static synchronized boolean checkStatus() {
		boolean ret = false;
		boolean pushServiceStarted = isPushServiceStarted();
		LogUtil.d("PushManager", "isPushServiceStarted ret = " + pushServiceStarted);
		// nativeCheckStatus is queried only when a listener is set; without one, the method
		// returns false.
		if (pushServiceStarted) {
			if (mPushListener != null) {
				ret = nativeCheckStatus() == 0 ? true : false;
				mPushListener.onCheckStatus(ret);
			}
			LogUtil.d("PushManager", "onCheckStatus ret = " + ret);
		}

		return ret;
	}

	// JNI callback
	private static void nativeReceiveMsg(int err, PushMsgInfo msgInfo) {
		// This locks on Object.class, not on DanaPush.class as the static synchronized methods do,
		// so it does not exclude them.
		synchronized (Object.class) {
			if (err == PUSH_CODE_SUCCESS) {
				if (mPushListener != null) {
					mPushListener.onReceive(msgInfo);
				}
			} else if (err == PUSH_LOGIN_LIMIT) {
				// stop() takes the DanaPush class lock, queues the shutdown and returns without
				// waiting for it.
				stop();
			}
		}
	}
	
	/**
	 * 设置长链链接的账号信息
	 * 
	 * @param account
	 * @param accountKey 账号密钥
	 * @param accountType
	 */
	public native static int nativeSetAccountInfo(String account,String accountKey, int accountType);
	/**
	 * 设置心跳间隔
	 * 
	 * @param period
	 *            心跳间隔 ms 默认 250*1000 ，即250秒
	 * @return
	 */
	public native static int nativeSetHbInterval(long period);
	
	/**
	 * 设置视频消息推送的策略
	 * 
	 * @param policy 推送策略
	 * @return
	 */
	public native static int nativeSetVideoPolicy(String policy);

	/**
	 * @param action
	 *            当前订阅或者取消订阅是什么动作
	 * @param subList
	 *            订阅话题的集合
	 * @return
	 */
	private native static int nativeSubMsg(int action,
			List<SubInfo> subList);

	/**
	 * 进行登录，返回值需要为0,否则就是不成功
	 * 
	 * @return
	 */
	private native static int nativeStart();

	/**
	 * 停掉推送服务
	 */
	private native static void nativeStop();

	/**
	 * 对登录操作和订阅操作的成功与否的检查，返回值需要为0,否则就是不成功
	 * 
	 * @return
	 */
	private native static int nativeCheckStatus();

	/**
	 * @return 得到订阅消息的列表，暂不用
	 */
	private native static List<SubInfo> nativeGetSubList();

	private native static int nativeLogout();

	/**
	 *
	 * @param appType 注册终端类型
	 * @param apiType 注册接口类型
	 * @param did 终端did
	 * @return
	 */
	private native static int nativeSetAppInfo(int appType, int apiType,String did);
	
	public static class SubInfo {
		/**
		 * Values for subAction when subscribing or cancelling through nativeSubMsg.
		 */
		public static final int ACTION_SUB = 1;
		public static final int ACTION_CANCEL_SUB = 2;
		public static final String TOPIC_ALERT = "alert";
		
		public String pid;
		public String topic;
		public boolean hasPid;
		public String cid;
		public boolean hasCid;
		public boolean hasMsgType;
		public int msgType;
		public int subAction;
		public boolean cleanSession;
	}
	
	public static class PushMsgInfo {
		public String cid;
		public String pid;
		public String topic;
		public long createTime;
		public String msgId;
		public int msgType;
		public int authType;
		
		/**payLoad: DanaMsgBody and OtherMsgBody Object**/
		
		//*consistent every message
		public DanaMsgBody danaMsgBody;
		//*innovate by any message 
		public OtherMsgBody otherMsgBody;
	}
	
	
	public static class OtherMsgBody {
		public byte[] bytes;
		public int size;
	}
	
	public static class DanaMsgBody {
		public String deviceId;	//* 消息来自的设备
		public String title; //* 消息的标题
		public String body;	//* 消息内容
		public int type; //* 消息类型	
		public int alarmLevel;//* 告警消息等级
		public long occurrenceTime;//*消息的发送时间 同createTime
		
		public int saveSite; //* 本地保存路径标记
		public String savePath;	//* 本地保存路径
		public int recordFlag;  //* 告警消息标志位
		public int channel;//* 可区分当前消息属于多通道的哪个通道
		public long startTime; //* 音频开始时间
		public long timeLen;  //* 音频时长
		public String pushId;		//* 消息的唯一标识
		public String alarmRawDeviceId; 	//*告警信息来自子设备时的子设备id
		public int attFlag;		//*消息中是否包含附件
		public String attType;	//*消息中附件类型
		public String attPath;	//*消息中附件存储路径
	}
}
