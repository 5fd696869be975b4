package com.garbemex.minicomic.async;

import android.os.AsyncTask;
import android.util.Log;

import com.example.mylibrary.Parsing;
import com.garbemex.minicomic.model.ModelFavorite;
import com.garbemex.minicomic.other.GlobalObject;

import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the favourite genres into GlobalObject.listFav, then starts the given thread.
 */
public class GetFavorite extends AsyncTask<URL, Void, String> {

	Parsing parsing = new Parsing();
	Thread thread;
	
	public GetFavorite(Thread thread) {
		this.thread = thread;
	}


    @Override
    protected String doInBackground(URL... urls) {
        return parsing.jsonResult(urls[0]);
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);

        JSONArray arrays = null;
        try {
            arrays = new JSONArray(s);

            GlobalObject.listFav.clear();
            // A placeholder with id "0" always sits at index 0, ahead of the server's genres.
            GlobalObject.listFav.add(new ModelFavorite("--Select Favorite--", "0"));
            for (int i = 0; i < arrays.length(); i++) {
                JSONObject obj = arrays.getJSONObject(i);

                ModelFavorite modelFav = new ModelFavorite(obj.getString("genre"), obj.getString("id"));
                GlobalObject.listFav.add(modelFav);
            }
            Log.e("", "LIST FAV=" + arrays.length());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The thread starts even if parsing failed, in which case listFav may hold only the
        // placeholder or be unchanged.
        thread.start();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
