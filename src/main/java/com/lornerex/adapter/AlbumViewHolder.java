/*
 * Keeps references to the image, title, count and arrow views of one album row, so child lookups
 * happen once for each inflated row and not on every bind. It is stored as the row's tag and read
 * back when the row is recycled.
 */
package com.lornerex.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.telvebex.igallery.R;

class AlbumViewHolder
{
	public final RelativeLayout root;

	public final ImageView image;

	public final TextView title;

	public final TextView count;
	
	public final ImageView arrow;


	private AlbumViewHolder(RelativeLayout root, ImageView image, TextView title, TextView count,ImageView arrow)
	{
		this.root = root;
		this.image = image;
		this.title = title;
		this.count = count;
		this.arrow = arrow;
	}

	/**
	 * The row must come from a layout that has these ids. Any id it lacks leaves that field null.
	 */
	public static AlbumViewHolder create(RelativeLayout root)
	{
		final ImageView image = root.findViewById(R.id.imgItemAlbum);
		final TextView title = root.findViewById(R.id.tvItemTitle);
		final TextView count = root.findViewById(R.id.tvItemCount);
		final ImageView arrow = root.findViewById(R.id.imgArrow);
		return new AlbumViewHolder(root, image, title, count,arrow);
	}
}
