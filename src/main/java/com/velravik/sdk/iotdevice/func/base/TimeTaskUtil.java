/*
 * Wraps two device-service calls in RxJava observables and turns each raw reply into a result
 * subclass the caller names. obtainTimeTask fetches report data. controlTimeTask first packs the
 * given time tasks with timeTasksToBytes and sends them as a run command. Both then find, by
 * reflection, the subclass constructor that takes the raw reply, build the instance, call handle()
 * on it and emit it. If reflection fails, the stack trace is printed and the observable emits an
 * error instead.
 */
package com.velravik.sdk.iotdevice.func.base;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.entity.AbstractTimeTask;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class TimeTaskUtil {

	/**
	 * The class checks run inside flatMap, so a null or base class does not fail at call time.
	 * RxJava delivers the thrown exception to onError only once the report data arrives.
	 */
	public static <T extends IotReportCmdResult> Observable<T> obtainTimeTask(int requestId, String hub_deviceid, String reportCmd, Class<T> tClass) {
		return Velravik.get().getIotDeviceService().getDeviceReportData(requestId, hub_deviceid, reportCmd)
				.flatMap(new Func1<GetDeviceReportDataResult, Observable<T>>() {
					@Override
					public Observable<T> call(GetDeviceReportDataResult getDeviceReportDataResult) {
						if (tClass == null) {
							throw new NullPointerException("null class passed to TimeTaskUtil obtainTimeTask");
						}
						// Only subclasses are accepted, because the base type is refused outright
						// before any reflection.
						if (tClass == IotReportCmdResult.class) {
							throw new RuntimeException("can not pass IotReportCmdResult.class to TimeTaskUtil obtainTimeTask");
						}

						// Build the result through the subclass constructor taking the raw result
						try {
							// getConstructor finds only a public constructor whose single
							// parameter is exactly GetDeviceReportDataResult, as each Obtain
							// result class in this package declares.
							Constructor<T> constructor = tClass.getConstructor(GetDeviceReportDataResult.class);
							T instance = constructor.newInstance(getDeviceReportDataResult);
							instance.handle();
							return Observable.just(instance);
						} catch (NoSuchMethodException e) {
							e.printStackTrace();
						} catch (IllegalAccessException e) {
							e.printStackTrace();
						} catch (InstantiationException e) {
							e.printStackTrace();
						} catch (InvocationTargetException e) {
							e.printStackTrace();
						}

						// Reached only after one of the four reflective exceptions was caught;
						// subscribers get this generic message, and the cause appears only in the
						// printed trace.
						return Observable.error(new RuntimeException("TimeTaskUtil obtainTimeTask exception"));
					}
				});
	}

	/**
	 * Concatenates each non-null task's convertThisToBytes output in list order, skipping null
	 * entries. For example, tasks yielding 3 and 2 bytes give a 5-byte array with the first task
	 * at indexes 0 to 2. An empty list gives an empty array.
	 */
	public static byte[] timeTasksToBytes(List<? extends AbstractTimeTask> timeTasks) {
		if(timeTasks == null)  {
			throw new NullPointerException("TimeTaskUtil timeTasksToBytes null parameter");
		}
		List<Byte> bytes = new ArrayList<Byte>();
		for (AbstractTimeTask task : timeTasks) {
			if (task != null) {
				byte[] timeTaskBytes = task.convertThisToBytes();
				for (int i = 0; i < timeTaskBytes.length; i++) {
					bytes.add(Byte.valueOf(timeTaskBytes[i]));
				}
			}
		}
		byte[] byteArray = new byte[bytes.size()];
		for (int i = 0; i < bytes.size(); i++) {
			byteArray[i] = bytes.get(i);
		}
		return byteArray;
	}

	/**
	 * Serialization runs when this method is called, before anyone subscribes, so a null list
	 * throws straight to the caller. Note that iotRunCmd takes cmd before iot_deviceid, and the
	 * packed bytes travel as the only element of the last argument.
	 */
	public static <T extends IotRunResult> Observable<T> controlTimeTask(int requestId, String hub_deviceid, String iot_deviceid, String cmd, Class<T> tClass, List<? extends AbstractTimeTask> timeTasks) {
		ArrayList<byte[]> byteAry = new ArrayList<byte[]>();
		byteAry.add(TimeTaskUtil.timeTasksToBytes(timeTasks));
		return Velravik.get().getIotDeviceService().iotRunCmd(requestId, hub_deviceid, cmd, iot_deviceid, null, null, null, byteAry)
				.flatMap(new Func1<IotRunCmdResult, Observable<T>>() {
					@Override
					public Observable<T> call(IotRunCmdResult iotRunCmdResult) {
						if (tClass == null) {
							throw new NullPointerException("null class passed to TimeTaskUtil obtainTimeTask");
						}
						if (tClass == IotRunResult.class) {
							throw new RuntimeException("can not pass IotReportCmdResult.class to TimeTaskUtil obtainTimeTask");
						}

						// Build the result through the subclass constructor taking the raw result
						try {
							// Uses the same lookup as obtainTimeTask, but against the
							// IotRunCmdResult constructor that the Control, Set and ObtainSn
							// results declare.
							Constructor<T> constructor = tClass.getConstructor(IotRunCmdResult.class);
							T instance = constructor.newInstance(iotRunCmdResult);
							instance.handle();
							return Observable.just(instance);
						} catch (NoSuchMethodException e) {
							e.printStackTrace();
						} catch (IllegalAccessException e) {
							e.printStackTrace();
						} catch (InstantiationException e) {
							e.printStackTrace();
						} catch (InvocationTargetException e) {
							e.printStackTrace();
						}

						return Observable.error(new RuntimeException("TimeTaskUtil controlTimeTask exception"));
					}
				});
	}
}
