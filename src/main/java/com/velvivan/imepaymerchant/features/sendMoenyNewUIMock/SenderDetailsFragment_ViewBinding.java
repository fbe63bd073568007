/*
 * Binds the sender details fragment's input and proceed button, and routes the button's clicks to
 * the fragment's onClick. The constructor keeps its own reference to the button so unbind can
 * detach the listener after nulling the fragment's fields. unbind can run only once.
 */
package com.velvivan.imepaymerchant.features.sendMoenyNewUIMock;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class SenderDetailsFragment_ViewBinding implements Unbinder {
    private SenderDetailsFragment target;

    /**
     * Kept separately from the fragment's field so the click listener can still be removed after
     * that field is cleared.
     */
    private View view7f0a02a1;

    public SenderDetailsFragment_ViewBinding(final SenderDetailsFragment target, View source) {
        this.target = target;

        target.mobileNumberOrCustomerCard = Utils.findRequiredViewAsType(source, R.id.mobile_number_input, "field 'mobileNumberOrCustomerCard'", CustomOuterInput.class);
        View view;
        // One lookup serves both the field and the click handler, so a missing button fails
        // binding even though it is also a click target.
        view = Utils.findRequiredView(source, R.id.fab_proceed, "field 'proceedButton' and method 'onClick'");
        target.proceedButton = Utils.castView(view, R.id.fab_proceed, "field 'proceedButton'", CustomFloatingButton.class);
        view7f0a02a1 = view;
        // ButterKnife's debouncing listener ignores further clicks until the current click has
        // been handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        SenderDetailsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mobileNumberOrCustomerCard = null;
        target.proceedButton = null;

        // Detaching the listener stops a click from reaching the fragment after its bindings are
        // released.
        view7f0a02a1.setOnClickListener(null);
        view7f0a02a1 = null;
    }
}
