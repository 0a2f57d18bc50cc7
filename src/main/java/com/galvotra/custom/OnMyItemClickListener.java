package com.galvotra.custom;

import android.view.View;

/**
 * Called on touch up when no swipe or scroll was detected, with the row under the initial touch.
 */
public interface OnMyItemClickListener {
	/**
	 * 当item被点击时会触发这个方法
	 * @param item 点击的那个row
	 * @param position 点击的那行是第几行
	 * @param object row对应的数据对象
	 */
	public void onItemClick(View item, int position, Object object);
}
