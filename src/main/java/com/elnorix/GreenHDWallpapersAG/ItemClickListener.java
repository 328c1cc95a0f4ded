/*
 * Callback for a tap on the list item at the given position.
 */
package com.elnorix.GreenHDWallpapersAG;

public interface ItemClickListener
{
	void onItemClick(int position);
}
