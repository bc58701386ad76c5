package com.lanlenor.ssz.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view drawn with its four corners rounded.
 */
public class AllConnerRoundImageView extends ImageView {
	private final Path path = new Path();

	public AllConnerRoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The corner radii, x and y of each, clockwise from the top left.
	 */
	protected float[] radii(float r) {
		return new float[] { r, r, r, r, r, r, r, r };
	}

	@Override
	protected void onDraw(Canvas canvas) {
		path.reset();
		path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()),
				radii(8 * getResources().getDisplayMetrics().density), Path.Direction.CW);
		canvas.clipPath(path);
		super.onDraw(canvas);
	}
}
