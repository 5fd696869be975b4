/*
 * Splash screen that hides the action bar and picks the next screen: MainSlide when
 * DatabaseComicUser reports at least one stored user, otherwise MainLogin. It hands the splash
 * thread from SplashScreen.showSplash to a GetFavorite task that fetches FinalURLClass.URLGETFAV,
 * then starts ServiceComic.
 */
package com.garbemex.minicomic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.mylibrary.SplashScreen;
import com.garbemex.minicomic.async.GetFavorite;
import com.garbemex.minicomic.database.DatabaseComicUser;
import com.garbemex.minicomic.other.FinalURLClass;
import com.garbemex.minicomic.service.ServiceComic;

import java.net.MalformedURLException;
import java.net.URL;

public class MainSplash extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_splash);
		
		
		//hide action bar
		getActionBar().hide();
		
		//init database
		DatabaseComicUser user = new DatabaseComicUser(MainSplash.this);
		SplashScreen ss = new SplashScreen();
		// The choice of next screen is made once, here, from the user count read at creation time.
		Thread tr = ss.showSplash(MainSplash.this, user.getUserCount()>0?
				new Intent(MainSplash.this, MainSlide.class):new Intent(MainSplash.this, MainLogin.class), 4, 1, 1);
		
		try 
		{
			// If the URL is malformed GetFavorite never runs and only a stack trace is printed;
			// the service below is started either way.
			new GetFavorite(tr).execute(new URL (FinalURLClass.URLGETFAV));
		} 
		catch (MalformedURLException e) 
		{
			e.printStackTrace();
		}
		startService(new Intent(MainSplash.this, ServiceComic.class));
	}
}
