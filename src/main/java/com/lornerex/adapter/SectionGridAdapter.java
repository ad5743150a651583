/*
 * Feeds a grid with sticky section headers. Each photo's section number is its header id, and a
 * header shows the date of the photo at the position it is built for. Cells are square and a fixed
 * fraction of the screen width set by the column count. Selection marks follow each photo's select
 * flag. The photo list passed in is the one shown, read by getPhotos and changed by removePhoto.
 * Cells and headers are recycled through tag holders.
 */
package com.lornerex.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lornerex.util.FontLoader;
import com.lornerex.model.PhotoDetail;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.io.File;
import java.util.ArrayList;

import net.telvebex.igallery.R;

public class SectionGridAdapter  extends BaseAdapter implements StickyGridHeadersSimpleAdapter
{

	private ArrayList<PhotoDetail> photos;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Divides the screen width in getView, so it must not be zero.
	 */
	private int columns;
	private Typeface boldTypeface;
	private Typeface typeface;
	private int screenWidth;
	
	public SectionGridAdapter(Context context, ArrayList<PhotoDetail> photos, int columns) 
	{
		this.photos = photos;
		this.context = context;
		this.columns= columns;
		this.inflater = LayoutInflater.from(context);
		// Unlike AlbumAdapter, these loads are not wrapped, so a failure here propagates out of
		// the constructor.
		this.boldTypeface = FontLoader.loadTypeface(context, "ROBOTO-BOLD.TTF");
		this.typeface=FontLoader.loadTypeface(context, "ROBOTO.TTF");
		screenWidth=this.context.getResources().getDisplayMetrics().widthPixels;
		
	}

	@Override
	public long getHeaderId(int position) 
	{
		//photos of the same section share one header
		return photos.get(position).getSection();
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent)
	{
		HeaderViewHolder holder;
		// A recycled header keeps its holder in the tag, and only the text and font are reapplied.
		if (convertView == null) 
		{
			holder = new HeaderViewHolder();
			convertView = inflater.inflate(R.layout.header_item, parent, false);
			holder.headerText = convertView.findViewById(R.id.header);
			convertView.setTag(holder);
		} 
		else 
		{
			holder = (HeaderViewHolder) convertView.getTag();
		}
		//header shows the date of the section
		holder.headerText.setText(photos.get(position).getDate());
		holder.headerText.setTypeface(typeface);
		return convertView;
	}
	
	/**
	 * Returns the live list, not a copy.
	 */
	public ArrayList<PhotoDetail> getPhotos()
	{
		return photos;
	}
	
	/**
	 * Removes the photo by equality and redraws both cells and headers.
	 */
	public void removePhoto(PhotoDetail photo) 
	{
		photos.remove(photo);
		notifyDataSetChanged();
	}
	
	/**
	 * Keeps list order and may return an empty list.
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
		// Ids equal positions, so every photo after a removed one takes a new id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		GridItemViewHolder holder = null;
		if (convertView == null) 
		{
			holder = new GridItemViewHolder();
			convertView = inflater.inflate(R.layout.grid_item, parent, false);
			holder.image = convertView.findViewById(R.id.grid_item);
			holder.selectIcon=convertView.findViewById(R.id.itemImgSelect);
			convertView.setTag(holder);
		} 
		else 
		{
			holder = (GridItemViewHolder) convertView.getTag();
		}
		
		
		// Both states must be set because a recycled cell keeps its old mark.
		if(photos.get(position).isSelect())
		{
			holder.selectIcon.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.selectIcon.setVisibility(View.GONE);
		}
		
		
		// Each cell side is screenWidth / columns in integer pixels. For example, 1080 px and 3
		// columns give 360 px squares.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth / columns, screenWidth / columns);
		holder.image.setLayoutParams(params);

		Glide.with(context)
		.load(new File(photos.get(position).getPath())).thumbnail(0.1f)
		.placeholder(R.drawable.thumb).centerCrop().dontAnimate().into(holder.image);
		
		return convertView;
	}

}
