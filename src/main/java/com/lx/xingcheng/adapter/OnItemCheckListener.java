package com.lx.xingcheng.adapter;

/**
 * 用于确认支付方式的事件监听
 *
 */
public interface OnItemCheckListener {

	//按照Item索引位置表示被check的是哪个item
	void onItemChecked(int index);
}
