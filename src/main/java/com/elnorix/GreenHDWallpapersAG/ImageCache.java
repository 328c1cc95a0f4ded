/*
 * Process-wide store of decoded asset images. getInstance lazily creates one instance bound to the
 * application's resources. load answers from an LRU cache measured in bitmap bytes and capped at
 * an eighth of the VM's maximum memory. On a miss it queues the decode on a single background
 * thread and posts the result to the main thread.
 */
package com.elnorix.GreenHDWallpapersAG;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageCache
{
	private static ImageCache instance;

	private final Resources resources;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * A single worker decodes the requests strictly in the order they were queued.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor();
	private final LruCache<String, BitmapDrawable> cache =
			new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
				@Override
				protected int sizeOf(String key, BitmapDrawable value) {
					return value.getBitmap().getByteCount();
				}
			};

	private ImageCache(Context context)
	{
		// Holding the application context's resources keeps the singleton from retaining the first
		// calling activity.
		resources = context.getApplicationContext().getResources();
	}

	public static synchronized ImageCache getInstance(Context context)
	{
		if (instance == null)
			instance = new ImageCache(context);
		return instance;
	}

	/**
	 * Returns the cached image at once, or null after starting to decode the asset in the
	 * background; the decoded image is then cached and handed to the callback on the main thread.
	 * An asset that can't be read is not handed on.
	 */
	public BitmapDrawable load(final String assetPath, final ImageLoadCallback callback)
	{
		// Two calls for an uncached path before the first decode finishes both queue a decode, and
		// both callbacks fire.
		BitmapDrawable cached = cache.get(assetPath);
		if (cached != null)
			return cached;

		executor.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				try {
					InputStream in = resources.getAssets().open(assetPath);
					bitmap = BitmapFactory.decodeStream(in);
					in.close();
				}
				catch (IOException e) {
					e.printStackTrace();
				}
				// A failed decode returns before caching or posting, so the callback never runs
				// and the view gets no image.
				if (bitmap == null)
					return;
				final BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
				cache.put(assetPath, drawable);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						callback.onImageLoaded(drawable);
					}
				});
			}
		});
		return null;
	}
}
