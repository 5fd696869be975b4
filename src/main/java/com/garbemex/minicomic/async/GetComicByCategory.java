/*
 * Loads the comics of one category from the given URL in the background. On the UI thread it
 * parses the JSON array into ModelListComic entries, appends them to
 * ComicListCategory.listComicCategory, and binds a ComicAdapterFavoriteComic over that list to the
 * category list view. The loading dialog covers the whole request.
 */
package com.garbemex.minicomic.async;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.util.Log;

import com.example.mylibrary.Parsing;
import com.garbemex.minicomic.adapter.ComicAdapterFavoriteComic;
import com.garbemex.minicomic.model.ModelListComic;
import com.garbemex.minicomic.subactivity.ComicListCategory;

import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetComicByCategory extends AsyncTask<URL, Void, String> {

	Parsing parsing = new Parsing();
	Activity act;
	Dialog loading;
	
	public GetComicByCategory(Activity act, Dialog loading) {
		this.act = act;
		this.loading = loading;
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

            for (int i = 0; i < arrays.length(); i++) {
                JSONObject obj = arrays.getJSONObject(i);
                boolean isPay = true;
                // A price above zero marks the comic as paid, as in the home list.
                if (obj.getDouble("price") > 0) {
                	isPay = true;
                } else {
                	isPay = false;
                }
                
                Log.e("", "IS PAY = " + isPay);

                ModelListComic modelListComic = new ModelListComic(obj.getString("productid"), obj.getString("subtitle"), obj.getString("id"),
                        obj.getString("title"), obj.getString("genre"), obj.getString("file"),
                        obj.getDouble("price"),isPay);
                // Entries are appended without clearing, so items left on this static list by an
                // earlier run remain.
                ComicListCategory.listComicCategory.add(modelListComic);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The adapter is rebuilt even after a parse failure and shows whatever the list holds at
        // that point.
        ComicListCategory.adapterFavorite = new ComicAdapterFavoriteComic(act, ComicListCategory.listComicCategory);
        ComicListCategory.lv.setAdapter(ComicListCategory.adapterFavorite);

        // The dialog is dismissed only here, after binding, so it stays up during parsing too.
        loading.dismiss();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        loading.show();
    }
}
