/*
 * Pins DateUtil's conversions between epoch seconds and "yyyy-MM-dd HH:mm:ss" text, and its
 * helpers for day boundaries. The default zone is fixed at GMT+2 so results don't depend on the
 * machine, and tearDown restores the original zone. Some calls take an explicit zone or an offset
 * in hours, which overrides the default.
 */
package com.lenovo.weather.theme.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.TimeZone;

public class DateUtilTest {
    private final TimeZone mZone = TimeZone.getDefault();

    @Before
    public void setUp() {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+2"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(mZone);
    }

    @Test
    public void formatsAndParsesEpochSeconds() {
        // 1700000000 s is 22:13:20 UTC, which is 00:13:20 the next day at GMT+2. getEpochAfter
        // gives that day's local midnight, 800 s earlier at 1699999200. getEpochDateFromStr
        // returns milliseconds rather than seconds.
        assertEquals("2023-11-14 22:13:20",
                DateUtil.getDateStrFromEpoch(1700000000L, TimeZone.getTimeZone("UTC")));
        assertEquals("2023-11-15 00:13:20", DateUtil.getDateStrFromEpoch(1700000000L));
        assertEquals(1700000000L, DateUtil.getEpochBefore("2023-11-15 00:13:20"));
        assertEquals(1699999200L, DateUtil.getEpochAfter(1700000000L));
        assertEquals(1699999200L, DateUtil.getEpochAfter("2023-11-15"));
        assertEquals(1700000000000L, DateUtil.getEpochDateFromStr("2023-11-15 00:13:20"));
    }

    @Test
    public void gmtOffsetsCarryTheirSign() {
        // The offsets move 22:13 UTC to 06 the next day at +8, and to 17 the same day at -5.
        assertEquals("2023-11-15 06", DateUtil.getDateStr(1700000000L, "yyyy-MM-dd HH", 8));
        assertEquals("2023-11-14 17", DateUtil.getDateStr(1700000000L, "yyyy-MM-dd HH", -5));
    }

    @Test(expected = RuntimeException.class)
    public void textThatDoesNotParseThrows() {
        // Text in another format throws a RuntimeException instead of returning a value.
        DateUtil.getEpochBefore("15/11/2023");
    }

    @Test
    public void dayBoundsAndTodayTomorrowAndTheDayAfter() {
        // With an offset of -5, midnight falls at 05:00 UTC, so begin minus five hours is a whole
        // number of days. end is the day's last second, 86399 s after begin.
        long begin = DateUtil.getEpochAfter(-5);
        long end = DateUtil.getEpochBefore(-5);
        assertEquals(0, (begin - 5 * 3600) % 86400);
        assertEquals(86399, end - begin);
        long now = DateUtil.getCurrentEpochDate();
        assertTrue(now >= begin && now <= end);
        assertTrue(DateUtil.isToday(begin, -5));
        assertTrue(DateUtil.isToday(end, -5));
        assertFalse(DateUtil.isToday(end + 1, -5));
        assertTrue(DateUtil.isTomorrow(end + 1, -5));
        assertFalse(DateUtil.isTomorrow(begin, -5));
        assertTrue(DateUtil.isTheDayAfterTomorrow(begin + 2 * 86400, -5));
        assertFalse(DateUtil.isTheDayAfterTomorrow(end + 2 * 86400 + 1, -5));
    }

    @Test
    public void sameDayComparesTheDayAlone() {
        // Midnight and 23:59:59 fall on the same day, while the second before midnight belongs to
        // the previous day.
        long midnight = DateUtil.getEpochAfter("2023-11-15");
        assertTrue(DateUtil.ifSameDay(midnight, midnight + 86399));
        assertFalse(DateUtil.ifSameDay(midnight - 1, midnight));
    }
}
