/*
 * Sends a login request to the given URL in the background and handles the JSON reply on the UI
 * thread. Status "1" stores the user locally under the id given to the constructor, along with the
 * profile fields from the reply, then opens MainSlide and finishes the login activity. Any other
 * status only shows the reply's msg as a toast.
 */
package com.garbemex.minicomic.async;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.example.mylibrary.Parsing;
import com.garbemex.minicomic.MainSlide;
import com.garbemex.minicomic.database.DatabaseComicUser;
import com.garbemex.minicomic.model.ModelComicUser;

import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class GetLogin extends AsyncTask<URL, Void, String> {

	Parsing parsing = new Parsing();
	Activity act;
	Dialog dialog;
	/**
	 * This is the user id saved on success; it comes from the constructor, not from the reply.
	 */
	String id;
	
	public GetLogin(Activity act, Dialog dialog, String id) {
		this.act = act;
		this.dialog = dialog;
		this.id = id;
	}


    @Override
    protected String doInBackground(URL... urls) {
    	Log.e("", "URL = " + urls[0].toString());
        return parsing.jsonResult(urls[0]);
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        
        Log.e("", "Result = " + s);

        JSONObject obj = null;
        try {
            obj = new JSONObject(s);
            if (obj.getString("status").equals("1")) {	
            	DatabaseComicUser user = new DatabaseComicUser(act);
            	// The second ModelComicUser field is saved as an empty string.
            	user.addUser(new ModelComicUser(id, "", obj.getString("address"), 
            			obj.getString("dateofbirth"), obj.getString("name"), 
            			obj.getString("phone"), obj.getString("favorite")));
            	Toast.makeText(act, obj.getString("msg"), Toast.LENGTH_SHORT).show();
            	act.startActivity(new Intent(act, MainSlide.class));
            	act.finish();
            } else {
            	Toast.makeText(act, obj.getString("msg"), Toast.LENGTH_SHORT)
    			.show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The dialog closes on every path, including a reply that is not valid JSON.
        dialog.dismiss();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog.show();
    }
}
