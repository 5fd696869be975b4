package com.garbemex.minicomic.model;

/**
 * One stored page of a comic: the comic's id, the page image and its title (the page's URL).
 */
public class ModelComic {

	private String id;
	/**
	 * Kept and returned as the same array, so a caller's changes to it show here.
	 */
	private byte[] image;
	private String title;

	public ModelComic(String id, byte[] image, String title) {
		this.id = id;
		this.image = image;
		this.title = title;
	}

	public String getId() {
		return id;
	}

	public byte[] getImage() {
		return image;
	}

	public String getTitle() {
		return title;
	}
}
