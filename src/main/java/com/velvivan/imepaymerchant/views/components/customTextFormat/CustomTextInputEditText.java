/*
 * Applies a font loaded from the app's assets in every constructor, after super, so it replaces
 * any typeface set by XML attributes and holds whether the field is built in code or inflated from
 * a layout.
 */
package com.velvivan.imepaymerchant.views.components.customTextFormat;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

public class CustomTextInputEditText extends TextInputEditText {
    public CustomTextInputEditText(Context context) {
        super(context);
        applyFontStyle(context);
    }

    public CustomTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFontStyle(context);

    }

    public CustomTextInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFontStyle(context);
    }


    /**
     * createFromAsset() loads the font file again for each view and throws if the asset is not
     * found.
     */
    private void applyFontStyle(Context context) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/volte_medium.ttf");
        this.setTypeface(typeface);
    }


}
