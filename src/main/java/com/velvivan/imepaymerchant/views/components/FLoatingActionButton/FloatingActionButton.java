package com.velvivan.imepaymerchant.views.components.FLoatingActionButton;

import android.content.Context;
import android.util.AttributeSet;

/**
 * One action of a FloatingActionsMenu, shown while the menu is open: a button reading its title (android:text).
 */
public class FloatingActionButton extends com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton {

    public FloatingActionButton(Context context) {
        super(context);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
