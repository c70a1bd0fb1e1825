/*
 * Exercises the three table classes against an in-memory SQLite database. Rows are written through
 * toContentValues and read back through the Cursor constructors. onUpgrade runs across pairs of
 * versions, and the projection maps are checked against the real columns. setUp creates all three
 * tables before each test and tearDown closes the database, so no rows carry over between tests.
 */
package com.lenovo.weather.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WeatherTablesTest {
    private SQLiteDatabase mDb;

    @Before
    public void setUp() {
        // A null path gives an in-memory database that disappears when it is closed.
        mDb = SQLiteDatabase.create(null);
        AddedCity.createTable(mDb);
        CurrentConditions.createTable(mDb);
        Forcast.createTable(mDb);
    }

    @After
    public void tearDown() {
        mDb.close();
    }

    /**
     * A null projection selects every column, which the Cursor constructors need. The moveToFirst
     * assertion fails the test on an empty table and leaves the cursor on the first row. Callers
     * close the cursor with try-with-resources.
     */
    private Cursor first(String table) {
        Cursor cursor = mDb.query(table, null, null, null, null, null, null);
        assertTrue(cursor.moveToFirst());
        return cursor;
    }

    /**
     * Only the count is needed, so the cursor is closed here.
     */
    private int count(String table) {
        try (Cursor cursor = mDb.query(table, null, null, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void rowsWrittenWithToContentValuesReadBack() {
        // Every field gets a non-default value, such as time zone -5 and location true, so any
        // column that is not written or not read back shows up as a mismatch.
        AddedCity city = new AddedCity();
        city.setmCityServerId("101");
        city.setmCityName("Beijing");
        city.setmCityNameLanguage("en");
        city.setmType(AddedCity.TYPE_DEFAULT_CITY);
        city.setmIsLocation(true);
        city.setmTimeZone(-5);
        // insert returns the new rowid, which must equal the _ID the read-back object reports.
        long id = mDb.insert(AddedCity.TABLE_NAME, null, city.toContentValues());
        try (Cursor cursor = first(AddedCity.TABLE_NAME)) {
            AddedCity read = new AddedCity(cursor);
            assertEquals(id, read.getmId());
            assertEquals("101", read.getmCityServerId());
            assertEquals("Beijing", read.getmCityName());
            assertEquals("en", read.getmCityNameLanguage());
            assertEquals(AddedCity.TYPE_DEFAULT_CITY, read.getmType());
            assertTrue(read.ismIsLocation());
            assertEquals(-5, read.getmTimeZone());
        }

        CurrentConditions conditions = new CurrentConditions();
        conditions.setmCityServerId("101");
        conditions.setmEpochDate(1700000000L);
        // A negative temperature checks that the sign survives the round trip.
        conditions.setmTemperature(-12);
        id = mDb.insert(CurrentConditions.TABLE_NAME, null, conditions.toContentValues());
        try (Cursor cursor = first(CurrentConditions.TABLE_NAME)) {
            CurrentConditions read = new CurrentConditions(cursor);
            assertEquals(id, read.getmId());
            assertEquals("101", read.getmCityServerId());
            assertEquals(1700000000L, read.getmEpochDate());
            assertEquals(-12, read.getmTemperature());
        }

        // Forcast has no ContentValues builder, so this row is built by hand. City id and epoch
        // date are left out, which does not matter because the Forcast constructor never reads
        // them.
        ContentValues values = new ContentValues();
        values.put(Forcast.MIN_TEMPERATURE, -3);
        values.put(Forcast.MAX_TEMPERATURE, 4);
        values.put(Forcast.WEATHER_DAY, "Snow");
        values.put(Forcast.WEATHER_NIGHT, "Clear");
        values.put(Forcast.WEATHER_ID_DAY, 19);
        values.put(Forcast.WEATHER_ID_NIGHT, 1);
        mDb.insert(Forcast.TABLE_NAME, null, values);
        try (Cursor cursor = first(Forcast.TABLE_NAME)) {
            Forcast read = new Forcast(cursor);
            assertEquals(-3, read.getmMinTemperature());
            assertEquals(4, read.getmMaxTemperature());
            assertEquals("Snow", read.getmWeatherDay());
            assertEquals("Clear", read.getmWeatherNight());
            assertEquals(19, read.getmWeatherIdDay());
            assertEquals(1, read.getmWeatherIdNight());
        }
    }

    @Test
    public void onlyAnUpgradeFromVersion1DropsSavedCities() {
        // Inserts a default AddedCity row. An upgrade from version 2 keeps it, and an upgrade from
        // 1 empties the table. count still queries the table afterwards, so the version-1 path
        // must leave an AddedCity table in place.
        mDb.insert(AddedCity.TABLE_NAME, null, new AddedCity().toContentValues());
        AddedCity.onUpgrade(mDb, 2, 3);
        assertEquals(1, count(AddedCity.TABLE_NAME));
        AddedCity.onUpgrade(mDb, 1, 3);
        assertEquals(0, count(AddedCity.TABLE_NAME));
    }

    @Test
    public void upgradeFromVersion2CreatesCurrentConditions() {
        // The table is dropped first so the upgrade from 2 must create it. The insert proves the
        // table exists, and the upgrade from 3 must then keep that row.
        mDb.execSQL("DROP TABLE " + CurrentConditions.TABLE_NAME);
        CurrentConditions.onUpgrade(mDb, 2, 3);
        mDb.insert(CurrentConditions.TABLE_NAME, null, new CurrentConditions().toContentValues());
        CurrentConditions.onUpgrade(mDb, 3, 4);
        assertEquals(1, count(CurrentConditions.TABLE_NAME));
    }

    @Test
    public void projectionMapsNameEveryColumnOfTheirTableAsItself() {
        HashMap<String, String> cities = new HashMap<String, String>();
        AddedCity.addProjectionMap(cities);
        HashMap<String, String> conditions = new HashMap<String, String>();
        CurrentConditions.addProjectionMap(conditions);
        // Each count includes _ID. AddedCity has the six fields set in the first test plus _ID.
        // CurrentConditions has city id, epoch date and temperature plus _ID.
        assertProjection(AddedCity.TABLE_NAME, cities, 7);
        assertProjection(CurrentConditions.TABLE_NAME, conditions, 4);
    }

    private void assertProjection(String table, HashMap<String, String> map, int columns) {
        // Using the map's keys as the projection fails on any key that isn't a real column. Since
        // keys are unique, the column count shows the map names exactly that many columns. The
        // loop then requires each key to map to itself.
        try (Cursor cursor = mDb.query(table, map.keySet().toArray(new String[0]),
                null, null, null, null, null)) {
            assertEquals(columns, cursor.getColumnCount());
        }
        for (Map.Entry<String, String> entry : map.entrySet()) {
            assertEquals(entry.getKey(), entry.getValue());
        }
    }
}
