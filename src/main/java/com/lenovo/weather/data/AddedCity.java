/*
 * Defines the AddedCity table (schema, creation, upgrade and projection map) and a row object
 * mapped to and from it. The cursor constructor reads every column by name, while toContentValues
 * writes every column except _ID. The type constants tell locality, default and usual cities
 * apart; CityApi selects on the default type.
 */
package com.lenovo.weather.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.lenovo.weather.theme.util.Logging;

import java.util.HashMap;

/**
 * Data class for location and added citys.
 *
 */
public class AddedCity implements BaseColumns {
    /**
     * Use to define the type of this city.
     */
    public final static int TYPE_LOCALITY_CITY  = 0;
    /**
     * Stored in the type column; CityApi queries on this value to find the default city.
     */
    public final static int TYPE_DEFAULT_CITY   = 1;
    public final static int TYPE_USUAL_CITY     = 2;

    public final static String TABLE_NAME = "AddedCity";

    /**
     * Constants for db query.
     */
    public final static String SERVER_ID            = "serverId";
    public final static String CITY_NAME            = "cityName";
    public final static String CITY_NAME_LANGUAGE   = "cityNameLanguage";
    public final static String TYPE                 = "type";
    public final static String IS_LOCATION          = "isLocation";
    public final static String TIME_ZONE            = "timeZone";

    public final static String DEFAULT_SORT_ORDER = _ID + " ASC";

    /**
     * _ID as INTEGER PRIMARY KEY is the SQLite rowid alias, so it is assigned on insert when no
     * value is given.
     */
    private final static String CREATE_TABLE =
        "CREATE TABLE " + TABLE_NAME + " (" +
        _ID             + " INTEGER PRIMARY KEY," +
        SERVER_ID       + " TEXT,"                +
        CITY_NAME       + " TEXT,"                +
        CITY_NAME_LANGUAGE + " TEXT,"             +
        TYPE            + " INTEGER,"             +
        IS_LOCATION     + " INTEGER,"             +
        TIME_ZONE       + " INTEGER"              +
        ");";

    public static void createTable(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    /**
     * Only an upgrade from version 1 rebuilds the table, and dropping it discards every saved
     * city; upgrades from other versions leave it untouched.
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logging.d("onUpgrade oldVersion=" + oldVersion);
        Logging.d("onUpgrade newVersion=" + newVersion);
        switch (oldVersion) {
        case 1:
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            createTable(db);
            break;
        default:
            break;
        }
    }

    /**
     * Each exposed column maps to itself with no alias; a column added to the schema must also be
     * added here to appear in the map.
     */
    public static void addProjectionMap(HashMap<String, String> projectionMap) {
        projectionMap.put(_ID, _ID);
        projectionMap.put(SERVER_ID, SERVER_ID);
        projectionMap.put(CITY_NAME, CITY_NAME);
        projectionMap.put(CITY_NAME_LANGUAGE, CITY_NAME_LANGUAGE);
        projectionMap.put(TYPE, TYPE);
        projectionMap.put(IS_LOCATION, IS_LOCATION);
        projectionMap.put(TIME_ZONE, TIME_ZONE);
    }
    private int mTimeZone;
    /**
     * Set only from a cursor; a default-constructed city keeps 0 because there is no setter.
     */
    private long mId;
    private String mCityServerId;
    private String mCityName;
    private String mCityNameLanguage;
    private int mType;
    private boolean mIsLocation;

    public int getmTimeZone() {
        return mTimeZone;
    }
    public void setmTimeZone(int timeZone) {
        mTimeZone = timeZone;
    }
    public long getmId() {
        return mId;
    }

    public String getmCityServerId() {
        return mCityServerId;
    }

    public void setmCityServerId(String mCityId) {
        this.mCityServerId = mCityId;
    }

    public String getmCityName() {
        return mCityName;
    }

    public void setmCityName(String mCityName) {
        this.mCityName = mCityName;
    }

    public String getmCityNameLanguage() {
        return mCityNameLanguage;
    }

    public void setmCityNameLanguage(String CityNameLanguage) {
        this.mCityNameLanguage = CityNameLanguage;
    }

    public int getmType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    public boolean ismIsLocation() {
        return mIsLocation;
    }

    public void setmIsLocation(boolean mIsLocation) {
        this.mIsLocation = mIsLocation;
    }

    /**
     * _ID is left out so inserts let the database assign it.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(SERVER_ID, mCityServerId);
        values.put(CITY_NAME, mCityName);
        values.put(CITY_NAME_LANGUAGE, mCityNameLanguage);
        values.put(TYPE, mType);
        // The boolean is stored as 1 or 0 in the INTEGER column.
        values.put(IS_LOCATION, mIsLocation == true ? 1 : 0);
        values.put(TIME_ZONE, mTimeZone);
        return values;
    }

    /**
     * Columns are looked up by name, so the cursor must include all of them; a null projection, as
     * CityApi uses, returns every column.
     */
    private void restore(Cursor cursor) {
        mId = cursor.getLong(cursor.getColumnIndex(_ID));
        mCityServerId = cursor.getString(
                cursor.getColumnIndex(SERVER_ID));
        mCityName = cursor.getString(
                cursor.getColumnIndex(CITY_NAME));
        mCityNameLanguage = cursor.getString(
                cursor.getColumnIndex(CITY_NAME_LANGUAGE));
        mType = cursor.getInt(
                cursor.getColumnIndex(TYPE));
        // Any stored value other than 1, including 0 or another number, reads as false.
        mIsLocation = (cursor.getInt(
                cursor.getColumnIndex(IS_LOCATION)) == 1);
        mTimeZone = cursor.getInt(
                cursor.getColumnIndex(TIME_ZONE));
    }

    public AddedCity(Cursor cursor) {
        restore(cursor);
    }
    /**
     * Leaves numbers at zero and strings null; setters fill the fields before toContentValues.
     */
    public AddedCity() {
    }
}
