/*
 * Read-only queries against the weather content provider for one city's forecast and
 * current-condition rows, keyed by the city's server id. Each method opens a cursor, maps rows
 * through the data classes' cursor constructors and closes the cursor in a finally block. Lists
 * come back empty, and single results null, when nothing matches or the resolver returns no
 * cursor.
 */
package com.lenovo.weather.api;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import com.lenovo.weather.data.CurrentConditions;
import com.lenovo.weather.data.Forcast;
import com.lenovo.weather.provider.WeatherProvider;

import java.util.ArrayList;

/**
 * This is an interface class for other modules.
 *
 */
public class WeaherApi {
    private WeaherApi() { }

    /**
     * Rows are sorted by epochDate ascending, so index 0 holds the earliest forecast.
     */
    public static ArrayList<Forcast> getForcasts(Context ctx, String cityServerId) {
        ArrayList<Forcast> forcasts = new ArrayList<Forcast>();

        ContentResolver resolver = ctx.getContentResolver();
        Cursor cursor = resolver.query(WeatherProvider.CONTENT_URI_FORCAST,
                null,
                "cityServerId=?",
                new String[] { cityServerId },
                "epochDate ASC");
        try {
            if (cursor != null && cursor.moveToFirst()) {
                // A do-while after moveToFirst keeps the first row, which a plain while on
                // moveToNext would skip.
                do {
                    forcasts.add(new Forcast(cursor));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return forcasts;
    }

    /**
     * Only the first matching row is read; no sort order is given, so with several rows for one
     * city the choice rests with the provider.
     */
    public static CurrentConditions getCurrentConditions(Context ctx, String cityServerId) {
        CurrentConditions cc = null;
        ContentResolver resolver = ctx.getContentResolver();
        Cursor cursor = resolver.query(WeatherProvider.CONTENT_URI_CURRENT_CONDITIONS,
                null,
                CurrentConditions.CITY_SERVER_ID + "=?",
                new String[] { cityServerId },
                null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                cc = new CurrentConditions(cursor);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return cc;
    }

    /**
     * The time zone argument is not used and today's date is never checked; the result is simply
     * the earliest stored forecast.
     */
    public static Forcast getTodayForcasts( Context ctx, String cityServerId, int cityTimeZone) {
        return getFirstDayForcastInfo(ctx, cityServerId);
    }

    /**
     * Same query and ordering as getForcasts, but only the first row, the smallest epochDate, is
     * turned into a Forcast.
     */
    public static Forcast getFirstDayForcastInfo(Context ctx, String cityServerId) {
        Forcast forcast = null;

        ContentResolver resolver = ctx.getContentResolver();
        Cursor cursor = resolver.query(WeatherProvider.CONTENT_URI_FORCAST,
                null,
                "cityServerId=?",
                new String[] { cityServerId },
                "epochDate ASC");
        try {
            if (cursor != null && cursor.moveToFirst()) {
                forcast = new Forcast(cursor);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        
        return forcast;
    }
    /**
     * Both time bounds are inclusive and the time zone is unused. With no sort order, which row in
     * the range comes first when several match depends on the provider.
     */
    public static Forcast getForcastInfo(Context ctx, String cityServerId, int cityTimeZone,
            long timeBegin, long timeEnd) {
        Forcast forcast = null;

        ContentResolver resolver = ctx.getContentResolver();
        Cursor cursor = resolver.query(WeatherProvider.CONTENT_URI_FORCAST,
                null,
                "cityServerId=? AND epochDate>=? AND epochDate<=?",
                new String[] { cityServerId, String.valueOf(timeBegin), String.valueOf(timeEnd) },
                null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                forcast = new Forcast(cursor);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return forcast;
    }
}
