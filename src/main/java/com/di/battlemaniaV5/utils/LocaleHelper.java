/*
 * Keeps a language code in the default SharedPreferences and builds a Context whose resources use
 * it. persist writes the code, and getPersist reads it back, giving "en" when nothing was saved.
 * setLocale turns the saved code into a Locale, makes it the process-wide default and returns a
 * new configuration context, which the caller must use in place of the old one.
 */
package com.di.battlemaniaV5.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import java.util.Locale;

/** The language the member chose: kept in preferences, sent as x-localization and applied to the screens' resources. */
public final class LocaleHelper {
    private static final String SELECTED_LANGUAGE = "Locale.Helper.Selected.Language";

    public static Context setLocale(Context context) {
        Locale locale = new Locale(getPersist(context));
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return context.createConfigurationContext(configuration);
    }

    public static String getPersist(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(SELECTED_LANGUAGE, "en");
    }

    public static void persist(Context context, String language) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(SELECTED_LANGUAGE, language).apply();
    }
}
