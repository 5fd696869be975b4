package com.garbemex.minicomic.other;

public class FinalURLClass {

	public static final String URLALLCOMIC = "http://203.0.113.14/CMA/minicomic/?q=getcomic/asd";
	public static final String URLGETLOGIN = "http://203.0.113.14/CMA/minicomic/?q=login/";
	public static final String URLREGISTER = "http://203.0.113.14/CMA/minicomic/?q=register/";
	public static final String URLDETAILCOMIC = "http://203.0.113.14/CMA/minicomic/?q=readcomic/";
	public static final String URLGETFAV = "http://203.0.113.14/CMA/minicomic/?q=favorite";
	public static final String URLGETCOMICBY = "http://203.0.113.14/CMA/minicomic/?q=category/";
	public static final String URLGETCHANGEPASSWORD = "http://203.0.113.14/CMA/minicomic/?q=changepass/";
	public static final String URLGETEDITPROFILE = "http://203.0.113.14/CMA/minicomic/?q=changedetail/";
	public static final String URLGETMYCOMIC = "http://203.0.113.14/CMA/minicomic/?q=mycomic/";
	public static final String URLCHECKDATA = "http://203.0.113.14/CMA/minicomic/?q=updatenew/";
	public static final String URLGETALLCOMIC = "http://203.0.113.14/CMA/minicomic/?q=getcomic";

}
