/*
 * A plain EditText whose every constructor switches its typeface to the medium asset font obtained
 * through FontCache, so instances built from XML and from code look the same.
 */
package com.velvivan.imepaymerchant.views.components.customTextFormat;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import com.velvivan.imepaymerchant.views.utils.FontCache;

public class ImePayEditText extends EditText {
    public ImePayEditText(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public ImePayEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public ImePayEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(context);
    }

    /**
     * Runs after the parent constructor, so it overrides any typeface the XML attributes set.
     */
    private void applyCustomFont(Context context) {
            final Typeface customFont = FontCache.getTypeface("fonts/volte_medium.ttf", context);
            setTypeface(customFont);
    }
}
