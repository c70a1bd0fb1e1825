package com.lenovo.lewea;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.lenovo.weather.provider.WeatherProvider;
import com.lenovo.weather.theme.plus.WeatherWidget23;
import com.lenovo.weather.theme.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * The start, a stand-in for the host weather app's part: it loads the weather data into the host's
 * provider and preferences, calls updateAll for each animType, applies the RemoteViews as the
 * widget host would, prints what the widget shows and saves it as target/widget-N.png.
 * Run: mvn -q test -Dtest=WidgetHost -Dwidget.input=FILE -Dwidget.anim=1,2,1,3,0
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetHost {

    /**
     * Registers the provider stand-in, sets the framework's clock (which starts at the epoch
     * under Robolectric) to the real time, and returns the host's context.
     */
    public static Context start(Application app) {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Robolectric.setupContentProvider(HostWeatherProvider.class, WeatherProvider.AUTHORITY);
        return new HostContext(app);
    }

    /**
     * Each line is a table's URI segment then ";"-separated column=value pairs, or
     * "prefs; NAME=int" for the host's default SharedPreferences.
     */
    public static void load(Context host, List<String> lines) {
        for (String line : lines) {
            String[] parts = line.split(";");
            String table = parts[0].trim();
            if (table.isEmpty() || table.startsWith("#")) {
                continue;
            }
            ContentValues values = new ContentValues();
            for (int i = 1; i < parts.length; i++) {
                String[] pair = parts[i].split("=", 2);
                values.put(pair[0].trim(), pair[1].trim());
            }
            if ("prefs".equals(table)) {
                for (String name : values.keySet()) {
                    PreferenceManager.getDefaultSharedPreferences(host).edit()
                            .putInt(name, Integer.parseInt(values.getAsString(name))).commit();
                }
            } else {
                host.getContentResolver().insert(
                        Uri.parse("content://" + WeatherProvider.AUTHORITY + "/" + table), values);
            }
        }
    }

    @Test
    public void run() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        Context host = start(app);
        load(host, Files.readAllLines(Paths.get(System.getProperty("widget.input")),
                StandardCharsets.UTF_8));
        int n = 0;
        for (String type : System.getProperty("widget.anim", "1").split(",")) {
            n++;
            RemoteViews views = WeatherWidget23.updateAll(app, host, Integer.valueOf(type.trim()));
            View widget = views.apply(app, new FrameLayout(app));
            System.out.println("updateAll(" + type.trim() + "): layout "
                    + app.getResources().getResourceEntryName(views.getLayoutId()));
            print(widget);
            Intent service;
            // Robolectric only records startService calls instead of running the service, so this
            // loop drains that record and prints each intent. None of the services the widget asks
            // for actually runs here, unlike on a device.
            while ((service = shadowOf(app).getNextStartedService()) != null) {
                System.out.println("  service " + service.getAction() + " package "
                        + service.getPackage() + " isAnim " + service.getIntExtra("isAnim", -1)
                        + " delay " + service.getIntExtra("delay", 0));
            }
            // The width is fixed at 400 pixels and the height is left unspecified, rather than the
            // cell size a launcher would give. Each PNG therefore shows the widget at its wrapped
            // height for that width.
            widget.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            widget.layout(0, 0, widget.getMeasuredWidth(), widget.getMeasuredHeight());
            try (OutputStream out = new FileOutputStream("target/widget-" + n + ".png")) {
                CommonUtil.loadBitmapFromView(widget).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    private static void print(View view) {
        String id = view.getId() == View.NO_ID ? null
                : view.getResources().getResourceEntryName(view.getId());
        if (view instanceof TextView) {
            System.out.println("  " + id + ": \"" + ((TextView) view).getText() + "\"");
        } else if (view instanceof ImageView) {
            Drawable image = ((ImageView) view).getDrawable();
            String shown = image == null ? "no image" : "image";
            if (image instanceof BitmapDrawable && "temp_ss".equals(id)) {
                Bitmap bitmap = ((BitmapDrawable) image).getBitmap();
                shown += " " + bitmap.getWidth() + "x" + bitmap.getHeight();
            }
            System.out.println("  " + id + ": " + shown);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
