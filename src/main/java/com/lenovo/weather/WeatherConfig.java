/*
 * Reads the temperature unit from the app's default shared preferences and uses it to format a
 * stored temperature and to pick the matching unit sign. Both formatting methods re-read the
 * preference on every call, so a changed setting applies at once without any cached state.
 */
package com.lenovo.weather;

import android.content.Context;
import android.preference.PreferenceManager;

import com.lenovo.weather.theme.util.ParentResources;

/**
 * This class will provide function to get all configurations which
 * saved in module level.
 *
 */
public class WeatherConfig {
    private WeatherConfig() { }

    public final static int TEMPERATURE_TYPE_FAHRENHEIT = 0;
    public final static int TEMPERATURE_TYPE_CEISIUS = 1;
    private final static String PREF_TEMPERATURE_TYPE = "PREF_TEMPERATURE_TYPE";

    /**
     * Falls back to Celsius when the preference has never been written.
     */
    public static int getTemperatureUnitType(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx)
                .getInt(PREF_TEMPERATURE_TYPE, TEMPERATURE_TYPE_CEISIUS);
    }
    
    public static String getTemperatureValue(Context ctx, int temperatureValue) {
        int convertedValue = temperatureValue;
        switch (getTemperatureUnitType(ctx)) {
        case TEMPERATURE_TYPE_FAHRENHEIT:
            // Integer arithmetic truncates toward zero: 21 gives 189/5=37, then 69; -1 gives
            // -9/5=-1, then 31.
            convertedValue = (9 * convertedValue) / 5 + 32;
            break;
        case TEMPERATURE_TYPE_CEISIUS:
        // Any stored value other than the two known constants is treated as Celsius and returned
        // unchanged.
        default:
            break;
        }
        return String.valueOf(convertedValue);
    }

    public static String getTemperatureUnitString(Context ctx) {
        String unitStr;
        ParentResources res = ParentResources.getInstance(ctx);
        switch (getTemperatureUnitType(ctx)) {
        case TEMPERATURE_TYPE_FAHRENHEIT:
            unitStr = res.getString("fahrenheitSign");
            break;
        case TEMPERATURE_TYPE_CEISIUS:
        // Unknown unit values share the Celsius sign, matching getTemperatureValue.
        default:
            unitStr = res.getString("celsiur");
            break;
        }
        return unitStr;
    }
}
