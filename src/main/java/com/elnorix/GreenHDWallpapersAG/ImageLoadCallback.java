/*
 * Carries an ImageView and the photo name it was tagged with, so that a finished decode is applied
 * only while the view still waits for that photo.
 */
package com.elnorix.GreenHDWallpapersAG;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

public class ImageLoadCallback
{
	private final ImageView imageView;
	private final String photoName;

	public ImageLoadCallback(ImageView imageView, String photoName)
	{
		this.imageView = imageView;
		this.photoName = photoName;
	}

	/** Shows the image unless the view has been bound to another photo meanwhile. */
	public void onImageLoaded(BitmapDrawable drawable)
	{
		if (photoName.equals(imageView.getTag())) {
			imageView.setImageDrawable(drawable);
			imageView.setTag(null);
		}
	}
}
