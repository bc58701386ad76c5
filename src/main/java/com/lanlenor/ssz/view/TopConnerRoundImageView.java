package com.lanlenor.ssz.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An image view drawn with its two top corners rounded.
 */
public class TopConnerRoundImageView extends AllConnerRoundImageView {

	public TopConnerRoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected float[] radii(float r) {
		return new float[] { r, r, r, r, 0, 0, 0, 0 };
	}
}
