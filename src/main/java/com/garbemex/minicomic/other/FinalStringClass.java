/*
 * Key names for the JSON fields and values exchanged with the server, grouped by the feature that
 * uses them.
 */
package com.garbemex.minicomic.other;

public class FinalStringClass {
	public static final String MSG = "msg";

	//register
	public static final String NAME = "name";
	public static final String PHONENUMBER = "phone";
	public static final String ADDRESS = "address";
	public static final String DATEOFBIRTH = "dateofbirth";
	/**
	 * ServiceComic treats any value other than "0" as news and uses it as the notification text.
	 */
	public static final String STATUS = "status";
	
	//comic
	public static final String ID = "id";
	public static final String TITLE = "title";
	public static final String SUBTITLE = "subtitle";
	public static final String PRICE = "price";
	public static final String FILE = "file";
	public static final String PRODUCTID = "productid";
	
	//favorite
	public static final String URL = "url";
	public static final String FILEURL = "fileUrl";
	public static final String FILEID = "fileID";
	
	//check update
	public static final String UPDATE = "update";
	/**
	 * Per-item code in an update: 1 downloads the comic image, 2 deletes it.
	 */
	public static final String STATUSCOMIC = "statuscomic";
	
	//Genre
	public static final String GENRE = "genre";
	public static final String FAVORITE = "favorite";
}
