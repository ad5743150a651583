/*
 * Caches the image and selection mark of one photo grid cell, so PhotoGridAdapter looks them up
 * once per inflated cell and reads them back from the tag afterwards.
 */
package com.lornerex.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import net.telvebex.igallery.R;

class PhotoGridViewHolder 
{
    public final RelativeLayout root;
    public final ImageView image;
	public final ImageView selectIcon;
    
    private PhotoGridViewHolder(RelativeLayout root, ImageView image,ImageView selectIcon) 
    {
        this.root = root;
        this.image = image;
		this.selectIcon=selectIcon;
    }

    /**
     * The cell must contain both ids; an absent one leaves its field null.
     */
    public static PhotoGridViewHolder create(RelativeLayout root) 
    {
        final ImageView image = root.findViewById(R.id.itemImgGrid);
		final ImageView selectIcon=root.findViewById(R.id.itemImgSelect);
        			
        return new PhotoGridViewHolder(root, image, selectIcon);
    }
}
