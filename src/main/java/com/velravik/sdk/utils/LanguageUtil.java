/*
 * Maps the device locale's language to one code from a fixed set, falling back to English, and
 * separately tests for a Chinese locale.
 */
package com.velravik.sdk.utils;

import android.content.Context;

import java.util.Locale;

public class LanguageUtil {
    public static String getCurrentSystemLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        String country = locale.getCountry();
        // Matching ignores case, and each listed language returns its lowercase code unchanged.
        if (language.equalsIgnoreCase("ja")) {
            return "ja";
        }
        if (language.equalsIgnoreCase("en")) {
            return "en";
        }
        if (language.equalsIgnoreCase("ko")) {
            return "ko";
        }
        if (language.equalsIgnoreCase("fr")) {
            return "fr";
        }
        if (language.equalsIgnoreCase("es")) {
            return "es";
        }
        if (language.equalsIgnoreCase("it")) {
            return "it";
        }
        if (language.equalsIgnoreCase("ru")) {
            return "ru";
        }
        if (language.equalsIgnoreCase("pl")) {
            return "pl";
        }
        if (language.equalsIgnoreCase("de")) {
            return "de";
        }
        if (language.equalsIgnoreCase("cs")) {
            return "cs";
        }
        // Chinese splits by country: zh_CN gives zh-Hans, while any other country, such as zh_TW
        // or an empty country, gives zh-Hant.
        if (language.equalsIgnoreCase("zh")) {
            if (country.equalsIgnoreCase("CN")) {
                return "zh-Hans";
            } else {
                return "zh-Hant";
            }
        }
        // Any unlisted language, for example pt, falls back to en.
        return "en";
    }

    public static boolean isChineseSystem(Context context) {
        final Locale locale = context.getResources().getConfiguration().locale;
        final String language = locale.getLanguage();
        // Country is ignored here, so zh_CN and zh_TW both count as Chinese.
        return language.equalsIgnoreCase("zh");
    }
}
