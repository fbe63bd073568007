package com.velvivan.imepaymerchant.views.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.LocaleList;

import java.util.Locale;

/**
 * A context whose resources use the given locale; screens wrap their base context with it.
 */
public class ContextWrapper extends android.content.ContextWrapper {

    public ContextWrapper(Context base) {
        super(base);
    }

    /**
     * A locale without a language (nothing stored yet) leaves the context's own locale in place.
     */
    public static ContextWrapper wrap(Context context, Locale newLocale) {
        if (newLocale == null || newLocale.getLanguage().isEmpty()) {
            return new ContextWrapper(context);
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(newLocale);
        configuration.setLocales(new LocaleList(newLocale));
        return new ContextWrapper(context.createConfigurationContext(configuration));
    }
}
