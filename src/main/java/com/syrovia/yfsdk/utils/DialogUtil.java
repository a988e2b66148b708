/*
 * Keeps at most one ProgressDialog in a static field: showing a new one first dismisses the old
 * one, and isShowing checks both that a dialog exists and that it is shown.
 */
package com.syrovia.yfsdk.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one progress dialog the SDK shows while it waits for a request.
 */
public class DialogUtil {
	private static ProgressDialog dialog;

	public static void showDialog(Context context, boolean cancelable, String msg) {
		dismissDialog();
		dialog = new ProgressDialog(context);
		dialog.setCancelable(cancelable);
		dialog.setMessage(msg);
		dialog.show();
	}

	public static void showDialog(Context context, String msg) {
		showDialog(context, false, msg);
	}

	public static void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
			// Cleared so that a second dismiss does nothing and the old dialog is no longer held.
			dialog = null;
		}
	}

	public static boolean isShowing() {
		return dialog != null && dialog.isShowing();
	}
}
