/*
 * Three static mutable lists, two of comics and one of favorites, created empty at class load and
 * reachable from any code.
 */
package com.garbemex.minicomic.other;

import com.garbemex.minicomic.model.ModelFavorite;
import com.garbemex.minicomic.model.ModelListComic;

import java.util.ArrayList;

public class GlobalObject {

	public static ArrayList<ModelListComic> listComic = new ArrayList<>();
	public static ArrayList<ModelListComic> listComicMy = new ArrayList<>();
	public static ArrayList<ModelFavorite> listFav = new ArrayList<>();

}
