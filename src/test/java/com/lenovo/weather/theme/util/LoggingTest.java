/*
 * Checks the tag, level, message and throwable that each Logging call hands to android.util.Log,
 * as captured by Robolectric's ShadowLog. Expected tags are LenovoWeatherApp, with "/name"
 * appended only when a non-empty name is given.
 */
package com.lenovo.weather.theme.util;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoggingTest {

    @Test
    public void linesGoUnderTheTagOrTagSlashName() {
        Throwable fault = new IllegalStateException();
        // Clears lines captured earlier, so the index positions below count only these five calls.
        ShadowLog.clear();
        Logging.d("net", "debug");
        // An empty name here and a null name below both expect the bare tag, the same as the
        // one-argument warn call.
        Logging.i("", "info");
        Logging.w("warn");
        Logging.e("db", "error", fault);
        Logging.v(null, "verbose");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        assertEquals(5, logs.size());
        assertLine(logs.get(0), Log.DEBUG, "LenovoWeatherApp/net", "debug");
        assertLine(logs.get(1), Log.INFO, "LenovoWeatherApp", "info");
        assertLine(logs.get(2), Log.WARN, "LenovoWeatherApp", "warn");
        assertLine(logs.get(3), Log.ERROR, "LenovoWeatherApp/db", "error");
        // Throwable does not override equals, so this passes only if the same instance was handed
        // through.
        assertEquals(fault, logs.get(3).throwable);
        assertLine(logs.get(4), Log.VERBOSE, "LenovoWeatherApp", "verbose");
    }

    private void assertLine(ShadowLog.LogItem line, int type, String tag, String msg) {
        assertEquals(type, line.type);
        assertEquals(tag, line.tag);
        assertEquals(msg, line.msg);
    }
}
