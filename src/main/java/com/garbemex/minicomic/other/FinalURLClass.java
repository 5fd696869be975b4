/*
 * Endpoint addresses of the backend, each SERVER plus a query path; those ending in "/" expect
 * callers to append URL-encoded segments.
 */
package com.garbemex.minicomic.other;

public class FinalURLClass {

	// the backend's address: the system property minicomic.server, by default the app's own server
	public static final String SERVER = System.getProperty("minicomic.server", "http://203.0.113.14");

	/**
	 * Differs from URLGETALLCOMIC only by the fixed trailing segment asd.
	 */
	public static final String URLALLCOMIC = SERVER + "/CMA/minicomic/?q=getcomic/asd";
	public static final String URLGETLOGIN = SERVER + "/CMA/minicomic/?q=login/";
	public static final String URLREGISTER = SERVER + "/CMA/minicomic/?q=register/";
	public static final String URLDETAILCOMIC = SERVER + "/CMA/minicomic/?q=readcomic/";
	public static final String URLGETFAV = SERVER + "/CMA/minicomic/?q=favorite";
	public static final String URLGETCOMICBY = SERVER + "/CMA/minicomic/?q=category/";
	/**
	 * Followed by user/old/new, as FragmentSetting builds it.
	 */
	public static final String URLGETCHANGEPASSWORD = SERVER + "/CMA/minicomic/?q=changepass/";
	public static final String URLGETEDITPROFILE = SERVER + "/CMA/minicomic/?q=changedetail/";
	public static final String URLGETMYCOMIC = SERVER + "/CMA/minicomic/?q=mycomic/";
	/**
	 * Followed by the encoded time of the last successful check, as ServiceComic appends it.
	 */
	public static final String URLCHECKDATA = SERVER + "/CMA/minicomic/?q=updatenew/";
	public static final String URLGETALLCOMIC = SERVER + "/CMA/minicomic/?q=getcomic";

}
