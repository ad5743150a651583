/*
 * Each call reads the asset again and nothing is cached here, so callers that reuse a typeface
 * should keep the one they get.
 */
package com.lornerex.util;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Typefaces of the fonts shipped in the assets folder. A missing font asset throws a
 * RuntimeException.
 */
public class FontLoader {

	public static Typeface loadTypeface(Context context, String fileName) {
		return Typeface.createFromAsset(context.getAssets(), fileName);
	}
}
