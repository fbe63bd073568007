/*
 * Radio button that sets a cached custom typeface in each of its three constructors. It looks the
 * same whether it is built in code or inflated from XML, with or without a default style
 * attribute.
 */
package com.velvivan.imepaymerchant.views.components.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.velvivan.imepaymerchant.views.utils.FontCache;

public class IMECircularRadioButton extends AppCompatRadioButton {
    public IMECircularRadioButton(Context context) {
        super(context);
        applyCustomFont(this, context);
    }

    public IMECircularRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(this, context);
    }

    public IMECircularRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(this, context);
    }

    /**
     * Loads the typeface from FontCache by its asset path and sets it on this view.
     */
    private void applyCustomFont(TextView customFontTextView, Context context) {
        setTypeface(FontCache.getTypeface("fonts/volte_medium.ttf", context));
    }
}
