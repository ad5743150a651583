/*
 * Builds one full page per photo for a ViewPager. Each page is inflated fresh, with no recycling,
 * and the adapter stores and checks the page view itself as the page's key. getItemPosition always
 * returns POSITION_NONE, so after removePhoto calls notifyDataSetChanged the pager drops and
 * rebuilds every page. Without that, a removed photo's page could stay on screen.
 */
package com.lornerex.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.lornerex.model.PhotoDetail;

import java.util.ArrayList;

import net.telvebex.igallery.R;

public class PhotoPagerAdapter extends PagerAdapter {

	private Context context;
	private ArrayList<PhotoDetail> photos;
	private LayoutInflater inflater;

	public PhotoPagerAdapter(final Context context, ArrayList<PhotoDetail> photos) {
		super();
		this.context = context;
		this.photos = photos;
		inflater = LayoutInflater.from(this.context);
	}

	public void removePhoto(PhotoDetail photo) {
		photos.remove(photo);
		notifyDataSetChanged();
	}

	/**
	 * The container is cast to ViewPager, so this only works when the adapter is attached to one.
	 */
	@Override
	public void destroyItem(View container, final int position,
			final Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public int getCount() {
		return photos.size();
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup viewGroup, final int position) {
		final View newView = inflater.inflate(R.layout.item_viewpager,
				viewGroup, false);

		final PagerViewHolder holder = new PagerViewHolder();
		holder.image = newView .findViewById(R.id.itemViewpager);
		
		// The path is turned into a file URI string, and the full image loads with no thumbnail
		// step.
		Glide.with(context).load("file:///" + photos.get(position).getPath())
		.placeholder(R.drawable.thumb).dontAnimate().into(holder.image);
				
		// after you set the values you add your newView to your viewGroup, in
		// this case, a ViewPager
		viewGroup.addView(newView, 0);
		return newView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself, so identity comparison is enough here.
		return view == object;
	}
}
