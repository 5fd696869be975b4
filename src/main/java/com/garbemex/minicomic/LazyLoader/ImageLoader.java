package com.garbemex.minicomic.LazyLoader;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.example.mylibrary.GetImageURL;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads list images off the UI thread, keeps them in a memory cache and sets each on its view
 * unless the view has since been given another URL.
 */
public class ImageLoader {

	private static final int SIZE = 200;
	// shared by every loader, so adapters made anew add no threads
	static final ExecutorService executor = Executors.newFixedThreadPool(3);

	Activity activity;
	Map<String, Bitmap> cache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

	public ImageLoader(Activity activity) {
		this.activity = activity;
	}

	public void DisplayImage(final String url, final ImageView imageView) {
		// Recorded before the cache check, so a download still running for this view's previous
		// URL sees the change and leaves the view alone.
		imageViews.put(imageView, url);
		Bitmap bitmap = cache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		// Clears what a recycled view showed for its old URL until the new image arrives.
		imageView.setImageDrawable(null);
		executor.submit(new Runnable() {
			@Override
			public void run() {
				final Bitmap loaded = new GetImageURL().downloadImage(url, SIZE, SIZE);
				// A failed download caches nothing, so the next DisplayImage for this URL tries
				// again.
				if (loaded == null) {
					return;
				}
				cache.put(url, loaded);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (url.equals(imageViews.get(imageView))) {
							imageView.setImageBitmap(loaded);
						}
					}
				});
			}
		});
	}
}
