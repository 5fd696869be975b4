/*
 * List adapter that shows, for each ModelListComic, its title, its category and an image loaded
 * from its URL through ImageLoader. Rows are recycled with a ViewHolder kept in the view tag, so
 * the three views are found only when a row is first inflated. Item ids are positions, and the
 * list passed in is held directly.
 */
package com.garbemex.minicomic.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbemex.minicomic.LazyLoader.ImageLoader;
import com.garbemex.minicomic.R;
import com.garbemex.minicomic.model.ModelListComic;

import java.util.ArrayList;

public class ComicAdapterFavoriteComic extends BaseAdapter{
	Activity activity;
	ArrayList<ModelListComic> list;
	ImageLoader loader;
	
	public ComicAdapterFavoriteComic(Activity activity, ArrayList<ModelListComic> list) {
		super();
		this.activity = activity;
		this.list = list;
		
		loader = new ImageLoader(activity);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as the id, so ids shift if items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder v;
		// New rows are inflated without a parent and their three child views cached in the holder;
		// recycled rows reuse the cached views.
		if(view == null)
		{
			view = ((LayoutInflater)activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.adapter_favorite_comic, null);
			v = new ViewHolder(
					(TextView)view.findViewById(R.id.tvTitle),
					(TextView)view.findViewById(R.id.tvCategory),
					(ImageView)view.findViewById(R.id.ivTitle));
			
			view.setTag(v);
		}
		else
		{
			v =(ViewHolder)view.getTag();
		}
		
		// Text is set on every bind, since a recycled row still shows the previous item's values.
		v.tvCategory.setText(list.get(position).getCategory());
		v.tvTitle.setText(list.get(position).getTitle());
		
		// Called on every bind, recycled rows included, so the ImageView is always handed this
		// row's URL.
		loader.DisplayImage(list.get(position).getUrl(), v.ivTitle);
		
		return view;
	}
	
	/**
	 * Caches the row's child views so getView skips findViewById on recycled rows.
	 */
	public class ViewHolder
	{
		public final TextView tvTitle, tvCategory;
		public final ImageView ivTitle;
		
		public ViewHolder(
				TextView tvTitle, TextView tvCategory, ImageView iv
				)
		{
			this.tvTitle = tvTitle;
			this.tvCategory = tvCategory;
			this.ivTitle = iv;
		}
	}
}
