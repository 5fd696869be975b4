/*
 * Runs a started service that keeps polling the server for comic changes. A Timer task takes the
 * current local time and the last stored check time, or the current time on the first run, and
 * starts ServiceCheck with the update URL. ServiceCheck parses the JSON reply. A non-"0" status
 * raises a notification, and each update item either starts a downloadImage that stores the image
 * in DatabaseComic or deletes a stored comic. The new check time is then saved in
 * DatabaseDateTime.
 */
package com.garbemex.minicomic.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.format.Time;
import android.util.Log;

import com.example.mylibrary.GetImageURL;
import com.example.mylibrary.Parsing;
import com.garbemex.minicomic.MainSlide;
import com.garbemex.minicomic.R;
import com.garbemex.minicomic.database.DatabaseComic;
import com.garbemex.minicomic.database.DatabaseDateTime;
import com.garbemex.minicomic.model.ModelComic;
import com.garbemex.minicomic.other.FinalStringClass;
import com.garbemex.minicomic.other.FinalURLClass;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceComic extends Service {

	PrintWriter writer;
	Socket sock;
	/**
	 * Cancelled in onDestroy, after which it accepts no new tasks.
	 */
	Timer timer = new Timer();
	public static final String PACKAGE = "com.garbemex.minicomic.service.ServiceComic";

	@Override
	public IBinder onBind(Intent i) {
		return null;
	}

	@Override
	public void onCreate() {

		super.onCreate();

		sock = new Socket();

		Log.e("", "Start service");
		TimerTask checkTask = new TimerTask() {

			@Override
			public void run() {
				
				  DatabaseDateTime times = new DatabaseDateTime(ServiceComic.this);
			        
			        // Time.month counts from 0, hence the +1 below; no field is zero-padded, so
			        // month index 2 and day 5 give "-3-5".
			        Time time = new Time(Time.getCurrentTimezone());
			        time.setToNow();
			        
			        String date =time.year+"-"+(time.month+1)+"-"+time.monthDay+" "+time.hour+":"+time.minute+":"+time.second;

			        Log.e("", "date = "+date);
			        String oldDate = null;
			        // A missing value or the literal string "null" counts as no earlier check, so
			        // the first poll asks for changes since now.
			        if(times.getTime()==null || times.getTime().equals("null")){
			        	// Encoding turns the space into + and each colon into %3A, which keeps the
			        	// timestamp a single path segment.
			        	oldDate = URLEncoder.encode(date);
			        }else{
			        	oldDate = URLEncoder.encode(times.getTime());
			        }
			        
			        try {
						// date, not oldDate, is handed to ServiceCheck, because it is the value
						// stored once the reply arrives.
						new ServiceCheck(date).execute(new URL(FinalURLClass.URLCHECKDATA+oldDate));
					} catch (MalformedURLException e) {
						e.printStackTrace();
					}
			}
		};

		// poll the server for comic updates
		timer.schedule(checkTask, 1000, 36000);

		}

	@Override
	public void onDestroy() {
		// Stops the timer thread so polling ends with the service.
		timer.cancel();
		super.onDestroy();
	}

	class ServiceCheck extends AsyncTask<URL, Void, String>{
		
		Parsing parsing = new Parsing();
		String date;

		ServiceCheck(String date) {
			this.date = date;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(URL... params) {
			
			return parsing.jsonResult(params[0]);		
			     
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
					JSONObject obj = new JSONObject(result);

					if(!obj.getString(FinalStringClass.STATUS).equals("0")){
						createNotification(obj.getString(FinalStringClass.STATUS));
						
						JSONArray objUpdate = obj.getJSONArray(FinalStringClass.UPDATE);
						DatabaseComic comics = new DatabaseComic(ServiceComic.this);
						// Items are handled in order: code 1 starts an independent download task,
						// code 2 removes the stored comic matching the item's url, and any other
						// code is ignored.
						for(int i=0; i<objUpdate.length(); i++){
							JSONObject comicUpdate = objUpdate.getJSONObject(i);
							if(comicUpdate.getInt(FinalStringClass.STATUSCOMIC)==1){
								// The last two arguments are the id and the url, so the stored
								// title is the item's url; size gets the loop index and maxSize
								// gets 0, and both are only logged.
								new downloadImage(2000, 2000, i, 0, 
										comicUpdate.getString(FinalStringClass.ID),
										comicUpdate.getString(FinalStringClass.URL)).execute(comicUpdate.getString(FinalStringClass.URL));
							}else if(comicUpdate.getInt(FinalStringClass.STATUSCOMIC)==2){
								comics.deleteComicSpesific(comicUpdate.getString(FinalStringClass.URL));
							}
						}
						
					}

					// the check time moves on only once the server has answered
					DatabaseDateTime times = new DatabaseDateTime(ServiceComic.this);
					// Keeps a single row: edits it when one exists and adds it otherwise.
					if(times.getTimeCount()>0){
						times.editTime(date);
					}else{
						times.addTime(date);
					}
				
			} catch (JSONException e) {
				// A JSON error skips the rest, including the time update, so the next poll asks
				// again from the same starting time.
				e.printStackTrace();
			} catch (NullPointerException e) {
			}
		}
	}

    public void createNotification(String message) {

        // A fixed id means each new notification replaces the previous one instead of stacking.
        int notifyID = 1;

        Intent ii = new Intent(this, MainSlide.class);
        PendingIntent i = PendingIntent.getActivity(this, 0, ii, 0);

        NotificationCompat.Builder n = new NotificationCompat.Builder(this);
        n.setContentTitle("New Comic");
        n.setContentText(message);

        n.setSmallIcon(R.drawable.ic_launcher);

        // The later setAutoCancel(true) wins, so tapping the notification opens MainSlide and
        // removes the notification.
        n.setAutoCancel(false);
        n.setContentIntent(i); // intent assigned to notification
        n.setAutoCancel(true);

        NotificationManager notif = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notif.notify(notifyID, n.build());

    }

    class downloadImage extends AsyncTask<String, Void, String> {

		int width, height, size, maxSize;
		String id, title;
		
        public downloadImage(int width, int height, int size, int maxSize, String id, String title) {
        	this.width = width;
    		this.height = height;
    		this.size = size;
    		this.maxSize = maxSize;
    		this.id = id;
    		this.title = title;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... url) {

        	GetImageURL image = new GetImageURL();
            // Uses the bounds from the constructor, 2000 by 2000 from ServiceCheck; the bitmap is
            // re-encoded as JPEG at quality 100 before it is stored.
            Bitmap images = image.downloadImage(url[0], this.width, this.height);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();  
            images.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] imaged = baos.toByteArray();
            DatabaseComic comic = new DatabaseComic(ServiceComic.this);
            comic.addComic(new ModelComic(id, imaged, title));
            
            Log.e("","DOWNLOADING IMAGE "+size+" and max size = "+maxSize);

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            
        }
    }


};
