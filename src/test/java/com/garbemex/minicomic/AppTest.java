package com.garbemex.minicomic;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.mylibrary.Parsing;
import com.sun.net.httpserver.HttpServer;
import com.garbemex.minicomic.async.GetFavorite;
import com.garbemex.minicomic.database.DatabaseComicUser;
import com.garbemex.minicomic.model.ModelComicUser;
import com.garbemex.minicomic.other.FinalURLClass;
import com.garbemex.minicomic.other.GlobalObject;

import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the backend stand-in once, at the address minicomic.server names, and clears the app's lists. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/**
	 * Static, so one server serves every test in the run. stopStandIn sets it to null so that the
	 * next test starts a fresh one.
	 */
	private static HttpServer server;
	/**
	 * Counts signIn calls. Together with nanoTime it keeps emails unique while accounts stay on
	 * the server across tests.
	 */
	private static int users;

	@Before
	public void startStandIn() throws Exception {
		if (server == null) {
			// Listens on the port of FinalURLClass.SERVER, so the app's own URLs reach it
			// unchanged.
			server = (HttpServer) Class.forName("ComicServer").getMethod("start", int.class, java.nio.file.Path.class)
					.invoke(null, new URL(FinalURLClass.SERVER).getPort(), Paths.get("stubs/server"));
		}
		// These lists are static and outlive activities. Clearing them makes waits such as
		// listComic.size() == 4 see this test's load, not an earlier one's.
		GlobalObject.listComic.clear();
		GlobalObject.listComicMy.clear();
		GlobalObject.listFav.clear();
	}

	/** Stops the stand-in until the next test starts it again, with its data as at its start. */
	static void stopStandIn() {
		server.stop(0);
		server = null;
	}

	/** Runs the main looper until the condition holds, while background tasks finish. */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		// Gives up after 20 seconds. Each round idles the looper so that posted results and
		// runOnUiThread callbacks run. The final idle runs what the last step queued.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The genres, as the splash loads them. */
	static void loadGenres() throws Exception {
		new GetFavorite(new Thread()).execute(new URL(FinalURLClass.URLGETFAV));
		// Six is the number of genres the server's list holds.
		waitFor(() -> GlobalObject.listFav.size() == 6);
	}

	static String get(String command) throws Exception {
		// Calls the server directly, bypassing the app. The caller must URL-encode the parts of
		// the command.
		return new Parsing().jsonResult(new URL(FinalURLClass.SERVER + "/CMA/minicomic/?q=" + command));
	}

	/** A new user registered on the stand-in and stored as the signed-in user; returns its email, which holds a '+'. */
	static String signIn() throws Exception {
		// Registered with password "secret" and favorite "1", then stored locally with an empty
		// password.
		String email = "reader+" + (++users) + "." + System.nanoTime() + "@mail.com";
		get("register/" + URLEncoder.encode(email, "UTF-8") + "/secret/Reader/0/1990-05-06/Old+Street/0811/1");
		new DatabaseComicUser(RuntimeEnvironment.getApplication()).addUser(
				new ModelComicUser(email, "", "Old Street", "1990-05-06 00:00:00", "Reader", "0811", "1"));
		return email;
	}

	/** MainSlide once the home list has loaded, with the given entry of its menu chosen. */
	static MainSlide mainSlide(int menuEntry) throws Exception {
		MainSlide slide = open(MainSlide.class, null);
		waitFor(() -> GlobalObject.listComic.size() == 4);
		clickItem((ListView) slide.findViewById(R.id.menu_frame).findViewById(R.id.lv), menuEntry);
		return slide;
	}

	/** The stand-in's URLs of the given images. */
	static List<String> urls(String... images) {
		List<String> urls = new ArrayList<>();
		for (String image : images) {
			urls.add(FinalURLClass.SERVER + "/CMA/files/" + image);
		}
		return urls;
	}

	/** Presses a dialog's button and lets its click run. */
	static void press(android.app.AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static void clickItem(AdapterView<?> list, int position) {
		// Builds the row through the adapter rather than from the laid-out list, so any position
		// works even when it is off screen.
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Intent nextActivity(Activity act, Class<?> expected) {
		// This consumes the intent, so a second call checks the next one. It fails when nothing
		// was started, because the result is then null.
		Intent next = shadowOf(act).getNextStartedActivity();
		org.junit.Assert.assertEquals(expected.getName(), next.getComponent().getClassName());
		return next;
	}
}
