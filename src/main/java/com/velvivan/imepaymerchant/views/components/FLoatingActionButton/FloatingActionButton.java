package com.velvivan.imepaymerchant.views.components.FLoatingActionButton;

import android.content.Context;
import android.util.AttributeSet;

/**
 * One action of a FloatingActionsMenu: a small round button shown while the menu is open.
 */
public class FloatingActionButton extends com.google.android.material.floatingactionbutton.FloatingActionButton {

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
