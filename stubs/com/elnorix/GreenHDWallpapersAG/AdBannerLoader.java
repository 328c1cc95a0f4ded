// Stand-in for the ad network's banner loader, which is not rebuilt here: it shows one plain
// placeholder banner where the ad would be.
package com.elnorix.GreenHDWallpapersAG;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class AdBannerLoader
{
	public static void load(Activity activity, LinearLayout adLayout)
	{
		TextView banner = new TextView(activity);
		banner.setText("Ad");
		banner.setGravity(Gravity.CENTER);
		banner.setTextColor(Color.BLACK);
		banner.setBackgroundColor(Color.LTGRAY);
		banner.setMinHeight(Math.round(50 * activity.getResources().getDisplayMetrics().density));
		adLayout.removeAllViews();
		adLayout.addView(banner, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}
}
