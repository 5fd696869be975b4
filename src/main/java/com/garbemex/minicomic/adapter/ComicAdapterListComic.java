/*
 * List adapter for comics where each row shows the subtitle, the title and category in title case,
 * a cover image loaded by ImageLoader, and a button labeled with the price or "Free". Clicking the
 * button asks DatabaseComic for pages stored under the comic's id. If any exist it opens
 * ComicDisplayComic with that id, and if none exist and the comic is free it shows the downloading
 * dialog from Global.showDialog. A paid comic with no stored pages does nothing. The click handler
 * reads GlobalObject.listComic rather than the adapter's own list, so the two must hold the same
 * comics in the same order.
 */
package com.garbemex.minicomic.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.mylibrary.Others;
import com.garbemex.minicomic.LazyLoader.ImageLoader;
import com.garbemex.minicomic.R;
import com.garbemex.minicomic.database.DatabaseComic;
import com.garbemex.minicomic.model.ModelListComic;
import com.garbemex.minicomic.other.Global;
import com.garbemex.minicomic.other.GlobalObject;
import com.garbemex.minicomic.subactivity.ComicDisplayComic;

import java.util.ArrayList;

public class ComicAdapterListComic extends BaseAdapter{
	Activity activity;
	ArrayList<ModelListComic> list;
	ImageLoader loader;
	
	public ComicAdapterListComic(Activity activity,
			ArrayList<ModelListComic> list) {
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
	public Object getItem(int index) {
		return list.get(index);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change whenever the list does.
		return position;
	}
	
	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder v;
		if(view == null)
		{
			// Views are looked up only for a newly inflated row; the position stored in the holder
			// is the one the row was first created for.
			view = ((LayoutInflater)activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.adapter_menu_home, null);
			v = new ViewHolder(
					(TextView)view.findViewById(R.id.tvSubTitle),
					(TextView)view.findViewById(R.id.tvTitle),
					(TextView)view.findViewById(R.id.tvCategory),
					(Button)view.findViewById(R.id.btnDownload),
					(ImageView)view.findViewById(R.id.ivTitle),
					position);
			view.setTag(v);
		}
		else
		{
			v = (ViewHolder)view.getTag();
		}
		// The holder is also stored on the button, so it can be read back from the clicked view.
		v.btnDownload.setTag(v);
		// A paid comic shows "Rp. " followed by its price, e.g. a price of 5000 gives "Rp. 5000";
		// a free one shows "Free".
		if(list.get(position).isPay())
			v.btnDownload.setText("Rp. "+list.get(position).getPrice());
		else
			v.btnDownload.setText("Free");
	
		// A new listener replaces the old one on every bind and captures this call's final
		// position parameter.
		v.btnDownload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// the row's current position; a recycled holder keeps the position it was created for
				int positions = position;
				
				// A new DatabaseComic is made on each click.
				DatabaseComic comic = new DatabaseComic(activity);
				// Any stored pages for the comic's id count as downloaded, so one page is enough
				// to open the reader instead of downloading.
				if(comic.getComicPages(GlobalObject.listComic.get(positions).getId()).size()>0)
				{
					Intent i = new Intent(activity, ComicDisplayComic.class);
					i.putExtra("id", GlobalObject.listComic.get(positions).getId());
					activity.startActivity(i);
				}
				else
				{
					// Only free comics start a download here; paid ones fall through silently.
					if(!GlobalObject.listComic.get(positions).isPay())
					{
						Global.showDialog(activity, GlobalObject.listComic.get(positions), "Downloading...").show();					
					}
				}
			}
		});
		
		
		v.tvSubTitle.setText(list.get(position).getSubtitle());
		// Category and title go through Others.toTitleCase; the subtitle is shown as stored.
		v.tvCategory.setText(Others.toTitleCase(list.get(position).getCategory()));
		v.tvTitle.setText(Others.toTitleCase(list.get(position).getTitle()));
		
		// Logs every bound image URL at error level with an empty tag.
		Log.e("", "URL = " +list.get(position).getUrl());
		loader.DisplayImage(list.get(position).getUrl(), v.ivTitle);
		
		return view;
	}
	
	public class ViewHolder
	{
		public final TextView tvTitle, tvCategory, tvSubTitle;
		public final Button btnDownload;
		public final ImageView ivTitle;
		public final int position;
		public ViewHolder(TextView  tvSubTitle, TextView tvTitle,
				TextView tvCategory, Button btn, ImageView iv, int position)
		{
			this.tvTitle = tvTitle;
			this.tvCategory = tvCategory;
			this.btnDownload = btn;
			this.ivTitle = iv;
			this.position = position;
			this.tvSubTitle = tvSubTitle;
		}
	}
}
