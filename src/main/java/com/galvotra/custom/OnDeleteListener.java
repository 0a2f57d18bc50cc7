package com.galvotra.custom;

import android.view.View;

/**
 * Implement this to replace the default delete; it is called only after the delete animation has
 * finished.
 */
public interface OnDeleteListener {
	/**
	 * 当item中的删除被点击时会触发这个方法
	 * @param button 点击的删除按钮
	 * @param position 点击的那行是第几行
	 * @param item 点击的那个row item对应的数据对象
	 */
	public void onDelete(View button, int position, Object item);
}
