/*
 * Shows albums in a list and filters them by name. The constructor keeps its own copy of all
 * albums in allAlbums. filter() clears the caller's list, which this adapter displays, and refills
 * it from that copy, so the caller's list changes too. Each row shows the album's bucket name, its
 * total count and a Glide thumbnail loaded from the album's data file path.
 */
package com.lornerex.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.lornerex.util.FontLoader;
import com.lornerex.model.Album;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import net.telvebex.igallery.R;

public class AlbumAdapter extends BaseAdapter
{
	private ArrayList<Album> albums;
	/**
	 * Snapshot of the list as passed to the constructor. Albums added to the shown list later are
	 * lost on the next filter call.
	 */
	private ArrayList<Album> allAlbums;
	private Activity activity;
	private LayoutInflater inflater;
	private Typeface typeface;
	
	
	public AlbumAdapter(Activity activity, ArrayList<Album> albums) 
	{

		this.activity = activity;
		this.albums = albums;
		this.allAlbums = new ArrayList<>();
		
		allAlbums.addAll(albums);
		
		// If the font fails to load, typeface stays null and the error is only printed.
		try {
			typeface = FontLoader.loadTypeface(activity, "ROBOTO.TTF");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Matches any album whose bucket name contains the text, ignoring case. For example, "cam"
	 * keeps "Camera". An empty string restores every album from the snapshot, and a null argument
	 * throws before the list is touched.
	 */
	public void filter(String textToFilter)
	{
		textToFilter = textToFilter.toLowerCase(Locale.getDefault());
		albums.clear();
		if (textToFilter.length() == 0) 
		{
			albums.addAll(allAlbums);
		} 
		else 
		{
			for (Album album : allAlbums) 
			{
				if(album.getBucketName().toLowerCase(Locale.getDefault()).contains(textToFilter))
				{
					albums.add(album);	
				}
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() 
	{
		
		return albums.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return albums.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		inflater = (LayoutInflater) activity .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		AlbumViewHolder holder;

		if (convertView == null)
		{
			View newView = inflater.inflate(R.layout.item_album, parent, false);

			holder = AlbumViewHolder.create((RelativeLayout) newView);

			newView.setTag(holder);
		}
		else
		{
			holder = (AlbumViewHolder) convertView.getTag();
		}

		holder.title.setTypeface(typeface);
		holder.count.setTypeface(typeface);
		
		// An empty bucket name gets a fixed label instead of a blank title.
		if ("".equals(albums.get(position).getBucketName()))
		{
			holder.title.setText("No date Detected");
		} 
		else
		{
			holder.title.setText("" + albums.get(position).getBucketName());
		}
		
			holder.count.setText("" + albums.get(position).getTotalCount());
		
		// Glide first shows a thumbnail at 10% of full size, then the full image. The placeholder
		// covers the gap while a recycled row waits for its new picture.
		Glide.with(activity).load(new File(albums.get(position).getData())).thumbnail(0.1f)
		.centerCrop().placeholder(R.drawable.thumb).dontAnimate().into(holder.image);

		return holder.root;
	}

}
