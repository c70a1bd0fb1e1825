package com.lenovo.weather.theme.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class CommonUtil {
    private CommonUtil() { }

    /**
     * Draws the view at its laid-out size into a new bitmap, so call layout first.
     */
    public static Bitmap loadBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
