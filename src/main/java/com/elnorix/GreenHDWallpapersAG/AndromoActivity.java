/*
 * Base for the app's screens: onCreate first runs the subclass's setContentView hook, then sets up
 * the action bar from the three boolean hooks. A detail screen whose parent can be reached gets an
 * Up arrow. Pressing Up resolves the parent through ParentHelper from getParentClassNamesArray and
 * restarts that activity with CLEAR_TOP. ParentHelper.findParent walks the names in order and
 * takes the first loadable class that is not the screen's own.
 */
package com.elnorix.GreenHDWallpapersAG;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

public abstract class AndromoActivity extends Activity
{
	//=========================================================================
	// Methods the screens provide
	//-------------------------------------------------------------------------
	protected abstract void setContentView();

	public abstract String[] getParentClassNamesArray();

	protected abstract boolean isDetailActivity();

	protected abstract boolean isParentReachable();

	protected abstract boolean isToolbarEnabled();



	//=========================================================================
	// Overridden methods
	//-------------------------------------------------------------------------
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The hook runs after super.onCreate, so a subclass's layout is in place before the action
		// bar is configured.
		setContentView();

		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			// Hiding wins: when the toolbar is off, the Up arrow is never enabled, even for a
			// detail screen.
			if (!isToolbarEnabled())
				actionBar.hide();
			else if (isDetailActivity() && isParentReachable())
				actionBar.setDisplayHomeAsUpEnabled(true);
		}
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Home on a non-detail screen, or when no parent class is found, falls through to the
		// default handling.
		if (item.getItemId() == android.R.id.home && isDetailActivity()) {
			Class<?> parentClass = ParentHelper.findParent(this);
			if (parentClass != null) {
				Intent intent = new Intent(this, parentClass);
				// CLEAR_TOP reuses a parent already in the task and finishes the screens above it,
				// instead of stacking a new copy.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				ActivityLauncher.start(this, intent);
				return true;
			}
		}
		return super.onOptionsItemSelected(item);
	}


	/** Called by the ad service when the delayed ads may load. */
	public void onDelayedAdLoad()
	{
	}


	protected void setToolbarTitle(int titleId)
	{
		setTitle(titleId);
	}



//===============================================================================================
// Inner Classes
//-----------------------------------------------------------------------------------------------
	static class ParentHelper
	{
		/** Whether the activity has a parent screen, in the given toolbar style. */
		boolean isReachable(Activity activity, String style)
		{
			// Reachability depends only on findParent; the style string plays no part in the
			// result.
			return findParent((AndromoActivity) activity) != null;
		}

		/** The first class in the parent names that exists and is not the activity itself. */
		static Class<?> findParent(AndromoActivity activity)
		{
			for (String name : activity.getParentClassNamesArray()) {
				try {
					Class<?> parentClass = Class.forName(name);
					// Skipping the activity's own class keeps Up from restarting the same screen;
					// for example, names [own class, gallery class] yield the gallery class.
					if (parentClass != activity.getClass())
						return parentClass;
				}
				catch (ClassNotFoundException e) {
					// Not part of this app: try the next entry.
				}
			}
			return null;
		}
	}
}
