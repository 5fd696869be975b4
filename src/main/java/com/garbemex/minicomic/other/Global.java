/*
 * Builds the dialogs the screens share and returns them without showing them, so each caller
 * decides when to show. The download dialog chains into the other: its Yes button starts GetFile
 * with a fresh loading dialog carrying the caller's message.
 */
package com.garbemex.minicomic.other;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.garbemex.minicomic.async.GetFile;
import com.garbemex.minicomic.database.DatabaseComicUser;
import com.garbemex.minicomic.model.ModelListComic;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Dialogs shared by the screens; each is returned unshown.
 */
public class Global {

	public static Dialog loading(Context context, String message) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(message);
		// Not cancelable, so back cannot dismiss it while the work runs.
		dialog.setCancelable(false);
		return dialog;
	}

	/**
	 * Asks whether to download the comic; Yes fetches its pages with GetFile, which opens the
	 * viewer when done.
	 */
	public static Dialog showDialog(final Activity act, final ModelListComic comic, final String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(act);
		builder.setTitle(comic.getTitle())
				.setMessage("Do you want to download this comic?")
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The first stored user is taken as the signed-in one; with no stored
						// user, get(0) throws.
						DatabaseComicUser user = new DatabaseComicUser(act);
						try {
							// The email is URL-encoded as one path segment, so a plus or at sign
							// reaches the server literally; for example, a+b becomes a%2Bb.
							new GetFile(act, comic.getId(), comic.getTitle(), loading(act, message)).execute(
									new URL(FinalURLClass.URLDETAILCOMIC + comic.getId() + "/"
											+ URLEncoder.encode(user.getAllUser().get(0).getUser())));
						} catch (MalformedURLException e) {
							e.printStackTrace();
						}
					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		return builder.create();
	}
}
