/*
 * Stand-in for Others of com.example.mylibrary, the maker's own helper library, which no registry
 * serves. Written from its callers: a date picker for a field, an email check, a full-screen
 * window and title case.
 */
package com.example.mylibrary;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;

import java.util.Locale;
import java.util.regex.Pattern;

public class Others {

	private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

	/** A date picker at the given date that writes the picked date into field as yyyy-MM-dd. */
	public static DatePickerDialog datePicker(final EditText field, Activity act, int year, int month, int day) {
		return new DatePickerDialog(act, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int day) {
				field.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day));
			}
		}, year, month, day);
	}

	public static boolean emailAddressValidator(String email) {
		return EMAIL.matcher(email).matches();
	}

	/** No title and a full-screen window; call before setContentView. */
	public static void fullscreen(Activity act) {
		act.requestWindowFeature(Window.FEATURE_NO_TITLE);
		act.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	public static String toTitleCase(String text) {
		StringBuilder out = new StringBuilder(text.length());
		boolean startOfWord = true;
		for (char c : text.toCharArray()) {
			out.append(startOfWord ? Character.toUpperCase(c) : Character.toLowerCase(c));
			startOfWord = Character.isWhitespace(c);
		}
		return out.toString();
	}
}
