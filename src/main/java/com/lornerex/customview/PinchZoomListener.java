/*
 * Each pinch step clamps the product of the current zoom and the step's scale factor, then either
 * refits the view at 1 or scales the shared matrix around the pinch's focus.
 */
package com.lornerex.customview;

import android.view.ScaleGestureDetector;

/**
 * Scales a TouchImageView's picture around the pinch's focus, keeping the zoom between 1 and
 * TouchImageView.MAX_ZOOM; back at 1 the picture is centred again.
 */
class PinchZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	final TouchImageView view;

	PinchZoomListener(TouchImageView view) {
		this.view = view;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		float zoom = Math.max(1f, Math.min(TouchImageView.MAX_ZOOM, view.zoom * detector.getScaleFactor()));
		if (zoom == 1f) {
			view.fitImage();
			return true;
		}
		// postScale multiplies onto the existing matrix, so it must be given the ratio: a zoom
		// going from 2 to 3 scales by 1.5.
		float factor = zoom / view.zoom;
		view.zoom = zoom;
		view.imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
		view.setImageMatrix(view.imageMatrix);
		return true;
	}
}
