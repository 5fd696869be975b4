package com.garbemex.minicomic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.garbemex.minicomic.database.DatabaseComic;
import com.garbemex.minicomic.database.DatabaseDateTime;
import com.garbemex.minicomic.model.ModelComic;
import com.garbemex.minicomic.service.ServiceComic;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

public class ServiceTest extends AppTest {

	private static ShadowNotificationManager notifications() {
		return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
	}

	@Test
	public void firstPollNotifiesAddsAndRemovesPages() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		final DatabaseComic comics = new DatabaseComic(app);
		comics.addComic(new ModelComic("2", new byte[] {1}, urls("page2-3.png").get(0)));
		final DatabaseDateTime time = new DatabaseDateTime(app);
		time.addTime("2026-11-30 0:0:0");

		Robolectric.buildService(ServiceComic.class).create();
		waitFor(() -> notifications().size() == 1 && comics.getComicPages("1").size() == 1
				&& !time.getTime().equals("2026-11-30 0:0:0"));
		Notification n = notifications().getAllNotifications().get(0);
		assertEquals("New Comic", shadowOf(n).getContentTitle());
		assertEquals("2 comic updates", shadowOf(n).getContentText());
		assertEquals(urls("page1-3.png").get(0), comics.getComicPages("1").get(0).getTitle());
		assertEquals(0, comics.getComicPages("2").size());
	}

	@Test
	public void aFailedPollKeepsTheStoredTime() throws Exception {
		final DatabaseDateTime time = new DatabaseDateTime(RuntimeEnvironment.getApplication());
		time.addTime("2026-11-30 0:0:0");
		stopStandIn();
		Robolectric.buildService(ServiceComic.class).create();
		long end = System.currentTimeMillis() + 2500;
		waitFor(() -> System.currentTimeMillis() > end);
		assertEquals("2026-11-30 0:0:0", time.getTime());
	}

	@Test
	public void withNoStoredTimeItPostsNothing() throws Exception {
		final DatabaseDateTime time = new DatabaseDateTime(RuntimeEnvironment.getApplication());
		Robolectric.buildService(ServiceComic.class).create();
		waitFor(() -> time.getTimeCount() == 1);
		long end = System.currentTimeMillis() + 1500;
		waitFor(() -> System.currentTimeMillis() > end);
		assertEquals(0, notifications().size());
	}
}
