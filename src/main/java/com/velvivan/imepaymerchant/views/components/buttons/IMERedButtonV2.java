/*
 * Button with the medium typeface and red background drawable, both set in each of its three
 * constructors.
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

public class IMERedButtonV2 extends AppCompatButton {
    public IMERedButtonV2(Context context) {
        super(context);
        applyCustomFont(this, context);
        applyBackgroundDrawable();
    }

    public IMERedButtonV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(this, context);
        applyBackgroundDrawable();
    }

    public IMERedButtonV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(this, context);
        applyBackgroundDrawable();
    }

    private void applyCustomFont(TextView customFontTextView, Context context) {
        setTypeface(FontCache.getTypeface("fonts/volte_medium.ttf", context));
    }

    /**
     * Picks the background call by API level: below 21 it uses the older setBackgroundDrawable
     * path, otherwise setBackground with a null-theme drawable lookup.
     */
    private void applyBackgroundDrawable() {
        if (Utils.getCurrentAPILevel() < Build.VERSION_CODES.LOLLIPOP) {
            setBackgroundDrawable(getResources().getDrawable(R.drawable.red_button_bg));
        } else {
            setBackground(getResources().getDrawable(R.drawable.red_button_bg, null));
        }
    }
}
