/*
 * Image and selection mark of one sectioned grid cell, kept in the cell's tag.
 */
package com.lornerex.adapter;

import android.widget.ImageView;

public class GridItemViewHolder 
{
	public ImageView image;

	public ImageView selectIcon;
	
}
