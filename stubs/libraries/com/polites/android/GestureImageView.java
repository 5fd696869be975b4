/*
 * Stand-in for GestureImageView of the com.polites.android pinch-zoom library, which no registry
 * serves. Only its constructor and ImageView's own members are called, so it is a plain
 * ImageView here, without the zoom.
 */
package com.polites.android;

import android.content.Context;
import android.widget.ImageView;

public class GestureImageView extends ImageView {

	public GestureImageView(Context context) {
		super(context);
	}
}
