/*
 * Hosts the main screen as a drawer layout. On first creation it puts the home fragment in the
 * content frame and the menu fragment in the drawer. Later, switchContent swaps only the content
 * frame and closes the drawer. The action bar's home button toggles the drawer, and the options
 * menu is kept in a static field shared with the rest of the app.
 */
package com.garbemex.minicomic;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.garbemex.minicomic.fragment.FragmentHome;
import com.garbemex.minicomic.fragment.FragmentSlider;

/**
 * The main screen: a drawer whose menu (FragmentSlider) switches the content fragment.
 */
public class MainSlide extends FragmentActivity {

	/**
	 * Static, so it holds the menu of the most recently created instance until the next
	 * onCreateOptionsMenu replaces it.
	 */
	public static Menu menu;
	public static int menuTypeChoice;

	DrawerLayout drawer;
	View menuFrame;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_slide);
		drawer = (DrawerLayout) findViewById(R.id.drawer);
		menuFrame = findViewById(R.id.menu_frame);

		// On recreation the fragment manager restores both fragments itself, and adding them again
		// here would replace the restored ones.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.content_frame, new FragmentHome())
					.replace(R.id.menu_frame, new FragmentSlider())
					.commit();
		}

		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.black_purple)));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MainSlide.menu = menu;
		return super.onCreateOptionsMenu(menu);
	}

	public void switchContent(Fragment fragment) {
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.content_frame, fragment)
				.commit();
		drawer.closeDrawer(menuFrame);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			if (drawer.isDrawerOpen(menuFrame)) {
				drawer.closeDrawer(menuFrame);
			} else {
				drawer.openDrawer(menuFrame);
			}
			break;
		}
		return super.onMenuItemSelected(featureId, item);
	}
}
