package com.lenovo.weather.theme.util;

import android.content.Context;

public class DensityUtil {
    private DensityUtil() { }

    /**
     * Converts dip to pixels with the display density, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
