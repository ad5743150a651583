/*
 * Keeps the picture in a matrix that fitImage resets to a centred fit whenever the drawable or the
 * size changes. Every touch goes to a ScaleGestureDetector whose PinchZoomListener edits
 * imageMatrix and zoom directly. zoom is the scale relative to that fit, so 1 means fitted.
 */
package com.lornerex.customview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that fits its picture to the view and lets two fingers pinch it between its fitted
 * size and MAX_ZOOM times that.
 */
public class TouchImageView extends ImageView {

	static final float MAX_ZOOM = 4f;

	final Matrix imageMatrix = new Matrix();
	float zoom = 1f;
	private final ScaleGestureDetector scaleDetector;

	public TouchImageView(Context context) {
		this(context, null);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// setImageMatrix only takes effect with the MATRIX scale type; any other type would
		// override the matrix.
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new PinchZoomListener(this));
	}

	/**
	 * Centres the picture at its fitted size and resets the zoom.
	 */
	void fitImage() {
		Drawable drawable = getDrawable();
		// The constructor of ImageView may set a drawable before this class's fields exist.
		if (imageMatrix == null || drawable == null || getWidth() == 0 || getHeight() == 0)
			return;
		// CENTER keeps the aspect ratio: a 200x100 picture in a 400x400 view is scaled by 2 to
		// 400x200 and moved 100 pixels down.
		imageMatrix.setRectToRect(
				new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
				new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		zoom = 1f;
		setImageMatrix(imageMatrix);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fitImage();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitImage();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		// Returning true keeps the rest of each gesture coming to this view, so the detector sees
		// every pointer.
		return true;
	}
}
