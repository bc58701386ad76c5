/*
 * Abstract base shared by every holder here, with fields for a bound data item and its row view.
 */
package com.lanlenor.ssz.adapter;

import android.view.View;

import com.lanlenor.ssz.model.ItemDataObject;

/**
 * item 的容器
 * 
 * 子类需要根据需求添加内容
 */
public abstract class ViewHolder {
	protected ItemDataObject bindedDo;
	protected View contentView;
}
