/*
 * Downloads every page of a comic and stores it locally before opening it. The background request
 * returns a JSON object whose url array lists page addresses. Each address gets its own inner
 * downloadImage task, which scales the image to screen size and saves it as JPEG bytes in
 * DatabaseComic under the comic id. The task for the last page index closes the dialog and starts
 * ComicDisplayComic with that id. Nothing stored earlier is checked or removed first.
 */
package com.garbemex.minicomic.async;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import com.example.mylibrary.GetImageURL;
import com.example.mylibrary.Parsing;
import com.garbemex.minicomic.database.DatabaseComic;
import com.garbemex.minicomic.model.ModelComic;
import com.garbemex.minicomic.subactivity.ComicDisplayComic;

import java.io.ByteArrayOutputStream;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetFile extends AsyncTask<URL, Void, String> {

	Parsing parsing = new Parsing();
	public boolean isLoadImage = false;
	DisplayMetrics dm;
	int width;
	int height;
	String id;
	String title;
	public Activity act;
	private Dialog dialog;
	
	public GetFile(Activity act, String id, String title, Dialog dialog) {
		// The screen pixel size is captured once here and handed to every page download.
		this.dm = act.getResources().getDisplayMetrics();
		act.getWindowManager().getDefaultDisplay().getMetrics(this.dm);
		this.width = this.dm.widthPixels;
		this.height = this.dm.heightPixels;
		this.id = id;
		this.title = title;
		this.isLoadImage = false;
		this.act = act;
		this.dialog = dialog;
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
	        // Pages are started in index order; each task carries its index and the total so that
	        // the finishing step can tell which one is last.
	        for (int i = 0; i < arrays.length(); i++) {
	        	 JSONObject resultObj = arrays.getJSONObject(i);
	        	 new downloadImage(width, height, i, arrays.length(), id, resultObj.getString("fileUrl")).execute(resultObj.getString("fileUrl"));
	        }
		} catch (JSONException e) {
			e.printStackTrace();
			dialog.dismiss();
			Toast.makeText(act, "Download error... File corrupted..", Toast.LENGTH_SHORT).show();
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
    	 * size is this page's index and maxSize is the page count; title receives the page's
    	 * fileUrl.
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
            isLoadImage = true;
            // Example: with 4 pages, the task for index 3 opens the display screen, while earlier
            // indexes only set isLoadImage.
            if (size == maxSize - 1) {
            	dialog.dismiss();
            	Intent intent = new Intent(act, ComicDisplayComic.class);
    			intent.putExtra("id", id);
    			act.startActivity(intent);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
}
