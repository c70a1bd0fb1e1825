/*
 * Thin static wrappers around android.util.Log that put every message under one base tag, LOG_TAG,
 * optionally extended with a caller-supplied tag. Only the d methods check the DEBUG flag; the v,
 * i, w and e methods always forward to Log.
 */
package com.lenovo.weather.theme.util;

import android.text.TextUtils;
import android.util.Log;

public class Logging {
	public static final String LOG_TAG = "LenovoWeatherApp";
    /**
     * Compile-time constant that gates just the debug-level methods; set to false, the d calls log
     * nothing.
     */
    public static final boolean DEBUG = true;

    /**
     * Private so the class is only used through its static methods.
     */
    private Logging() {
	}

	// verbose

	public static void v(String tag, String msg) {
		// A null or empty tag yields the plain LOG_TAG; a tag "Net" yields LOG_TAG followed by
		// "/Net".
		Log.v(TextUtils.isEmpty(tag) ? LOG_TAG : LOG_TAG + "/" + tag,
				msg);
	}

	public static void v(String msg) {
		Log.v(LOG_TAG, msg);
	}

	public static void v(String tag, String msg, Throwable t) {
		Log.v(TextUtils.isEmpty(tag) ? LOG_TAG : LOG_TAG + "/" + tag,
				msg, t);
	}

	public static void v(String msg, Throwable t) {
		Log.v(LOG_TAG, msg, t);
	}

	// debug

	public static void d(String tag, String msg) {
        // DEBUG is true, so debug lines currently always reach Log.d; changing it silences only
        // this level.
        if (DEBUG) {
            Log.d(TextUtils.isEmpty(tag) ? LOG_TAG : LOG_TAG + "/" + tag, msg);
        }
	}

	public static void d(String msg) {
        if (DEBUG) {
            Log.d(LOG_TAG, msg);
        }

	}

	public static void d(String tag, String msg, Throwable t) {
        if (DEBUG) {
            Log.d(TextUtils.isEmpty(tag) ? LOG_TAG : LOG_TAG + "/" + tag, msg, t);
        }
	}

	public static void d(String msg, Throwable t) {
        if (DEBUG) {
            Log.d(LOG_TAG, msg, t);
        }
	}

	// info

	public static void i(String tag, String msg) {
		Log.i(TextUtils.isEmpty(tag) ? LOG_TAG : LOG_TAG + "/" + tag,
				msg);
	}

	public static void i(String msg) {
		Log.i(LOG_TAG, msg);
	}

	public static void i(String tag, String msg, Throwable t) {
		Log.i(TextUtils.isEmpty(tag) ? LOG_TAG : LOG_TAG + "/" + tag,
				msg, t);
	}

	public static void i(String msg, Throwable t) {
		Log.i(LOG_TAG, msg, t);
	}

	// warn

	public static void w(String tag, String msg) {
		Log.w(TextUtils.isEmpty(tag) ? LOG_TAG : LOG_TAG + "/" + tag,
				msg);
	}

	public static void w(String msg) {
		Log.w(LOG_TAG, msg);
	}

	public static void w(String tag, String msg, Throwable t) {
		Log.w(TextUtils.isEmpty(tag) ? LOG_TAG : LOG_TAG + "/" + tag,
				msg, t);
	}

	public static void w(String msg, Throwable t) {
		Log.w(LOG_TAG, msg, t);
	}

	/**
	 * Logs the throwable and its stack trace under the base tag with no message.
	 */
	public static void w(Throwable t) {
		Log.w(LOG_TAG, t);
	}

	// error

	public static void e(String tag, String msg) {
		Log.e(TextUtils.isEmpty(tag) ? LOG_TAG : LOG_TAG + "/" + tag,
				msg);
	}

	public static void e(String msg) {
		Log.e(LOG_TAG, msg);
	}

	public static void e(String tag, String msg, Throwable t) {
		Log.e(TextUtils.isEmpty(tag) ? LOG_TAG : LOG_TAG + "/" + tag,
				msg, t);
	}

	public static void e(String msg, Throwable t) {
		Log.e(LOG_TAG, msg, t);
	}
}
