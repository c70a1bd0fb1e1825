/*
 * Builds the RemoteViews for a home-screen widget that shows a clock face, a weather face or a
 * combined static face, depending on the animation type passed to updateAll. A face flag kept in
 * default shared preferences under PREF_WIDGET_STATUS records which face is showing. Types 2 and 3
 * flip that flag, and type 1 redraws the face it names. Weather data comes from the default city
 * through CityApi and WeaherApi, and the condition id picks a background layout and a top image.
 * The nested K7TempView paints the temperature into a bitmap over that image, click targets are
 * wired with PendingIntents, and flip updates ask the update service for a follow-up pass 1300 ms
 * later.
 */
package com.lenovo.weather.theme.plus;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.text.format.Time;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.RemoteViews;

import com.lenovo.weather.WeatherConfig;
import com.lenovo.weather.api.CityApi;
import com.lenovo.weather.api.WeaherApi;
import com.lenovo.weather.data.AddedCity;
import com.lenovo.weather.data.CurrentConditions;
import com.lenovo.weather.data.Forcast;
import com.lenovo.weather.theme.util.CommonUtil;
import com.lenovo.weather.theme.util.DensityUtil;
import com.lenovo.weather.theme.util.LanguageUtils;
import com.lenovo.weather.theme.util.Logging;
import com.lenovo.weather.theme.util.ParentResources;
import com.lenovo.weather.theme.util.WeatherIconUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Holds no state apart from the static isOrder flag and the shared-preference face flag. Every
 * method is static and takes the contexts it needs, with parentContext used for preferences,
 * localized strings and most PendingIntents.
 */
public class WeatherWidget23 {

    /**
     * The same action is used for the tap PendingIntent and for the delayed follow-up request, so
     * both reach the same service.
     */
    private static final String ACTION_UPDATEAPPWIDGETSERVICE = "com.lenovo.weather.service.UpdateAppWidgetService";

    /**
     * Stored face values; any other stored value takes the else branches in updateAll's flip and
     * redraw logic.
     */
    static final String WIDGET_STATUS_WEATHER = "1";
    static final String WIDGET_STATUS_TIME = "0";

    /**
     * Flipped on every type-2 update and set to false on every type-3 update; being static, its
     * value lasts only as long as the process.
     */
    static boolean isOrder = true;
    static final String PREF_WIDGET_STATUS = "widget23_status";

    /**
     * Returns a fully populated view for one update; animType is unboxed for each comparison, so
     * it must not be null. Type 0 gives the static combined face with weather and temperatures but
     * no clock digits. Types 2 and 3 switch faces and load both time and weather, and type 1
     * repaints the face currently stored. Any other value keeps the time layout and sets only
     * click targets.
     */
    public static RemoteViews updateAll(Context context, Context parentContext, Integer animType) {
        // A missing preference reads as the literal string "null", so the first update starts on
        // the time face.
        if ("null".equals(getWidgetStatus(parentContext))) {
            setWidgetStatus(parentContext, WIDGET_STATUS_TIME);
        }
        boolean isLoadBgWeather = false;
        boolean isLoadTime = false;
        boolean isNumQ = false;
        boolean isClickToClock = true;
        int layoutId = R.layout.widget23_time;
        if (animType == 0) {
            layoutId = R.layout.widget_maichong;
            isNumQ = true;
            isClickToClock = false;
        } else if (animType == 2 || animType == 3) {
            if (animType == 2) {
                // Type 2 counts flips; the count is written with commit, a synchronous write,
                // before the layout is chosen.
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(parentContext);
                int clickNum = prefs.getInt("widgetClickNum", 0);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("widgetClickNum", clickNum + 1);
                editor.commit();
            }
            // If the time face is showing, this flip goes to the weather layout and stores the
            // weather flag, and the other way round. The reversed layout gets clock and calendar
            // taps, while the weather layout gets the app tap.
            if (WIDGET_STATUS_TIME.equals(getWidgetStatus(parentContext))) {
                layoutId = R.layout.widget23;
                setWidgetStatus(parentContext, WIDGET_STATUS_WEATHER);
                isNumQ = true;
                isClickToClock = false;
            } else {
                layoutId = R.layout.widget23_revese;
                setWidgetStatus(parentContext, WIDGET_STATUS_TIME);
                isNumQ = true;
                isClickToClock = true;
            }
            isLoadBgWeather = true;
            isLoadTime = true;
        } else if (animType == 1) {
            // Redraws without flipping. The time branch stores the value it just read, and the
            // weather branch stores the weather flag, so any other stored value becomes the
            // weather flag.
            if (WIDGET_STATUS_TIME.equals(getWidgetStatus(parentContext))) {
                layoutId = R.layout.widget23_time;
                setWidgetStatus(parentContext, WIDGET_STATUS_TIME);
                isNumQ = true;
                isLoadTime = true;
            } else {
                layoutId = R.layout.widget23_weather;
                isLoadBgWeather = true;
                isClickToClock = false;
                setWidgetStatus(parentContext, WIDGET_STATUS_WEATHER);
            }
        }

        RemoteViews updateView = new RemoteViews(context.getPackageName(), layoutId);
        AddedCity defCity = null;
        Forcast forcast = null;
        // This default condition id is kept when no city or forecast is available; getK7WeatherRes
        // maps 3 to the cloudy background.
        int weatherId = 3;
        // Any failure in the lookups is logged and leaves the defaults in place, so a view is
        // still returned.
        try {
            defCity = CityApi.getDefCity(context);
            if (defCity != null) {
                forcast = WeaherApi.getTodayForcasts(context, defCity.getmCityServerId(), defCity.getmTimeZone());
            }
            if (forcast != null) {
                weatherId = getWeatherId(context, forcast);
            }
        } catch (Exception e) {
            Logging.e("WeatherWidget updateWeatherWidget", e);
        }
        // Type 0 enters this block even though isLoadBgWeather is false, so it gets the city name,
        // condition text and temperatures without the swapped background frame.
        if (isLoadBgWeather || animType == 0) {
            int[] res = getK7WeatherRes(weatherId);
            // Re-reads the default city and today's forecast; if this throws, whatever was
            // assigned before the exception, from this pass or the first, stays in use.
            try {
                defCity = CityApi.getDefCity(context);
                if (defCity != null) {
                    forcast = WeaherApi.getTodayForcasts(context, defCity.getmCityServerId(), defCity.getmTimeZone());
                }
            } catch (Exception e) {
                Logging.e("WeatherWidget updateWeatherWidget", e);
            }

            if (isLoadBgWeather) {
                // The background is a separate layout added as a child view. Clearing
                // fl_bg_weather first stops repeated updates from stacking backgrounds, and
                // fillWeatherData then paints the temperature over the matching top image res[1].
                RemoteViews bgWeatherView = new RemoteViews(context.getPackageName(), res[0]);
                updateView.removeAllViews(R.id.fl_bg_weather);
                updateView.addView(R.id.fl_bg_weather, bgWeatherView);
                fillWeatherData(context, parentContext, updateView, res[1]);
            }

            if (defCity != null) {
                updateView.setTextViewText(R.id.widgetCityNameText, defCity.getmCityName());
            } else {
                updateView.setTextViewText(R.id.widgetCityNameText,
                        ParentResources.getInstance(parentContext).getString("city_unset"));
            }
            if (forcast != null) {
                String status = getStatus(context, forcast);
                Spannable wordtoSpan = new SpannableString(status);
                // Condition text longer than six characters drops from 19 dp to 11 dp; a
                // 5-character status keeps 19 dp, converted to pixels by DensityUtil. The span
                // covers the whole string and is passed through setCharSequence so the size
                // carries into the RemoteViews.
                int fontSiz = DensityUtil.dip2px(context, 19);
                if (status.length() > 6) {
                    fontSiz = DensityUtil.dip2px(context, 11);
                }
                wordtoSpan.setSpan(new AbsoluteSizeSpan(fontSiz), 0, status.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                updateView.setCharSequence(R.id.widgetWeatherText, "setText", wordtoSpan);
                // Only the static face has separate max, min and unit fields.
                if (animType == 0) {
                    updateView.setTextViewText(R.id.temperature_max, WeatherConfig.getTemperatureValue(parentContext,
                            forcast.getmMaxTemperature()));
                    updateView.setTextViewText(R.id.temperature_min, WeatherConfig.getTemperatureValue(parentContext,
                            forcast.getmMinTemperature()));
                    updateView.setTextViewText(R.id.temperature_unit, WeatherConfig.getTemperatureUnitString(parentContext));
                }
            } else {
                updateView.setTextViewText(R.id.widgetWeatherText,
                        ParentResources.getInstance(parentContext).getString("wea_unknow"));
            }

        }
        // Clock digits are loaded on flips and on type-1 time redraws.
        if (isLoadTime) {
            updateTimeWidget(context, parentContext, updateView, isNumQ);
        }

        // The static face uses its own click map with no flip tap; every other face gets the flip
        // tap plus either clock and calendar targets or the app target.
        if (animType == 0) {
            updateStaticClickArea(context, updateView, defCity);
        } else {
            updateClickArea(context, parentContext, updateView, isClickToClock);
        }

        // After a flip, a follow-up pass is requested 1300 ms later: type 2 asks with isAnim 1 and
        // type 3 with isAnim 2.
        if (animType == 2) {
            if (isOrder) {
                isOrder = false;
            } else {
                isOrder = true;
            }
            requestUpdateAppWidgetService(context, 1, 1300);
        }
        if (3 == animType) {
            isOrder = false;
            requestUpdateAppWidgetService(context, 2, 1300);
        }
        return updateView;
    }

    /**
     * Wires taps for the flipping faces. The whole widget_main area sends a service intent with
     * isAnim 2 to the update action in the weather app package, and smaller child areas then get
     * their own targets.
     */
    private static void updateClickArea(Context context, Context parentContext, RemoteViews updateView,
                                        boolean isClickToClock) {
        Intent launchIntent = new Intent();
        launchIntent.setAction(ACTION_UPDATEAPPWIDGETSERVICE);
        launchIntent.setPackage("com.lenovo.lewea");
        launchIntent.putExtra("isAnim", 2);
        // Every PendingIntent here uses request code 0 with FLAG_UPDATE_CURRENT. They stay
        // distinct because their kinds (service, broadcast, activity) or actions differ, and the
        // flag refreshes the extras on an existing match.
        PendingIntent launchPendingIntent = PendingIntent.getService(parentContext, 0,
                launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        updateView.setOnClickPendingIntent(R.id.widget_main, launchPendingIntent);
        // Time face: the date area broadcasts the desk-clock action, while the date and weekday
        // texts broadcast the calendar action.
        if (isClickToClock) {
            Intent clockIntent = new Intent();
            clockIntent.setAction("com.lenovo.weather.action.launchDeskclock");
            PendingIntent clockIntentPendingIntent = PendingIntent.getBroadcast(parentContext, 0,
                    clockIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            updateView.setOnClickPendingIntent(R.id.area_date, clockIntentPendingIntent);

            Intent calendarIntent = new Intent();
            calendarIntent.setAction("com.lenovo.acwea.launchCalendar.action");
            PendingIntent calendarIntentPendingIntent = PendingIntent.getBroadcast(parentContext, 0,
                    calendarIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            updateView.setOnClickPendingIntent(R.id.widgetDateText, calendarIntentPendingIntent);
            updateView.setOnClickPendingIntent(R.id.widgetWeekText, calendarIntentPendingIntent);
        } else {
            // Weather face: the forecast area opens the app's activity by explicit component. It
            // carries the default city's database id and server id when a city is set.
            Intent appIntent = new Intent();
            appIntent.setComponent(new ComponentName("com.lenovo.lewea",
                    "com.lenovo.weather.activity.WelcomeActivity"));
            AddedCity defCity = CityApi.getDefCity(context);
            if (defCity != null) {
                appIntent.putExtra(CityApi.KEY_CITY_DB_ID, defCity.getmId());
                appIntent.putExtra(CityApi.KEY_CITY_SERVER_ID, defCity.getmCityServerId());
            }
            appIntent.setAction(Intent.ACTION_MAIN);
            // NEW_TASK is needed because the activity starts from a widget, outside any task;
            // RESET_TASK_IF_NEEDED lets an existing task be reset when it is brought forward.
            appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            PendingIntent pendingIntent = PendingIntent.getActivity(parentContext, 0,
                    appIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            updateView.setOnClickPendingIntent(R.id.area_forcast, pendingIntent);
        }
    }

    /**
     * Click map for the static face: the hour digits broadcast the desk-clock action, and both the
     * date and weather areas open the app with the same city extras. The PendingIntents are
     * created with context rather than parentContext.
     */
    private static void updateStaticClickArea(Context context, RemoteViews updateView, AddedCity defCity) {
        Intent clockIntent = new Intent();
        clockIntent.setAction("com.lenovo.weather.action.launchDeskclock");
        PendingIntent clockIntentPendingIntent = PendingIntent.getBroadcast(context, 0,
                clockIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        updateView.setOnClickPendingIntent(R.id.hour_layout, clockIntentPendingIntent);
        Intent appIntent = new Intent();
        appIntent.setComponent(new ComponentName("com.lenovo.lewea",
                "com.lenovo.weather.activity.WelcomeActivity"));
        if (defCity != null) {
            appIntent.putExtra(CityApi.KEY_CITY_DB_ID, defCity.getmId());
            appIntent.putExtra(CityApi.KEY_CITY_SERVER_ID, defCity.getmCityServerId());
        }
        appIntent.setAction(Intent.ACTION_MAIN);
        appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                appIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        updateView.setOnClickPendingIntent(R.id.area_date, pendingIntent);
        updateView.setOnClickPendingIntent(R.id.area_weather, pendingIntent);
    }

    /**
     * Writes the date, the weekday and four digit images for the current time.
     */
    private static void updateTimeWidget(Context context, Context parentContext, RemoteViews updateView, boolean isNumQ) {
        Time time = new Time();
        time.setToNow();
        // Time.weekDay counts 0 for Sunday to 6 for Saturday, the same numbering getDayofWeek
        // expects.
        int dayOfWeek = time.weekDay;
        Calendar calendar = Calendar.getInstance();
        int hour;
        // In 12-hour mode Calendar.HOUR runs 0 to 11, so 0 becomes 12: 00:40 shows 12:40, and
        // 13:05 shows digits 0, 1, 0, 5. In 24-hour mode HOUR_OF_DAY gives 0 to 23.
        if (!DateFormat.is24HourFormat(context)) {
            hour = calendar.get(Calendar.HOUR);
            if (hour == 0) {
                hour = 12;
            }
        } else {
            hour = calendar.get(Calendar.HOUR_OF_DAY);
        }
        // Each value is split into tens and ones for separate digit images; 9:07 gives the digits
        // 0, 9, 0, 7.
        int hour01 = hour / 10;
        int hour02 = hour % 10;
        int minute01 = time.minute / 10;
        int minute02 = time.minute % 10;
        // The date text uses the user's locale date format.
        java.text.DateFormat df = DateFormat.getDateFormat(context);
        String dt = df.format(new Date());
        dt = dt.replaceAll("-", "-");

        // The two-space padding goes before the date for right-to-left languages and after it
        // otherwise.
        if (LanguageUtils.isRightReadLanguage(context)) {
            updateView.setTextViewText(R.id.widgetDateText, "  " + dt);
        } else {
            updateView.setTextViewText(R.id.widgetDateText, dt + "  ");
        }
        updateView.setTextViewText(R.id.widgetWeekText, getDayofWeek(parentContext, dayOfWeek));
        updateView.setImageViewResource(R.id.widgetHour01Image, getImageTime(context, hour01));
        updateView.setImageViewResource(R.id.widgetHour02Image, getImageTime(context, hour02));
        updateView.setImageViewResource(R.id.widgetMinute01Image, getImageTime(context, minute01));
        updateView.setImageViewResource(R.id.widgetMinute02Image, getImageTime(context, minute02));
    }

    /**
     * Labels the next two days. Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so
     * subtracting 1 matches getDayofWeek; on a Friday the labels become Saturday (6) and Sunday
     * (0).
     */
    private static void updateWeekWidget(Context parentContext, RemoteViews updateView) {
        Calendar calendar = Calendar.getInstance();
        int day1Week = 0;
        int day2Week = 0;

        // The calendar is advanced in place, so the second add lands two days after today.
        calendar.add(Calendar.DATE, 1);
        day1Week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        calendar.add(Calendar.DATE, 1);
        day2Week = calendar.get(Calendar.DAY_OF_WEEK) - 1;

        updateView.setTextViewText(R.id.day1_week, getDayofWeek(parentContext, day1Week));
        updateView.setTextViewText(R.id.day2_week, getDayofWeek(parentContext, day2Week));
    }

    /**
     * Maps a digit from 0 to 9 to its digit drawable; any other value falls back to the zero
     * image.
     */
    private static int getImageTime(Context context, int num) {
        int numTodrawable = R.drawable.k7_num0;
        switch (num) {
            case 0:
                break;
            case 1:
                numTodrawable = R.drawable.k7_num1;
                break;
            case 2:
                numTodrawable = R.drawable.k7_num2;
                break;
            case 3:
                numTodrawable = R.drawable.k7_num3;
                break;
            case 4:
                numTodrawable = R.drawable.k7_num4;
                break;
            case 5:
                numTodrawable = R.drawable.k7_num5;
                break;
            case 6:
                numTodrawable = R.drawable.k7_num6;
                break;
            case 7:
                numTodrawable = R.drawable.k7_num7;
                break;
            case 8:
                numTodrawable = R.drawable.k7_num8;
                break;
            case 9:
                numTodrawable = R.drawable.k7_num9;
                break;
            default:
                break;
        }
        return numTodrawable;
    }

    /**
     * Fills the weather face in this order: tomorrow and the day after from the forecast list,
     * then the big temperature bitmap over the topResId image, then the weekday labels.
     */
    static void fillWeatherData(Context context, Context parentContext, RemoteViews updateView, int topResId) {
        try {
            AddedCity defCity = CityApi.getDefCity(context);
            Forcast forcast = null;
            Forcast day1forcast = null;
            Forcast day2forcast = null;
            CurrentConditions currentConditions = null;
            if (defCity != null) {
                forcast = WeaherApi.getTodayForcasts(context, defCity.getmCityServerId(), defCity.getmTimeZone());
                ArrayList<Forcast> forcastList = WeaherApi.getForcasts(context, defCity.getmCityServerId());
                // Index 0 is treated as today, so the two following days need at least three
                // entries; a list of one or two entries fills neither day.
                if (forcastList != null && forcastList.size() > 0) {
                    Logging.d(" forcastList.size()=" + forcastList.size());
                    if (forcastList.size() > 2) {
                        day1forcast = forcastList.get(1);
                        day2forcast = forcastList.get(2);
                    }
                } else {
                    Logging.d("fail to get forcast info");
                }
                currentConditions = WeaherApi.getCurrentConditions(context, defCity.getmCityServerId());
            }
            if (day1forcast != null) {
                // Shows a range such as "12~20°", minimum first, with each value in the user's
                // unit from WeatherConfig.
                updateView.setTextViewText(R.id.day1_temp, WeatherConfig.getTemperatureValue(parentContext,
                        day1forcast.getmMinTemperature()) + "~"
                        + WeatherConfig.getTemperatureValue(parentContext, day1forcast.getmMaxTemperature()) + "°");
                updateView.setImageViewResource(R.id.day1_wea, WeatherIconUtil.getK7WeatherIconRes(getWeatherId(context, day1forcast)));
            }
            if (day2forcast != null) {
                updateView.setTextViewText(R.id.day2_temp, WeatherConfig.getTemperatureValue(parentContext,
                        day2forcast.getmMinTemperature()) + "~"
                        + WeatherConfig.getTemperatureValue(parentContext, day2forcast.getmMaxTemperature()) + "°");
                updateView.setImageViewResource(R.id.day2_wea, WeatherIconUtil.getK7WeatherIconRes(getWeatherId(parentContext, day2forcast)));
            }
            // Below absolute zero: shown as unknown temperature
            int temp = -274;
            if (forcast != null) {
                // Precedence: current conditions override today's maximum, which overrides the
                // unknown marker. parseInt throws on a non-numeric value; the catch logs it, and
                // the bitmap is then skipped.
                temp = Integer.parseInt(WeatherConfig.getTemperatureValue(parentContext, forcast.getmMaxTemperature()));
            }
            if (currentConditions != null) {
                temp = Integer.parseInt(WeatherConfig.getTemperatureValue(parentContext, currentConditions.getmTemperature()));
            }
            // The view never joins a hierarchy, so it is measured in its constructor, laid out
            // here by hand and has its drawing cache built before it is turned into a bitmap for
            // the RemoteViews.
            View tempView = new K7TempView(context, temp, topResId);
            tempView.setDrawingCacheEnabled(true);
            tempView.layout(0, 0, tempView.getMeasuredWidth(), tempView.getMeasuredHeight());
            tempView.buildDrawingCache();
            Bitmap bitmap = CommonUtil.loadBitmapFromView(tempView);
            updateView.setImageViewBitmap(R.id.temp_ss, bitmap);
        } catch (Exception e) {
            Logging.e("WeatherWidget updateWeatherWidget", e);
        }
        // Sits outside the try, so the weekday labels are written even when the weather lookups
        // fail.
        updateWeekWidget(parentContext, updateView);
    }

    private static String getWidgetStatus(Context parentContext) {
        return PreferenceManager.getDefaultSharedPreferences(parentContext).getString(PREF_WIDGET_STATUS, "null");
    }

    /**
     * Writes with commit, so the flag is stored before updateAll goes on; the return value is
     * always true.
     */
    private static boolean setWidgetStatus(Context parentContext, String widgetStatus) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(parentContext);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(PREF_WIDGET_STATUS, widgetStatus);
        editor.commit();
        return true;
    }

    /**
     * Picks the day or night text by the same clock rule as getWeatherId, so the text and the
     * background agree.
     */
    private static String getStatus(Context context, Forcast forcast) {
        return isDayTime() ? forcast.getmWeatherDay() : forcast.getmWeatherNight();
    }

    private static int getWeatherId(Context context, Forcast forcast) {
        return isDayTime() ? forcast.getmWeatherIdDay() : forcast.getmWeatherIdNight();
    }

    /**
     * Tells whether the current time is day or night.
     * @return true is day;false is night
     */
    private static boolean isDayTime() {
        // Day means hours 7 through 17; at 6:59 and from 18:00 on, the night fields are used.
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.HOUR_OF_DAY) < 18 && calendar.get(Calendar.HOUR_OF_DAY) > 6;
    }

    /**
     * Expects 0 for Sunday to 6 for Saturday; values outside that range also return Sunday.
     */
    private static String getDayofWeek(Context parentContext, int day) {
        String week;
        ParentResources parentResources = ParentResources.getInstance(parentContext);
        switch (day) {
            case 0:
                week = parentResources.getString("sunday");
                break;
            case 1:
                week = parentResources.getString("monday");
                break;
            case 2:
                week = parentResources.getString("tuesday");
                break;
            case 3:
                week = parentResources.getString("wednesday");
                break;
            case 4:
                week = parentResources.getString("thursday");
                break;
            case 5:
                week = parentResources.getString("friday");
                break;
            case 6:
                week = parentResources.getString("saturday");
                break;
            default:
                week = parentResources.getString("sunday");
                break;
        }
        return week;
    }

    /**
     * Builds a drawable name from a glyph style and the absolute digit, then looks it up by its
     * full name: type 1 with digit -3 gives k7_temp1_3. getIdentifier returns 0 when no such
     * drawable exists.
     */
    private static int getTempRes(Context context, int num, int type) {
        String numResName = "k7_temp" + type + "_" + (num < 0 ? -num : num);
        return context.getResources().getIdentifier("com.lenovo.weather.theme.plus:drawable/" + numResName,
                null, null);
    }

    /**
     * Maps a condition id to a pair: index 0 is the background layout and index 1 is the top image
     * that fills the temperature digits. Ids not listed keep the sunny pair.
     */
    private static int[] getK7WeatherRes(int weatherId) {
        int[] result = new int[]{R.layout.widget23_weabg_sunny, R.drawable.bg_weather_sunny_top};
        switch (weatherId) {
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 38:
                result[0] = R.layout.widget23_weabg_cloudy;
                result[1] = R.drawable.bg_weather_cloudy_top;
                break;
            case 8:
            case 31:
                result[0] = R.layout.widget23_weabg_overcast;
                result[1] = R.drawable.bg_weather_overcast_top;
                break;
            case 11:
            case 61:
            case 62:
            case 63:
                result[0] = R.layout.widget23_weabg_fog;
                result[1] = R.drawable.bg_weather_fog_top;
                break;
            case 12:
            case 13:
            case 14:
            case 18:
            case 39:
            case 40:
            case 45:
            case 46:
            case 51:
                result[0] = R.layout.widget23_weabg_rainy;
                result[1] = R.drawable.bg_weather_rainy_top;
                break;
            case 15:
            case 16:
            case 17:
            case 41:
            case 42:
                result[0] = R.layout.widget23_weabg_storm;
                result[1] = R.drawable.bg_weather_storm_top;
                break;
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 43:
            case 44:
            case 54:
            case 55:
            case 57:
            case 58:
                result[0] = R.layout.widget23_weabg_snowy;
                result[1] = R.drawable.bg_weather_snowy_top;
                break;
            case 24:
                result[0] = R.layout.widget23_weabg_hail;
                result[1] = R.drawable.bg_weather_hail_top;
                break;
            case 25:
            case 26:
            case 64:
            case 65:
            case 66:
                result[0] = R.layout.widget23_weabg_rainice;
                result[1] = R.drawable.bg_weather_rainice_top;
                break;
            case 29:
                result[0] = R.layout.widget23_weabg_sleet;
                result[1] = R.drawable.bg_weather_sleet_top;
                break;
            case 32:
                result[0] = R.layout.widget23_weabg_wind;
                result[1] = R.drawable.bg_weather_windy_top;
                break;
            case 47:
            case 48:
            case 49:
            case 50:
            case 52:
            case 53:
                result[0] = R.layout.widget23_weabg_heavyrain;
                result[1] = R.drawable.bg_weather_heavyrain_top;
                break;
            case 56:
            case 59:
            case 60:
                result[0] = R.layout.widget23_weabg_blizzard;
                result[1] = R.drawable.bg_weather_blizzard_top;
                break;
            case 67:
            case 68:
            case 69:
            case 70:
                result[0] = R.layout.widget23_weabg_sandstorm;
                result[1] = R.drawable.bg_weather_sandstorm_top;
                break;
            case 71:
            case 72:
                result[0] = R.layout.widget23_weabg_dust;
                result[1] = R.drawable.bg_weather_dust_top;
                break;
        }
        return result;
    }

    /**
     * Sends an explicit service intent to the weather app package; the delay extra is left off
     * when delay is 0.
     */
    private static void requestUpdateAppWidgetService(Context context, int isAnim, int delay) {
        Intent service = new Intent(ACTION_UPDATEAPPWIDGETSERVICE);
        service.setPackage("com.lenovo.lewea");
        service.putExtra("isAnim", isAnim);
        if (delay != 0) {
            service.putExtra("delay", delay);
        }
        context.startService(service);
    }

    /**
     * Paints the temperature as image glyphs on a canvas of fixed size chosen from how many glyphs
     * are needed. The glyphs are an optional minus sign, up to three digits and a degree mark,
     * each masking the top image.
     */
    private static class K7TempView extends View {

        Context mContext;
        int mTopResId;
        private Bitmap mTempImg1 = null;
        private Bitmap mTempImg2 = null;
        private Bitmap mTempImg3 = null;
        private Bitmap mTempNega = null;
        /**
         * Values of -274 and below mean an unknown temperature; see the constructor's branches.
         */
        private int mTempNum;
        int measureWidth;
        int measureHeight;
        Bitmap iconDu;
        private Bitmap mDstB;

        public K7TempView(Context context, int tempNum, int topResId) {
            super(context);
            mContext = context;
            mTempNum = tempNum;
            mTopResId = topResId;

            // Widths in pixels by range: -99 to -10 uses 652, below -273 uses 654, and -9 to -1
            // uses 418. 100 and above uses 654, 10 to 99 uses 614, and 0 to 9 uses 352. The height
            // is 306 in every branch.
            if (mTempNum < -9 && mTempNum > -100) {
                measureWidth = 652;
                measureHeight = 306;
            } else if (mTempNum < -273) {
                measureWidth = 654;
                measureHeight = 306;
            } else if (-10 < mTempNum && mTempNum < 0) {
                measureWidth = 418;
                measureHeight = 306;
            } else if (mTempNum > 99) {
                measureWidth = 654;
                measureHeight = 306;
            } else if (mTempNum > 9) {
                measureWidth = 614;
                measureHeight = 306;
            } else {
                measureWidth = 352;
                measureHeight = 306;
            }

            // Measuring with EXACTLY here fixes getMeasuredWidth and getMeasuredHeight, which
            // fillWeatherData reads when it lays the view out.
            this.measure(MeasureSpec.makeMeasureSpec(measureWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(measureHeight, MeasureSpec.EXACTLY));
            Resources resources = mContext.getResources();
            // Java division and remainder keep the sign, so -23 gives ones -3 and tens -2.
            // getTempRes drops the sign and loads digit images 3 and 2, drawn after a minus image.
            // Negative values use glyph style 1.
            if (mTempNum < -9 && mTempNum > -100) {
                int tempSingle = mTempNum % 10;
                int tempTens = mTempNum / 10;
                mTempNega = BitmapFactory.decodeResource(resources, R.drawable.k7_negative1);
                mTempImg2 = BitmapFactory.decodeResource(resources, getTempRes(mContext, tempSingle, 1));
                mTempImg1 = BitmapFactory.decodeResource(resources, getTempRes(mContext, tempTens, 1));
                iconDu = BitmapFactory.decodeResource(resources, R.drawable.k7_cent1);
            } else if (-10 < mTempNum && mTempNum < 0) {
                int tempSingle = mTempNum % 10;
                mTempNega = BitmapFactory.decodeResource(resources, R.drawable.k7_negative1);
                mTempImg2 = BitmapFactory.decodeResource(resources, getTempRes(mContext, tempSingle, 1));
                iconDu = BitmapFactory.decodeResource(resources, R.drawable.k7_cent1);
            } else if (mTempNum > 99) {
                // Three-digit values use style 0; 105 splits into hundreds 1, tens 0 and ones 5.
                int tempHurd = mTempNum / 100;
                int tempTens = (mTempNum - tempHurd * 100) / 10;
                int tempSingle = (mTempNum - tempHurd * 100) % 10;

                mTempImg3 = BitmapFactory.decodeResource(resources, getTempRes(mContext, tempHurd, 0));
                mTempImg2 = BitmapFactory.decodeResource(resources, getTempRes(mContext, tempSingle, 0));
                mTempImg1 = BitmapFactory.decodeResource(resources, getTempRes(mContext, tempTens, 0));
                iconDu = BitmapFactory.decodeResource(resources, R.drawable.k7_cent1);
            } else if (mTempNum > 9) {
                int tempSingle = mTempNum % 10;
                int tempTens = mTempNum / 10;
                mTempImg2 = BitmapFactory.decodeResource(resources, getTempRes(mContext, tempSingle, 2));
                mTempImg1 = BitmapFactory.decodeResource(resources, getTempRes(mContext, tempTens, 2));
                iconDu = BitmapFactory.decodeResource(resources, R.drawable.k7_cent2);
            } else if (mTempNum < -273) {
                mTempImg2 = BitmapFactory.decodeResource(resources, R.drawable.k7_temp_unknown);
                iconDu = BitmapFactory.decodeResource(resources, R.drawable.k7_temp_unknown);
            } else {
                int tempSingle = mTempNum % 10;
                mTempImg2 = BitmapFactory.decodeResource(resources, getTempRes(mContext, tempSingle, 2));
                iconDu = BitmapFactory.decodeResource(resources, R.drawable.k7_cent2);
            }
            // topResId is the condition's top image from getK7WeatherRes, and its pixels show
            // through the glyphs.
            mDstB = BitmapFactory.decodeResource(resources, topResId);
        }

        /**
         * Draws the top image first with no transfer mode, then draws each glyph with DST_IN.
         * Within each glyph's rectangle, this keeps the top image only where the glyph is opaque.
         * Glyphs go left to right (minus, hundreds, tens, ones, degree mark), and each x offset
         * adds the widths of the glyphs drawn before it.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            int negativeWidth = 0;
            int temp1Width = 0;
            int temp3Width = 0;
            Paint paint = new Paint();
            paint.setFilterBitmap(false);
            canvas.translate(0, 0);
            Rect src = new Rect(0, 0, measureWidth, measureHeight);
            Rect dst = new Rect(0, 0, measureWidth, measureHeight);
            // The src rect crops the top image to the measured size and draws it 1:1 into the same
            // rect.
            canvas.drawBitmap(mDstB, src, dst, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            int drawHeight = 0;
            if (mTempNega != null) {
                canvas.drawBitmap(mTempNega, 0, drawHeight, paint);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                negativeWidth = mTempNega.getWidth();
            }
            if (mTempImg3 != null) {
                canvas.drawBitmap(mTempImg3, negativeWidth, drawHeight, paint);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                temp3Width = mTempImg3.getWidth();
            }
            if (mTempImg1 != null) {
                canvas.drawBitmap(mTempImg1, negativeWidth + temp3Width, drawHeight, paint);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                temp1Width = mTempImg1.getWidth();
            }
            // mTempImg2 and iconDu are set in every constructor branch. For -23 the ones digit
            // starts after the minus width plus the tens width, and the degree mark follows the
            // ones digit.
            canvas.drawBitmap(mTempImg2, negativeWidth + temp1Width + temp3Width, drawHeight, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(iconDu, negativeWidth + temp1Width + temp3Width + mTempImg2.getWidth(), drawHeight, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.restoreToCount(1);
        }
    }
}
