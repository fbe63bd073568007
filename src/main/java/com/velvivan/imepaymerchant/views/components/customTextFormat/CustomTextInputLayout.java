/*
 * Sets the asset font on the layout in every constructor and adds a setError() overload that
 * switches the visibility between the layout's own error view and a separate label.
 */
package com.velvivan.imepaymerchant.views.components.customTextFormat;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

public class CustomTextInputLayout extends TextInputLayout {

    public CustomTextInputLayout(Context context) {
        super(context);
        applyFontStyle(context);
    }

    public CustomTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFontStyle(context);
    }

    public CustomTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFontStyle(context);
    }


    private void applyFontStyle(Context context) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/volte_medium.ttf");
        this.setTypeface(typeface);
    }


    /**
     * The second child (index 1) is taken as the error view: a non-blank error shows it and hides
     * errorLabel, while null, empty or whitespace-only text hides it and shows errorLabel. With
     * fewer than two children only the base error changes and errorLabel is left as it was.
     */
    public void setError(CharSequence error, TextView errorLabel) {
        super.setError(error);
        final View errorView = this.getChildAt(1);
        if (errorView != null) {
            if (error != null && !"".equals(error.toString().trim())) {
                errorView.setVisibility(View.VISIBLE);
                errorLabel.setVisibility(GONE);
            } else {
                errorView.setVisibility(View.GONE);
                errorLabel.setVisibility(View.VISIBLE);
            }
        }
    }


}
