/*
 * Stand-in for HideKeyboard of com.example.mylibrary, the maker's own helper library, which no
 * registry serves. Written from its callers: hides the soft keyboard of a screen.
 */
package com.example.mylibrary;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class HideKeyboard {

	public HideKeyboard() {
	}

	public static void hideSoftKeyboard(Activity act) {
		View focused = act.getCurrentFocus();
		if (focused != null) {
			InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
		}
	}
}
