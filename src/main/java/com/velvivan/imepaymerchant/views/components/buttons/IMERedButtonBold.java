/*
 * Button that sets a cached semi-bold Nunito typeface and the red background drawable in each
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

public class IMERedButtonBold extends AppCompatButton {
    public IMERedButtonBold(Context context) {
        super(context);
        applyCustomFont(this, context);
        applyBackgroundDrawable();
    }

    public IMERedButtonBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(this, context);
        applyBackgroundDrawable();
    }

    public IMERedButtonBold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(this, context);
        applyBackgroundDrawable();
    }

    private void applyCustomFont(TextView customFontTextView, Context context) {
        setTypeface(FontCache.getTypeface("fonts/nunito_semi_bold.ttf", context));
    }

    /**
     * Below API 21 this uses setBackgroundDrawable with the one-argument getDrawable. At 21 and
     * above it uses setBackground with the theme-taking overload and a null theme. Being an
     * if/else, exactly one branch runs for any level.
     */
    private void applyBackgroundDrawable() {
        if (Utils.getCurrentAPILevel() < Build.VERSION_CODES.LOLLIPOP) {
            setBackgroundDrawable(getResources().getDrawable(R.drawable.red_button_bg));
        } else {
            setBackground(getResources().getDrawable(R.drawable.red_button_bg, null));
        }
    }
}
