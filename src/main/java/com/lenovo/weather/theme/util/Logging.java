package com.lenovo.weather.theme.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * Wraps android.util.Log under one shared tag. A non-empty tag is appended as
 * "LenovoWeatherApp/tag", and a null or empty one falls back to LOG_TAG alone.
 */
public class Logging {
	public static final String LOG_TAG = "LenovoWeatherApp";
    /**
     * Gates only the d() methods, while v, i, w and e always log.
     */
    public static final boolean DEBUG = true;

    /**
     * The class is for static use only.
     */
    private Logging() {
	}

	// verbose

	public static void v(String tag, String toastText) {
		Log.v(TextUtils.isEmpty(tag) ? LOG_TAG : LOG_TAG + "/" + tag,
				toastText);
	}

	public static void v(String toastText) {
		Log.v(LOG_TAG, toastText);
	}

	public static void v(String tag, String toastText, Throwable t) {
		Log.v(TextUtils.isEmpty(tag) ? LOG_TAG : LOG_TAG + "/" + tag,
				toastText, t);
	}

	public static void v(String toastText, Throwable t) {
		Log.v(LOG_TAG, toastText, t);
	}

	// debug

	public static void d(String tag, String toastText) {
        if (DEBUG) {
            Log.d(TextUtils.isEmpty(tag) ? LOG_TAG : LOG_TAG + "/" + tag, toastText);
        }
	}

	public static void d(String toastText) {
        if (DEBUG) {
            Log.d(LOG_TAG, toastText);
        }

	}

	public static void d(String tag, String toastText, Throwable t) {
        if (DEBUG) {
            Log.d(TextUtils.isEmpty(tag) ? LOG_TAG : LOG_TAG + "/" + tag, toastText, t);
        }
	}

	public static void d(String toastText, Throwable t) {
        if (DEBUG) {
            Log.d(LOG_TAG, toastText, t);
        }
	}

	// info

	public static void i(String tag, String toastText) {
		Log.i(TextUtils.isEmpty(tag) ? LOG_TAG : LOG_TAG + "/" + tag,
				toastText);
	}

	public static void i(String toastText) {
		Log.i(LOG_TAG, toastText);
	}

	public static void i(String tag, String toastText, Throwable t) {
		Log.i(TextUtils.isEmpty(tag) ? LOG_TAG : LOG_TAG + "/" + tag,
				toastText, t);
	}

	public static void i(String toastText, Throwable t) {
		Log.i(LOG_TAG, toastText, t);
	}

	// warn

	public static void w(String tag, String toastText) {
		Log.w(TextUtils.isEmpty(tag) ? LOG_TAG : LOG_TAG + "/" + tag,
				toastText);
	}

	public static void w(String toastText) {
		Log.w(LOG_TAG, toastText);
	}

	public static void w(String tag, String toastText, Throwable t) {
		Log.w(TextUtils.isEmpty(tag) ? LOG_TAG : LOG_TAG + "/" + tag,
				toastText, t);
	}

	public static void w(String toastText, Throwable t) {
		Log.w(LOG_TAG, toastText, t);
	}

	/**
	 * Logs the throwable with no message text.
	 */
	public static void w(Throwable t) {
		Log.w(LOG_TAG, t);
	}

	// error

	public static void e(String tag, String toastText) {
		Log.e(TextUtils.isEmpty(tag) ? LOG_TAG : LOG_TAG + "/" + tag,
				toastText);
	}

	public static void e(String toastText) {
		Log.e(LOG_TAG, toastText);
	}

	public static void e(String tag, String toastText, Throwable t) {
		Log.e(TextUtils.isEmpty(tag) ? LOG_TAG : LOG_TAG + "/" + tag,
				toastText, t);
	}

	public static void e(String toastText, Throwable t) {
		Log.e(LOG_TAG, toastText, t);
	}
}
