/*
 * Robolectric tests that drive the gallery and its detail screen through the real UI. They cover
 * the thumbnail grid, tap-to-open and Up navigation, the long-press menu's Share and Set as
 * wallpaper paths, the storage permission request, and the wallpaper-changed toast. The helpers
 * idle the main looper so posted work runs, and poll for ImageCache's background decode. They also
 * compare a bitmap's centre pixel with an expected green, and read assets and exported files back
 * for byte comparison.
 */
package com.elnorix.GreenHDWallpapersAG;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest.permission;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The fixed 1000 dp screen width is what the four-span grid and the 250-wide thumbnail assertions
 * below are checked against.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1000dp-h1800dp")
public class Gallery57883Test
{
	private static final String[] PHOTOS = {"forest.jpg", "meadow.jpg", "mint.jpg"};
	/**
	 * Expected centre colours of the three photos, in the same order as PHOTOS; assertGreen allows
	 * a difference of 3 per channel.
	 */
	private static final int[] GREENS = {0xFF1B5E20, 0xFF43A047, 0xFFA5D6A7};

	/**
	 * setup() runs create, start, resume and visible, so every test starts from a gallery that is
	 * already shown.
	 */
	private final Gallery57883 gallery = Robolectric.buildActivity(Gallery57883.class).setup().get();

	@Test
	public void launcherShowsTitledGridOfThumbnails() throws Exception
	{
		assertEquals("Wallpapers", gallery.getActionBar().getTitle().toString());
		RecyclerView recycler = gallery.findViewById(R.id.recycler);
		assertEquals(4, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
		for (int i = 0; i < 3; i++) {
			ImageView thumbnail = item(i).findViewById(R.id.thumbnail);
			assertEquals(250, thumbnail.getLayoutParams().width);
			// Thumbnails arrive through ImageCache's background thread, so the colour check has to
			// wait for the decoded image.
			assertGreen(GREENS[i], awaitImage(thumbnail));
		}
		// After loading, the ad layout must hold exactly one banner view.
		assertEquals(1, ((ViewGroup) gallery.findViewById(R.id.contentAdLayout)).getChildCount());
	}

	@Test
	public void tapOpensPhotoAndUpReturnsToGallery() throws Exception
	{
		item(1).performClick();
		// Robolectric only records the started intent; buildActivity below replays it to create
		// the detail screen.
		Intent intent = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Gallery57883_Content.class.getName(), intent.getComponent().getClassName());
		assertEquals(1, intent.getIntExtra("index_position", -1));

		Gallery57883_Content content = Robolectric.buildActivity(Gallery57883_Content.class, intent).setup().get();
		Bitmap photo = awaitImage((ImageView) content.findViewById(R.id.photo));
		// The detail bitmap is the full 1920-pixel-high asset, not a thumbnail.
		assertEquals(1920, photo.getHeight());
		assertGreen(GREENS[1], photo);

		// clickMenuItem on home returns true only when AndromoActivity found a parent class and
		// started it.
		assertTrue(shadowOf(content).clickMenuItem(android.R.id.home));
		assertEquals(Gallery57883.class.getName(),
				shadowOf(content).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void shareServesThePhotoThroughFileAssetProvider() throws Exception
	{
		ContextMenuBuilder menu = longPress(1);
		assertEquals("Photo", menu.getHeaderTitle().toString());
		assertEquals(2, menu.size());
		assertEquals("Set as wallpaper", menu.getItem(0).getTitle().toString());
		assertEquals("Share", menu.getItem(1).getTitle().toString());

		// Item 1 is Share; the real intent comes wrapped in a chooser, so it is read from
		// EXTRA_INTENT.
		assertTrue(gallery.onContextItemSelected(menu.getItem(1)));
		Intent chooser = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/jpeg", send.getType());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// The stream URI resolves through FileAssetProvider, whose getType and openAssetFile must
		// match the bundled jpeg byte for byte.
		assertEquals("image/jpeg", gallery.getContentResolver().getType(stream));
		assertArrayEquals(asset(PHOTOS[1]), read(gallery.getContentResolver().openInputStream(stream)));
	}

	@Test
	public void setAsWallpaperExportsNumberedCopiesAndOffersThem() throws Exception
	{
		// Granting storage up front skips the permission request, so both selections export right
		// away.
		shadowOf(gallery.getApplication()).grantPermissions(permission.WRITE_EXTERNAL_STORAGE);
		gallery.onContextItemSelected(longPress(1).getItem(0));
		// A second export of the same photo takes the next free name, wallpaper1.jpg, instead of
		// overwriting the first.
		gallery.onContextItemSelected(longPress(1).getItem(0));

		assertArrayEquals(asset(PHOTOS[1]), read(new FileInputStream(exported("wallpaper.jpg"))));
		assertArrayEquals(asset(PHOTOS[1]), read(new FileInputStream(exported("wallpaper1.jpg"))));
		Intent chooser = shadowOf(gallery).getNextStartedActivity();
		Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
		// The offered URI has the media authority, so the copy is reached through the media store
		// and not through the asset provider.
		assertEquals("media", attach.getData().getAuthority());
	}

	@Test
	public void permissionIsAskedWithCode2AndDenialExportsNothing() throws Exception
	{
		// Without a grant, choosing Set as wallpaper requests storage access with request code 2.
		gallery.onContextItemSelected(longPress(0).getItem(0));
		assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);

		shadowOf(gallery.getPackageManager())
				.setShouldShowRequestPermissionRationale(permission.WRITE_EXTERNAL_STORAGE, true);
		// With the rationale flag set, a dialog explains the request first, and its positive
		// button issues the request again with the same code.
		gallery.onContextItemSelected(longPress(2).getItem(0));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(gallery.getString(R.string.file_save_permission_request),
				shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Lets the work caused by the click run on the main looper before the request is checked.
		idle();
		assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);

		// A denial reported for code 2 must leave no exported file behind.
		gallery.onRequestPermissionsResult(2, new String[]{permission.WRITE_EXTERNAL_STORAGE},
				new int[]{PackageManager.PERMISSION_DENIED});
		assertFalse(exported("wallpaper.jpg").exists());
	}

	@Test
	public void withoutChooserTheWallpaperManagerSetsThePhotoAndItIsConfirmedOnce() throws Exception
	{
		// A wallpaper change before any Set as wallpaper shows no toast, so the confirmation
		// depends on the app's own request.
		Intent changed = new Intent(Intent.ACTION_WALLPAPER_CHANGED);
		gallery.sendBroadcast(changed);
		idle();
		assertEquals(0, ShadowToast.shownToastCount());

		shadowOf(gallery.getApplication()).grantPermissions(permission.WRITE_EXTERNAL_STORAGE);
		// checkActivities(true) makes starting an intent with no handler fail, so the chooser
		// route is unavailable and the WallpaperManager sets the photo.
		shadowOf(gallery.getApplication()).checkActivities(true);
		gallery.onContextItemSelected(longPress(2).getItem(0));
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(gallery)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertGreen(GREENS[2], wallpaper);

		gallery.sendBroadcast(changed);
		idle();
		gallery.sendBroadcast(changed);
		idle();
		// Two broadcasts give only one toast, so the confirmation fires once per set.
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
	}


	private static void idle()
	{
		// Runs everything already posted to the main looper, such as ImageCache results and dialog
		// work.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private View item(int position)
	{
		idle();
		RecyclerView recycler = gallery.findViewById(R.id.recycler);
		// findViewHolderForAdapterPosition gives null for a position that is not laid out, so
		// idling first lets the RecyclerView finish binding.
		return recycler.findViewHolderForAdapterPosition(position).itemView;
	}

	private ContextMenuBuilder longPress(int position)
	{
		ContextMenuBuilder menu = new ContextMenuBuilder(gallery);
		// createContextMenu fills the builder through the item's context-menu listener, as a long
		// press would.
		item(position).createContextMenu(menu);
		return menu;
	}

	/** Waits for the image cache's background decode to reach the view. */
	private static Bitmap awaitImage(ImageView view) throws InterruptedException
	{
		// Polls up to 500 times at 10 ms, about 5 s in all, idling each round so the posted
		// callback can run on the main thread.
		for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
			Thread.sleep(10);
			idle();
		}
		assertNotNull(view.getDrawable());
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	private static void assertGreen(int expected, Bitmap bitmap)
	{
		// Only the centre pixel is sampled.
		int actual = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
		// Shifts 0, 8 and 16 test blue, green and red, and alpha is not compared; a channel
		// expected at 0x40 passes for any value from 0x3D to 0x43.
		for (int shift = 0; shift < 24; shift += 8)
			assertTrue(Integer.toHexString(actual), Math.abs((expected >> shift & 0xFF) - (actual >> shift & 0xFF)) <= 3);
	}

	private static File exported(String name)
	{
		// Locates the exported copies under the public Pictures directory.
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"Green HD Wallpaper../" + name);
	}

	private byte[] asset(String name) throws IOException
	{
		// Uses the same asset path the detail screen builds, for byte comparison with the shared
		// and exported data.
		return read(gallery.getAssets().open("Gallery57883/gallery_0/" + name));
	}

	private static byte[] read(InputStream in) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		// Reads in 8 KB chunks until the end of the stream, then closes the stream itself.
		for (int n; (n = in.read(buffer)) != -1; )
			out.write(buffer, 0, n);
		in.close();
		return out.toByteArray();
	}
}
