package com.velvivan.imepaymerchant.views.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.util.HashMap;

/**
 * Typefaces from the assets folder, each created once and then shared.
 */
public class FontCache {

    private static final HashMap<String, Typeface> fontCache = new HashMap<>();

    /**
     * The typeface at assets/fontName, or null (the default font) when the asset is missing.
     */
    public static synchronized Typeface getTypeface(String fontName, Context context) {
        Typeface typeface = fontCache.get(fontName);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), fontName);
            } catch (Exception e) {
                Log.d("FontCache", "Font not found: " + fontName);
                return null;
            }
            fontCache.put(fontName, typeface);
        }
        return typeface;
    }
}
