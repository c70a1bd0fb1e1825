/*
 * Turns a numeric weather condition code into a drawable resource id from the app's R class for
 * the k7 icon set. A single switch groups the codes that share an icon, and codes it does not list
 * fall back to the sunny icon.
 */
package com.lenovo.weather.theme.util;

import com.lenovo.weather.theme.plus.R;

public class WeatherIconUtil {
    private WeatherIconUtil() {
    }

    /**
     * Unlisted codes (zero and below, 9, 10, 27, 28, 33 to 36, and 73 and above) all reach the
     * default and get k7icon_sunny, the same icon as 1 and 2.
     */
    public static int getK7WeatherIconRes(int wea_code) {
        int icon;
        // Case labels are grouped by icon rather than kept in numeric order; switch labels must be
        // distinct, so moving a group does not change any result.
        switch (wea_code) {
            case 1:
            case 2:
                icon = R.drawable.k7icon_sunny;
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 37:
            case 38:
                icon = R.drawable.k7icon_cloudy;
                break;
            case 8:
                icon = R.drawable.k7icon_overcast;
                break;
            case 12:
            case 13:
            case 14:
            case 18:
            case 39:
            case 40:
                icon = R.drawable.k7icon_rainy;
                break;
            case 15:
            case 16:
            case 17:
            case 41:
            case 42:
                icon = R.drawable.k7icon_thunder;
                break;
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 43:
            case 44:
                icon = R.drawable.k7icon_sowny;
                break;

            // Every code from 45 through 72 is listed in this run, and several of them reuse icons
            // from the lower range, such as rainy here and k7icon_sowny below.
            case 45:
            case 46:
            case 47:
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
            case 53:
                icon = R.drawable.k7icon_rainy;
                break;
            case 54:
            case 55:
            case 56:
            case 57:
            case 58:
            case 60:
                icon = R.drawable.k7icon_sowny;
                break;
            case 59:
                icon = R.drawable.k7icon_blizzard;
                break;
            case 61:
            case 62:
            case 63:
                icon = R.drawable.k7icon_fog;
                break;
            case 64:
            case 65:
                icon = R.drawable.k7icon_sleet;
                break;
            case 66:
                icon = R.drawable.k7icon_rainice;
                break;
            case 67:
            case 68:
            case 69:
            case 71:
                icon = R.drawable.k7icon_haze;
                break;
            case 70:
            case 72:
                icon = R.drawable.k7icon_dust;
                break;

            // Lower codes listed after the high range: 24 and 25 share k7icon_rainice with 66, and
            // 26 and 29 share k7icon_sleet with 64 and 65.
            case 24:
            case 25:
                icon = R.drawable.k7icon_rainice;
                break;
            case 26:
            case 29:
                icon = R.drawable.k7icon_sleet;
                break;
            case 30:
                icon = R.drawable.k7icon_hot;
                break;
            case 31:
                icon = R.drawable.k7icon_cold;
                break;
            case 32:
                icon = R.drawable.k7icon_windy;
                break;

            // Code 11 shares k7icon_fog with 61 to 63.
            case 11:
                icon = R.drawable.k7icon_fog;
                break;
            default:
                icon = R.drawable.k7icon_sunny;
                break;
        }
        return icon;
    }
}
