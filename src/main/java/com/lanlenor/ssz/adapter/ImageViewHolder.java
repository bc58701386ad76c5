/*
 * Holder that carries one image view rounded on all corners, for subclasses to extend.
 */
package com.lanlenor.ssz.adapter;

import com.lanlenor.ssz.view.AllConnerRoundImageView;

/**
 * item 的容器
 * 
 * 子类需要根据需求添加内容
 */
public class ImageViewHolder extends ViewHolder {
	protected AllConnerRoundImageView itemPicView;
}
