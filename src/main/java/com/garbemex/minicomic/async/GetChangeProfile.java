/*
 * Submits a profile change to the given URL in the background and reads the JSON reply on the UI
 * thread. When status is "1", the local user row is rewritten with the address, birth date, name,
 * phone and favorite from the reply, and the screen is left through onBackPressed. Any other
 * status only shows the reply's msg. No dialog is shown during the request.
 */
package com.garbemex.minicomic.async;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.example.mylibrary.Parsing;
import com.garbemex.minicomic.database.DatabaseComicUser;
import com.garbemex.minicomic.model.ModelComicUser;

import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class GetChangeProfile extends AsyncTask<URL, Void, String> {

	Parsing parsing = new Parsing();
	Activity act;
	
	public GetChangeProfile(Activity act) {
		this.act = act;
	}


    @Override
    protected String doInBackground(URL... urls) {
    	Log.e("", "URL = " + urls[0].toString());
        return parsing.jsonResult(urls[0]);
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        
        Log.e("", "RESULT = " + s);

        JSONObject obj = null;
        try {
            obj = new JSONObject(s);
            if (obj.getString("status").equals("1")) {	
            	DatabaseComicUser user = new DatabaseComicUser(act);
            	// At least one stored user is required; the first row's user id is kept as the key
            	// for the edit, and the second model field is written empty.
            	String id = user.getAllUser().get(0).getUser();
            	user.editUser(new ModelComicUser(id, "", obj.getString("address"), 
            			obj.getString("dateofbirth"), obj.getString("name"), 
            			obj.getString("phone"), obj.getString("favorite")));
            	Toast.makeText(act, obj.getString("msg"), Toast.LENGTH_SHORT).show();
            	act.onBackPressed();
            } else {
            	Toast.makeText(act, obj.getString("msg"), Toast.LENGTH_SHORT)
    			.show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
