/*
 * A Material TextInputLayout that keeps its own error and state-change handling from retinting the
 * inner edit text's background. Before setError and drawableStateChanged run in the parent, the
 * background's current color filter is read. Once the parent call returns, that same filter is put
 * back.
 */
package com.velvivan.imepaymerchant.views.components.customTextFormat;

import android.content.Context;
import android.graphics.ColorFilter;
import android.util.AttributeSet;

import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.textfield.TextInputLayout;

public class IMEPayTextInputLayout extends TextInputLayout {


    public IMEPayTextInputLayout(Context context) {
        super(context);
    }

    public IMEPayTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMEPayTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setError(CharSequence error) {
        // Keep the edit text's original background tint when an error is shown
        ColorFilter colorFilter = getBackgroundDefaultColorFilter();
        super.setError(error);
        updateBackgroundColorFilter(colorFilter);
    }

    @Override
    protected void drawableStateChanged() {
        // The filter is read before the parent call because the parent may replace it while it
        // updates the drawable state.
        ColorFilter colorFilter = getBackgroundDefaultColorFilter();
        super.drawableStateChanged();
        updateBackgroundColorFilter(colorFilter);
    }

    /**
     * Does nothing when there is no edit text or it has no background. A null filter, as returned
     * when none was set, clears whatever filter the parent applied.
     */
    private void updateBackgroundColorFilter(ColorFilter colorFilter) {
        if (getEditText() != null && getEditText().getBackground() != null) {
            getEditText().getBackground().setColorFilter(colorFilter);
        }
    }

    private ColorFilter getBackgroundDefaultColorFilter() {
        return getEditText() != null && getEditText().getBackground() != null ? DrawableCompat.getColorFilter(getEditText().getBackground()) : null;
    }
}
