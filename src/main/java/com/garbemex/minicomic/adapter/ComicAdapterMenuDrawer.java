/*
 * Adapts a list of menu entries to rows that show each entry's icon and title, reusing row views
 * through a holder kept in each view's tag.
 */
package com.garbemex.minicomic.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbemex.minicomic.R;
import com.garbemex.minicomic.model.ModelMenuDrawer;

import java.util.ArrayList;

public class ComicAdapterMenuDrawer extends BaseAdapter{
	Activity activity;
	ArrayList<ModelMenuDrawer> list;

	public ComicAdapterMenuDrawer(Activity activity, ArrayList<ModelMenuDrawer> list) {
		super();
		this.activity = activity;
		this.list = list;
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
		// The position doubles as the id, so ids change if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder v;
		// A fresh row is inflated and its two views are looked up once. A recycled row gets them
		// back from its tag, which skips findViewById while scrolling.
		if(view == null)
		{
			view = ((LayoutInflater)activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.adapter_menu_drawer, null);
			v = new ViewHolder(
					(ImageView)view.findViewById(R.id.ivIcon),
					(TextView)view.findViewById(R.id.tvTitle));
			view.setTag(v);
		}
		else
		{
			v = (ViewHolder)view.getTag();
		}
		// Both fields are set on every call, since a recycled row still shows the entry it last
		// held.
		v.ivIcon.setImageResource(list.get(position).getIcon());
		v.tvTitle.setText(list.get(position).getTitle());

		return view;
	}

	public class ViewHolder
	{
		public final ImageView ivIcon;
		public final TextView tvTitle;

		public ViewHolder(ImageView ivIcon, TextView tvTitle)
		{
			this.ivIcon = ivIcon;
			this.tvTitle = tvTitle;
		}
	}
}
