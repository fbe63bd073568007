/*
 * Connects ArrowNetUserInputFragment's annotated fields to views in the inflated layout and wires
 * the proceed button's click. The constructor looks up each view by id, and a required lookup
 * fails if the view is missing or of another type. It then sets a debounced listener that forwards
 * clicks to the fragment's onClick. unbind reverses this once: it nulls the fragment fields,
 * clears the listener and drops its own references, so a second call throws.
 */
package com.velvivan.imepaymerchant.features.internet.arrownet;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class ArrowNetUserInputFragment_ViewBinding implements Unbinder {
    private ArrowNetUserInputFragment target;

    /**
     * Keeps the proceed button so unbind can remove its listener after the fragment field is
     * cleared.
     */
    private View view7f0a02a1;

    public ArrowNetUserInputFragment_ViewBinding(final ArrowNetUserInputFragment target, View source) {
        this.target = target;

        View view;
        target.bottomSheetProceedContainer = Utils.findRequiredView(source, R.id.arrowNetUserInputFragmentProceedContainer, "field 'bottomSheetProceedContainer'");
        view = Utils.findRequiredView(source, R.id.fab_proceed, "field 'proceedBtn' and method 'onClick'");
        target.proceedBtn = Utils.castView(view, R.id.fab_proceed, "field 'proceedBtn'", CustomFloatingButton.class);
        view7f0a02a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.arrowNetAccNoEdTxt = Utils.findRequiredViewAsType(source, R.id.arrowNetCustomerIdEdtTxt, "field 'arrowNetAccNoEdTxt'", CustomOuterInput.class);
        target.favLayout = Utils.findRequiredViewAsType(source, R.id.ln_favLayout, "field 'favLayout'", LinearLayout.class);
        target.recentContainer = Utils.findRequiredViewAsType(source, R.id.recentContainer, "field 'recentContainer'", LinearLayout.class);
        target.internetCustomerMobileNumberEdtTxt = Utils.findRequiredViewAsType(source, R.id.internetCustomerMobileNumberEdtTxt, "field 'internetCustomerMobileNumberEdtTxt'", CustomOuterInput.class);
    }

    @Override
    public void unbind() {
        ArrowNetUserInputFragment target = this.target;
        // target is nulled right after this check, and that is what makes a second unbind fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bottomSheetProceedContainer = null;
        target.proceedBtn = null;
        target.arrowNetAccNoEdTxt = null;
        target.favLayout = null;
        target.recentContainer = null;
        target.internetCustomerMobileNumberEdtTxt = null;

        // Clearing the listener drops its reference to the fragment.
        view7f0a02a1.setOnClickListener(null);
        view7f0a02a1 = null;
    }
}
