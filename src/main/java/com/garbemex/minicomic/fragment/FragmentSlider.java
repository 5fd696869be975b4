/*
 * Provides the slide-out navigation menu of five entries, with taps routed through onItemClick.
 * Home, Category, Favorite and Setting each create a new fragment, which switchFragment passes to
 * the hosting MainSlide's switchContent. Logout instead shows a confirmation dialog. On each tap
 * the code first writes the static MainSlide.menuTypeChoice and then re-runs the activity's
 * onCreateOptionsMenu with the static MainSlide.menu, so the options menu follows the chosen page.
 */
package com.garbemex.minicomic.fragment;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.garbemex.minicomic.MainLogin;
import com.garbemex.minicomic.MainSlide;
import com.garbemex.minicomic.R;
import com.garbemex.minicomic.adapter.ComicAdapterMenuDrawer;
import com.garbemex.minicomic.database.DatabaseComicUser;
import com.garbemex.minicomic.model.ModelMenuDrawer;

import java.util.ArrayList;

public class FragmentSlider extends Fragment implements OnItemClickListener, OnTouchListener, OnClickListener{

	ListView lv;
	ArrayList<ModelMenuDrawer> listMenu;
	ComicAdapterMenuDrawer adapter;
	
	/**
	 * Order matters: onItemClick maps positions 0 to 4 onto these entries.
	 */
	String[] menuTitle = {"Home", "Category", "Favorite",  "Setting", "Logout"};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.layout_new_slider_fragment, null);
		lv = (ListView) v.findViewById(R.id.lv);
		
		listMenu = new ArrayList<>();
		//Membuat Menu Beserta Iconnya
        listMenu.add(new ModelMenuDrawer(menuTitle[0], R.drawable.ic_home));
        listMenu.add(new ModelMenuDrawer(menuTitle[1], R.drawable.ic_category));
        listMenu.add(new ModelMenuDrawer(menuTitle[2], R.drawable.ic_favotite));
        listMenu.add(new ModelMenuDrawer(menuTitle[3], R.drawable.ic_setting));
        listMenu.add(new ModelMenuDrawer(menuTitle[4], R.drawable.ic_logout));
        adapter = new ComicAdapterMenuDrawer(getActivity(), listMenu);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        
		return v;
	}

	/**
	 * Returns silently when the fragment is detached; otherwise the host must be a MainSlide,
	 * since the cast throws ClassCastException for any other activity.
	 */
	private void switchFragment(Fragment fragment) {
        if (getActivity() == null)
            return;
        
        MainSlide mainSlide = (MainSlide) getActivity();
        mainSlide.switchContent(fragment);
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Fragment fragment = null;
        // Only taps from the list with id lv are handled; any other source leaves fragment null
        // and nothing happens.
        switch (parent.getId()) {
        case R.id.lv:
            // Reset to 0 on every tap. Only Setting overrides it with 1, and it does so before
            // calling onCreateOptionsMenu, so that call sees the new value.
            MainSlide.menuTypeChoice = 0;
            switch (position) {
	            case 0:
	                getActivity().onCreateOptionsMenu(MainSlide.menu);
	                fragment = new FragmentHome();
	                break;
	            case 1:
	            	getActivity().onCreateOptionsMenu(MainSlide.menu);
	            	fragment = new FragmentCategory();
	                break;
	            case 2:
	            	getActivity().onCreateOptionsMenu(MainSlide.menu);
	            	fragment = new FragmentFavorite();
	            	break;
	            case 3:
	            	MainSlide.menuTypeChoice = 1;
	            	getActivity().onCreateOptionsMenu(MainSlide.menu);
	            	fragment = new FragmentSetting();
	                break;
	            case 4:
	            	// Logout leaves fragment null, so the check below skips switchFragment and the
	            	// current page stays until the user answers.
	            	getActivity().onCreateOptionsMenu(MainSlide.menu);
	            	alertExit().show();
	                break;
            }
            if (fragment != null) {
                switchFragment(fragment);
            }
            break;
        default:
            break;
        }
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		}
		return false;
	}
	
	/**
	 * Returns the builder rather than a dialog, so the caller must call show().
	 * setCancelable(false) means back or an outside tap cannot close it, only Yes or No.
	 */
	public Builder alertExit(){
	      AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
	              getActivity());
	      // set title dialog
	      alertDialogBuilder.setTitle("Message");
	      // set pesan dari dialog
	      alertDialogBuilder
	              .setMessage("Do you want exit?")
	              .setCancelable(false)
	              .setPositiveButton("Yes",
	                      new DialogInterface.OnClickListener() {
	                          public void onClick(DialogInterface dialog, int id) {
	                        	  // Deletes every stored user row, then opens the login screen and
	                        	  // finishes this activity, so the menu is no longer in the back
	                        	  // stack.
	                        	  DatabaseComicUser user = new DatabaseComicUser(getActivity());
	        		        		user.deleteAllUser();
	        		        		startActivity(new Intent(getActivity(), MainLogin.class));
	        		        		getActivity().finish();
	                          }
	                      })
	              .setNegativeButton("No", new DialogInterface.OnClickListener() {
	                  @Override
	                  public void onClick(DialogInterface dialog, int which) {
	                      dialog.dismiss();
	                  }
	              });
	      return alertDialogBuilder;
	  }
	
}
