package com.garbemex.minicomic.model;

/**
 * One genre of the favorite list: its name and the id the server gives it.
 */
public class ModelFavorite {

	private String name;
	/**
	 * A string as the server sends it; it is never parsed here.
	 */
	private String id;

	public ModelFavorite(String name, String id) {
		this.name = name;
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public String getId() {
		return id;
	}
}
