/*
 * Stand-in for GetImageURL of com.example.mylibrary, the maker's own helper library, which no
 * registry serves. Written from its callers: fetches an image and samples it down to a size.
 */
package com.example.mylibrary;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class GetImageURL {

	/** The image at url, sampled down by powers of two to fit width x height; null when it fails. */
	public Bitmap downloadImage(String url, int width, int height) {
		byte[] data;
		try (InputStream in = new URL(url).openStream()) {
			data = Parsing.readAll(in);
		} catch (IOException e) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		options.inSampleSize = 1;
		while (options.outWidth / (options.inSampleSize * 2) >= width
				&& options.outHeight / (options.inSampleSize * 2) >= height) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}
}
