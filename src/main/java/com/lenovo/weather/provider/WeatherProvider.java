/*
 * Holds the content URIs and MIME types that clients use to address weather data: the city list,
 * added, preset and hot cities, forecasts, alarm tasks and current conditions.
 */
package com.lenovo.weather.provider;

import android.net.Uri;

public class WeatherProvider {
    /**
     * This must match the host of every URI below, because each URI repeats it as a literal rather
     * than being built from this constant.
     */
    public static final String AUTHORITY = "com.lenovo.weather.provider";
    public static final Uri CONTENT_URI_CITY_LIST = Uri.parse("content://com.lenovo.weather.provider/CityList");
    public static final Uri CONTENT_URI_ADDED_CITY = Uri.parse("content://com.lenovo.weather.provider/addedCity");
    public static final Uri CONTENT_URI_FORCAST = Uri.parse("content://com.lenovo.weather.provider/forcast");
    public static final Uri CONTENT_URI_ALARM_TASK = Uri.parse("content://com.lenovo.weather.provider/alarmTask");
    public static final Uri CONTENT_URI_PRESET_CITY = Uri.parse("content://com.lenovo.weather.provider/presetCity");
    public static final Uri CONTENT_URI_HOT_CITY = Uri.parse("content://com.lenovo.weather.provider/hotCity");
    public static final Uri CONTENT_URI_CURRENT_CONDITIONS = Uri.parse("content://com.lenovo.weather.provider/currentConditions");

    /**
     * Follows the Android convention: the dir type describes a cursor of many rows, and the item
     * type below describes a single row.
     */
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.lenovo.weather";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.lenovo.weather";
}
