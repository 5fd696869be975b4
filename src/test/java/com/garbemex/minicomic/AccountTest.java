/*
 * Robolectric tests that drive the account screens (register, login, logout, profile, password
 * change and about-us) against the HTTP test server AppTest starts. Each test checks three things:
 * the toast the app shows, the user row kept in the local database, and the server's own record.
 * The server's record is read back by logging in directly with the login helper. Settings screens
 * are reached through MainSlide's menu and then the content fragment's list.
 */
package com.garbemex.minicomic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.garbemex.minicomic.database.DatabaseComicUser;
import com.garbemex.minicomic.model.ModelComicUser;
import com.garbemex.minicomic.subactivity.ComicLayoutAboutUs;
import com.garbemex.minicomic.subactivity.ComicLayoutSubProfile;

import java.net.URLEncoder;
import java.util.Calendar;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTest {

	/**
	 * Replaces the field's whole text, so an empty string clears it.
	 */
	private static void type(android.app.Activity act, int id, String text) {
		((EditText) act.findViewById(id)).setText(text);
	}

	private static void click(android.app.Activity act, int id) {
		act.findViewById(id).performClick();
	}

	/**
	 * A new helper on the application context each call, reading the same database the app writes.
	 */
	private static DatabaseComicUser users() {
		return new DatabaseComicUser(RuntimeEnvironment.getApplication());
	}

	/**
	 * Queries the server directly, bypassing the app, and returns its reply; a status of "0" means
	 * the email and password did not match.
	 */
	private static JSONObject login(String email, String password) throws Exception {
		return new JSONObject(get("login/" + URLEncoder.encode(email, "UTF-8") + "/" + URLEncoder.encode(password, "UTF-8")));
	}

	/** MainSlide's menu entry, then the content fragment's list entry (for Setting). */
	private static MainSlide settings(int entry) throws Exception {
		// Menu entry 3 opens the settings fragment, whose list then holds about-us at 0, profile
		// at 1 and password at 2.
		MainSlide slide = mainSlide(3);
		clickItem((ListView) slide.findViewById(R.id.content_frame).findViewById(R.id.lv), entry);
		return slide;
	}

	@Test
	public void registerFromLoginThenBackToLogin() throws Exception {
		// The favorite spinner is filled from the loaded genres, hence the six entries checked
		// below.
		loadGenres();
		MainLogin login = open(MainLogin.class, null);
		click(login, R.id.btnSignUp);
		// nextActivity asserts that login started the register screen and returns that intent to
		// open it.
		final MainRegister register = open(MainRegister.class, nextActivity(login, MainRegister.class));
		Spinner favorite = (Spinner) register.findViewById(R.id.spinFavorite);
		assertEquals(6, favorite.getAdapter().getCount());

		// Focusing the birth date field is what opens the date picker.
		register.findViewById(R.id.etBirthDate).requestFocus();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from zero, so month 2 is shown as 03.
		picker.updateDate(1995, 2, 7);
		press(picker, Dialog.BUTTON_POSITIVE);
		assertEquals("1995-03-07", ((EditText) register.findViewById(R.id.etBirthDate)).getText().toString());

		// a '+' in the email and a slash, plus, space and hash in the password reach the server as typed
		String email = "new+" + System.nanoTime() + "@mail.com";
		type(register, R.id.etEmail, email);
		type(register, R.id.etPassword, "p/a+s s#1");
		type(register, R.id.etName, "Ann Lee");
		type(register, R.id.etAddress, "Main Street 1");
		type(register, R.id.etPhoneNumber, "0812");
		// In these tests a spinner position is one more than the genre id: position 3 arrives on
		// the server as 2.
		favorite.setSelection(3);
		((Spinner) register.findViewById(R.id.spinGender)).setSelection(2);
		click(register, R.id.btnSignUp);
		// Registration replies on a background task, and the screen finishes only on status "1".
		waitFor(register::isFinishing);
		assertEquals("Register success, please login", ShadowToast.getTextOfLatestToast());
		// Logging in with the very same password proves the slash, plus, space and hash were kept.
		JSONObject user = login(email, "p/a+s s#1");
		assertEquals("Ann Lee", user.getString("name"));
		assertEquals("1995-03-07 00:00:00", user.getString("dateofbirth"));
		assertEquals("2", user.getString("favorite"));

		// the same email again: the stand-in's message, and the screen stays
		final MainRegister again = open(MainRegister.class, null);
		// Copies the accepted values so that only the email clash can fail.
		for (int id : new int[] {R.id.etEmail, R.id.etPassword, R.id.etName, R.id.etAddress, R.id.etPhoneNumber}) {
			type(again, id, ((EditText) register.findViewById(id)).getText().toString());
		}
		// Typed directly; the field's text is what gets sent, whether or not the picker was used.
		type(again, R.id.etBirthDate, "1995-03-07");
		((Spinner) again.findViewById(R.id.spinFavorite)).setSelection(1);
		((Spinner) again.findViewById(R.id.spinGender)).setSelection(1);
		click(again, R.id.btnSignUp);
		// The reply arrives asynchronously, so the test waits for its toast rather than asserting
		// at once.
		waitFor(() -> "Email is already registered".equals(ShadowToast.getTextOfLatestToast()));
		// A failed registration leaves the form open for correction.
		assertFalse(again.isFinishing());
	}

	@Test
	public void registerChecksItsFieldsBeforeSending() throws Exception {
		loadGenres();
		MainRegister register = open(MainRegister.class, null);
		// With everything empty, the name check is the one reported.
		click(register, R.id.btnSignUp);
		assertEquals("Name cannot be emtpy", ShadowToast.getTextOfLatestToast());

		String email = "young" + System.nanoTime();
		type(register, R.id.etEmail, email);
		type(register, R.id.etPassword, "pass1");
		type(register, R.id.etName, "Kid");
		type(register, R.id.etAddress, "Street");
		type(register, R.id.etPhoneNumber, "0812");
		// A birth date ten years back on the first of January is still rejected as too young.
		type(register, R.id.etBirthDate, (Calendar.getInstance().get(Calendar.YEAR) - 10) + "-01-01");
		((Spinner) register.findViewById(R.id.spinFavorite)).setSelection(1);
		((Spinner) register.findViewById(R.id.spinGender)).setSelection(1);
		click(register, R.id.btnSignUp);
		// Field checks run at once on the click, before any request, so no waiting is needed; the
		// email format is checked before age.
		assertEquals("Email format is invalid", ShadowToast.getTextOfLatestToast());

		type(register, R.id.etEmail, email + "@mail.com");
		click(register, R.id.btnSignUp);
		assertEquals("Your age must be older 10 years", ShadowToast.getTextOfLatestToast());
		// Status "0" shows the rejected form never reached the server.
		assertEquals("0", login(email + "@mail.com", "pass1").getString("status"));
	}

	@Test
	public void loginStoresTheUserAndOpensMainSlide() throws Exception {
		String email = "ann+" + System.nanoTime() + "@mail.com";
		get("register/" + URLEncoder.encode(email, "UTF-8") + "/" + URLEncoder.encode("pa/ss+1 #", "UTF-8") + "/Ann/1/1990-01-02/Main+Street/0812/4");
		final MainLogin login = open(MainLogin.class, null);
		click(login, R.id.btnLogin);
		// With both fields empty, the password message is the one shown.
		assertEquals("Password cannot be empty", ShadowToast.getTextOfLatestToast());

		type(login, R.id.etEmail, email);
		type(login, R.id.etPassword, "wrong");
		click(login, R.id.btnLogin);
		waitFor(() -> "Wrong email or password".equals(ShadowToast.getTextOfLatestToast()));
		// A failed login stores nothing locally.
		assertEquals(0, users().getUserCount());

		type(login, R.id.etPassword, "pa/ss+1 #");
		click(login, R.id.btnLogin);
		// Success finishes login and opens MainSlide.
		waitFor(login::isFinishing);
		nextActivity(login, MainSlide.class);
		// The stored user comes from the server's reply, so spaces sent as plus signs come back as
		// spaces and the birth date gains a time part.
		ModelComicUser user = users().getAllUser().get(0);
		assertEquals(email, user.getUser());
		assertEquals("Main Street", user.getAddress());
		assertEquals("1990-01-02 00:00:00", user.getBirthday());
		assertEquals("4", user.getFavorite());
	}

	@Test
	public void logoutAsksThenDeletesTheUser() throws Exception {
		signIn();
		MainSlide slide = open(MainSlide.class, null);
		ListView menu = (ListView) slide.findViewById(R.id.menu_frame).findViewById(R.id.lv);
		// Menu entry 4 of the drawer asks to log out.
		clickItem(menu, 4);
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		// No keeps the stored user and the screen.
		assertEquals(1, users().getUserCount());
		assertFalse(slide.isFinishing());

		clickItem(menu, 4);
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		// Yes deletes the stored user, finishes MainSlide and returns to login.
		assertEquals(0, users().getUserCount());
		assertTrue(slide.isFinishing());
		nextActivity(slide, MainLogin.class);
	}

	@Test
	public void profileShowsAndSavesTheUser() throws Exception {
		// signIn stores a user whose favorite is genre 1 and whose server password is "secret".
		String email = signIn();
		loadGenres();
		Intent next = nextActivity(settings(1), ComicLayoutSubProfile.class);
		final ComicLayoutSubProfile profile = open(ComicLayoutSubProfile.class, next);
		assertEquals("Reader", ((TextView) profile.findViewById(R.id.tvName)).getText().toString());
		assertEquals("1990-05-06", ((EditText) profile.findViewById(R.id.etBirthdate)).getText().toString());
		assertEquals("Old Street", ((EditText) profile.findViewById(R.id.etAddress)).getText().toString());
		Spinner favorite = (Spinner) profile.findViewById(R.id.spinHobby);
		// Stored favorite 1 selects position 2.
		assertEquals(2, favorite.getSelectedItemPosition());

		// Validation reports phone first, then address, then birth date, so each step clears one
		// more field.
		type(profile, R.id.etPhone, "");
		click(profile, R.id.btnSave);
		assertEquals("Phone number cannot be empty", ShadowToast.getTextOfLatestToast());
		type(profile, R.id.etAddress, "");
		click(profile, R.id.btnSave);
		assertEquals("Address cannot be empty", ShadowToast.getTextOfLatestToast());
		type(profile, R.id.etBirthdate, "");
		type(profile, R.id.etAddress, "New Road 9");
		click(profile, R.id.btnSave);
		assertEquals("Birthdate cannot be empty", ShadowToast.getTextOfLatestToast());

		type(profile, R.id.etBirthdate, "1991-07-08");
		type(profile, R.id.etPhone, "0999");
		// Position 5 is saved as genre 4.
		favorite.setSelection(5);
		click(profile, R.id.btnSave);
		waitFor(profile::isFinishing);
		assertEquals("Profile changed", ShadowToast.getTextOfLatestToast());
		// Logging in with signIn's password reads back what the save sent.
		JSONObject server = login(email, "secret");
		assertEquals("New Road 9", server.getString("address"));
		assertEquals("1991-07-08 00:00:00", server.getString("dateofbirth"));
		assertEquals("0999", server.getString("phone"));
		assertEquals("4", server.getString("favorite"));
		// The local user is updated in place, not added a second time.
		assertEquals(1, users().getUserCount());
		ModelComicUser stored = users().getAllUser().get(0);
		assertEquals("New Road 9", stored.getAddress());
		assertEquals("4", stored.getFavorite());
	}

	@Test
	public void changePasswordNeedsTheOldOne() throws Exception {
		String email = signIn();
		// Entry 2 opens the password dialog rather than a new screen.
		settings(2);
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText old = (EditText) dialog.findViewById(R.id.etOld);
		EditText neu = (EditText) dialog.findViewById(R.id.etNew);
		Button save = (Button) dialog.findViewById(R.id.btnSave);
		save.performClick();
		assertEquals("Old password cannot be empty", ShadowToast.getTextOfLatestToast());

		old.setText("wrong");
		neu.setText("be/tter +#");
		save.performClick();
		waitFor(() -> "Old password is wrong".equals(ShadowToast.getTextOfLatestToast()));
		// A wrong old password leaves the server's password unchanged.
		assertEquals("1", login(email, "secret").getString("status"));

		old.setText("secret");
		save.performClick();
		waitFor(() -> "Password changed".equals(ShadowToast.getTextOfLatestToast()));
		// The new password with slash, space, plus and hash now works, and the old one is refused.
		assertEquals("1", login(email, "be/tter +#").getString("status"));
		assertEquals("0", login(email, "secret").getString("status"));
	}

	@Test
	public void aboutUsOpens() throws Exception {
		signIn();
		// Entry 0 starts the about-us screen, which opens without finishing.
		Intent next = nextActivity(settings(0), ComicLayoutAboutUs.class);
		assertFalse(open(ComicLayoutAboutUs.class, next).isFinishing());
	}
}
