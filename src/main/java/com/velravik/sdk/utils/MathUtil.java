package com.velravik.sdk.utils;

public class MathUtil {
	/**
	 * 判断某个数在不在给定的数组内
	 * @param (double)x 待判断值
	 * @param (double[])tArray double array
	 * @return true 在, false不在
	 */
	public static boolean in(double x, double[] tArray){
		// A NaN x never matches, since NaN is not equal to itself.
		for (int i = 0; i < tArray.length; i++){
			if (x == tArray[i]){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 判断某个数在不在给定的数组内
	 * @param (int)x 待判断值
	 * @param (int[])tArray int array
	 * @return true 在, false不在
	 */
	public static boolean in(int x, int[] tArray){
		for (int i = 0; i < tArray.length; i++){
			if (x == tArray[i]){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Comparable的判断是否在数组内
	 */
	public static boolean in(Comparable x, Comparable[] tArray){
		for (int i = 0; i < tArray.length; i++){
			// Equality is by compareTo, not equals; a null x throws.
			if (x.compareTo(tArray[i]) == 0){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 判断某个数在不在给定的数组内
	 * @param (double)x 待判断值
	 * @param (double[])tArray double array
	 * @param (boolean)isSorted true 给定数组已排好升序, false 给定数组没排序好
	 * @return true 在, false不在
	 */
	public static boolean in(double x, double[] tArray, boolean isSorted){
		// The sorted path needs ascending order; an unsorted array can give false negatives.
		return isSorted ? bSearch(x, tArray) != -1 : in(x, tArray);
	}

	/**
	 * 判断某个数在不在给定的数组内
	 * @param (int)x 待判断值
	 * @param (int[])tArray int array
	 * @param (boolean)isSorted true 给定数组已排好升序, false 给定数组没排序好
	 * @return true 在, false不在
	 */
	public static boolean in(int x, int[] tArray, boolean isSorted){
		return isSorted ? bSearch(x, tArray) != -1 : in(x, tArray);
	}

	private static int bSearch(double x, double[] tArray){
		int left = 0;
		int right = tArray.length - 1;
		int mid = -1;
		while(left <= right){
			// Rounds the midpoint up; for left 0 and right 3, mid is 2. Both pointer moves still
			// shrink the range, so the loop ends.
			mid = (left + right + 1)/2;
			if (tArray[mid] == x){
				return mid;
			} else if (tArray[mid] < x){
				left = mid + 1;
			} else {
				right = mid - 1;
			}
		}
		return -1;
	}
	
	private static int bSearch(int x, int[] tArray){
		int left = 0;
		int right = tArray.length - 1;
		int mid = -1;
		while(left <= right){
			mid = (left + right + 1)/2;
			if (tArray[mid] == x){
				return mid;
			} else if (tArray[mid] < x){
				left = mid + 1;
			} else if(tArray[mid] > x){
				right = mid - 1;
			}
		}
		return -1;
	}
	
	/**
	 * 判定某个数在不在给定的数值范围内
	 * @param (double)target 待判定值
	 * @param (double)bottom 数值下限
	 * @param (double)up 数值上限
	 * @return (boolean)true: 在范围内 / else: 不在范围内
	 */
	public static boolean inRange(double target, double bottom, double up){
		// Half-open range: bottom is included and up is excluded, e.g. inRange(5, 0, 5) is false.
		return (target >= bottom) && (target < up);
	}
}
