/*
 * Feeds a pager one display fragment per bitmap, building each page only when the pager asks for
 * its position. It registers with ComicDisplayComic's static fragment manager, so that field must
 * be set before an adapter is made.
 */
package com.garbemex.minicomic.adapter;

import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.garbemex.minicomic.fragment.FragmentDisplayComic;
import com.garbemex.minicomic.subactivity.ComicDisplayComic;

import java.util.ArrayList;

/**
 * One FragmentDisplayComic page per bitmap, on the viewer's fragment manager.
 */
public class ComicAdapterComic2 extends FragmentStatePagerAdapter {

	ArrayList<Bitmap> list;

	public ComicAdapterComic2(ArrayList<Bitmap> list) {
		super(ComicDisplayComic.fm);
		this.list = list;
	}

	@Override
	public Fragment getItem(int position) {
		return FragmentDisplayComic.newInstance(list.get(position));
	}

	@Override
	public int getCount() {
		return list.size();
	}
}
