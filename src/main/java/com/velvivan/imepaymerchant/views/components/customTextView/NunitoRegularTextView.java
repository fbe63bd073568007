/*
 * AppCompat text view whose three constructors all finish by applying the typeface FontCache
 * returns for fonts/volte_medium.ttf. Any typeface from XML attributes is replaced.
 */
package com.velvivan.imepaymerchant.views.components.customTextView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.velvivan.imepaymerchant.views.utils.FontCache;

public class NunitoRegularTextView extends AppCompatTextView {

    public NunitoRegularTextView(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public NunitoRegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public NunitoRegularTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context);
    }

    private void applyCustomFont(Context context) {

        // The font is set once, at construction. A later setTypeface call by the caller overrides
        // it, and a null lookup result leaves the platform default font in place.
        Typeface customFont = FontCache.getTypeface("fonts/volte_medium.ttf", context);
        setTypeface(customFont);
    }
}
