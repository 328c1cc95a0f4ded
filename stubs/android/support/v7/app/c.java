// Stand-in for the shrunk names of the support library's AlertDialog (c) and its Builder (a),
// which no package serves under these names: it hands on to the platform's AlertDialog.Builder.
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class c
{
	public static class a
	{
		private final AlertDialog.Builder builder;

		public a(Context context)
		{
			builder = new AlertDialog.Builder(context);
		}

		/** Sets the message. */
		public a b(CharSequence message)
		{
			builder.setMessage(message);
			return this;
		}

		/** Sets the positive button. */
		public a a(int textId, DialogInterface.OnClickListener listener)
		{
			builder.setPositiveButton(textId, listener);
			return this;
		}

		/** Sets the negative button. */
		public a b(int textId, DialogInterface.OnClickListener listener)
		{
			builder.setNegativeButton(textId, listener);
			return this;
		}

		/** Creates the dialog. */
		public AlertDialog c()
		{
			return builder.create();
		}
	}
}
