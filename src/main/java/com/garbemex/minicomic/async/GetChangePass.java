/*
 * Sends a password change request to the given URL in the background. On the UI thread it shows
 * the reply's msg field as a toast and closes both the loading dialog and the dialog the change
 * was entered in.
 */
package com.garbemex.minicomic.async;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.example.mylibrary.Parsing;

import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class GetChangePass extends AsyncTask <URL, Void, String> {

	Parsing parsing = new Parsing();
	Activity act;
	Dialog dialog, loading;

	public GetChangePass(Activity act, Dialog dialog, Dialog loading) {
		this.act = act;
		this.dialog = dialog;
		this.loading = loading;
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
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Both dialogs close even when the reply is not valid JSON; in that case no toast appears.
        loading.dismiss();
        dialog.dismiss();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        loading.show();
    }
}
