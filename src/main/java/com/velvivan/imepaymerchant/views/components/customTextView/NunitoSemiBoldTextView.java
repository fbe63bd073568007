/*
 * AppCompat text view that loads fonts/volte_semi_bold.ttf through FontCache in each of its three
 * constructors. The font is applied after super, so it replaces any typeface from XML.
 */
package com.velvivan.imepaymerchant.views.components.customTextView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.velvivan.imepaymerchant.views.utils.FontCache;

public class NunitoSemiBoldTextView extends AppCompatTextView {

    public NunitoSemiBoldTextView(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public NunitoSemiBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public NunitoSemiBoldTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context);
    }

    private void applyCustomFont(Context context) {

        // Only the typeface changes here; size, style and color still come from the view's
        // attributes. If FontCache yields null, the default typeface is used.
        Typeface customFont = FontCache.getTypeface("fonts/volte_semi_bold.ttf", context);
        setTypeface(customFont);

    }
}
