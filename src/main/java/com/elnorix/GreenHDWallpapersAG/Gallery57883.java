package com.elnorix.GreenHDWallpapersAG;

import android.Manifest.permission;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery57883 extends AndromoActivity
		implements ItemClickListener
{
	//=========================================================================
	// Configuration Options 
	//-------------------------------------------------------------------------

		private static boolean showWallpaperActions = true;
		private static boolean showShareActions = true;

		protected boolean getHandleCustomWindowColor() { return false;	}



	//=========================================================================
	// Local Data 
	//-------------------------------------------------------------------------
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    PhotoAdapter adapter;

	private int selectedIndex = -1;


	//=========================================================================
	// Overridden methods
	//-------------------------------------------------------------------------
	protected void setContentView() {
		setContentView(R.layout.photo_index_main);
	}


	protected String getActivityTitleForAnalytics()
	{
		return getString(R.string.Gallery57883_activity_title);
	}

	protected String getActivityTypeForAnalytics()
	{
		return "Photo Index";
	}

	/** This method needs to return an array of parent class names that that
	 *  the action bar will use to generate the context-aware menu for this
	 *  activity.  The parent menu entries will be parsed in top-down order
	 *  and can include the canonical name of the activity class.  Resource
	 *  strings are used for application-specific naming. */
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	/** Whether this activity is a detail screen (if it is, it will have a
	 *  parent entry in the action bar). */
	protected boolean isDetailActivity() {
		return false;
	}


	/** Get whether the parent activity in the toolbar is reachable (so the
	 * 	menu can be initialized).  This activity lets a ParentHelper object
	 * 	do all the work.
	 *
	 * 	@return	True if the parent activity to display in the toolbar is
	 * 			reachable (and the toolbar menu can be initialized) and
	 * 			false if it isn't.
	 */
	protected boolean isParentReachable()
	{
		return parentHelper.isReachable(this, "material");
	}
	private static AndromoActivity.ParentHelper parentHelper = new AndromoActivity.ParentHelper();

	protected boolean isToolbarEnabled() { return true; }



	//=========================================================================
	// Event Handlers 
	//-------------------------------------------------------------------------
	@Override
	public final void onItemClick(int position)
	{
		try {
			// The content screen is looked up by name. If that class is absent, the click does
			// nothing.
			Class<?> contentClass = Class.forName("com.elnorix.GreenHDWallpapersAG.Gallery57883_Content");
			Intent intent = new Intent(this, contentClass);
			// CLEAR_TOP reuses an existing content screen in the task rather than stacking another
			// one.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("index_position", position);
			ActivityLauncher.start(this, intent);
		}
		catch (ClassNotFoundException e) {
			// Ignored: there is no content activity to open.
		}
	}


	public void onBackPressed()
	{
		super.onBackPressed();
	}


	public boolean onContextItemSelected(MenuItem item)
	{
		boolean result = true;
		int idx = item.getItemId();
		// getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the adapter is
		// updating. Such an item is handed to the superclass instead of being used as an index.
		if (idx != RecyclerView.NO_POSITION)
			switch (item.getGroupId()) {
			case 1:
				if (showWallpaperActions) {

					// The request result arrives later in onRequestPermissionsResult. The item is
					// kept in pendingItemId, and request code 2 must match the case there and the
					// literal used below.
					permissionRequestCode = 2;
					pendingItemId = idx;
					if (ContextCompat.checkSelfPermission(this, permission.WRITE_EXTERNAL_STORAGE)
							!= PackageManager.PERMISSION_GRANTED)
					{
						if (ActivityCompat.shouldShowRequestPermissionRationale(this,
								permission.WRITE_EXTERNAL_STORAGE))
						{
							String message = getString(R.string.file_save_permission_request);
							new AlertDialog.Builder(this)
									.setMessage(message)
									.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											if (which == DialogInterface.BUTTON_POSITIVE)
												ActivityCompat.requestPermissions(Gallery57883.this,
														new String[]{permission.WRITE_EXTERNAL_STORAGE},
														permissionRequestCode);
										}
									})
									.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											// Do nothing.
										}
									})
									.create()
									.show();

						}
						else
						{
							ActivityCompat.requestPermissions(this, new String[]{permission.WRITE_EXTERNAL_STORAGE}, 2);
						}
					}
					else
						setAsWallpaper(pendingItemId);

				}
				break;

			// No menu entry in this class is added under group 2, so this case only consumes the
			// event.
			case 2:
				break;

			case 3:
				if (showShareActions) {
					Intent newIntent = null;
					if (showShareActions) {
						Intent intent = new Intent(Intent.ACTION_SEND);
						intent.setType("image/jpeg");
						String assetPath = getAssetPath(idx);
						if (assetPath != "") {
							// The shared stream is the asset path appended to the
							// FileAssetProvider content URI, so the receiving app reads the image
							// straight from the APK assets.
							intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.elnorix.GreenHDWallpapersAG.provider.FileAssetProvider/" + assetPath));
							newIntent = Intent.createChooser(intent, getString(R.string.share_using));
						}
					}
					if (newIntent != null)
						startActivity(newIntent);
				}

				break;

			default:
				result = super.onContextItemSelected(item);
				break;
			}
		else
			result = super.onContextItemSelected(item);
		return result;
	}


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Register and save the wallpaper receiver.
		final IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// This registration is paired with the unregisterReceiver call in onDestroy, and both must
		// stay on the same receiver instance.
		registerReceiver(wallpaperReceiver, filter);

		// -1 means the window colour is not resolved yet, so the theme is only queried once.
		if (windowColor == -1)
			windowColor = ThemeResolver.resolveWindowColor(this);

		setToolbarTitle(R.string.Gallery57883_activity_title);

		// Set up the recycler view.
		recyclerView = findViewById(R.id.recycler);
		if (recyclerView != null)
		{
			Display disp = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			// Thumbnails start at a third of the shorter screen side, and the column count is then
			// rounded up so the row is filled. For 1000x1800: min(333, 600) = 333, then 1000 / 333
			// = 3 columns.
			thumbnailSize = Math.min(disp.getWidth() / 3, disp.getHeight() / 3);
			columnCount = disp.getWidth() / thumbnailSize;
			// This rounds the column count up whenever the width does not divide evenly. For 1000
			// / 333 = 3.003 it gives 4 columns, so thumbnails get smaller instead of leaving a
			// gap.
			if (columnCount < (double) disp.getWidth() / thumbnailSize)
				columnCount++;
			// The size is recomputed from the final column count so the columns span the width.
			// For 1000 px and 4 columns that is 250 px. For 1920x1080 it gives 6 columns of 320
			// px.
			thumbnailSize = disp.getWidth() / columnCount;

			// Optimize recycler view:
			// - layout manager doesn't need to monitor layout contents
			// - there is no variation in item view sizes
			recyclerView.setHasFixedSize(true);

			// Pick the layout manager for the configured layout type.
			switch (layoutType) {
				case LAYOUT_TYPE_GRID:
					layoutManager = new GridLayoutManager(this, columnCount);
					break;

				default:
					layoutManager = new LinearLayoutManager(this);
					break;
			}
			recyclerView.setLayoutManager(layoutManager);

			adapter = new PhotoAdapter(this, thumbnailSize, this);

			// Add spacing item decoration (index grid only).
			if (layoutType == LAYOUT_TYPE_GRID)
				recyclerView.addItemDecoration(new SpacingItemDecoration(this, 4.0f));

			recyclerView.setAdapter(adapter);
		}

		// Load the ad banners.
		AdBannerLoader.load(this, findViewById(R.id.contentAdLayout));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		return super.onCreateOptionsMenu(menu);
	}


	public void onDelayedAdLoad()
	{
		super.onDelayedAdLoad();
		AdBannerLoader.load(this, findViewById(R.id.contentAdLayout));
	}


	@Override
	public void onDestroy() {
		super.onDestroy();

		// Unregister and release the wallpaper receiver.
		unregisterReceiver(wallpaperReceiver);
	}


	public boolean onOptionsItemSelected(MenuItem item)
	{
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}


	/***
	 * Sets the pending wallpaper once the storage permission is granted;
	 * other request codes are passed on to the superclass.
	 *
	 * @param requestCode
	 * @param permissions
	 * @param grantResults
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		switch (requestCode) {
			// Matches the request code 2 used when asking for write access in
			// onContextItemSelected. It sets the item remembered in pendingItemId.
			case 2: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {

					setAsWallpaper(pendingItemId);
				}

			}
			break;

			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}

	}


	@Override
	public void onResume()
	{
		super.onResume();
	}


	@Override
	public void onStart()
	{
		super.onStart();
	}


	@Override
	public void onStop()
	{
		super.onStop();
	}



	//=========================================================================
	// Private Methods 
	//-------------------------------------------------------------------------
	private Uri exportImage(int idx, boolean asWallpaper)
	{
		Uri uriMedia = null;

		String assetPath = getAssetPath(idx);
		if (assetPath != "") {
			Uri srcUri = Uri.parse(assetPath);
			if (srcUri != null) {

				// Work out the destination file name and extension.
				String filename = srcUri.getLastPathSegment();
				String ext = filename.substring(filename.lastIndexOf("."));
				// For wallpapers the source name is replaced by "wallpaper" but the extension is
				// kept. For example, "gallery_0/sea.png" is exported as wallpaper.png, or
				// wallpaper1.png if that already exists. Other exports keep the source name.
				if (asWallpaper) {
					if (filename == null || "".equals(filename)) {
						filename = "wallpaper";
						ext = ".jpg";
					}
					else {
						ext = filename.substring(filename.lastIndexOf("."));
						filename = "wallpaper";
					}
				}
				else {
					if (filename == null || "".equals(filename)) {
						filename = "image";
						ext = ".jpg";
					}
				}

				// Create the destination directory and make sure it's ready.
				File externalAppDir;
				// getExternalStoragePublicDirectory exists only from API 8. Older devices build
				// the Pictures path by hand under the storage root.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					externalAppDir =
							new File(
									Environment.getExternalStoragePublicDirectory(
											Environment.DIRECTORY_PICTURES
									),
									File.separator + "Green HD Wallpaper.."
							);
				}
				else
					externalAppDir =
							new File(
									Environment.getExternalStorageDirectory()
											+ File.separator + "Pictures"
											+ File.separator + "Green HD Wallpaper.."
							);

				if (!externalAppDir.exists())
					externalAppDir.mkdirs();

				// Figure out a unique filename on the device.
				String dstUriString = externalAppDir.getAbsolutePath();
				if (dstUriString != null)
					dstUriString = uniqueFilePath(dstUriString, filename, ext);

				// Map the destination uri to a file.
				File dstFile = null;
				if (dstUriString != null) {
					uriMedia = Uri.parse(dstUriString);
					if (uriMedia != null)
						dstFile = new File(uriMedia.getPath());
				}

				// Copy the data to the file.
				if (dstFile != null) {
					try {
						copyAsset(
								getResources().getAssets().openFd(assetPath),
								dstFile
						);

						// Make sure the media scanner picks it up.
						sendBroadcast(
								new Intent(
										Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
										uriMedia
								)
						);
					}
					catch (IOException e) {
						e.printStackTrace();
						uriMedia = null;
					}
				}
			}
		}

		// Return the exported file's uri.
		return uriMedia;
	}


	/***
	 * Tries to find the media database URI entry that corresponds to the
	 * specified image file, adding it if the file can't otherwise be found.
	 *
	 * @param context	The context used to reach the media database.
	 *
	 * @param file		The file that might be mapping to the media database.
	 * 					If the file's path doesn't match an existing entry in
	 * 					the database, the file will be added.
	 *
	 * @return			The URI for the media database entry that maps to the
	 *					file.
	 */
	private static Uri findMediaUri(Context context, File file)
	{
		Uri result = null;
		String absFilePath = file.getAbsolutePath();

		final String where = MediaStore.Images.Media.DATA + "=? ";
		final String[] selectionArgs = new String[]{absFilePath};

		// Try to query the database for a match to the setup image.
		final String[] columns = new String[]{MediaStore.Images.Media._ID};
		Cursor cursor = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, where,
				selectionArgs, null
		);

		// Map the cursor to the uri if there is a match.
		if (cursor != null && cursor.moveToFirst())
		{
			final int idx = cursor.getColumnIndex(MediaStore.Images.Media._ID);
			final int id = cursor.getInt(idx);
			result = Uri.withAppendedPath(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id)
			);
		}

		// Otherwise add a new entry.
		else if (file.exists())
		{
			final ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, absFilePath);
			result = context.getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values
			);
		}
		if (cursor != null)
			cursor.close();
		return result;
	}




	private static String uniqueFilePath(String dstDir, String baseName, String ext)
	{
		String filename = baseName + ext;
		File file = new File(dstDir, filename);
		int i = 0;
		while (file.exists()) {
			i++;
			filename = baseName + i + ext;
			file = new File(dstDir, filename);
		}
		return "file://" + dstDir + File.separator + filename;
	}

	/**
	 * Copies in 8 KB chunks. Both streams are closed in the finally block, and any IOException is
	 * logged and rethrown to the caller.
	 */
	private static void copyAsset(AssetFileDescriptor assetFd, File file) throws IOException
	{
		InputStream in = null;
		OutputStream out = null;
		try {
			byte[] buffer = new byte[8192];
			in = new BufferedInputStream(assetFd.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(file));
			int read;
			while ((read = in.read(buffer)) != -1)
				out.write(buffer, 0, read);
		}
		catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
		finally {
			try {
				if (in != null)
					in.close();
				if (out != null)
					out.close();
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}

		}
	}


	private String getAssetPath(int idx)
	{
		String result = "";
		// The index is an adapter position, which counts entries of
		// Gallery57883_photo_index_files, but here it reads Gallery57883_photo_files. Both arrays
		// must have the same order and length, or an index past the end throws
		// ArrayIndexOutOfBoundsException.
		String[] values = getResources().getStringArray(R.array.Gallery57883_photo_files);
		if (values[idx] != "")
			result = "Gallery57883" + "/" + "gallery_0" + "/" + values[idx];
		return result;
	}


	private static final int LAYOUT_TYPE_GRID = 1;

	private int layoutType = LAYOUT_TYPE_GRID;
	int windowColor = -1;

	/**
	 * This is an inner, non-static class so it can read and clear the activity's wallpaperPending
	 * flag.
	 */
	final class WallpaperChangedReceiver extends BroadcastReceiver
	{
		@Override
		public final void onReceive(Context context, Intent intent)
		{
			// Confirm the change if this activity just set the wallpaper.
			if (wallpaperPending)
			{
				Toast.makeText(
						context,
						R.string.wallpaper_set_successfully,
						Toast.LENGTH_LONG
				).show();

				// Finally, clear the pending flag.
				wallpaperPending = false;
			}
		}
	}
	private final BroadcastReceiver wallpaperReceiver = new WallpaperChangedReceiver();

	private boolean wallpaperPending = false;

	private void setAsWallpaper(int idx)
	{
		if (showWallpaperActions) {

				// Android 2.2 and older.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !FallbackHelper.isLegacy()) {
				String assetPath = getAssetPath(idx);
				if (assetPath != "") {
					try {
						// The flag is raised before setStream so that the resulting
						// wallpaper-changed broadcast is recognised as ours. It is lowered again
						// if the asset cannot be opened.
						wallpaperPending = true;

						// Set the wallpaper using the WallpaperManager; the
						// receiver confirms its success.
						InputStream wPaperInput =
								getResources().getAssets().open(assetPath);
						WallpaperManager.getInstance(this).setStream(wPaperInput);
						wPaperInput.close();

						this.getActivityTitleForAnalytics();

					} catch (IOException e) {
						wallpaperPending = false;
						Toast.makeText(
								this, R.string.failed_to_set_wallpaper,
								Toast.LENGTH_LONG
						).show();
					}
				}
			}

			// Otherwise use the system "set as" chooser.
			else {
				openSetAsChooser(idx);
			}
		}
	}


	private int pendingItemId;
	private int permissionRequestCode;

	/**
	 * Exports a copy to Pictures, resolves its media database URI and offers it through an
	 * ACTION_ATTACH_DATA chooser. If no activity can handle it, the fallback helper or
	 * WallpaperManager is used instead.
	 */
	private void openSetAsChooser(int idx)
	{
		if (showWallpaperActions) {
			String assetPath = getAssetPath(idx);
			if (assetPath != "") {
				Uri dstUri = exportImage(idx, showWallpaperActions);
				Uri mediaUri = dstUri != null ? findMediaUri(this, new File(dstUri.getPath())) : null;
				if (mediaUri != null) {

					// Don't forget to set the mime type.
					Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
					intent.setDataAndType(mediaUri, "image/*");
					intent.putExtra("mimeType", "image/*");
					// These flags let the chosen app open the media content URI without holding
					// storage permission itself.
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

					// Create the chooser but custom.
					Intent newIntent = Intent.createChooser(
							intent, getString(R.string.set_as_chooser_title)
					);
					// NEW_TASK starts the chooser in its own task, separate from this activity.
					newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					this.getActivityTitleForAnalytics();
					try {
						startActivity(newIntent);
					}
					catch (ActivityNotFoundException e) {

						// Attempt the fallback helper first.
						if (FallbackHelper.canFallback())
							FallbackHelper.fallback(this);

						// Otherwise just fall back on the WallpaperManager.
						else {
							try	{
								if (assetPath != "") {
									try {
										wallpaperPending = true;
										InputStream wPaperInput =
												getResources().getAssets().open(assetPath);
										WallpaperManager.getInstance(this).setStream(wPaperInput);
										wPaperInput.close();
										this.getActivityTitleForAnalytics();
									} catch (IOException ioe) {
										wallpaperPending = false;
										Toast.makeText(
												this, R.string.failed_to_set_wallpaper,
												Toast.LENGTH_LONG
										).show();
									}
								}
							}
							catch(NullPointerException npe) {
								// Intentionally left blank;
							}
						}
					}
				}
			}
		}
	}


	private int thumbnailSize = 0;
	private int columnCount = 0;



//===============================================================================================
// Inner Classes 
//-----------------------------------------------------------------------------------------------

	//=========================================================================
	// Declarations 
	//-------------------------------------------------------------------------
	public final static class PhotoAdapter
			extends RecyclerView.Adapter
	{

		private Resources resources;
		private int thumbnailSize;
		private ItemClickListener itemClickListener;
	//=========================================================================
	// Constructors / Factory methods 
	//-------------------------------------------------------------------------
		public PhotoAdapter(Context c, int thumbnailSize, ItemClickListener clickListener) {
			inflater = LayoutInflater.from(c);
			imageCache = ImageCache.getInstance(c);
			resources = c.getResources();
			photoNames = resources.getStringArray(photoArrayId);
			this.thumbnailSize = thumbnailSize;
			itemClickListener = clickListener;
		}



	//=========================================================================
	// Event Handlers 
	//-------------------------------------------------------------------------
		@Override
		public final int getItemCount() {
			// The item count comes from Gallery57883_photo_index_files, which therefore bounds
			// every position used by the activity.
			return photoNames.length;
		}

		public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
		{
			PhotoViewHolder vh = (PhotoViewHolder) holder;
			if (vh != null)
			{
				// Handle loading a cached image or save the index to a tag
				// so that a load can be initiated when the view binds.
				if (vh.thumbnail != null)
				{
					String photoName = "Gallery57883" + "/" + "gallery_0" + "/" + photoNames[position];
					ImageLoadCallback callback = new ImageLoadCallback(vh.thumbnail, photoName);
					// The tag stays on the view only while its image is still pending. A cache hit
					// sets the drawable and clears the tag at once.
					vh.thumbnail.setTag(photoName);
					BitmapDrawable bitmap = imageCache.load(photoName, callback);
					if (bitmap != null) {
						vh.thumbnail.setImageDrawable(bitmap);
						vh.thumbnail.setTag(null);
					}
				}
			}
		}


		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			View view = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.index_grid_entry, parent, false);

			return new PhotoViewHolder(view, thumbnailSize, itemClickListener);
		}


	//=========================================================================
	// Local Members
	//-------------------------------------------------------------------------
		private final LayoutInflater inflater;
		private ImageCache imageCache = null;

		String[] photoNames;
		int photoArrayId = R.array.Gallery57883_photo_index_files;



	public final static class PhotoViewHolder
		extends RecyclerView.ViewHolder
		implements View.OnClickListener,
				View.OnCreateContextMenuListener
	{
		private ItemClickListener listener;

	//=========================================================================
	// Constructors / Factory methods
	//-------------------------------------------------------------------------
		public PhotoViewHolder(View itemView, int thumbnailSize, ItemClickListener listener)
		{
			super(itemView);

			this.listener = listener;
			// Set the holder to act as listeners for the View events.
			itemView.setOnClickListener(this);
			// The context menu is attached only when at least one action is enabled, so
			// long-pressing shows no empty menu.
			if (showWallpaperActions || showShareActions)
				itemView.setOnCreateContextMenuListener(this);

			// Hook the image view to member data.
			thumbnail = itemView.findViewById(R.id.thumbnail);

			// Resize the image view.
			if (thumbnail != null)
				thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
		}


	//=========================================================================
	// Event Handlers
	//-------------------------------------------------------------------------
		@Override
		public final void onClick(View view)
		{
			if (listener != null) {
				// This can be RecyclerView.NO_POSITION (-1) if the item is clicked during an
				// adapter update.
				int position = getAdapterPosition();
				listener.onItemClick(position);
			}
		}


		@Override
		public final void onCreateContextMenu(
				ContextMenu contextMenu,
				View view,
				ContextMenu.ContextMenuInfo contextMenuInfo
		) {
			// Use the adapter position as the item id of the menu options
			// created.
			int itemId = getAdapterPosition();
			contextMenu.setHeaderTitle(R.string.photo_context_menu_title);
			if (showWallpaperActions)
				contextMenu.add(1, itemId, 0, R.string.photo_context_menu_wallpaper);
			if (showShareActions)
				contextMenu.add(3, itemId, 0, R.string.photo_context_menu_share);
		}


	//=========================================================================
	// Local Members
	//-------------------------------------------------------------------------
		ImageView thumbnail = null;
	}
}
}
