package com.lornerex.stickygrid;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The StickyGridHeaders grid under the project's name.
 */
public class StickyGridHeadersGridView extends com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView {

	public StickyGridHeadersGridView(Context context) {
		super(context);
	}

	public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
