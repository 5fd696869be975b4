/*
 * Robolectric tests of finding, downloading and viewing comics through MainSlide's home, category
 * and favorite screens against the HTTP test server. A download is checked end to end. The test
 * taps an entry and says Yes, then waits for the viewer intent. It then reads back the pages
 * stored in the comic database and inspects what the viewer's pager shows. Helpers below wrap the
 * database reads, the Yes-and-wait step and the walk down to the first page's image.
 */
package com.garbemex.minicomic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garbemex.minicomic.database.DatabaseComic;
import com.garbemex.minicomic.model.ModelComic;
import com.garbemex.minicomic.other.GlobalObject;
import com.garbemex.minicomic.subactivity.ComicDisplayComic;
import com.garbemex.minicomic.subactivity.ComicListCategory;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ComicTest extends AppTest {

	private static DatabaseComic comics() {
		return new DatabaseComic(RuntimeEnvironment.getApplication());
	}

	/** The stored page titles of a comic, in the order the app reads them. */
	private static List<String> pages(String id) {
		List<String> titles = new ArrayList<>();
		// Titles are the page URLs, so comparing them checks both which pages were stored and
		// their order.
		for (ModelComic page : comics().getComicPages(id)) {
			titles.add(page.getTitle());
		}
		return titles;
	}

	/** Says Yes to the download dialog and waits until the viewer is opened for the comic; returns its intent. */
	private static Intent downloadOpens(final Activity from, String id) throws Exception {
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		// The viewer starts only after the background download ends, so the test polls for a
		// started activity.
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent viewer = nextActivity(from, ComicDisplayComic.class);
		assertEquals(id, viewer.getStringExtra("id"));
		return viewer;
	}

	/** The bitmap that the viewer's first page shows. */
	private static Bitmap firstPage() {
		View page = ComicDisplayComic.pager;
		// Follows first children down until a view that is not a group remains, which must be an
		// ImageView holding a bitmap.
		while (page instanceof ViewGroup) {
			page = ((ViewGroup) page).getChildAt(0);
		}
		return ((BitmapDrawable) ((ImageView) page).getDrawable()).getBitmap();
	}

	@Test
	public void homeListsEveryComicWithItsCover() throws Exception {
		signIn();
		// Menu entry 0 is the home list, which holds four comics once loaded.
		MainSlide slide = mainSlide(0);
		ListView lv = (ListView) slide.findViewById(R.id.content_frame).findViewById(R.id.lv);
		assertEquals(4, lv.getAdapter().getCount());
		View free = lv.getAdapter().getView(0, null, lv);
		assertEquals("First Love Letter", ((TextView) free.findViewById(R.id.tvTitle)).getText().toString());
		assertEquals("A letter that arrived ten years late", ((TextView) free.findViewById(R.id.tvSubTitle)).getText().toString());
		assertEquals("Romance", ((TextView) free.findViewById(R.id.tvCategory)).getText().toString());
		// A free comic's button reads Free, while a paid one shows its price after "Rp. ".
		assertEquals("Free", ((Button) free.findViewById(R.id.btnDownload)).getText().toString());
		View paid = lv.getAdapter().getView(3, null, lv);
		assertEquals("Rp. 15000.0", ((Button) paid.findViewById(R.id.btnDownload)).getText().toString());
		final ImageView cover = (ImageView) free.findViewById(R.id.ivTitle);
		// The cover is set later, off the UI thread, so the test waits until a drawable appears.
		waitFor(() -> cover.getDrawable() != null);
	}

	@Test
	public void downloadStoresEveryPageThenOpensTheViewer() throws Exception {
		signIn();
		MainSlide slide = mainSlide(0);
		ListView lv = (ListView) slide.findViewById(R.id.content_frame).findViewById(R.id.lv);
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.btnDownload).performClick();
		// The viewer is built from the very intent the download started, so it reads the same
		// comic id.
		ActivityController<ComicDisplayComic> viewer = Robolectric.buildActivity(ComicDisplayComic.class, downloadOpens(slide, "1")).setup();
		// All three pages of comic 1 are stored in page order.
		assertEquals(urls("page1-1.png", "page1-2.png", "page1-3.png"), pages("1"));
		waitFor(() -> ComicDisplayComic.pager.getChildCount() > 0);
		assertNotNull(firstPage());
		// turned: the page that the system rebuilds still shows its bitmap
		viewer.recreate();
		waitFor(() -> ComicDisplayComic.pager.getChildCount() > 0);
		assertNotNull(firstPage());

		// Kept to prove below that no new download dialog appears.
		AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
		// Comic 1 is now stored, so its button opens the viewer directly without asking.
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.btnDownload).performClick();
		nextActivity(slide, ComicDisplayComic.class);
		// The paid comic's button shows no dialog and starts nothing.
		lv.getAdapter().getView(3, null, lv).findViewById(R.id.btnDownload).performClick();
		assertSame(asked, ShadowAlertDialog.getLatestAlertDialog());
		assertNull(shadowOf(slide).getNextStartedActivity());
	}

	@Test
	public void viewerFetchesOnlyMissingPagesAndKeepsTheirOrder() throws Exception {
		signIn();
		List<String> all = urls("page1-1.png", "page1-2.png", "page1-3.png");
		// Two of three pages are stored up front with marker bytes 1 and 2.
		comics().addComic(new ModelComic("1", new byte[] {1}, all.get(0)));
		comics().addComic(new ModelComic("1", new byte[] {2}, all.get(1)));
		// Reset so the wait below sees the adapter this viewer makes, not one from before.
		ComicDisplayComic.adapter2 = null;
		open(ComicDisplayComic.class, new Intent().putExtra("id", "1"));
		waitFor(() -> ComicDisplayComic.adapter2 != null);
		assertSame(ComicDisplayComic.adapter2, ComicDisplayComic.pager.getAdapter());
		assertEquals(3, ComicDisplayComic.pager.getAdapter().getCount());
		// The missing third page is fetched and added after the two, keeping page order.
		assertEquals(all, pages("1"));
		// The first page still holds marker byte 1, so stored pages are not fetched again.
		assertEquals(1, comics().getComicPages("1").get(0).getImage()[0]);

		// the stand-in hands out no pages for a paid comic: the stored ones are shown
		comics().addComic(new ModelComic("4", new byte[] {3}, urls("page4-1.png").get(0)));
		ComicDisplayComic.adapter2 = null;
		open(ComicDisplayComic.class, new Intent().putExtra("id", "4"));
		waitFor(() -> ComicDisplayComic.adapter2 != null);
		// Only the one stored page is shown.
		assertEquals(1, ComicDisplayComic.pager.getAdapter().getCount());
	}

	@Test
	public void categoryOpensItsGenreAndDownloadsTheTappedComic() throws Exception {
		signIn();
		loadGenres();
		MainSlide slide = mainSlide(1);
		View category = slide.findViewById(R.id.content_frame);
		int[] labels = {R.id.tvRomance, R.id.tvSchoolLife, R.id.tvComedy, R.id.tvHorror, R.id.tvMotivation};
		// The five labels show genres 1 to 5 of the loaded list; entry 0 is not among them.
		for (int i = 0; i < labels.length; i++) {
			assertEquals(GlobalObject.listFav.get(i + 1).getName(), ((TextView) category.findViewById(labels[i])).getText().toString());
		}
		category.findViewById(R.id.btnComedy).performClick();
		Intent comedy = nextActivity(slide, ComicListCategory.class);
		// The comedy button passes genre id 3 to the category list.
		assertEquals("3", comedy.getStringExtra("favorite"));

		ComicListCategory list = open(ComicListCategory.class, comedy);
		// The list view is static and gets its adapter once the genre's comics arrive.
		waitFor(() -> ComicListCategory.lv.getAdapter() != null);
		assertEquals(1, ComicListCategory.lv.getAdapter().getCount());
		assertEquals("cat cafe chaos", ComicListCategory.listComicCategory.get(0).getTitle());
		assertFalse(ComicListCategory.listComicCategory.get(0).isPay());
		clickItem(ComicListCategory.lv, 0);
		downloadOpens(list, "3");
		assertEquals(urls("page3-1.png", "page3-2.png"), pages("3"));
		// Only the tapped comic's pages are stored.
		assertEquals(0, pages("1").size());

		// a paid comic: the stand-in hands out no pages
		open(ComicListCategory.class, new Intent().putExtra("favorite", "4"));
		waitFor(() -> ComicListCategory.lv.getAdapter() != null);
		assertTrue(ComicListCategory.listComicCategory.get(0).isPay());
		clickItem(ComicListCategory.lv, 0);
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		// For the paid comic the download ends in an error toast and stores no pages.
		waitFor(() -> "Download error... File corrupted..".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, pages("4").size());
	}

	@Test
	public void favoriteListAndMyFavoriteGridOpenTheTappedComic() throws Exception {
		String email = signIn();
		// Menu entry 2 is the favorite screen, whose list holds the four comics.
		MainSlide slide = mainSlide(2);
		View favorite = slide.findViewById(R.id.content_frame);
		ListView lv = (ListView) favorite.findViewById(R.id.lv);
		assertEquals(4, lv.getAdapter().getCount());
		// The second entry is comic 2, downloaded after the dialog's Yes.
		clickItem(lv, 1);
		downloadOpens(slide, "2");
		assertEquals(urls("page2-1.png", "page2-2.png"), pages("2"));

		get("readcomic/3/" + URLEncoder.encode(email, "UTF-8"));
		// Switches the favorite screen to its grid, which loads asynchronously.
		favorite.findViewById(R.id.rlMyFavorite).performClick();
		final GridView gv = (GridView) favorite.findViewById(R.id.gv);
		waitFor(() -> gv.getAdapter() != null && gv.getAdapter().getCount() == 2);
		assertEquals(Arrays.asList("2", "3"), Arrays.asList(GlobalObject.listComicMy.get(0).getId(), GlobalObject.listComicMy.get(1).getId()));
		assertFalse(GlobalObject.listComicMy.get(0).isPay());
		// Comic 2 is already stored, so tapping it opens the viewer without a dialog.
		clickItem(gv, 0);
		assertEquals("2", nextActivity(slide, ComicDisplayComic.class).getStringExtra("id"));
		// Comic 3 is not stored yet, so tapping it asks first and then downloads.
		clickItem(gv, 1);
		downloadOpens(slide, "3");
		assertEquals(urls("page3-1.png", "page3-2.png"), pages("3"));
	}
}
