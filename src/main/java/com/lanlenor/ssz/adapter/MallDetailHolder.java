/*
 * Caches a mall tile's tagged rounded picture and its text views for MallDetailAdapter.
 */
package com.lanlenor.ssz.adapter;

import android.widget.TextView;

import com.lanlenor.ssz.view.TagConnerRoundImageView;

public class MallDetailHolder extends ViewHolder{
	public TagConnerRoundImageView itemPicView;
	public TextView title;
	public TextView fanli;
}
