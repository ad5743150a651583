/*
 * A plain ProgressBar subclass; AlbumLoadTask makes it VISIBLE before its query and GONE after the
 * result arrives.
 */
package com.lornerex.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Spinning indicator the layouts show while media is loading.
 */
public class ProgressLoading extends ProgressBar {

	public ProgressLoading(Context context) {
		super(context);
	}

	public ProgressLoading(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
