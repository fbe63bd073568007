/*
 * AppCompat text view that, from each of its three constructors, swaps its typeface for the one
 * FontCache returns for fonts/volte_semi_bold.ttf. The call comes after super, so XML or style
 * typefaces are replaced.
 */
package com.velvivan.imepaymerchant.views.components.customTextView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.velvivan.imepaymerchant.views.utils.FontCache;

public class NumitoBoldTextView extends AppCompatTextView {

    public NumitoBoldTextView(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public NumitoBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public NumitoBoldTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context);
    }

    /**
     * Called last in every constructor, so this typeface wins. A null result from FontCache makes
     * setTypeface fall back to the default typeface, and the text stays readable.
     */
    private void applyCustomFont(Context context) {
        Typeface customFont = FontCache.getTypeface("fonts/volte_semi_bold.ttf", context);
        setTypeface(customFont);
    }
}
