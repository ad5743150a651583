/*
 * Caches the thumbnail and selection mark of one video cell, so VideoAdapter finds them once per
 * inflated cell and reads them back from the tag when the cell is recycled.
 */
package com.lornerex.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import net.telvebex.igallery.R;

class VideoViewHolder
{
	public final RelativeLayout root;

	public final ImageView image;
	public final ImageView selectIcon;
	

	private VideoViewHolder(RelativeLayout root, ImageView image,ImageView selectIcon)
	{
		this.root = root;
		this.image = image;
		this.selectIcon=selectIcon;
		
	}

	/**
	 * The cell must hold both ids; an absent one leaves its field null.
	 */
	public static VideoViewHolder create(RelativeLayout root) 
	{
		final ImageView image = root.findViewById(R.id.imgItemVideo);
		final ImageView selectIcon=root.findViewById(R.id.itemVdSelect);
        return new VideoViewHolder(root, image, selectIcon);
    }
}
