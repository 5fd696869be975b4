/*
 * Stand-in for SplashScreen of com.example.mylibrary, the maker's own helper library, which no
 * registry serves. Written from its callers: a thread that, once started, waits, then moves on.
 */
package com.example.mylibrary;

import android.app.Activity;
import android.content.Intent;

public class SplashScreen {

	public SplashScreen() {
	}

	/**
	 * An unstarted thread that waits the given seconds, then on the UI thread starts next and
	 * finishes act. The last two arguments are not used here.
	 */
	public Thread showSplash(final Activity act, final Intent next, final int seconds, int unused1, int unused2) {
		return new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(seconds * 1000L);
				} catch (InterruptedException e) {
					return;
				}
				act.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						act.startActivity(next);
						act.finish();
					}
				});
			}
		});
	}
}
