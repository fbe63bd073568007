/*
 * Floating action button that every constructor leaves disabled. changeBackground switches it
 * between an enabled red tint and a separate disabled red tint, always with a white icon, full
 * opacity and no elevation.
 */
package com.velvivan.imepaymerchant.views.components.CustomFloatingButton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velvivan.imepaymerchant.R;

public class CustomFloatingButton extends FloatingActionButton {
    public CustomFloatingButton(Context context) {
        super(context);
        changeBackground(false);
    }

    public CustomFloatingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        changeBackground(false);
    }

    public CustomFloatingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        changeBackground(false);
    }

    /**
     * Sets the tint and the enabled state together so the look matches clickability. Alpha and
     * elevation are reset on each call, so callers need not restore them.
     */
    public void changeBackground(boolean isEnabled) {
        setAlpha(1.0f);
        setCompatElevation(0);
        if (isEnabled) {
            setBackgroundTintList(ColorStateList.valueOf(getContext().getResources().getColor(R.color.new_red_color)));
            setEnabled(true);
        } else {
            setBackgroundTintList(ColorStateList.valueOf(getContext().getResources().getColor(R.color.disable_red_color)));
            setEnabled(false);
        }
        setColorFilter(Color.WHITE);
    }
}
