package com.garbemex.minicomic.model;

/**
 * One entry of a menu list: its title and icon.
 */
public class ModelMenuDrawer {

	private String title;
	/**
	 * A drawable resource id, which the menu adapter passes to setImageResource.
	 */
	private int icon;

	public ModelMenuDrawer(String title, int icon) {
		this.title = title;
		this.icon = icon;
	}

	public String getTitle() {
		return title;
	}

	public int getIcon() {
		return icon;
	}
}
