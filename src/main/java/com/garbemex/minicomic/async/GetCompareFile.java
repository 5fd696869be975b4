/*
 * Brings a comic's locally stored pages in line with the page list the server returns, then opens
 * them. The reply's url array is compared with the pages DatabaseComic holds for the id. Missing
 * or changed pages are fetched by inner downloadImage tasks, a longer local set is wiped and
 * fetched again, and an equal count opens the stored pages through GoToFile at once. Each download
 * writes one JPEG page to the database, and the task for the last page index closes the dialog and
 * either runs GoToFile or starts ComicDisplayComic, depending on isDisplay.
 */
package com.garbemex.minicomic.async;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.Log;

import com.example.mylibrary.GetImageURL;
import com.example.mylibrary.Parsing;
import com.garbemex.minicomic.database.DatabaseComic;
import com.garbemex.minicomic.model.ModelComic;
import com.garbemex.minicomic.other.Global;
import com.garbemex.minicomic.subactivity.ComicDisplayComic;

import java.io.ByteArrayOutputStream;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCompareFile extends AsyncTask<URL, Void, String> {

	Parsing parsing = new Parsing();
	public boolean isLoadImage = false;
	DisplayMetrics dm;
	int width;
	int height;
	String id;
	String title;
	DatabaseComic comic;
	public Activity act;
	private Dialog dialog;
	boolean isDisplay;
	
	public GetCompareFile(Activity act, String id, String title, Dialog dialog, boolean isDisplay) {
		// The screen width and height in pixels become the target size for every downloaded page.
		this.dm = act.getResources().getDisplayMetrics();
		act.getWindowManager().getDefaultDisplay().getMetrics(this.dm);
		this.width = this.dm.widthPixels;
		this.height = this.dm.heightPixels;
		this.id = id;
		this.title = title;
		this.isLoadImage = false;
		this.act = act;
		this.dialog = dialog;
		this.comic = new DatabaseComic(act);
		this.isDisplay = isDisplay;
	}


    @Override
    protected String doInBackground(URL... urls) {
        return parsing.jsonResult(urls[0]);
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);

        try {
			JSONObject obj = new JSONObject(s);
			JSONArray arrays = obj.getJSONArray("url");
			// Example: 3 stored pages and 5 in the reply take this branch. Indexes 3 and 4 are
			// fetched, and indexes 0 to 2 are fetched only when their stored title differs from
			// the reply's fileUrl.
			if (comic.getComicPages(id).size() < arrays.length()) {
	        	for (int i = 0; i < arrays.length(); i++) {
	        		 JSONObject resultObj = arrays.getJSONObject(i);
	        		 // pages beyond the stored ones are always downloaded
	        		 if (i >= comic.getComicPages(id).size()
	        				 || !comic.getComicPages(id).get(i).getTitle().equals(resultObj.getString("fileUrl")))
	        		 new downloadImage(width, height, i, arrays.length(), id, resultObj.getString("fileUrl")).execute(resultObj.getString("fileUrl"));
	        	}
	        } else if (comic.getComicPages(id).size() > arrays.length()) {
	        	// Example: 6 stored pages and 4 in the reply remove every stored page for the id,
	        	// then fetch all 4 again.
	        	comic.deleteComic(id);
	        	for (int i = 0; i < arrays.length(); i++) {
	        		 JSONObject resultObj = arrays.getJSONObject(i);
	        		 new downloadImage(width, height, i, arrays.length(), id, resultObj.getString("fileUrl")).execute(resultObj.getString("fileUrl"));
	        	}
	        } else {
	        	// Equal counts skip all downloads, even if individual page URLs have changed.
	        	dialog.dismiss();
	        	new GoToFile(Global.loading(act, "Loading..."), id, act).execute(
					"");
	        }
		} catch (JSONException e) {
			e.printStackTrace();
			// No page list from the server: the stored pages are shown as they are.
			dialog.dismiss();
			new GoToFile(Global.loading(act, "Loading..."), id, act).execute("");
		}
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog.show();
    }
    
    class downloadImage extends AsyncTask<String, Void, String> {
    	
    	int width;
    	int height;
    	int size;
    	int maxSize;
    	String id;
    	String title;
    	
    	/**
    	 * The title passed in is the page's fileUrl, so the stored title is what the first branch
    	 * compares against on a later run.
    	 */
    	public downloadImage(int width, int height, int size, int maxSize, String id, String title) {
    		this.width = width;
    		this.height = height;
    		this.size = size;
    		this.maxSize = maxSize;
    		this.id = id;
    		this.title = title;
    	}

		@Override
		protected String doInBackground(String... params) {
			
			GetImageURL image = new GetImageURL();
    		Bitmap images = image.downloadImage(params[0], width, height);
    		// Compress the image to JPEG bytes and save it to the database
			ByteArrayOutputStream baos = new  ByteArrayOutputStream();
			images.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			byte[] imaged = baos.toByteArray();
			DatabaseComic comic = new DatabaseComic(act);
			comic.addComic(new ModelComic(id, imaged, title));
    		Log.e("", "DOWNLOADING IMAGE "+size + " and max size = " + maxSize);
			return null;
		}
		
		@Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // This flag on the outer task is set after every finished page, not only the last.
            isLoadImage = true;
            // Completion is judged by index: when the task for page maxSize - 1 finishes, the
            // dialog closes. For example, with 5 pages that is index 4.
            if (size == maxSize - 1) {
            	dialog.dismiss();
            	// When isDisplay is true, the pager is rebuilt from the database through GoToFile;
            	// when it is false, ComicDisplayComic is opened with the id.
            	if (isDisplay) {
            		new GoToFile(Global.loading(act, "Loading..."), id, act).execute("");
                } else {
                	Intent intent = new Intent(act, ComicDisplayComic.class);
        			intent.putExtra("id", id);
        			act.startActivity(intent);
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
}
