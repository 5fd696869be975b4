/*
 * Reads all stored pages of one comic from DatabaseComic in the background and decodes each page's
 * bytes into a Bitmap. On the UI thread it installs a ComicAdapterComic2 over those bitmaps as
 * ComicDisplayComic's pager adapter. The loading dialog passed in covers the whole read, and the
 * string arguments given to execute are not used.
 */
package com.garbemex.minicomic.async;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.AsyncTask;

import com.garbemex.minicomic.adapter.ComicAdapterComic2;
import com.garbemex.minicomic.database.DatabaseComic;
import com.garbemex.minicomic.subactivity.ComicDisplayComic;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

public class GoToFile extends AsyncTask <String, Void, ArrayList<Bitmap>>{

	Dialog loading;
	Activity act;
	String id;
	
	public GoToFile(Dialog loading, String id, Activity act) {
		this.loading = loading;
		this.act = act;
		this.id = id;
	}
	
    @Override
    protected ArrayList<Bitmap> doInBackground(String... strings) {
    	DatabaseComic comic = new DatabaseComic(act);
    	ArrayList<Bitmap> list = new ArrayList<Bitmap>();
        // getComicPages runs on every pass and again inside the loop, so each page costs database
        // reads.
        for (int i = 0; i < comic.getComicPages(id).size(); i++) {
        	BitmapFactory.Options options = new BitmapFactory.Options();
			// The bounds-only flag is switched off again before decoding, so full bitmaps are
			// produced at sample size 1, which is the original resolution.
			options.inJustDecodeBounds = true;
			options.inSampleSize = 1;
			options.inJustDecodeBounds = false;
			ByteArrayInputStream imageStream = new ByteArrayInputStream(comic.getComicPages(id).get(i).getImage());
			// The Rect is the decoder's out-padding argument, not a crop region.
			Bitmap theImage= BitmapFactory.decodeStream(imageStream, new Rect (5, 5, 5, 5), options);
        	list.add(theImage);
        }

    	return list;
    }

    @Override
    protected void onPostExecute(ArrayList<Bitmap> s) {
        super.onPostExecute(s);
        loading.dismiss();
        ComicDisplayComic.adapter2 = new ComicAdapterComic2(s);
		ComicDisplayComic.pager.setAdapter(ComicDisplayComic.adapter2);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        loading.show();
    }
    
}
