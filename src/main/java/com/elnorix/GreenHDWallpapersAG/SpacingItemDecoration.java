/*
 * RecyclerView decoration that gives every item the same inset on all four sides.
 */
package com.elnorix.GreenHDWallpapersAG;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration
{
	private final int halfSpacing;

	/** Spaces the items dp apart: half of it on every side of each item. */
	public SpacingItemDecoration(Context context, float dp)
	{
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics());
		// Adjacent items each add half, so the gap between two items is the full spacing; for
		// example, 8 dp at density 2 is 16 px, or 8 px per side.
		halfSpacing = Math.round(px / 2);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
	{
		outRect.set(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
	}
}
