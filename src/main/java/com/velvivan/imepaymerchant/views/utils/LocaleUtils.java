package com.velvivan.imepaymerchant.views.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.velvivan.imepaymerchant.features.onboarding.SplashScreenActivity;

import java.util.Locale;

/**
 * Holds the language the user chose and applies it to the process default locale and to the
 * application's resources.
 */
public class LocaleUtils {

    public static final String eng_language = "en";
    public static final String ne_language = "ne";

    private static Locale sLocale;

    /**
     * Sets the chosen locale as the process default; null is ignored.
     */
    public static void setLocale(Locale locale) {
        sLocale = locale;
        if (sLocale != null) {
            Locale.setDefault(sLocale);
        }
    }

    /**
     * Applies the chosen locale (set with setLocale) to the application's resources, starting
     * from the given configuration.
     */
    public static void updateConfig(Application app, Configuration configuration) {
        if (sLocale == null) return;
        Configuration config = new Configuration(configuration);
        config.setLocale(sLocale);
        Resources resources = app.getBaseContext().getResources();
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * The language code of the process default locale, e.g. "en" or "ne".
     */
    public static String getDefaultLocale() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Starts the app again from its launcher screen in a new task, so every screen is rebuilt in
     * the new language.
     */
    public static void restartApp(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent == null) {
            intent = new Intent(activity, SplashScreenActivity.class);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finishAffinity();
    }
}
