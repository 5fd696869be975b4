/*
 * Shared progress texts; FragmentSetting passes LOADING to Global.loading.
 */
package com.garbemex.minicomic.other;

public class FinalWordClass {
	public static final String DOWNLOADING = "Downloading...";
	public static final String LOADING = "Loading...";

}
