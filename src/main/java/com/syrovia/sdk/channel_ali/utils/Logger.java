package com.syrovia.sdk.channel_ali.utils;

import android.util.Log;

/**
 * The channel's log, on when show_log is true.
 */
public class Logger {
	private static final String TAG = "YFAliSDK";
	private static boolean showLog;

	public static void setLog(boolean show) {
		showLog = show;
	}

	public static void msg(String msg) {
		if (showLog) {
			Log.d(TAG, msg);
		}
	}
}
