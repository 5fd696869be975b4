/*
 * Shows one comic in a full-screen pager and starts a background request for that comic's details.
 * onCreate publishes the pager and fragment manager through static fields and restores the pager's
 * lock flag that onSaveInstanceState stored under the same key. It then builds a request URL from
 * the intent's "id" extra and the first stored user's name, and hands it to GetCompareFile along
 * with a loading dialog.
 */
package com.garbemex.minicomic.subactivity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.example.mylibrary.Others;
import com.garbemex.minicomic.R;
import com.garbemex.minicomic.adapter.ComicAdapterComic2;
import com.garbemex.minicomic.async.GetCompareFile;
import com.garbemex.minicomic.database.DatabaseComic;
import com.garbemex.minicomic.database.DatabaseComicUser;
import com.garbemex.minicomic.model.ModelComicUser;
import com.garbemex.minicomic.other.FinalURLClass;
import com.garbemex.minicomic.other.Global;
import com.garbemex.minicomic.view.CostumePager;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

public class ComicDisplayComic extends FragmentActivity{

	/**
	 * Bundle key for the pager's lock flag, written in onSaveInstanceState and read back in
	 * onCreate.
	 */
	private static final String ISLOCKED_ARG = "isLocked";
	/**
	 * Public static, so it can be reached without a reference to this activity; each onCreate
	 * reassigns it.
	 */
	public static ViewPager pager;
    public static FragmentManager fm;
    DatabaseComic comic;
	
    public static ComicAdapterComic2 adapter2;
     
    @Override
    protected void onCreate(Bundle savedInstanceState) {
           super.onCreate(savedInstanceState);
           Others.fullscreen(this);
           setContentView(R.layout.display_comic);
           
           comic = new DatabaseComic(this);
           fm = getSupportFragment();
           
           // The cast throws ClassCastException unless the layout's pager view is a CostumePager.
           ComicDisplayComic.pager = (CostumePager) this.findViewById(R.id.pager);

           String id = this.getIntent().getStringExtra("id");
           
           // The bundle is non-null only when the activity is being recreated; a missing key
           // leaves the pager unlocked (default false).
           if (savedInstanceState != null) {
               boolean isLocked = savedInstanceState.getBoolean(ISLOCKED_ARG, false);
               ((CostumePager) pager).setLocked(isLocked);
           }
           
           DatabaseComicUser user = new DatabaseComicUser(this);
           URL url;
           
           try {
        	   
           		// Needs at least one stored user, or get(0) throws. For example, id "12" and user
           		// "ann smith" give URLDETAILCOMIC + "12/ann+smith".
           		url = new URL(FinalURLClass.URLDETAILCOMIC + id + "/" + URLEncoder.encode(user.getAllUser().get(0).getUser()));
           		new GetCompareFile(this,id,"",Global.loading(this,"Loading..."),true).execute(url);

           } catch (MalformedURLException e) {
           		// A malformed URL fails in the URL constructor, before Global.loading is called,
           		// so no dialog appears and no request starts.
           		e.printStackTrace();
           }
    }
     
    
    /**
     * Guards the CostumePager cast in onSaveInstanceState.
     */
    private boolean isViewPagerActive() {
        return (pager != null && pager instanceof CostumePager);
    }

    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (isViewPagerActive()) {
            outState.putBoolean(ISLOCKED_ARG, ((CostumePager) pager).isLocked());
        }
        super.onSaveInstanceState(outState);
    }
    
    /**
     * Final wrapper over getSupportFragmentManager that onCreate uses to fill the static fm.
     */
    public final FragmentManager getSupportFragment(){

    	return getSupportFragmentManager();
    	
    }
}
