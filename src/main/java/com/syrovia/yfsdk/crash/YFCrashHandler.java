package com.syrovia.yfsdk.crash;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

/**
 * Keeps each uncaught exception in the app's files (yf_crash.log), then hands it on to the handler
 * that was the default before.
 */
public class YFCrashHandler implements Thread.UncaughtExceptionHandler {
	private static YFCrashHandler instance;
	private Thread.UncaughtExceptionHandler previousHandler;
	private File crashFile;

	public static synchronized YFCrashHandler getInstance() {
		if (instance == null) {
			instance = new YFCrashHandler();
		}
		return instance;
	}

	public void init(Context context) {
		crashFile = new File(context.getFilesDir(), "yf_crash.log");
		// A second init must not make this handler its own previous one.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			previousHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		try (PrintWriter writer = new PrintWriter(new FileWriter(crashFile, true))) {
			writer.println(new Date() + " " + thread.getName());
			ex.printStackTrace(writer);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (previousHandler != null) {
			previousHandler.uncaughtException(thread, ex);
		}
	}
}
