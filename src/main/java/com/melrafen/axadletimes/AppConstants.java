package com.melrafen.axadletimes;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatDelegate;

import com.melrafen.axadletimes.others.LocaleHelper;

/**
 * The app's settings as the screens read them, loaded from the stored preferences by init.
 */
public class AppConstants {

    /** The site's YouTube channel. */
    public static final String CHANNEL_ID = "UCsiteNewsChannel00001";
    /** The parts of a playlist item the app reads. */
    public static final String REQUEST_FIELDS = "nextPageToken,items(id,snippet(title,thumbnails),contentDetails(videoId))";

    /** Preference keys. The language index is kept under "site_url_index". */
    public static final String KEY_THEME = "theme_index";
    public static final String KEY_LANGUAGE = "site_url_index";
    public static final String KEY_NIGHT_MODE = "night_mode";

    public static int[] themes = {R.style.AppTheme, R.style.AppTheme_Green, R.style.AppTheme_Red, R.style.AppTheme_Dark};
    public static int themeIndex;
    /** -1: the first entry of language_locale. */
    public static int languageIndex = -1;
    public static boolean nightMode;
    public static boolean showInterstitial = Config.adsEnabled;

    public static void init(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        themeIndex = preferences.getInt(KEY_THEME, 0);
        languageIndex = preferences.getInt(KEY_LANGUAGE, -1);
        nightMode = preferences.getBoolean(KEY_NIGHT_MODE, false);
        // The stored choices take effect on the context given; each screen also sets its theme
        // and language on itself before it shows.
        context.setTheme(themes[themeIndex]);
        String[] locales = context.getResources().getStringArray(R.array.language_locale);
        LocaleHelper.setLocale(context, LocaleHelper.toLocale(locales[languageIndex == -1 ? 0 : languageIndex]));
        AppCompatDelegate.setDefaultNightMode(nightMode ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }
}
