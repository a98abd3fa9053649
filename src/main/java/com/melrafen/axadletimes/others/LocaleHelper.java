/*
 * Static helpers: toLocale turns a code into a Locale, and setLocale makes that Locale the JVM
 * default and writes it into the resources' configuration.
 */
package com.melrafen.axadletimes.others;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Applies a language of language_locale ("en", or with a country: "en_US") to the app's
 * resources.
 */
public class LocaleHelper {

    public static void setLocale(Context context, Locale locale) {
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static Locale toLocale(String code) {
        String[] parts = code.split("[_-]");
        // Splits on underscore or hyphen and uses only the first two parts: "en" gives en, "en_US"
        // or "en-US" gives en and US, and "zh_Hant_TW" gives zh and Hant.
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }

    public static Locale parseLocale(String code) {
        return toLocale(code);
    }
}
