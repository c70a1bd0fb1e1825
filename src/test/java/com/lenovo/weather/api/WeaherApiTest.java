/*
 * Loads two cities, city 101's forecasts out of date order, and current conditions into a fresh
 * host. It then checks WeaherApi's lookups by city server id: forecasts sorted by ascending
 * epochDate, the first and today's forecast, an inclusive range query, and current conditions. It
 * also checks CityApi's default city. The unknown id "999" yields an empty list or null rather
 * than an exception.
 */
package com.lenovo.weather.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lenovo.lewea.WidgetHost;
import com.lenovo.weather.data.Forcast;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WeaherApiTest {
    private Context mContext;

    @Before
    public void setUp() {
        mContext = RuntimeEnvironment.getApplication();
        // City 101's rows are inserted with epochDate 300, 100 and 200, so only sorting can
        // produce minTemperature 1, 2, 3. City 202's single row at 50 is earlier than all of them
        // and must be excluded by the city filter. Beijing has type=1 although Shanghai is added
        // first.
        WidgetHost.load(WidgetHost.start(RuntimeEnvironment.getApplication()), Arrays.asList(
                "addedCity; serverId=202; cityName=Shanghai; type=2; timeZone=8",
                "addedCity; serverId=101; cityName=Beijing; type=1; timeZone=8",
                "forcast; cityServerId=101; epochDate=300; minTemperature=3",
                "forcast; cityServerId=101; epochDate=100; minTemperature=1",
                "forcast; cityServerId=202; epochDate=50; minTemperature=9",
                "forcast; cityServerId=101; epochDate=200; minTemperature=2",
                "currentConditions; cityServerId=202; Temperature=30",
                "currentConditions; cityServerId=101; Temperature=23"));
    }

    @Test
    public void forecastsOfTheCityInDateOrder() {
        ArrayList<Forcast> forcasts = WeaherApi.getForcasts(mContext, "101");
        assertEquals(3, forcasts.size());
        for (int i = 0; i < 3; i++) {
            // Each row's minTemperature equals its rank by date, so position i must hold i + 1.
            assertEquals(i + 1, forcasts.get(i).getmMinTemperature());
        }
        assertTrue(WeaherApi.getForcasts(mContext, "999").isEmpty());
    }

    @Test
    public void firstOrTodaysForecastIsTheEarliest() {
        assertEquals(1, WeaherApi.getFirstDayForcastInfo(mContext, "101").getmMinTemperature());
        // The offset 8 matches both cities' timeZone=8, and the earliest row, minTemperature 1,
        // counts as today's.
        assertEquals(1, WeaherApi.getTodayForcasts(mContext, "101", 8).getmMinTemperature());
        assertNull(WeaherApi.getTodayForcasts(mContext, "999", 8));
    }

    @Test
    public void forecastInATimeRangeHasInclusiveBounds() {
        // A range from 200 to 200 still matches the row at 200. The range 201 to 299 falls between
        // rows. City 202's only row, at 50, lies outside 100 to 300.
        assertEquals(2, WeaherApi.getForcastInfo(mContext, "101", 8, 200, 200).getmMinTemperature());
        assertNull(WeaherApi.getForcastInfo(mContext, "101", 8, 201, 299));
        assertNull(WeaherApi.getForcastInfo(mContext, "202", 8, 100, 300));
    }

    @Test
    public void currentConditionsAndDefaultCity() {
        assertEquals(23, WeaherApi.getCurrentConditions(mContext, "101").getmTemperature());
        assertNull(WeaherApi.getCurrentConditions(mContext, "999"));
        // The type=1 city, Beijing, is returned even though Shanghai was added first.
        assertEquals("Beijing", CityApi.getDefCity(mContext).getmCityName());
        assertEquals("101", CityApi.getDefCity(mContext).getmCityServerId());
    }
}
