/*
 * Button that sets a cached custom typeface and a red background drawable in each constructor, so
 * every way of creating it gets the same look.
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

public class IMERedButton extends AppCompatButton {
    public IMERedButton(Context context) {
        super(context);
        applyCustomFont(this, context);
        applyBackgroundDrawable();
    }

    public IMERedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(this, context);
        applyBackgroundDrawable();
    }

    public IMERedButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(this, context);
        applyBackgroundDrawable();
    }

    private void applyCustomFont(TextView customFontTextView, Context context) {
        setTypeface(FontCache.getTypeface("fonts/volte_medium.ttf", context));
    }

    /**
     * Chooses the call by API level. Below 21 it uses setBackgroundDrawable with the one-argument
     * getDrawable, because the theme-taking getDrawable overload exists only from API 21.
     */
    private void applyBackgroundDrawable() {
        if (Utils.getCurrentAPILevel() < Build.VERSION_CODES.LOLLIPOP) {
            setBackgroundDrawable(getResources().getDrawable(R.drawable.red_button_bg));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A null theme resolves the drawable without any theme attributes.
            setBackground(getResources().getDrawable(R.drawable.red_button_bg, null));
        }
    }
}
