/*
 * Shows a screen with two buttons and an image view, where both buttons only construct a
 * DatabaseComic helper and the first also asks it for a writable database. The inner AsyncTask
 * downloadImage opens an HTTP connection to the URL it is given and requests the response stream.
 * It then counts the stored comic pages to build a numbered title, and logs a numbered step after
 * each stage so a log shows how far the task got.
 */
package com.garbemex.minicomic;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbemex.minicomic.database.DatabaseComic;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class Main extends Activity{
	/**
	 * Image view looked up once in onCreate.
	 */
	ImageView iv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		Button btnD = (Button) findViewById(R.id.button1);
		Button btnS = (Button) findViewById(R.id.button2);
		iv = (ImageView) findViewById(R.id.imageView1);
		
		btnD.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A fresh DatabaseComic is made on every click and the returned database handle is
				// discarded, so only the opening side of the call takes effect.
				new DatabaseComic(Main.this).getWritableDatabase();
			}
		});
		
		btnS.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only constructs the helper; no database is requested here.
				new DatabaseComic(Main.this);
			}
		});
	}
	
	
	/**
	 * Runs doInBackground on a worker thread; the result type is String but doInBackground always
	 * returns null, so onPostExecute always receives null.
	 */
	class downloadImage extends AsyncTask<String, Integer, String>{
		TextView tv;
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
		}
		
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected String doInBackground(String... params) {
			Log.e("", "ASDASD");
			URL url = null;
			HttpURLConnection conn = null;
			try {
				// params[0] must be supplied; calling execute with no arguments throws
				// ArrayIndexOutOfBoundsException, which neither catch block handles.
				url = new URL(params[0]);
				Log.e("", "1");
				conn = (HttpURLConnection) url.openConnection();
				Log.e("", "2");
				// Both the connect and read timeouts are 30000 ms, i.e. 30 seconds each.
				conn.setConnectTimeout(30000);
				Log.e("", "3");
				conn.setReadTimeout(30000);
				Log.e("", "4");
				conn.setInstanceFollowRedirects(true);
				Log.e("", "5");
				// getInputStream sends the request, so a timeout or a failed connection surfaces
				// here as an IOException and lands in the catch below.
				InputStream is = conn.getInputStream();
				Log.e("", "6");
				Log.e("", "7");
				DatabaseComic comic = new DatabaseComic(Main.this);
				Log.e("", "8");
				// size()+1 is int addition done before the string concatenation, so 4 stored pages
				// give "5" and a title of "Testing download-5".
				String s = comic.getAllComicPages().size()+1 +"";
				String title = "Testing download-"+s;
				Log.e("", "9");
				
				Log.e("", "10");
			} catch (MalformedURLException e) {
				e.printStackTrace();
				Log.e("", "URL EXECPTION = "+e.toString());
			} catch (IOException e) {
				e.printStackTrace();
				Log.e("", "IO EXECPTION = "+e.toString());
			} finally {
				// disconnecting also closes the input stream
				if (conn != null) conn.disconnect();
			}
			
			
			return null;
		}	
	}
}
