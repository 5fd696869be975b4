/*
 * Spinner and list adapter that shows the name of each ModelFavorite as one text row. It holds the
 * list it was given, without copying it, reports positions as item ids and reuses rows through a
 * ViewHolder kept in each view's tag.
 */
package com.garbemex.minicomic.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garbemex.minicomic.LazyLoader.ImageLoader;
import com.garbemex.minicomic.R;
import com.garbemex.minicomic.model.ModelFavorite;

import java.util.ArrayList;

public class ComicAdapterFavorite extends BaseAdapter{
	Activity activity;
	ArrayList<ModelFavorite> list;
	ImageLoader loader;
	
	public ComicAdapterFavorite(Activity activity, ArrayList<ModelFavorite> list) {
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
		// The id is just the position, so it is not stable if the list changes.
		return position;
	}
	 
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder v;
		// Inflates and looks up the TextView only when no recycled view is offered; recycled rows
		// take the holder from their tag instead.
		if(view == null)
		{
			// Inflating with a null parent means the layout root's XML layout parameters are not
			// applied.
			view = ((LayoutInflater)activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.adapter_favorite, null);
			v = new ViewHolder((TextView) view.findViewById(R.id.tvTitle));
			view.setTag(v);
		}
		else
		{
			v = (ViewHolder)view.getTag();
		}
		// Reads the list on every bind, so changes to the shared list show up once the view is
		// redrawn.
		v.tvTitle.setText(list.get(position).getName());
		
		return view;
	}
	
	public class ViewHolder
	{
		public final TextView tvTitle;
		
		public ViewHolder(TextView tvTitle)
		{
			this.tvTitle = tvTitle;
		}
	}
}
