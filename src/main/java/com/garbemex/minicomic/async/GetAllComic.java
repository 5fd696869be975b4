/*
 * Fetches the comic catalogue from the URL passed to execute on a background thread. On the UI
 * thread it turns each JSON array entry into a ModelListComic, appends it to the shared
 * GlobalObject.listComic, and binds a new adapter over that list to FragmentHome's list view. The
 * loading dialog is shown before the request and dismissed after binding.
 */
package com.garbemex.minicomic.async;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.util.Log;

import com.example.mylibrary.Parsing;
import com.garbemex.minicomic.adapter.ComicAdapterListComic;
import com.garbemex.minicomic.fragment.FragmentHome;
import com.garbemex.minicomic.model.ModelListComic;
import com.garbemex.minicomic.other.GlobalObject;

import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetAllComic extends AsyncTask<URL, Void, String> {

	Parsing parsing = new Parsing();
	Activity act;
	Dialog loading;
	
	public GetAllComic(Activity act, Dialog loading) {
		this.act = act;
		this.loading = loading;
	}


    @Override
    protected String doInBackground(URL... urls) {
        // Only the first URL is read; any further URLs given to execute are ignored.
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
                // Example: a price of 0 or below gives isPay false, and a price of 2.5 gives true.
                if (obj.getDouble("price") > 0) {
                	isPay = true;
                } else {
                	isPay = false;
                }
                
                Log.e("", "IS PAY = " + isPay);

                ModelListComic modelListComic = new ModelListComic(obj.getString("productid"), obj.getString("subtitle"), obj.getString("id"),
                        obj.getString("title"), obj.getString("genre"), obj.getString("file"),
                        obj.getDouble("price"),isPay);
                // The shared list is only appended to here and never cleared, so entries from an
                // earlier run stay ahead of these.
                GlobalObject.listComic.add(modelListComic);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This runs even when parsing failed, so the view then shows whatever the shared list
        // already held.
        FragmentHome.adapter = new ComicAdapterListComic(act, GlobalObject.listComic);
        FragmentHome.lv.setAdapter(FragmentHome.adapter);

        loading.dismiss();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        loading.show();
    }
}
