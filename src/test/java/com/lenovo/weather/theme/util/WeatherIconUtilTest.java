/*
 * Checks that WeatherIconUtil maps numeric weather condition codes to drawable resource ids. It
 * runs as plain JUnit, without Robolectric, since it only compares ids.
 */
package com.lenovo.weather.theme.util;

import static org.junit.Assert.assertEquals;

import com.lenovo.weather.theme.plus.R;

import org.junit.Test;

public class WeatherIconUtilTest {

    @Test
    public void iconForConditionCode() {
        // Each row is {condition code, expected drawable}. Codes 0 and 73 expect the sunny icon,
        // as code 2 does, and 18 and 53 both expect rainy.
        int[][] cases = {
            { 2, R.drawable.k7icon_sunny }, { 37, R.drawable.k7icon_cloudy },
            { 8, R.drawable.k7icon_overcast }, { 18, R.drawable.k7icon_rainy },
            { 53, R.drawable.k7icon_rainy }, { 42, R.drawable.k7icon_thunder },
            { 60, R.drawable.k7icon_sowny }, { 59, R.drawable.k7icon_blizzard },
            { 11, R.drawable.k7icon_fog }, { 26, R.drawable.k7icon_sleet },
            { 24, R.drawable.k7icon_rainice }, { 71, R.drawable.k7icon_haze },
            { 70, R.drawable.k7icon_dust }, { 30, R.drawable.k7icon_hot },
            { 31, R.drawable.k7icon_cold }, { 32, R.drawable.k7icon_windy },
            { 0, R.drawable.k7icon_sunny }, { 73, R.drawable.k7icon_sunny },
        };
        for (int[] c : cases) {
            // The message names the code, so a failure shows which row did not match.
            assertEquals("code " + c[0], c[1], WeatherIconUtil.getK7WeatherIconRes(c[0]));
        }
    }
}
