/*
 * Fixed answers for the wallpaper fallback route: both checks return false, and fallback starts
 * the system's ACTION_SET_WALLPAPER picker from the given activity.
 */
package com.elnorix.GreenHDWallpapersAG;

import android.app.Activity;
import android.content.Intent;

public final class FallbackHelper
{
	/** This app has no legacy wallpaper route. */
	public static boolean isLegacy()
	{
		return false;
	}

	/** This app has no other route than the WallpaperManager when no app takes the image. */
	public static boolean canFallback()
	{
		return false;
	}

	/** Opens the system wallpaper picker. */
	public static void fallback(Activity activity)
	{
		ActivityLauncher.start(activity, new Intent(Intent.ACTION_SET_WALLPAPER));
	}
}
