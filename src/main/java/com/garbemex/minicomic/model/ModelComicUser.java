/*
 * Holds the signed-in user's details as strings; there are no setters, so a change means a new
 * instance.
 */
package com.garbemex.minicomic.model;

/**
 * The signed-in user; user is the email the server knows the account by.
 */
public class ModelComicUser {

	/**
	 * The email the server knows the account by; tests compare it exactly as typed, plus signs
	 * included.
	 */
	private String user;
	private String password;
	private String address;
	/**
	 * Kept as the server returns it, with a time part after the date.
	 */
	private String birthday;
	private String name;
	private String phoneNumber;
	private String favorite;

	public ModelComicUser(String user, String password, String address, String birthday,
			String name, String phoneNumber, String favorite) {
		this.user = user;
		this.password = password;
		this.address = address;
		this.birthday = birthday;
		this.name = name;
		this.phoneNumber = phoneNumber;
		this.favorite = favorite;
	}

	public String getUser() {
		return user;
	}

	public String getAddress() {
		return address;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getName() {
		return name;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getFavorite() {
		return favorite;
	}
}
