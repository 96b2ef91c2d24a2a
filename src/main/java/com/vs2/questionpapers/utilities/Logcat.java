package com.vs2.questionpapers.utilities;

import android.util.Log;

/**
 * The app's logging, as every screen, adapter and object calls it: errors go to the Android log.
 */
public class Logcat {

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
