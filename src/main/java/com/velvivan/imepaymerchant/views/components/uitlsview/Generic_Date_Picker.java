/*
 * A DatePicker that puts the red_button_bg drawable behind itself in all four constructors.
 */
package com.velvivan.imepaymerchant.views.components.uitlsview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.utils.Utils;

public class Generic_Date_Picker extends DatePicker {
    public Generic_Date_Picker(Context context) {
        super(context);
        applyBackgroundDrawable();
    }

    public Generic_Date_Picker(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBackgroundDrawable();
    }

    public Generic_Date_Picker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyBackgroundDrawable();
    }

    public Generic_Date_Picker(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context,attrs,defStyleAttr,defStyleRes);
        applyBackgroundDrawable();
    }


    private void applyBackgroundDrawable() {
        // Before Lollipop the drawable is fetched with the one-argument getDrawable, because the
        // overload taking a theme, used here with a null theme, only exists from Lollipop on.
        if (Utils.getCurrentAPILevel() < android.os.Build.VERSION_CODES.LOLLIPOP) {
            setBackgroundDrawable(getResources().getDrawable(R.drawable.red_button_bg));
        } else {
            setBackground(getResources().getDrawable(R.drawable.red_button_bg, null));
        }
    }
}
