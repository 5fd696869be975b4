/*
 * Displays the about-us layout and hides the action bar, which must exist or hide() throws.
 */
package com.garbemex.minicomic.subactivity;

import android.app.Activity;
import android.os.Bundle;

import com.garbemex.minicomic.R;

public class ComicLayoutAboutUs extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_about_us);
		getActionBar().hide();	
	}
}
