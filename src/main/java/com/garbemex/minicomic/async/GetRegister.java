/*
 * Sends a registration request off the UI thread and handles the JSON reply on it: the reply's msg
 * is toasted, and a status of "1" closes the screen. A reply that is not JSON or lacks msg is only
 * logged. One that lacks status is toasted, but the screen stays.
 */
package com.garbemex.minicomic.async;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.example.mylibrary.Parsing;

import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers a user with the server and toasts its "msg"; on status "1" the register screen closes,
 * back to login.
 */
public class GetRegister extends AsyncTask<URL, Void, String> {

	Parsing parsing = new Parsing();
	Activity act;

	public GetRegister(Activity act) {
		this.act = act;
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
            Toast.makeText(act, obj.getString("msg"), Toast.LENGTH_SHORT).show();
            if (obj.getString("status").equals("1")) {
            	act.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
