/*
 * Maps one row of the Forcast SQLite table to a read-only value. createTable issues the schema
 * once per database. The Cursor constructor reads the temperature and weather columns of the
 * cursor's current row through restore, and the getters return them. The class has no setters and
 * no ContentValues builder, so writers key ContentValues by the column constants, as the table
 * test does. The city id and epoch date columns serve as query keys and aren't read into the
 * object.
 */
package com.lenovo.weather.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

/**
 * One day of a city's forecast, keyed by cityServerId and the day's epochDate in seconds.
 */
public class Forcast implements BaseColumns {
    public static final String TABLE_NAME = "Forcast";

    /**
     * Constants for db query.
     */
    public final static String CITY_SERVER_ID = "cityServerId";
    public final static String EPOCH_DATE = "epochDate";
    public final static String MIN_TEMPERATURE = "minTemperature";
    public final static String MAX_TEMPERATURE = "maxTemperature";
    public final static String WEATHER_DAY = "weatherDay";
    public final static String WEATHER_NIGHT = "weatherNight";
    public final static String WEATHER_ID_DAY = "weatherIdDay";
    public final static String WEATHER_ID_NIGHT = "weatherIdNight";

    /**
     * _ID from BaseColumns is the INTEGER PRIMARY KEY, so SQLite fills it with the rowid when an
     * insert leaves it out. LONG is not an SQLite type name, so epochDate gets NUMERIC affinity,
     * which still stores whole seconds as integers. No column is NOT NULL, so an insert that omits
     * the key columns succeeds.
     */
    private final static String CREATE_TABLE =
        "CREATE TABLE " + TABLE_NAME + " ("    +
        _ID             + " INTEGER PRIMARY KEY," +
        CITY_SERVER_ID  + " TEXT,"                +
        EPOCH_DATE      + " LONG,"                +
        MIN_TEMPERATURE + " INTEGER,"             +
        MAX_TEMPERATURE + " INTEGER,"             +
        WEATHER_DAY     + " TEXT,"                +
        WEATHER_NIGHT   + " TEXT,"                +
        WEATHER_ID_DAY  + " INTEGER,"             +
        WEATHER_ID_NIGHT + " INTEGER"             +
        ");";

    /**
     * Plain CREATE TABLE without IF NOT EXISTS, so running it on a database that already has the
     * table throws SQLException; call it once when the database is first created.
     */
    public static void createTable(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    /**
     * Set only by restore during construction, so an instance never changes afterwards.
     */
    private int mMinTemperature;
    private int mMaxTemperature;
    private String mWeatherDay;
    private String mWeatherNight;
    private int mWeatherIdDay;
    private int mWeatherIdNight;

    public int getmMinTemperature() {
        return mMinTemperature;
    }

    public int getmMaxTemperature() {
        return mMaxTemperature;
    }

    public String getmWeatherDay() {
        return mWeatherDay;
    }

    public String getmWeatherNight() {
        return mWeatherNight;
    }

    public int getmWeatherIdDay() {
        return mWeatherIdDay;
    }

    public int getmWeatherIdNight() {
        return mWeatherIdNight;
    }

    /**
     * Expects every column to be present. Callers query with a null projection, which returns all
     * columns.
     */
    private void restore(Cursor cursor) {
        // Each column is looked up by name, so the column order of the query doesn't matter, only
        // that every read column is present.
        mMinTemperature = cursor.getInt(
                cursor.getColumnIndex(MIN_TEMPERATURE));
        mMaxTemperature = cursor.getInt(
                cursor.getColumnIndex(MAX_TEMPERATURE));
        mWeatherDay = cursor.getString(
                cursor.getColumnIndex(WEATHER_DAY));
        mWeatherNight = cursor.getString(
                cursor.getColumnIndex(WEATHER_NIGHT));
        mWeatherIdDay = cursor.getInt(
                cursor.getColumnIndex(WEATHER_ID_DAY));
        mWeatherIdNight = cursor.getInt(
                cursor.getColumnIndex(WEATHER_ID_NIGHT));
    }

    /**
     * Reads the row the cursor currently points at, so the caller must position it first (for
     * example with moveToFirst) and remains responsible for closing it.
     */
    public Forcast(Cursor cursor) {
        restore(cursor);
    }
}
