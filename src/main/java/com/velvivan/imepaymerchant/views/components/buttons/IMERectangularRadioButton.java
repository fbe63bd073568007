/*
 * Radio button built on the platform RadioButton rather than the AppCompat one, with a cached
 * custom typeface set in each of its four constructors.
 */
package com.velvivan.imepaymerchant.views.components.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.TextView;

import com.velvivan.imepaymerchant.views.utils.FontCache;

public class IMERectangularRadioButton extends RadioButton {
    public IMERectangularRadioButton(Context context) {
        super(context);
        applyCustomFont(this, context);
    }

    public IMERectangularRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(this, context);
    }

    public IMERectangularRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(this, context);
    }

    /**
     * The four-argument RadioButton constructor exists only from API 21, so this path throws
     * NoSuchMethodError on older devices.
     */
    public IMERectangularRadioButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyCustomFont(this, context);
    }

    /**
     * Uses the same medium font asset path as the other buttons; FontCache supplies the Typeface
     * object for that path.
     */
    private void applyCustomFont(TextView customFontTextView, Context context) {
        setTypeface(FontCache.getTypeface("fonts/volte_medium.ttf", context));
    }
}
