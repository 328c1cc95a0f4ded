/*
 * Reads the theme's window background as a colour int.
 */
package com.elnorix.GreenHDWallpapersAG;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

public final class ThemeResolver
{
	/** The window background colour of the context's theme, or transparent if it is not a colour. */
	public static int resolveWindowColor(Context context)
	{
		TypedValue value = new TypedValue();
		// A drawable background resolves to a non-colour type, so it yields transparent.
		if (context.getTheme().resolveAttribute(android.R.attr.windowBackground, value, true)
				&& value.type >= TypedValue.TYPE_FIRST_COLOR_INT
				&& value.type <= TypedValue.TYPE_LAST_COLOR_INT)
			return value.data;
		return Color.TRANSPARENT;
	}
}
