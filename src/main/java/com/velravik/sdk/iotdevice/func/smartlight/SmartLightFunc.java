/*
 * Exposes a smart light's brightness, power, colour, colour theme and timed tasks as RxJava
 * Observables. Each request method checks isInstalled() and, if it fails, returns an error
 * Observable carrying NotInstalledDeviceException. Reads fetch the last reported value for one
 * command through getDeviceReportData, keyed by the device id. Writes send Long arguments through
 * iotRunCmd, addressed by hub id and sub-device id; timed tasks go through TimeTaskUtil instead.
 * The value from each result is then written into the LightExtendData of the matching Device in
 * DeviceCache, so cached state follows what the device reported.
 */
package com.velravik.sdk.iotdevice.func.smartlight;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.base.NotInstalledDeviceException;
import com.velravik.sdk.iotdevice.func.base.TimeTaskUtil;
import com.velravik.sdk.iotdevice.func.entity.SmartLightTimeTask;
import com.velravik.sdk.iotdevice.func.smartlight.result.ControlColorThemeResult;
import com.velravik.sdk.iotdevice.func.smartlight.result.ControlLightBrightnessResult;
import com.velravik.sdk.iotdevice.func.smartlight.result.ControlLightColorResult;
import com.velravik.sdk.iotdevice.func.smartlight.result.ControlLightPowerStatusResult;
import com.velravik.sdk.iotdevice.func.smartlight.result.ControlLightTimeTaskResult;
import com.velravik.sdk.iotdevice.func.smartlight.result.ObtainColorThemeResult;
import com.velravik.sdk.iotdevice.func.smartlight.result.ObtainLightBrightnessResult;
import com.velravik.sdk.iotdevice.func.smartlight.result.ObtainLightColorResult;
import com.velravik.sdk.iotdevice.func.smartlight.result.ObtainLightPowerStatusResult;
import com.velravik.sdk.iotdevice.func.smartlight.result.ObtainLightTimeTaskResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.PowerStatus;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;
import com.velravik.sdk.platform.entity.device.extend.LightColor;
import com.velravik.sdk.platform.entity.device.extend.LightExtendData;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Binds to the device held in mDevice from BaseFunc, and uses it for every id passed to the
 * service and the cache.
 */
public class SmartLightFunc extends BaseFunc{
	
	/**
	 * Passes ProductType.SMART_LIGHT to BaseFunc.
	 */
	public SmartLightFunc() { super(ProductType.SMART_LIGHT); }
	
	/**
	 * Maps the raw report to a brightness result, calls handle() on it, and caches the brightness
	 * it exposes before the subscriber receives it.
	 */
	public Observable<ObtainLightBrightnessResult> obtainLightBrightness(final int timeout) {

		if (!isInstalled()) {
			return Observable.error(new NotInstalledDeviceException());
		}

		// Reads and writes of brightness share this command code; only the service call differs.
		final String cmd = SupportControlCmd.CONTROL_SMART_LIGHT_BRIGHTNESS.getCmd();
		return Velravik.get().getIotDeviceService()
						.getDeviceReportData(timeout, mDevice.getDeviceId(), cmd)
						.map(new Func1<GetDeviceReportDataResult, ObtainLightBrightnessResult>() {
							@Override
							public ObtainLightBrightnessResult call(GetDeviceReportDataResult getDeviceReportDataResult) {
								ObtainLightBrightnessResult obtainLightBrightnessResult = new ObtainLightBrightnessResult(getDeviceReportDataResult);
								obtainLightBrightnessResult.handle();
								// A null brightness is ignored by setCacheDeviceBrightness, so a
								// report without a value keeps the cached brightness.
								setCacheDeviceBrightness(obtainLightBrightnessResult.getCurrentBrightness());
								return obtainLightBrightnessResult;
							}
						});
	}

	/**
	 * Only this cache writer skips null; the theme, time task, colour and power writers store
	 * whatever they are given, null included.
	 */
	private void setCacheDeviceBrightness(Long currentBightness) {
		if (currentBightness != null) {
			Device device = getCachedDevice();
			if (device != null) {
				// The device may get a new LightExtendData here if it had none or had another
				// subtype; setExtendData below attaches it.
				LightExtendData lightExtendData = getDeviceExtendData(device);
				lightExtendData.setBrightness(currentBightness);
				device.setExtendData(lightExtendData);
			}
		}
	}


	/**
	 * Sends the brightness as the only argument, so 80 gives args [80]; the cache then takes the
	 * brightness from the result, not the requested value.
	 */
	public Observable<ControlLightBrightnessResult> controlLightBrightness(int timeout, long brightness) {

		if (!isInstalled()) {
			return Observable.error(new NotInstalledDeviceException());
		}

		final String cmd = SupportControlCmd.CONTROL_SMART_LIGHT_BRIGHTNESS.getCmd();
		final ArrayList<Long> args = new ArrayList<>();
		args.add(brightness);
		// The three trailing nulls pass through to iotRunCmd unchanged, as in every other write
		// here.
		return Velravik.get().getIotDeviceService()
						.iotRunCmd(timeout, mDevice.getHubDeviceId(), cmd, mDevice.getSubDeviceId(), args, null, null, null)
						.map(new Func1<IotRunCmdResult, ControlLightBrightnessResult>() {
							@Override
							public ControlLightBrightnessResult call(IotRunCmdResult iotRunCmdResult) {
								ControlLightBrightnessResult controlLightBrightnessResult = new ControlLightBrightnessResult(iotRunCmdResult);
								controlLightBrightnessResult.handle();
								setCacheDeviceBrightness(controlLightBrightnessResult.getCurrentBightness());
								return controlLightBrightnessResult;
							}
						});
	}

	public Observable<ObtainLightPowerStatusResult> obtainLightPowerStatus(final int timeout) {

		if (!isInstalled()) {
			return Observable.error(new NotInstalledDeviceException());
		}

		String cmd = SupportControlCmd.CONTROL_SMART_LIGHT_SWITCH.getCmd();
		// The flatMap wraps a single value with Observable.just, so it emits exactly one result
		// per report, the same as a map.
		return Velravik.get().getIotDeviceService()
						.getDeviceReportData(timeout, mDevice.getDeviceId(), cmd)
						.flatMap(new Func1<GetDeviceReportDataResult, Observable<ObtainLightPowerStatusResult>>() {
							@Override
							public Observable<ObtainLightPowerStatusResult> call(GetDeviceReportDataResult getDeviceReportDataResult) {
								ObtainLightPowerStatusResult obtainLightPowerStatusResult = new ObtainLightPowerStatusResult(getDeviceReportDataResult);
								obtainLightPowerStatusResult.handle();
								// A null power status from the result overwrites the cached one.
								setCacheDevicePowerStatus(obtainLightPowerStatusResult.getPowerStatus());
								return Observable.just(obtainLightPowerStatusResult);
							}
						});
	}


	/**
	 * Sends one argument, the status's intValue() boxed as a Long, on the same switch command used
	 * for reading.
	 */
	public Observable<ControlLightPowerStatusResult> controlLightPowerStatus(int timeout, PowerStatus powerStatus) {

		if (!isInstalled()) {
			return Observable.error(new NotInstalledDeviceException());
		}

		final String cmd = SupportControlCmd.CONTROL_SMART_LIGHT_SWITCH.getCmd();
		final ArrayList<Long> args = new ArrayList<>();
		// A null powerStatus throws here, after the install check.
		args.add(Long.valueOf(powerStatus.intValue()));
		return Velravik.get().getIotDeviceService()
						.iotRunCmd(timeout, mDevice.getHubDeviceId(), cmd, mDevice.getSubDeviceId(), args, null, null, null)
						.flatMap(new Func1<IotRunCmdResult, Observable<ControlLightPowerStatusResult>>() {
							@Override
							public Observable<ControlLightPowerStatusResult> call(IotRunCmdResult iotRunCmdResult) {
								ControlLightPowerStatusResult controlLightPowerStatusResult = new ControlLightPowerStatusResult(iotRunCmdResult);
								controlLightPowerStatusResult.handle();
								setCacheDevicePowerStatus(controlLightPowerStatusResult.getPowerStatus());
								return Observable.just(controlLightPowerStatusResult);
							}
						});
	}

	/**
	 * Reads the colour report and caches the LightColor the result exposes.
	 */
	public Observable<ObtainLightColorResult> obtainLightColor(int timeout) {

		if (!isInstalled()) {
			return Observable.error(new NotInstalledDeviceException());
		}

		String cmd = SupportControlCmd.CONTROL_SMART_LIGHT_COLORS.getCmd();
		return Velravik.get().getIotDeviceService()
						.getDeviceReportData(timeout, mDevice.getDeviceId(), cmd)
						.flatMap(new Func1<GetDeviceReportDataResult, Observable<ObtainLightColorResult>>() {
							@Override
							public Observable<ObtainLightColorResult> call(GetDeviceReportDataResult getDeviceReportDataResult) {
								ObtainLightColorResult obtainLightColorResult = new ObtainLightColorResult(getDeviceReportDataResult);
								obtainLightColorResult.handle();
								setCacheDeviceColor(obtainLightColorResult.getColor());
								return Observable.just(obtainLightColorResult);
							}
						});
	}


	/**
	 * Builds args as a leading 0 followed by red, green and blue; for example red 255, green 128,
	 * blue 0 gives [0, 255, 128, 0].
	 */
	public Observable<ControlLightColorResult> controlLightColor(int timeout, LightColor color) {

		// The argument list is built before the install check, so colour getters run even when the
		// error Observable is returned.
		ArrayList<Long> args = new ArrayList<>();
		args.add(0L);
		args.add(Long.valueOf(color.getRed()));
		args.add(Long.valueOf(color.getGreen()));
		args.add(Long.valueOf(color.getBlue()));

		if (!isInstalled()) {
			return Observable.error(new NotInstalledDeviceException());
		}

		// Caches the colour from the result after handle(), not the colour that was sent.
		return Velravik.get().getIotDeviceService()
						.iotRunCmd(timeout, mDevice.getHubDeviceId(), SupportControlCmd.CONTROL_SMART_LIGHT_COLORS.getCmd(), mDevice.getSubDeviceId(),
								args, null, null, null)
						.flatMap(new Func1<IotRunCmdResult, Observable<ControlLightColorResult>>() {
							@Override
							public Observable<ControlLightColorResult> call(IotRunCmdResult iotRunCmdResult) {
								ControlLightColorResult controlLightColorResult = new ControlLightColorResult(iotRunCmdResult);
								controlLightColorResult.handle();
								setCacheDeviceColor(controlLightColorResult.getColor());
								return Observable.just(controlLightColorResult);
							}
						});
	}

	/**
	 * Fetches the light's timed tasks through TimeTaskUtil, keyed by device id and typed by the
	 * result class token.
	 */
	public Observable<ObtainLightTimeTaskResult> obtainLightTimeTask(final int timeout) {
		if (!isInstalled()) {
			return Observable.error(new NotInstalledDeviceException());
		}
		final String cmd =  SupportControlCmd.CONTROL_SMART_LIGHT_DEFINITE_TIME.getCmd();
		// The result arrives already typed, so no handle() call appears here, unlike the other
		// readers.
		return TimeTaskUtil.<ObtainLightTimeTaskResult>obtainTimeTask(timeout, mDevice.getDeviceId(), cmd, ObtainLightTimeTaskResult.class)
						.flatMap(new Func1<ObtainLightTimeTaskResult, Observable<ObtainLightTimeTaskResult>>() {
							@Override
							public Observable<ObtainLightTimeTaskResult> call(ObtainLightTimeTaskResult obtainTimeTaskResult) {
								// 缓存timeTasks
								setCacheDeviceTimeTask(obtainTimeTaskResult.getTimeTasks());
								// The cached task list is replaced by the result's list, even when
								// it is null.
								return Observable.just(obtainTimeTaskResult);
							}
						});
	}

	/**
	 * Sends the whole task list, so the list given here replaces the device's schedule rather than
	 * adding to it.
	 */
	public Observable<ControlLightTimeTaskResult> controlLightTimeTask(final int timeout, List<SmartLightTimeTask> timeTasks) {
		if (!isInstalled()) {
			return Observable.error(new NotInstalledDeviceException());
		}
		String cmd = SupportControlCmd.CONTROL_SMART_LIGHT_DEFINITE_TIME.getCmd();
		// Unlike the iotRunCmd writes, this passes both the hub id and the device id, not the
		// sub-device id.
		return TimeTaskUtil.<ControlLightTimeTaskResult>controlTimeTask(timeout, mDevice.getHubDeviceId(), mDevice.getDeviceId(), cmd, ControlLightTimeTaskResult.class, timeTasks)
						.flatMap(new Func1<ControlLightTimeTaskResult, Observable<ControlLightTimeTaskResult>>() {
							@Override
							public Observable<ControlLightTimeTaskResult> call(ControlLightTimeTaskResult result) {
								// 缓存timeTask
								setCacheDeviceTimeTask(result.getTimeTasks());
								// Emits the same result object after the cache has been updated.
								return Observable.just(result);
							}
						});
	}

	/**
	 * Appends one task to the tasks held on mDevice's own extend data, not the DeviceCache copy,
	 * and sends the full list through controlLightTimeTask.
	 */
	public Observable<ControlLightTimeTaskResult> addLightTimeTask(int timeout, SmartLightTimeTask smartLightTimeTask) {

		if (!isInstalled()) {
			return Observable.error(new NotInstalledDeviceException());
		}

		// No duplicate check is made: adding the same task twice sends it twice. With two existing
		// tasks, a list of three is sent.
		LightExtendData extendData = getDeviceExtendData(mDevice);
		// 原来的timeTasks
		List<SmartLightTimeTask> timeTasks = extendData.getTimeTasks();

		if (timeTasks == null) {
			// With no stored tasks, the new task becomes a one-item list.
			timeTasks = new ArrayList<>();
		}
		// 添加新的task
		timeTasks.add(smartLightTimeTask);

		// 设置新的timeTasks, 给control().
		extendData.setTimeTasks(timeTasks);

		// control
		return controlLightTimeTask(timeout, timeTasks);
	}

	/**
	 * Sends the theme's getIntVal() as the only argument and caches the theme reported back.
	 */
	public Observable<ControlColorThemeResult> controlColorTheme(int timeout, LightColorTheme lightColorTheme) {

		if (!isInstalled()) {
			return Observable.error(new NotInstalledDeviceException());
		}

		final String cmd = SupportControlCmd.CONTROL_SMART_LIGHT_COLOR_THEME.getCmd();
		final ArrayList<Long> args = new ArrayList<>();
		// A null lightColorTheme throws here, after the install check.
		args.add(Long.valueOf(lightColorTheme.getIntVal()));
		return Velravik.get().getIotDeviceService()
						.iotRunCmd(timeout, mDevice.getHubDeviceId(), cmd, mDevice.getSubDeviceId(), args, null, null, null)
						.flatMap(new Func1<IotRunCmdResult, Observable<ControlColorThemeResult>>() {
							@Override
							public Observable<ControlColorThemeResult> call(IotRunCmdResult iotRunCmdResult) {
								ControlColorThemeResult controlColorThemeResult = new ControlColorThemeResult(iotRunCmdResult);
								controlColorThemeResult.handle();
								// 缓存
								setCacheDeviceTheme(controlColorThemeResult.getColorTheme());
								return Observable.just(controlColorThemeResult);
							}
						});
	}


	/**
	 * Reads the theme report on the same command code that controlColorTheme writes.
	 */
	public Observable<ObtainColorThemeResult> obtainColorTheme(int timeout) {

		if (!isInstalled()) {
			return Observable.error(new NotInstalledDeviceException());
		}
		final String cmd = SupportControlCmd.CONTROL_SMART_LIGHT_COLOR_THEME.getCmd();
		return Velravik.get().getIotDeviceService()
						.getDeviceReportData(timeout, mDevice.getDeviceId(), cmd)
						.flatMap(new Func1<GetDeviceReportDataResult, Observable<ObtainColorThemeResult>>() {
							@Override
							public Observable<ObtainColorThemeResult> call(GetDeviceReportDataResult getDeviceReportDataResult) {
								ObtainColorThemeResult obtainColorThemeResult = new ObtainColorThemeResult(getDeviceReportDataResult);
								obtainColorThemeResult.handle();
								// 缓存
								setCacheDeviceTheme(obtainColorThemeResult.getColorTheme());
								return Observable.just(obtainColorThemeResult);
							}
						});
	}

	/**
	 * The theme from the result is stored even if null, replacing the cached theme.
	 */
	private void setCacheDeviceTheme(LightColorTheme theme) {
		Device device = getCachedDevice();
		if (device != null) {
			LightExtendData extendData = getDeviceExtendData(device);
			extendData.setTheme(theme);
			device.setExtendData(extendData);
		}
	}

	/**
	 * Replaces the cached task list as a whole; callers pass the list taken from the device's
	 * result.
	 */
	private void setCacheDeviceTimeTask(List<SmartLightTimeTask> timeTasks) {
		Device device = getCachedDevice();
		if (device != null) {
			LightExtendData extendData = getDeviceExtendData(device);
			extendData.setTimeTasks(timeTasks);
			device.setExtendData(extendData);
		}
	}

	/**
	 * Stores the colour as given, null included.
	 */
	private void setCacheDeviceColor(LightColor lightColor) {
		Device device = getCachedDevice();
		if (device != null) {
			LightExtendData extendData = getDeviceExtendData(device);
			extendData.setColor(lightColor);
			device.setExtendData(extendData);
		}
	}

	/**
	 * Stores the power status as given, null included.
	 */
	private void setCacheDevicePowerStatus(PowerStatus powerStatus) {
		Device device = getCachedDevice();
		if (device != null) {
			LightExtendData extendData = getDeviceExtendData(device);
			extendData.setPowerStatus(powerStatus);
			device.setExtendData(extendData);
		}
	}

	/**
	 * Returns the device's extend data when it is already a LightExtendData; otherwise it returns
	 * a new, unattached instance that callers must store with setExtendData.
	 */
	private LightExtendData getDeviceExtendData(Device device) {
		DeviceExtendData deviceExtendData = device.getExtendData();
		LightExtendData extendData;
		if (deviceExtendData != null && deviceExtendData instanceof LightExtendData)
			extendData = (LightExtendData) deviceExtendData;
		else
			extendData = new LightExtendData();
		return extendData;
	}

	/**
	 * Looks up the cached copy by mDevice's device id; it returns null when the device is not
	 * cached, and the cache writers then do nothing.
	 */
	private Device getCachedDevice() {
		return DeviceCache.getInstance().getDevice(mDevice.getDeviceId());
	}
}
