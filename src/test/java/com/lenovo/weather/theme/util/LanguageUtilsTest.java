/*
 * Checks, under Robolectric, how LanguageUtils turns the locale of the application context into a
 * language code for the server and into a reading direction. Each case sets resource qualifiers on
 * the shared test environment, then passes the resulting context to LanguageUtils.
 */
package com.lenovo.weather.theme.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LanguageUtilsTest {

    /**
     * setQualifiers reconfigures the one application that getApplication returns, so each call
     * changes the context seen by later lookups; call it right before the lookup it feeds.
     */
    private Context locale(String qualifiers) {
        RuntimeEnvironment.setQualifiers(qualifiers);
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void serverCodeTriesLanguageAndCountryThenLanguageThenEnglish() {
        assertEquals("zh-cn", LanguageUtils.getServerLanguageCode(locale("zh-rCN")));
        assertEquals("zh-tw", LanguageUtils.getServerLanguageCode(locale("zh-rHK")));
        // fr-rCA expects plain "fr" and sw-rKE expects "en", matching the test name: without a
        // language-and-country match the language alone is tried, then English.
        assertEquals("fr", LanguageUtils.getServerLanguageCode(locale("fr-rCA")));
        assertEquals("ko", LanguageUtils.getServerLanguageCode(locale("ko")));
        assertEquals("en", LanguageUtils.getServerLanguageCode(locale("sw-rKE")));
    }

    @Test
    public void arabicReadsRightToLeft() {
        assertTrue(LanguageUtils.isRightReadLanguage(locale("ar-rEG")));
        assertFalse(LanguageUtils.isRightReadLanguage(locale("en-rUS")));
    }
}
