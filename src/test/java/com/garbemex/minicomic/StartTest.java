package com.garbemex.minicomic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.ListView;

import com.garbemex.minicomic.database.DatabaseComicUser;
import com.garbemex.minicomic.fragment.FragmentCategory;
import com.garbemex.minicomic.fragment.FragmentHome;
import com.garbemex.minicomic.model.ModelMenuDrawer;
import com.garbemex.minicomic.other.GlobalObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTest {

	@Test
	public void splashWithoutUserLoadsGenresThenOpensLogin() throws Exception {
		final MainSplash splash = open(MainSplash.class, null);
		waitFor(splash::isFinishing);
		nextActivity(splash, MainLogin.class);
		assertEquals(6, GlobalObject.listFav.size());
		assertEquals("--Select Favorite--", GlobalObject.listFav.get(0).getName());
		String[] genres = {"Romance", "School Life", "Comedy", "Horror", "Motivation"};
		for (int i = 0; i < genres.length; i++) {
			assertEquals(genres[i], GlobalObject.listFav.get(i + 1).getName());
			assertEquals(String.valueOf(i + 1), GlobalObject.listFav.get(i + 1).getId());
		}
	}

	@Test
	public void splashWithUserOpensMainSlideWhoseMenuSwitchesContent() throws Exception {
		signIn();
		final MainSplash splash = open(MainSplash.class, null);
		waitFor(splash::isFinishing);
		MainSlide slide = open(MainSlide.class, nextActivity(splash, MainSlide.class));
		waitFor(() -> GlobalObject.listComic.size() == 4);
		assertTrue(slide.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof FragmentHome);

		ListView menu = (ListView) slide.findViewById(R.id.menu_frame).findViewById(R.id.lv);
		String[] titles = {"Home", "Category", "Favorite", "Setting", "Logout"};
		assertEquals(titles.length, menu.getAdapter().getCount());
		for (int i = 0; i < titles.length; i++) {
			assertEquals(titles[i], ((ModelMenuDrawer) menu.getAdapter().getItem(i)).getTitle());
		}
		clickItem(menu, 1);
		assertTrue(slide.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof FragmentCategory);
	}

	@Test
	public void mainButtonCreatesTheComicDatabase() {
		Main main = open(Main.class, null);
		((Button) main.findViewById(R.id.button1)).performClick();
		assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("comics").exists());
	}
}
