/*
 * Loads the user's own comics from the given URL in the background. On the UI thread it rebuilds
 * GlobalObject.listComicMy from the JSON array and binds a ComicAdapterFavoriteComic over it to
 * FragmentFavorite's grid view. Unlike the home and category loaders, it shows no dialog.
 */
package com.garbemex.minicomic.async;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.example.mylibrary.Parsing;
import com.garbemex.minicomic.adapter.ComicAdapterFavoriteComic;
import com.garbemex.minicomic.fragment.FragmentFavorite;
import com.garbemex.minicomic.model.ModelListComic;
import com.garbemex.minicomic.other.GlobalObject;

import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetMyComic extends AsyncTask<URL, Void, String> {

	Parsing parsing = new Parsing();
	Activity act;
	
	
	public GetMyComic(Activity act) {
		this.act = act;
	}


    @Override
    protected String doInBackground(URL... urls) {
    	Log.e("", "URL  MY COMIC = " + urls[0].toString());
        return parsing.jsonResult(urls[0]);
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        
        
        Log.e("", "RESULT MY COMIC = " + s);

        JSONArray arrays = null;
        try {
            arrays = new JSONArray(s);
            // The list is cleared only after the reply parses as an array, so a bad reply leaves
            // the old contents in place, while an error partway through leaves a partly filled
            // list.
            GlobalObject.listComicMy.clear();
            for (int i = 0; i < arrays.length(); i++) {
                JSONObject obj = arrays.getJSONObject(i);
                boolean isPay = true;
                // The price test matches the home list: a price above zero marks the comic as paid.
                if (obj.getDouble("price") > 0) {
                	isPay = true;
                } else {
                	isPay = false;
                }
                
                Log.e("", "IS PAY = " + isPay);

                // Fields are read by name, so a missing key throws and stops the loop at that
                // entry.
                ModelListComic modelListComic = new ModelListComic(obj.getString("productid"), obj.getString("subtitle"), obj.getString("id"),
                        obj.getString("title"), obj.getString("genre"), obj.getString("file"),
                        obj.getDouble("price"),isPay);
                GlobalObject.listComicMy.add(modelListComic);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A new adapter is set even after a parse failure, over whatever the list then holds.
        FragmentFavorite.adapterFavorite = new ComicAdapterFavoriteComic(act, GlobalObject.listComicMy);
        FragmentFavorite.gv.setAdapter(FragmentFavorite.adapterFavorite);

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
