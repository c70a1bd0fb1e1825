/*
 * Checks how WeatherConfig reads the temperature unit saved in the host's default shared
 * preferences. With nothing saved, or with an unrecognised value, it reports Celsius and passes
 * values through unchanged. With Fahrenheit saved it converts values and switches the unit suffix.
 * Each test clears the ParentResources singleton and starts a fresh host context first.
 */
package com.lenovo.weather;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.preference.PreferenceManager;

import com.lenovo.lewea.WidgetHost;
import com.lenovo.weather.theme.plus.WeatherWidget23Test;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeatherConfigTest {
    private Context mHost;

    @Before
    public void setUp() throws Exception {
        WeatherWidget23Test.resetParentResources();
        // The preferences belong to this host context, so saveUnit must write to mHost and not to
        // the application.
        mHost = WidgetHost.start(RuntimeEnvironment.getApplication());
    }

    /**
     * commit writes synchronously, so the next WeatherConfig call already sees the new unit.
     */
    private void saveUnit(int type) {
        PreferenceManager.getDefaultSharedPreferences(mHost).edit()
                .putInt("PREF_TEMPERATURE_TYPE", type).commit();
    }

    @Test
    public void celsiusUnlessTheHostSavedFahrenheit() {
        assertEquals(WeatherConfig.TEMPERATURE_TYPE_CEISIUS, WeatherConfig.getTemperatureUnitType(mHost));
        assertEquals("21", WeatherConfig.getTemperatureValue(mHost, 21));
        assertEquals("°C", WeatherConfig.getTemperatureUnitString(mHost));

        saveUnit(WeatherConfig.TEMPERATURE_TYPE_FAHRENHEIT);
        // The same Celsius inputs, 21 and -1, read as "69" and "31" once Fahrenheit is saved; the
        // widget test expects these same strings.
        assertEquals("69", WeatherConfig.getTemperatureValue(mHost, 21));
        assertEquals("31", WeatherConfig.getTemperatureValue(mHost, -1));
        assertEquals("°F", WeatherConfig.getTemperatureUnitString(mHost));
    }

    @Test
    public void unknownSavedUnitReadsAsCelsius() {
        // 7 matches neither unit constant, so a negative value comes back unconverted with the
        // Celsius suffix.
        saveUnit(7);
        assertEquals("-1", WeatherConfig.getTemperatureValue(mHost, -1));
        assertEquals("°C", WeatherConfig.getTemperatureUnitString(mHost));
    }
}
