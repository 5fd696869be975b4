/*
 * Holds one comic entry of a server list, read only through getters; productId is stored but has
 * no getter.
 */
package com.garbemex.minicomic.model;

/**
 * One comic of a list from the server; url is its cover image.
 */
public class ModelListComic {

	private String productId;
	private String subtitle;
	private String id;
	private String title;
	private String category;
	private String url;
	/**
	 * A double, so a whole price prints with a trailing .0, as in the list button text the tests
	 * expect.
	 */
	private double price;
	/**
	 * True for a paid comic, whose pages the server does not hand out in the tests.
	 */
	private boolean isPay;

	public ModelListComic(String productId, String subtitle, String id, String title,
			String category, String url, double price, boolean isPay) {
		this.productId = productId;
		this.subtitle = subtitle;
		this.id = id;
		this.title = title;
		this.category = category;
		this.url = url;
		this.price = price;
		this.isPay = isPay;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getCategory() {
		return category;
	}

	public String getUrl() {
		return url;
	}

	public double getPrice() {
		return price;
	}

	public boolean isPay() {
		return isPay;
	}
}
