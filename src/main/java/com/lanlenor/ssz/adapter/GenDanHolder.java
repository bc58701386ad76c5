/*
 * Caches the views of one order row so GenDanAdapter can fill them without looking them up again.
 */
package com.lanlenor.ssz.adapter;

import android.widget.TextView;

import com.lanlenor.ssz.view.TopConnerRoundImageView;

public class GenDanHolder extends ViewHolder{
	public TopConnerRoundImageView itemPicView;
	public TextView title;
	public TextView iid;
	public TextView trade_date;
	public TextView item_status;
	public TextView item_date;
	
	public TextView item_price;
	public TextView ord;
}
