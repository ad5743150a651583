/*
 * Zoomable image view of one pager page, filled as the page is created.
 */
package com.lornerex.adapter;

import com.lornerex.customview.TouchImageView;

class PagerViewHolder
{	
	TouchImageView image;
}
