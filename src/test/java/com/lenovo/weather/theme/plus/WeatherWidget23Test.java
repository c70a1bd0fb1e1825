/*
 * Renders WeatherWidget23's RemoteViews into real views under Robolectric and checks text, images,
 * background and tap intents for each animation type. Type 0 builds the static face. Type 1 builds
 * the time or the weather face, depending on the status saved in the host's preferences. Types 2
 * and 3 build the flip layouts, which toggle that status. The data comes from WidgetHost lines
 * loaded into the host. setLocalHour changes the default time zone, and tearDown restores it.
 */
package com.lenovo.weather.theme.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.text.format.Time;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lenovo.lewea.WidgetHost;
import com.lenovo.weather.theme.util.ParentResources;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPendingIntent;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class WeatherWidget23Test {
    /**
     * Server id 101 with type 1. Taps carry cityDbId 1 because this is the first row inserted.
     */
    static final String CITY = "addedCity; serverId=101; cityName=Beijing; type=1; timeZone=8";
    static final String WELCOME = "com.lenovo.weather.activity.WelcomeActivity";
    static final String DESK_CLOCK = "com.lenovo.weather.action.launchDeskclock";
    static final String UPDATE_SERVICE = "com.lenovo.weather.service.UpdateAppWidgetService";

    /**
     * Captured when the test object is built, before any test changes the zone, so tearDown can
     * restore it.
     */
    private final TimeZone mZone = TimeZone.getDefault();
    private Application mApp;
    private Context mHost;

    /** Each test starts with no ParentResources, as a new process does. */
    public static void resetParentResources() throws Exception {
        // setAccessible lets the test write the static field whatever its access. Nulling it makes
        // the next getInstance build the singleton afresh against the current host.
        Field instance = ParentResources.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Sets the default time zone so that the local hour is the given one. */
    static void setLocalHour(int hour) {
        int utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Picks an offset in the range -12 to +11 that moves the UTC hour to the wanted one. For
        // example, wanting 0 at 15 UTC gives floorMod(-3, 24) - 12 = 9, and the zone becomes
        // Etc/GMT-9, which is UTC+9.
        int offset = Math.floorMod(hour - utc + 12, 24) - 12;
        // Etc/GMT zone ids count the other way round, and android.text.format.Time knows only tz ids.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("Etc/GMT%+d", -offset)));
    }

    /**
     * Uses the same status and weather id for day and night, so the face looks the same whatever
     * the local hour.
     */
    static String forcast(long epoch, int min, int max, String status, int weatherId) {
        return "forcast; cityServerId=101; epochDate=" + epoch + "; minTemperature=" + min
                + "; maxTemperature=" + max + "; weatherDay=" + status + "; weatherNight=" + status
                + "; weatherIdDay=" + weatherId + "; weatherIdNight=" + weatherId;
    }

    @Before
    public void setUp() throws Exception {
        resetParentResources();
        mApp = RuntimeEnvironment.getApplication();
        mHost = WidgetHost.start(mApp);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(mZone);
    }

    private void load(String... lines) {
        WidgetHost.load(mHost, Arrays.asList(lines));
    }

    private View show(int animType) {
        // apply inflates the RemoteViews under a parent FrameLayout, so views can be looked up by
        // id. Robolectric's getSourceLayoutResId on the root shows which layout updateAll chose.
        return WeatherWidget23.updateAll(mApp, mHost, animType).apply(mApp, new FrameLayout(mApp));
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private Bitmap image(View root, int id) {
        // An ImageView that was never given an image has a null drawable, and the test with fewer
        // than three forecasts relies on image returning null in that case.
        BitmapDrawable drawable = (BitmapDrawable) ((ImageView) root.findViewById(id)).getDrawable();
        return drawable == null ? null : drawable.getBitmap();
    }

    private boolean shows(View root, int id, int drawableId) {
        // sameAs compares pixels, so the widget must have set exactly the decoded drawable.
        return image(root, id).sameAs(BitmapFactory.decodeResource(mApp.getResources(), drawableId));
    }

    private int background(View root) {
        // The chosen background layout is the first child of fl_bg_weather. Its colour, compared
        // with the colour of each layout inflated by layoutColor, identifies which background was
        // picked.
        View bg = ((ViewGroup) root.findViewById(R.id.fl_bg_weather)).getChildAt(0);
        return ((ColorDrawable) bg.getBackground()).getColor();
    }

    private int layoutColor(int layoutId) {
        View bg = LayoutInflater.from(mApp).inflate(layoutId, new FrameLayout(mApp), false);
        return ((ColorDrawable) bg.getBackground()).getColor();
    }

    /** Taps the view as the widget host does and returns the PendingIntent that it sends. */
    private ShadowPendingIntent tap(int animType, int viewId) {
        // A one-element array, because the lambda can only capture effectively final locals. The
        // handler records the PendingIntent instead of sending it, and returns true to mark the
        // click handled.
        PendingIntent[] sent = new PendingIntent[1];
        View root = WeatherWidget23.updateAll(mApp, mHost, animType).apply(mApp, new FrameLayout(mApp),
                (view, pendingIntent, response) -> {
                    sent[0] = pendingIntent;
                    return true;
                });
        root.findViewById(viewId).performClick();
        return shadowOf(sent[0]);
    }

    private String status() {
        return PreferenceManager.getDefaultSharedPreferences(mHost)
                .getString(WeatherWidget23.PREF_WIDGET_STATUS, null);
    }

    private void setStatus(String status) {
        PreferenceManager.getDefaultSharedPreferences(mHost).edit()
                .putString(WeatherWidget23.PREF_WIDGET_STATUS, status).commit();
    }

    private String weekday(int daysFromToday) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, daysFromToday);
        // DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting 1 indexes this array. The names
        // are looked up through the host's ParentResources, so the expected text is the host's own
        // word.
        return ParentResources.getInstance(mHost).getString(new String[] { "sunday", "monday",
            "tuesday", "wednesday", "thursday", "friday", "saturday" }[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
    }

    private void assertSpanDip(View root, int dip) {
        Spanned status = (Spanned) ((TextView) root.findViewById(R.id.widgetWeatherText)).getText();
        AbsoluteSizeSpan span = status.getSpans(0, status.length(), AbsoluteSizeSpan.class)[0];
        // Uses the same rounding as DensityUtil.dip2px. At density 1.5, 19 dip gives 28.5 + 0.5 =
        // 29 px.
        assertEquals((int) (dip * mApp.getResources().getDisplayMetrics().density + 0.5f), span.getSize());
    }

    @Test
    public void staticFaceShowsCityStatusAndTemperaturesInTheHostsUnit() {
        // The host on Fahrenheit, and this is the process's first use of the host's strings.
        load(CITY, forcast(100, -1, 21, "Cloudy", 12), "prefs; PREF_TEMPERATURE_TYPE=0");
        View root = show(0);
        // Type 0 always uses the static layout, whatever status is saved.
        assertEquals(R.layout.widget_maichong, root.getSourceLayoutResId());
        assertEquals("Beijing", text(root, R.id.widgetCityNameText));
        assertEquals("Cloudy", text(root, R.id.widgetWeatherText));
        // "Cloudy" is six characters and keeps 19 dip; "Showers" has seven and drops to 11 in the
        // next test.
        assertSpanDip(root, 19);
        // A max of 21 and a min of -1 in Celsius show as "69" and "31" in Fahrenheit, the values
        // WeatherConfigTest pins.
        assertEquals("69", text(root, R.id.temperature_max));
        assertEquals("31", text(root, R.id.temperature_min));
        assertEquals("°F", text(root, R.id.temperature_unit));
        // The host's strings still read after that first use.
        assertEquals(weekday(1), text(show(2), R.id.day1_week));
    }

    @Test
    public void staticFaceTaps() {
        load(CITY);
        // The hour area sends the desk clock broadcast. The date and weather areas open
        // WelcomeActivity in the host's package with the city's database id and server id.
        ShadowPendingIntent clock = tap(0, R.id.hour_layout);
        assertTrue(clock.isBroadcast());
        assertEquals(DESK_CLOCK, clock.getSavedIntent().getAction());
        for (int area : new int[] { R.id.area_date, R.id.area_weather }) {
            ShadowPendingIntent app = tap(0, area);
            assertTrue(app.isActivity());
            Intent intent = app.getSavedIntent();
            assertEquals(WELCOME, intent.getComponent().getClassName());
            assertEquals("com.lenovo.lewea", intent.getComponent().getPackageName());
            assertEquals(1L, intent.getLongExtra("cityDbId", 0));
            assertEquals("101", intent.getStringExtra("cityServerId"));
        }
    }

    @Test
    public void statusPastSixCharactersDropsTo11Dip() {
        load(CITY, forcast(100, 1, 2, "Showers", 15));
        assertSpanDip(show(0), 11);
    }

    @Test
    public void firstCallShowsTheTimeFaceWithClockDigitsDateAndWeekday() {
        // At local hour 0 the 12-hour clock reads 12, so the hour digits are 1 and 2. Once
        // TIME_12_24 is "24", the next render reads 00.
        setLocalHour(0);
        View root = show(1);
        assertEquals(R.layout.widget23_time, root.getSourceLayoutResId());
        // With no saved status, the first type 1 render shows the time face and stores "0".
        assertEquals("0", status());
        // The date is followed by two spaces in a left-to-right locale; the Arabic test expects
        // the padding on the left.
        assertEquals(DateFormat.getDateFormat(mApp).format(new Date()) + "  ", text(root, R.id.widgetDateText));
        assertEquals(weekday(0), text(root, R.id.widgetWeekText));
        Time now = new Time();
        now.setToNow();
        assertTrue(shows(root, R.id.widgetHour01Image, R.drawable.k7_num1));
        assertTrue(shows(root, R.id.widgetHour02Image, R.drawable.k7_num2));
        assertTrue(shows(root, R.id.widgetMinute01Image, R.drawable.k7_num0 + now.minute / 10));
        assertTrue(shows(root, R.id.widgetMinute02Image, R.drawable.k7_num0 + now.minute % 10));

        Settings.System.putString(mApp.getContentResolver(), Settings.System.TIME_12_24, "24");
        root = show(1);
        assertTrue(shows(root, R.id.widgetHour01Image, R.drawable.k7_num0));
        assertTrue(shows(root, R.id.widgetHour02Image, R.drawable.k7_num0));
    }

    @Test
    @Config(qualifiers = "ar")
    public void rightToLeftLanguagePadsTheDateOnTheLeft() {
        assertTrue(text(show(1), R.id.widgetDateText).startsWith("  "));
    }

    @Test
    public void timeFaceTaps() {
        // On the time face, tapping the face starts the update service with isAnim 2. The date
        // area opens the desk clock. The date and weekday texts each send the calendar broadcast.
        ShadowPendingIntent main = tap(1, R.id.widget_main);
        assertTrue(main.isService());
        assertEquals(UPDATE_SERVICE, main.getSavedIntent().getAction());
        assertEquals("com.lenovo.lewea", main.getSavedIntent().getPackage());
        assertEquals(2, main.getSavedIntent().getIntExtra("isAnim", 0));
        ShadowPendingIntent clock = tap(1, R.id.area_date);
        assertTrue(clock.isBroadcast());
        assertEquals(DESK_CLOCK, clock.getSavedIntent().getAction());
        for (int view : new int[] { R.id.widgetDateText, R.id.widgetWeekText }) {
            ShadowPendingIntent calendar = tap(1, view);
            assertTrue(calendar.isBroadcast());
            assertEquals("com.lenovo.acwea.launchCalendar.action", calendar.getSavedIntent().getAction());
        }
    }

    @Test
    public void weatherFaceShowsCityTemperatureAndTheNextTwoDays() {
        setLocalHour(12);
        // Forecasts are out of date order, so the face must sort them. Day 100 gives today's
        // status and rainy background, and days 200 and 300 fill the next two slots. Current
        // conditions of 7 give a temperature image 352 wide, the width of a lone 7 in the width
        // test, not of the forecast's 26.
        load(CITY, forcast(300, -3, 4, "Snow", 19), forcast(100, 17, 26, "Rain", 12),
                forcast(200, 15, 21, "Sunny", 1), "currentConditions; cityServerId=101; Temperature=7");
        setStatus(WeatherWidget23.WIDGET_STATUS_WEATHER);
        View root = show(1);
        assertEquals(R.layout.widget23_weather, root.getSourceLayoutResId());
        assertEquals("1", status());
        assertEquals(layoutColor(R.layout.widget23_weabg_rainy), background(root));
        assertEquals("Beijing", text(root, R.id.widgetCityNameText));
        assertEquals("Rain", text(root, R.id.widgetWeatherText));
        assertEquals(352, image(root, R.id.temp_ss).getWidth());
        assertEquals("15~21°", text(root, R.id.day1_temp));
        assertEquals("-3~4°", text(root, R.id.day2_temp));
        assertTrue(shows(root, R.id.day1_wea, R.drawable.k7icon_sunny));
        assertTrue(shows(root, R.id.day2_wea, R.drawable.k7icon_sowny));
        assertEquals(weekday(1), text(root, R.id.day1_week));
        assertEquals(weekday(2), text(root, R.id.day2_week));

        ShadowPendingIntent app = tap(1, R.id.area_forcast);
        assertTrue(app.isActivity());
        assertEquals(WELCOME, app.getSavedIntent().getComponent().getClassName());
        assertEquals("101", app.getSavedIntent().getStringExtra("cityServerId"));
    }

    @Test
    public void weatherIdChoosesTheBackgroundByDayOrNight() {
        load(CITY);
        // At hour 12 the day id decides the background; at 22 the night id does, so id 24 gives
        // hail. An id the mapping doesn't cover, 99, gets the sunny background just like 1.
        int[][] cases = { // hour, day id, night id, background layout
            { 12, 8, 1, R.layout.widget23_weabg_overcast },
            { 22, 8, 24, R.layout.widget23_weabg_hail },
            { 12, 32, 1, R.layout.widget23_weabg_wind },
            { 12, 72, 1, R.layout.widget23_weabg_dust },
            { 12, 1, 3, R.layout.widget23_weabg_sunny },
            { 12, 99, 3, R.layout.widget23_weabg_sunny },
        };
        long epoch = 1000;
        for (int[] c : cases) {
            setLocalHour(c[0]);
            // epoch-- makes each added forecast earlier than every earlier one, so the newest row
            // is the first forecast and drives the render.
            load("forcast; cityServerId=101; epochDate=" + epoch-- + "; weatherDay=d; weatherNight=n"
                    + "; weatherIdDay=" + c[1] + "; weatherIdNight=" + c[2]);
            assertEquals(layoutColor(c[3]), background(show(3)));
        }
    }

    @Test
    public void temperatureImageWidthFollowsTheDigits() {
        load(CITY);
        // Each pair is a max temperature and the expected image width. The width grows with the
        // digits and the minus sign, while the height stays 306.
        int[][] cases = { { 23, 614 }, { 7, 352 }, { -5, 418 }, { -37, 652 }, { 105, 654 } };
        long epoch = 1000;
        for (int[] c : cases) {
            load(forcast(epoch--, 0, c[0], "Sunny", 1));
            Bitmap temp = image(show(3), R.id.temp_ss);
            assertEquals(c[1], temp.getWidth());
            assertEquals(306, temp.getHeight());
        }
        // The glyphs cut the texture: 23's first digit shows it at its foot, not above its bar.
        Bitmap texture = BitmapFactory.decodeResource(mApp.getResources(), R.drawable.bg_weather_sunny_top);
        load(forcast(0, 0, 23, "Sunny", 1));
        Bitmap temp = image(show(3), R.id.temp_ss);
        // At (131, 270) the first digit of 23 is drawn, so the pixel matches the texture. At (131,
        // 5) nothing is drawn and the pixel stays fully transparent.
        assertEquals(texture.getPixel(131, 270), temp.getPixel(131, 270));
        assertEquals(0, temp.getPixel(131, 5));
    }

    @Test
    public void fewerThanThreeForecastsLeaveTheNextDaysAlone() {
        // With only two forecasts, both next-day slots stay unset: the text is empty and the image
        // has no drawable.
        load(CITY, forcast(100, 17, 26, "Rain", 12), forcast(200, 15, 21, "Sunny", 1));
        View root = show(3);
        assertEquals("", text(root, R.id.day1_temp));
        assertNull(image(root, R.id.day1_wea));
    }

    @Test
    public void flipTogglesTheFaceCountsType2AndAsksForTheNextPass() {
        load(CITY, forcast(100, 17, 26, "Rain", 12));
        // Type 2 shows widget23 and stores "1". Type 3 shows widget23_revese and stores "0". Each
        // render starts the update service once, with isAnim 1 and then 2. After both renders,
        // widgetClickNum is 1.
        View root = show(2);
        assertEquals(R.layout.widget23, root.getSourceLayoutResId());
        assertEquals("Beijing", text(root, R.id.widgetCityNameText));
        assertEquals(weekday(0), text(root, R.id.widgetWeekText));
        assertEquals("1", status());
        assertService(1);

        root = show(3);
        assertEquals(R.layout.widget23_revese, root.getSourceLayoutResId());
        assertEquals("Beijing", text(root, R.id.widgetCityNameText));
        assertEquals("0", status());
        assertService(2);
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(mHost).getInt("widgetClickNum", 0));
    }

    private void assertService(int isAnim) {
        // getNextStartedService takes started services off in order, so the final null check
        // proves each render started exactly one.
        Intent service = shadowOf(mApp).getNextStartedService();
        assertEquals(UPDATE_SERVICE, service.getAction());
        assertEquals("com.lenovo.lewea", service.getPackage());
        assertEquals(isAnim, service.getIntExtra("isAnim", 0));
        // Both flip renders ask for the next pass with a delay of 1300.
        assertEquals(1300, service.getIntExtra("delay", 0));
        assertNull(shadowOf(mApp).getNextStartedService());
    }

    @Test
    public void noCityShowsTheHostsUnsetWordsCloudyAndUnknownTemperature() {
        // With no city loaded, the face shows the host's "No city set" and "Unknown" strings and
        // the cloudy background. The temperature image is 654 wide, the same as for 105.
        // ParentResources returns a single space for a name the host lacks.
        View root = show(2);
        assertEquals("No city set", text(root, R.id.widgetCityNameText));
        assertEquals("Unknown", text(root, R.id.widgetWeatherText));
        assertEquals(layoutColor(R.layout.widget23_weabg_cloudy), background(root));
        assertEquals(654, image(root, R.id.temp_ss).getWidth());
        assertEquals(" ", ParentResources.getInstance(mHost).getString("no_such_string"));
    }

    @Test
    public void cityWithoutForecastShowsUnknownStatus() {
        load(CITY);
        // A city with no forecast still shows its name, with the "Unknown" status and an empty max
        // temperature.
        View root = show(0);
        assertEquals("Beijing", text(root, R.id.widgetCityNameText));
        assertEquals("Unknown", text(root, R.id.widgetWeatherText));
        assertEquals("", text(root, R.id.temperature_max));
    }
}
