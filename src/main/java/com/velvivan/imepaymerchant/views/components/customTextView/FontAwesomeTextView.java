/*
 * Text view whose three constructors each replace its typeface with the one FontCache returns for
 * fonts/fontawesome-webfont.ttf. The font is applied after the superclass constructor has read any
 * XML or style attributes.
 */
package com.velvivan.imepaymerchant.views.components.customTextView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.velvivan.imepaymerchant.views.utils.FontCache;

public class FontAwesomeTextView extends TextView {

    public FontAwesomeTextView(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public FontAwesomeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public FontAwesomeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context);
    }

    /**
     * Runs after super, so this typeface overrides any typeface set by style attributes. If
     * FontCache yields null, setTypeface falls back to the default typeface.
     */
    private void applyCustomFont(Context context) {
        Typeface customFont = FontCache.getTypeface("fonts/fontawesome-webfont.ttf", context);
        setTypeface(customFont);
    }
}
