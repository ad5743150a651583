/*
 * Shows video thumbnails as square cells, four to a screen width, with a selection mark from each
 * video's select flag. Thumbnails come from ImageLoader, keyed by the video's image id, which also
 * serves as the item id. hasStableIds returns true, so the grid may match rows to videos by those
 * ids across refreshes. Rows are recycled through VideoViewHolder tags.
 */
package com.lornerex.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.lornerex.util.FontLoader;
import com.lornerex.model.VideoDetails;

import java.util.ArrayList;

import net.telvebex.igallery.ImageLoader;
import net.telvebex.igallery.R;

public class VideoAdapter extends BaseAdapter
{

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<VideoDetails> videos;
	/**
	 * One loader per adapter, created in the constructor and shared by every row.
	 */
	private ImageLoader imageLoader;
	private int screenWidth;
	private Typeface boldTypeface;
	private Typeface typeface;

	public VideoAdapter(Context context, ArrayList<VideoDetails> videos)
	{
		this.context = context;
		this.videos = videos;
		imageLoader = new ImageLoader(context);
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		this.boldTypeface = FontLoader.loadTypeface(context, "ROBOTO-BOLD.TTF");
		this.typeface=FontLoader.loadTypeface(context, "ROBOTO.TTF");
	}
	
	public ArrayList<VideoDetails> getSelectedVideos()
	{
		ArrayList<VideoDetails> selectedVideos=new ArrayList<>();
		for(VideoDetails video:videos)
		{
			if(video.isSelect())
			{
				selectedVideos.add(video);
			}
		}
		
		return selectedVideos;
	}

	@Override
	public boolean areAllItemsEnabled()
	{
		return true;
	}

	@Override
	public int getCount()
	{
		// A null list counts as empty, so the grid asks for no rows.
		return videos != null ? videos.size() : 0;
	}

	@Override
	public Object getItem(int position)
	{
		return videos.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The image id doubles as the item id, which hasStableIds declares stable.
		return videos.get(position).getImageId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		VideoViewHolder holder;

		if (convertView == null)
		{
			View newView = inflater.inflate(R.layout.item_video, parent, false);

			holder = VideoViewHolder.create((RelativeLayout) newView);

			newView.setTag(holder);
		}
		else
		{
			holder = (VideoViewHolder) convertView.getTag();
		}

		VideoDetails video = videos.get(position);
		
		// Both states are set because a recycled row keeps the previous video's mark.
		if(videos.get(position).isSelect())
		{
			holder.selectIcon.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.selectIcon.setVisibility(View.GONE);
		}
		
		// Integer quarter of the screen width. For example, a 1080 px screen gives 270 px cells.
		final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth / 4, screenWidth / 4);
		holder.image.setLayoutParams(params);

		// Any exception from the loader is printed, and the row is still returned.
		try
		{

			imageLoader.displayImage("" + video.getImageId(), context,
									 holder.image, null);

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return holder.root;

	}

	@Override
	public boolean hasStableIds()
	{
		return true;
	}

	@Override
	public boolean isEnabled(int position)
	{
		return true;
	}

}
