// Stand-in for Android 16's WallpaperDescription, which the host's WallpaperManager shadow
// (Robolectric 4.18.1) names in its methods while the SDK 35 runtime lacks it: without it the
// WallpaperManager can't load under Robolectric. Nothing in the app uses it.
package android.app.wallpaper;

/**
 * Has no members, unlike the platform class.
 */
public final class WallpaperDescription
{
}
