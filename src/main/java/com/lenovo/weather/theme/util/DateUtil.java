/*
 * Converts between epoch seconds, Date objects and formatted strings, and tests whether an epoch
 * falls on today, tomorrow or the day after in a fixed GMT offset. Epoch arguments are seconds and
 * are multiplied by 1000 before reaching Date. Most results are seconds too, but both
 * getEpochDateFromStr overloads return milliseconds. Methods without a zone argument format or
 * parse in the device's default time zone, while the int overloads build a "GMT+h" or "GMT-h" zone
 * from a whole-hour offset. String parsing goes through getDate, which turns a ParseException into
 * an unchecked RuntimeException, and the day-window checks build on getEpochAfter(int) and
 * getEpochBefore(int).
 */
package com.lenovo.weather.theme.util;

import android.content.Context;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Declared abstract and holds only static members, so it is used without creating instances.
 */
public abstract class DateUtil {

    /**
     * Shared by formatting and parsing; getDate(String), getEpochBefore(String) and
     * getEpochDateFromStr(String) need input in exactly this shape or they throw.
     */
    private static final String DEFAULT_DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /**
     * Digits-only timestamp pattern, used only by getDateStr() for the current time.
     */
    private static final String COMPACT_DATE_PATTERN = "yyyyMMddHHmmss";

    public static Date getDateFromEpoch(long epochDate){
        Date date = new Date();
        date.setTime(epochDate * 1000);
        return date;
    }

    public static String getDateStrFromEpoch(long epochDate){
        return getDateStr(epochDate, DEFAULT_DATE_PATTERN);
    }

    public static String getDateStrFromEpoch(long epochDate, TimeZone timeZone){
        return getDateStrFromEpoch(epochDate, DEFAULT_DATE_PATTERN, timeZone);
    }

    /**
     * Unlike getDateStr(long, String), this formats in the caller's zone rather than the default
     * one.
     */
    public static String getDateStrFromEpoch(long epochDate, String pattern, TimeZone timeZone){
        Date date = new Date();
        date.setTime(epochDate * 1000);
        SimpleDateFormat sf = new SimpleDateFormat(pattern);
        sf.setTimeZone(timeZone);
        return sf.format(date);
    }

    /**
     * Compares only the calendar dates in the default time zone, so two instants seconds apart
     * differ if they straddle local midnight, and the answer depends on the device's zone.
     */
    public static boolean ifSameDay(long epochDate1, long epochDate2){
        return getDateStr(epochDate1, "yyyy-MM-dd").equals(getDateStr(epochDate2, "yyyy-MM-dd"));
    }

    /**
     * Returns the epoch second of local midnight at the start of dayStr, which must be
     * "yyyy-MM-dd"; any other shape makes the parse throw.
     */
    public static long getEpochAfter(String dayStr){
        return getEpochBefore(dayStr + " 00:00:00");
    }

    /**
     * Rounds an epoch down to the start of its day in the default zone by formatting only the date
     * part and parsing it back with a zero time.
     */
    public static long getEpochAfter(long epochDay) {
        return getEpochBefore(getDateStr(epochDay, "yyyy-MM-dd") + " 00:00:00");
    }

    /**
     * Parses a full "yyyy-MM-dd HH:mm:ss" string in the default zone and truncates the
     * milliseconds to whole seconds.
     */
    public static long getEpochBefore(String dayStr){
        Date date = getDate(dayStr);
        return date.getTime() / 1000;
    }

    public static String getDateStr() {
        SimpleDateFormat f = new SimpleDateFormat(COMPACT_DATE_PATTERN);
        return f.format(Calendar.getInstance().getTime());
    }

    public static String getDateStr(long epoch, String pattern) {
        // SimpleDateFormat keeps mutable state, so each call builds its own instance rather than
        // sharing one between callers.
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        Date date = new Date();
        date.setTime(epoch * 1000);
        return f.format(date);
    }

    public static String getDateStr(long epoch, String pattern, int timeZone) {
        String timeZoneStr;
        // String.format("%d") already prints the minus sign for negatives, so only zero and
        // positive offsets need an explicit plus: 8 gives "GMT+8", -5 gives "GMT-5", 0 gives
        // "GMT+0". Only whole-hour offsets can be expressed.
        if (timeZone >= 0) {
            timeZoneStr = String.format("+%d", timeZone);
        } else {
            timeZoneStr = String.format("%d", timeZone);
        }
        TimeZone timeZoneInstance = TimeZone.getTimeZone("GMT" + timeZoneStr);
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(timeZoneInstance);

        Date date = new Date();
        //notice : epoch * 1000
        date.setTime(epoch * 1000);

        return f.format(date);
    }

    public static String getDateStr(Context context, long epoch, int timeZone) {
        String timeZoneStr;
        if (timeZone >= 0) {
            timeZoneStr = String.format("+%d", timeZone);
        } else {
            timeZoneStr = String.format("%d", timeZone);
        }
        TimeZone timeZoneInstance = TimeZone.getTimeZone("GMT" + timeZoneStr);
        // Uses the short date format chosen by the context's locale and user settings, so only the
        // date is printed and its layout varies between devices.
        DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);
        dateFormat.setTimeZone(timeZoneInstance);

        Date date = new Date();
        //notice : epoch * 1000
        date.setTime(epoch * 1000);

        return dateFormat.format(date);
    }

    public static Date getDate() {
        return Calendar.getInstance().getTime();
    }

    public static String getDateStr2() {
        SimpleDateFormat f = new SimpleDateFormat(DEFAULT_DATE_PATTERN);
        return f.format(Calendar.getInstance().getTime());
    }

    public static String getDateStr(String format) {
        SimpleDateFormat f = new SimpleDateFormat(format);
        return f.format(Calendar.getInstance().getTime());
    }

    /**
     * Re-formats a default-pattern timestamp string into another pattern by parsing it, then
     * formatting the Date.
     */
    public static String getDateStr(String date, String pattern) {
        Date d = getDate(date);
        return getDate(d, pattern);
    }

    public static String getDate(Date date, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat();
        f.applyPattern(pattern);
        return f.format(date);
    }

    /**
     * A ParseException becomes a RuntimeException, so a malformed string aborts the caller unless
     * it catches RuntimeException.
     */
    public static Date getDate(String string, String pattern) {
        Date date = null;
        SimpleDateFormat dateFormat = new SimpleDateFormat();
        dateFormat.applyPattern(pattern);
        try {
            date = dateFormat.parse(string);
        } catch (ParseException e) {
            throw new RuntimeException("时间转换错误!", e);
        }
        return date;
    }

    public static String getDate(Date date) {
        SimpleDateFormat f = new SimpleDateFormat();
        f.applyPattern(DEFAULT_DATE_PATTERN);
        return f.format(date);
    }

    public static Date getDate(String string) {
        Date date = null;
        SimpleDateFormat dateFormat = new SimpleDateFormat();
        dateFormat.applyPattern(DEFAULT_DATE_PATTERN);
        try {
            date = dateFormat.parse(string);
        } catch (ParseException e) {
            throw new RuntimeException("时间转换错误!", e);
        }
        return date;
    }

    public static String getCurrentDate() {
        return getCurrentDate(new Date(), DEFAULT_DATE_PATTERN);
    }

    public static String getCurrentDate(Date date) {
        return getCurrentDate(date, DEFAULT_DATE_PATTERN);
    }

    public static long getCurrentEpochDate() {
        Date date = new Date();
        return date.getTime() / 1000;
    }

    /**
     * Returns milliseconds, unlike getEpochBefore(String), which parses the same pattern but
     * returns seconds.
     */
    public static long getEpochDateFromStr(String dateStr) {
        Date date = getDate(dateStr);
        return date.getTime();
    }

    public static long getEpochDateFromStr(String dateStr, String pattern) {
        Date date = getDate(dateStr, pattern);
        return date.getTime();
    }

    public static String getCurrentDate(Date date, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat();
        f.applyPattern(pattern);
        return f.format(date);
    }

    /**
     * Start of today in the given offset, as epoch seconds. The current instant is placed in that
     * zone before the time fields are zeroed, so the calendar date is the one current in that
     * zone, not on the device.
     */
    public static long getEpochAfter(int timeZone){
        String timeZoneStr;
        if (timeZone >= 0) {
            timeZoneStr = String.format("+%d", timeZone);
        } else {
            timeZoneStr = String.format("%d", timeZone);
        }
        TimeZone timeZoneInstance = TimeZone.getTimeZone("GMT" + timeZoneStr);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(timeZoneInstance);
        calendar.setTimeInMillis(new Date().getTime());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() / 1000;
    }

    /**
     * Last moment of today in that offset; the 999 ms are dropped by the division, so the result
     * is the start of the day plus 86399 seconds.
     */
    public static long getEpochBefore(int timeZone){
        String timeZoneStr;
        if (timeZone >= 0) {
            timeZoneStr = String.format("+%d", timeZone);
        } else {
            timeZoneStr = String.format("%d", timeZone);
        }
        TimeZone timeZoneInstance = TimeZone.getTimeZone("GMT" + timeZoneStr);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(timeZoneInstance);
        calendar.setTimeInMillis(new Date().getTime());
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTimeInMillis() / 1000;
    }

    /**
     * epochDay is epoch seconds, tested inclusively against that one-day window.
     */
    public static boolean isToday(long epochDay, int timeZone){
        long todayBegin = getEpochAfter(timeZone);
        long todayEnd = getEpochBefore(timeZone);

        return epochDay >= todayBegin && epochDay <= todayEnd;
    }

    public static boolean isTomorrow(long epochDay, int timeZone){
        long begin = getEpochAfter(timeZone);
        long end = getEpochBefore(timeZone);
        // Shifts both bounds of today's window by 86400 seconds (24 × 3600); a fixed GMT offset
        // has no daylight-saving change, so each day has exactly that length.
        begin += 24 * 1 * 3600;
        end += 24 * 1 * 3600;
        return epochDay >= begin && epochDay <= end;
    }

    public static boolean isTheDayAfterTomorrow(long epochDay, int timeZone){
        long begin = getEpochAfter(timeZone);
        long end = getEpochBefore(timeZone);
        // Two days ahead: 2 × 86400 = 172800 seconds added to both bounds.
        begin += 24 * 2 * 3600;
        end += 24 * 2 * 3600;
        return epochDay >= begin && epochDay <= end;
    }
}
