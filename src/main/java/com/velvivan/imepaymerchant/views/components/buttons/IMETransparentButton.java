/*
 * Button that sets a cached custom typeface and a transparent background drawable in each
 * constructor.
 */
package com.velvivan.imepaymerchant.views.components.buttons;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.utils.FontCache;
import com.velvivan.imepaymerchant.views.utils.Utils;

public class IMETransparentButton extends AppCompatButton {
    public IMETransparentButton(Context context) {
        super(context);
        applyCustomFont(this, context);
        applyBackgroundDrawable();
    }

    public IMETransparentButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(this, context);
        applyBackgroundDrawable();
    }

    public IMETransparentButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(this, context);
        applyBackgroundDrawable();
    }

    private void applyCustomFont(TextView customFontTextView, Context context) {
        setTypeface(FontCache.getTypeface("fonts/volte_medium.ttf", context));
    }

    /**
     * The cutoff is LOLLIPOP_MR1 (API 22), not LOLLIPOP. A level-21 device takes the first branch
     * because 21 < 22, while level 23 takes the second.
     */
    private void applyBackgroundDrawable() {
        if (Utils.getCurrentAPILevel() < Build.VERSION_CODES.LOLLIPOP_MR1) {
            setBackgroundDrawable(getResources().getDrawable(R.drawable.transparent_button_bg));
        } else {
            setBackground(getResources().getDrawable(R.drawable.transparent_button_bg, null));
        }
    }
}
