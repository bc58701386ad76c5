/*
 * Caches the views of one product tile as public fields for an adapter to fill: a picture rounded
 * at the top, several text fields, an image and a container layout.
 */
package com.lanlenor.ssz.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlenor.ssz.view.TopConnerRoundImageView;

/**
 * item 的容器
 * 
 * 子类需要根据需求添加内容
 */
public class ItemViewHolder extends ViewHolder {
	public TopConnerRoundImageView itemPicView;
	public TextView itemTitleView;
	public TextView itemPriceView;
	public TextView itemFanliView;
	public TextView itemOriPriceView;
	public TextView itemNickSell;
	public ImageView mall;
	public RelativeLayout wangLayout;
}
