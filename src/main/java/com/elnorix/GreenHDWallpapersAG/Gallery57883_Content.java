/*
 * Detail screen that shows one gallery photo. It builds an asset path from the index_position
 * extra and the photo file array, tags the ImageView with that path, and asks the shared
 * ImageCache for the image. A cached image is shown at once; otherwise ImageLoadCallback shows it
 * when the background decode finishes.
 */
package com.elnorix.GreenHDWallpapersAG;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;

public class Gallery57883_Content extends AndromoActivity
{
	//=========================================================================
	// Overridden methods
	//-------------------------------------------------------------------------
	protected void setContentView() {
		setContentView(R.layout.photo_content_main);
	}


	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	protected boolean isDetailActivity() {
		return true;
	}

	protected boolean isParentReachable()
	{
		return parentHelper.isReachable(this, "material");
	}
	private static AndromoActivity.ParentHelper parentHelper = new AndromoActivity.ParentHelper();

	protected boolean isToolbarEnabled() { return true; }


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setToolbarTitle(R.string.Gallery57883_activity_title);

		// Show the photo at the index position chosen in the gallery.
		ImageView photo = findViewById(R.id.photo);
		// A missing extra opens the first photo, and an index past the end of the array throws
		// ArrayIndexOutOfBoundsException.
		int idx = getIntent().getIntExtra("index_position", 0);
		String[] values = getResources().getStringArray(R.array.Gallery57883_photo_files);
		String photoName = "Gallery57883" + "/" + "gallery_0" + "/" + values[idx];
		// The tag is set before load so the callback can match it later; clearing the tag on a
		// cache hit marks the view as settled.
		photo.setTag(photoName);
		BitmapDrawable bitmap = ImageCache.getInstance(this).load(photoName, new ImageLoadCallback(photo, photoName));
		if (bitmap != null) {
			photo.setImageDrawable(bitmap);
			photo.setTag(null);
		}
	}
}
