/*
 * Holder that carries time, date and weekday text views for subclasses to fill.
 */
package com.lanlenor.ssz.adapter;

import android.widget.TextView;

/**
 * item 的容器
 * 
 * 子类需要根据需求添加内容
 */
public class TimeViewHolder extends ViewHolder {
	protected TextView timeTextView;
	protected TextView dateTextView;
	protected TextView weekTextView;
}
