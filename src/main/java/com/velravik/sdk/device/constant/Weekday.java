/*
 * Days of the week with values 1 to 7, plus None at 0, and static helpers for repeat schedules.
 * The preset builders return fresh lists of days. The classifiers fold a list into a 7-bit mask,
 * with Monday as bit 0 up to Sunday as bit 6, and then test that mask against fixed patterns. A
 * null or empty list counts as a one-time schedule.
 */
package com.velravik.sdk.device.constant;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public enum Weekday {
	None(0),
	Monday(1),
	Tuesday(2),
	Wednesday(3),
	Thursday(4),
	Friday(5),
	Saturday(6),
	Sunday(7);

	/* 星期值 */
	private final int dayValue;

	private Weekday(int dayValue) {
		this.dayValue = dayValue;
	}

	public int getDayValue() {
		return dayValue;
	}

	/**
	 * 根据数值获取星期枚举对象
	 *
	 * @param dayValue 数值
	 * @return 数值对应的星期，没有则返回null
	 */
	public static Weekday getWeekday(int dayValue) {
		// The range is Monday to Sunday, so None (0) is never returned and getWeekday(0) gives
		// null.
		if(dayValue > Weekday.Sunday.getDayValue() || dayValue < Weekday.Monday.getDayValue()) {
			return null;
		} else {
			// Enum constants are public static fields, so each one is read with field.get(null)
			// and its day value compared; getWeekday(3) returns Wednesday.
			Field[] fields = Weekday.class.getFields();
			for(Field field : fields) {
				if(field.getDeclaringClass() == Weekday.class && field.isEnumConstant()) {

					try {
						Weekday weekday = (Weekday) field.get(null);
						if(weekday.getDayValue() == dayValue) {
							return weekday;
						}
					} catch(IllegalAccessException e) {
						e.printStackTrace();
						return null;
					}
				}
			}
		}
		return null;
	}


	/**
	 * 是否是一次时间段
	 */
	public static boolean isOnce(List<Weekday> weekdays) {
		return weekdays == null || weekdays.isEmpty();
	}

	/**
	 * 是否是每天
	 */
	public static boolean isEveryday(List<Weekday> weekdays) {
		int flag = bitsCalc(weekdays);
		// 0x7f sets all seven day bits, so only a list that holds every day from Monday to Sunday
		// passes.
		return (flag & 0x7f) == 0x7f;
	}

	/**
	 * 是否是工作日
	 */
	public static boolean isWorkday(List<Weekday> weekdays) {
		int flag = bitsCalc(weekdays);
		// Only the Monday to Friday bits are tested, so extra weekend days do not matter:
		// everyday() folds to 0x7f, and 0x7f & 0x1f == 0x1f gives true.
		return (flag & 0x1f) == 0x1f;
	}

	/**
	 * 是否是周末
	 */
	public static boolean isWeekend(List<Weekday> weekdays) {
		int flag = bitsCalc(weekdays);
		// 0x60 is Saturday 0x20 | Sunday 0x40.
		return (flag & 0x60) == 0x60;
	}

	/**
	 * 是否是自定义时间段
	 */
	public static boolean isCustom(List<Weekday> weekdays) {
		// Custom is whatever matches no other pattern: [Monday, Wednesday] folds to 0x05 and fails
		// every mask, so this returns true.
		return !isOnce(weekdays) && !isEveryday(weekdays)
				&& !isWeekend(weekdays) && !isWorkday(weekdays);
	}

	/**
	 * None and null elements match no branch and add no bit, and a repeated day sets the same bit
	 * again, so duplicates are harmless.
	 */
	private static int bitsCalc(List<Weekday> weekdays) {
		int flag = 0;

		if(weekdays == null || weekdays.isEmpty()) {
			return flag;
		}

		for(Weekday weekday : weekdays) {
			if(weekday == Weekday.Monday) {
				// 星期一 0x01
				flag = flag | 0x01;
			} else if(weekday == Weekday.Tuesday) {
				// 星期二 0x02
				flag = flag | 0x02;
			} else if(weekday == Weekday.Wednesday) {
				// 星期三 0x04
				flag = flag | 0x04;
			} else if(weekday == Weekday.Thursday) {
				// 星期四 0x08
				flag = flag | 0x08;
			} else if(weekday == Weekday.Friday) {
				// 星期五 0x10
				flag = flag | 0x10;
			} else if(weekday == Weekday.Saturday) {
				// 星期六 0x20
				flag = flag | 0x20;
			} else if(weekday == Weekday.Sunday) {
				// 星期天 0x40
				flag = flag | 0x40;
			}
		}
		return flag;
	}

	/**
	 * 星期数组：每天
	 */
	public static List<Weekday> everyday() {
		List<Weekday> weekdays = new ArrayList<Weekday>();
		weekdays.add(Weekday.Monday);
		weekdays.add(Weekday.Tuesday);
		weekdays.add(Weekday.Wednesday);
		weekdays.add(Weekday.Thursday);
		weekdays.add(Weekday.Friday);
		weekdays.add(Weekday.Saturday);
		weekdays.add(Weekday.Sunday);
		return weekdays;
	}

	/**
	 * 星期数组：工作日
	 */
	public static List<Weekday> workday() {
		List<Weekday> weekdays = new ArrayList<Weekday>();
		weekdays.add(Weekday.Monday);
		weekdays.add(Weekday.Tuesday);
		weekdays.add(Weekday.Wednesday);
		weekdays.add(Weekday.Thursday);
		weekdays.add(Weekday.Friday);
		return weekdays;
	}

	/**
	 * 星期数组：周末
	 */
	public static List<Weekday> weekend() {
		List<Weekday> weekdays = new ArrayList<Weekday>();
		weekdays.add(Weekday.Saturday);
		weekdays.add(Weekday.Sunday);
		return weekdays;
	}

	/**
	 * 星期数组：自定义
	 */
	public static List<Weekday> custom() {
		// Gives the same empty list as once(), so isOnce is true for it until days are added.
		return new ArrayList<Weekday>();
	}

	/**
	 * 星期数组：一次性
	 */
	public static List<Weekday> once() {
		return new ArrayList<Weekday>();
	}
}
