package com.lanlenor.ssz.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The mall cell's image, drawn as a tag: its top left and bottom right corners rounded.
 */
public class TagConnerRoundImageView extends AllConnerRoundImageView {

	public TagConnerRoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected float[] radii(float r) {
		return new float[] { r, r, 0, 0, r, r, 0, 0 };
	}
}
