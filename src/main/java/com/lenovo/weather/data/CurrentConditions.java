/*
 * Defines the CurrentConditions table, one temperature reading with its epoch time per city server
 * id, along with its creation, upgrade, projection map and mapping between rows and objects.
 * WeaherApi reads it by city server id through the provider and rebuilds objects with the cursor
 * constructor.
 */
package com.lenovo.weather.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import java.util.HashMap;

public class CurrentConditions implements BaseColumns {
    public static final String TABLE_NAME = "CurrentConditions";

    /**
     * Constants for db query.
     */
    public final static String CITY_SERVER_ID = "cityServerId";
    public final static String EPOCH_DATE = "epochDate";
    public final static String TEMPERATURE = "Temperature";

    public final static String DEFAULT_SORT_ORDER = _ID + " ASC";

    /**
     * LONG is not a SQLite type keyword, so under SQLite affinity rules the epochDate column gets
     * NUMERIC affinity.
     */
    private final static String CREATE_TABLE =
        "CREATE TABLE " + TABLE_NAME + " ("    +
        _ID             + " INTEGER PRIMARY KEY," +
        CITY_SERVER_ID  + " TEXT,"                +
        EPOCH_DATE      + " LONG,"                +
        TEMPERATURE     + " INTEGER"              +
        ");";

    public static void createTable(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    /**
     * The table is created for upgrades from version 2 or earlier; CREATE TABLE without IF NOT
     * EXISTS would throw if the table already existed in those versions.
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion <= 2) {
            createTable(db);
        }
    }

    /**
     * Each column maps to itself, unaliased, as in AddedCity.
     */
    public static void addProjectionMap(HashMap<String, String> projectionMap) {
        projectionMap.put(_ID, _ID);
        projectionMap.put(CITY_SERVER_ID, CITY_SERVER_ID);
        projectionMap.put(EPOCH_DATE, EPOCH_DATE);
        projectionMap.put(TEMPERATURE, TEMPERATURE);
    }

    private long mId;
    private String mCityServerId;
    /**
     * Read and written with getLong and put(long), so the full 64-bit value is kept.
     */
    private long mEpochDate;
    private int mTemperature;

    public long getmId() {
        return mId;
    }

    public String getmCityServerId() {
        return mCityServerId;
    }
    public void setmCityServerId(String cityServerId) {
        this.mCityServerId = cityServerId;
    }

    public long getmEpochDate() {
        return mEpochDate;
    }
    public void setmEpochDate(long mEpochDate) {
        this.mEpochDate = mEpochDate;
    }
    public int getmTemperature() {
        return mTemperature;
    }
    public void setmTemperature(int Temperature) {
        this.mTemperature = Temperature;
    }

    /**
     * _ID is omitted so the database assigns it on insert.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(CITY_SERVER_ID, mCityServerId);
        values.put(EPOCH_DATE, mEpochDate);
        values.put(TEMPERATURE, mTemperature);
        return values;
    }

    /**
     * Relies on the cursor holding every column by name, as the null projection in WeaherApi
     * provides.
     */
    private void restore(Cursor cursor) {
        mId = cursor.getLong(cursor.getColumnIndex(_ID));
        mCityServerId = cursor.getString(
                cursor.getColumnIndex(CITY_SERVER_ID));
        mEpochDate = cursor.getLong(
                cursor.getColumnIndex(EPOCH_DATE));
        mTemperature = cursor.getInt(
                cursor.getColumnIndex(TEMPERATURE));
    }

    public CurrentConditions(Cursor cursor) {
        restore(cursor);
    }

    /**
     * Creates an empty reading to be filled through setters before toContentValues.
     */
    public CurrentConditions() {
    }
}
