/*
 * Binds the form fragment's input fields and button from a layout root and wires the button to
 * onViewClicked. Each required view lookup fails with an exception if the id is missing or the
 * view has the wrong type. Unbinding clears every field and the click listener.
 */
package com.velvivan.imepaymerchant.features.TrafficFinePayment.View.Fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class TrafficFinePaymentFormFragment_ViewBinding implements Unbinder {
    private TrafficFinePaymentFormFragment target;
    private View fabView;

    public TrafficFinePaymentFormFragment_ViewBinding(TrafficFinePaymentFormFragment target, View source) {
        this.target = target;

        target.inputFiscalYear = Utils.findRequiredViewAsType(source, R.id.input_fiscal_year, "field 'inputFiscalYear'", CustomOuterInput.class);
        target.inputChitNumber = Utils.findRequiredViewAsType(source, R.id.input_chit_number, "field 'inputChitNumber'", CustomOuterInput.class);
        target.inputCustomerName = Utils.findRequiredViewAsType(source, R.id.input_customer_name, "field 'inputCustomerName'", CustomOuterInput.class);
        target.inputCustomerMobile = Utils.findRequiredViewAsType(source, R.id.input_customer_mobile, "field 'inputCustomerMobile'", CustomOuterInput.class);
        // The button is looked up once, then cast and kept, so unbind can remove its listener
        // later.
        View view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
        target.fab = Utils.castView(view, R.id.fab, "field 'fab'", CustomFloatingButton.class);
        fabView = view;
        // The debouncing listener drops clicks that arrive too soon after one that was just
        // handled, which stops double submits.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        TrafficFinePaymentFormFragment target = this.target;
        // A second unbind throws, because the target was already cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputFiscalYear = null;
        target.inputChitNumber = null;
        target.inputCustomerName = null;
        target.inputCustomerMobile = null;
        target.fab = null;

        // The click listener is removed so that the button no longer holds a reference back to the
        // fragment.
        fabView.setOnClickListener(null);
        fabView = null;
    }
}
