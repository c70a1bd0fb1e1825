/*
 * Maps the device locale to a language code string for a server, using a fixed table filled once
 * in the static initializer. The lookup tries the combined "language_COUNTRY" key first, then the
 * bare language, and falls back to "en", logging each outcome through Logging.d. A separate check
 * reports right-to-left reading from the locale's language code alone.
 */
package com.lenovo.weather.theme.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

public abstract class LanguageUtils {

	public static final String ZH_CN = "zh-cn";
	// 语言代码
	private static final HashMap<String, String> mAccuLanguageMap;

	static {
		// Keys are Locale language codes, optionally joined to the country by an underscore, and
		// values are the codes handed back. "in" and "iw" are the legacy codes Java's Locale
		// reports for Indonesian and Hebrew, so they are mapped alongside "he".
		mAccuLanguageMap = new HashMap<String, String>();
		mAccuLanguageMap.put("zh", "zh");
		mAccuLanguageMap.put("zh_CN", "zh-cn");
		mAccuLanguageMap.put("zh_TW", "zh-tw");
		mAccuLanguageMap.put("zh_HK", "zh-tw");
		mAccuLanguageMap.put("en", "en");
		mAccuLanguageMap.put("en_GB", "en-gb");
		mAccuLanguageMap.put("en_US", "en-us");
		mAccuLanguageMap.put("fr", "fr");
		mAccuLanguageMap.put("de", "de");
		mAccuLanguageMap.put("it", "it");
		mAccuLanguageMap.put("ja", "ja");
		mAccuLanguageMap.put("ko", "ko");
		mAccuLanguageMap.put("in", "id");
		mAccuLanguageMap.put("ms", "ms");
		mAccuLanguageMap.put("es", "es");
		mAccuLanguageMap.put("vi", "vi");
		mAccuLanguageMap.put("ru", "ru");
		mAccuLanguageMap.put("sr", "sr");
		mAccuLanguageMap.put("uk", "uk");
		mAccuLanguageMap.put("ar", "ar");
		mAccuLanguageMap.put("th", "th");
		mAccuLanguageMap.put("hi", "hi");
		mAccuLanguageMap.put("he", "he");
		mAccuLanguageMap.put("iw", "he");
		mAccuLanguageMap.put("pt", "pt");
		mAccuLanguageMap.put("ro", "ro");
		mAccuLanguageMap.put("cs", "cs");
		mAccuLanguageMap.put("tr", "tr");
		mAccuLanguageMap.put("bg", "bg");
		mAccuLanguageMap.put("el", "el");
		mAccuLanguageMap.put("et", "et");
		mAccuLanguageMap.put("fi", "fi");
		mAccuLanguageMap.put("hu", "hu");
		mAccuLanguageMap.put("lt", "lt");
		mAccuLanguageMap.put("lv", "lv");
		mAccuLanguageMap.put("pl", "pl");

	}

	public static String getServerLanguageCode(Context context) {
		String countryStr = context.getResources().getConfiguration().locale
				.getCountry();
		String languageStr = context.getResources().getConfiguration().locale
				.getLanguage();
		Logging.d("getServerLanguageCode countryStr=" + countryStr);
		Logging.d("getServerLanguageCode languageStr=" + languageStr);

		String language;
		// Example: language zh with country HK looks up "zh_HK" and returns "zh-tw"; pt with BR
		// finds no "pt_BR" entry and falls through to the bare "pt".
		if (!TextUtils.isEmpty(countryStr) && !TextUtils.isEmpty(languageStr)) {
			language = mAccuLanguageMap.get(languageStr + "_" + countryStr);
			if (!TextUtils.isEmpty(language)) {
				Logging.d("getServerLanguageCode language=" + language);
				return language;
			}
		}
		if (!TextUtils.isEmpty(languageStr)) {
			language = mAccuLanguageMap.get(languageStr);
			if (!TextUtils.isEmpty(language)) {
				Logging.d("getServerLanguageCode language=" + language);
				return language;
			}
		}
		// Reached when the language is empty or has no entry in the table.
		Logging.d("getServerLanguageCode language=en");
		return "en";
	}

	/**
	 * 此方法用于判断当前语言是否使用从右向左的阅读模式
	 * 
	 * @return boolean
	 */
	public static boolean isRightReadLanguage(Context context) {
		String languageStr = context.getResources().getConfiguration().locale
				.getLanguage();
		// endsWith rather than equals, so any language code whose last two letters are "ar" or
		// "iw" counts.
		if (languageStr.endsWith("ar") || languageStr.endsWith("iw")) {
			return true;
		}
		return false;
	}

}
