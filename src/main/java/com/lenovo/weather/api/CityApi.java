/*
 * Looks up the city row whose type is the default-city constant through the weather content
 * provider and builds an AddedCity from it. Returns null when no such row exists or the resolver
 * returns no cursor.
 */
package com.lenovo.weather.api;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import com.lenovo.weather.data.AddedCity;
import com.lenovo.weather.provider.WeatherProvider;

/**
 * This class is used to get all city information.
 *
 */
public class CityApi {
    public final static String KEY_CITY_DB_ID = "cityDbId";
    public final static String KEY_CITY_SERVER_ID = "cityServerId";

    private CityApi() { }

    public static AddedCity getDefCity(Context context) {
        AddedCity city = null;

        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(WeatherProvider.CONTENT_URI_ADDED_CITY,
                null,
                AddedCity.TYPE + "=" + AddedCity.TYPE_DEFAULT_CITY,
                null,
                null);
        try {
            // If several rows carry the default type, only the first row returned is used.
            if (cursor != null && cursor.moveToFirst()) {
                city = new AddedCity(cursor);
            }
        } finally {
            // Closing in finally releases the cursor even if the AddedCity constructor throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return city;
    }
}
