// Stand-in for the shrunk name of the support library's ContextCompat, which no package serves
// under this name: it hands on to the real ContextCompat.
package android.support.v4.content;

import android.content.Context;

public class a_2
{
	public static int checkSelfPermission(Context context, String permission)
	{
		return ContextCompat.checkSelfPermission(context, permission);
	}
}
