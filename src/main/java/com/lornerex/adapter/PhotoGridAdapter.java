/*
 * Shows photos as square cells, four to a screen width, each with a selection mark driven by the
 * photo's own select flag. The list passed in is the one displayed and the one returned by
 * getPhotos. removePhoto changes it in place and redraws the grid. Rows are recycled through
 * PhotoGridViewHolder tags, and images are loaded with Glide from each photo's path.
 */
package com.lornerex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.lornerex.model.PhotoDetail;

import java.io.File;
import java.util.ArrayList;

import net.telvebex.igallery.R;

public class PhotoGridAdapter extends BaseAdapter
{
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<PhotoDetail> photos;
	/**
	 * Screen width in pixels, read once in the constructor and used to size every cell.
	 */
	private int screenWidth;
	
	public PhotoGridAdapter(Context context, ArrayList<PhotoDetail> photos) 
	{
		super();
		this.context = context;
		this.photos = photos;
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		
	}
	
	
	/**
	 * Returns the live list, so changes made through it show after the next refresh.
	 */
	public ArrayList<PhotoDetail> getPhotos()
	{
		return photos;
	}
	
	public void removePhoto(PhotoDetail photo) 
	{
		photos.remove(photo);
		notifyDataSetChanged();
	}
	
	/**
	 * Keeps grid order, and returns an empty list when nothing is selected.
	 */
	public ArrayList<PhotoDetail> getSelectedPhotos()
	{
		ArrayList<PhotoDetail> selectedPhotos=new ArrayList<>();
		for(PhotoDetail photo:photos)
		{
			if(photo.isSelect())
			{
				selectedPhotos.add(photo);
			}
		}
		
		return selectedPhotos;
	}

	@Override
	public int getCount() 
	{
		return photos.size();
	}

	@Override
	public Object getItem(int position)
	{
		return photos.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		// Every item reports id 0.
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		PhotoGridViewHolder holder;

		if (convertView == null)
		{
			View newView = inflater.inflate(R.layout.item_gird, parent, false);

			holder = PhotoGridViewHolder.create((RelativeLayout) newView);

			newView.setTag(holder);
		}
		else
		{
			holder = (PhotoGridViewHolder) convertView.getTag();
		}
		
		// Both branches are needed because a recycled cell keeps the visibility set for its
		// previous photo.
		if(photos.get(position).isSelect())
		{
			holder.selectIcon.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.selectIcon.setVisibility(View.GONE);
		}
		// Integer division sets the side of each square cell. For example, a 1080 px wide screen
		// gives 270 px cells.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth / 4, screenWidth / 4);
		holder.image.setLayoutParams(params);

		Glide.with(context)
		.load(new File(photos.get(position).getPath())).thumbnail(0.1f)
		.placeholder(R.drawable.thumb).centerCrop().dontAnimate().into(holder.image);
		
		return holder.root;
	}
	
}
