/*
 * Connects the dialog's ll_root view to onRootCLick through a debouncing click listener, and
 * removes that wiring on unbind.
 */
package com.velvivan.imepaymerchant.features.billpayment.electricity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class ElectricityBillDetailDialog_ViewBinding implements Unbinder {

    private ElectricityBillDetailDialog target;

    private View view7f0a0548;

    public ElectricityBillDetailDialog_ViewBinding(final ElectricityBillDetailDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if ll_root is absent; the string names the target method for that
        // failure message.
        view = Utils.findRequiredView(source, R.id.ll_root, "method 'onRootCLick'");
        view7f0a0548 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onRootCLick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws because target is cleared on the first call; removing the
        // listener stops the view from calling into the dialog.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f0a0548.setOnClickListener(null);
        view7f0a0548 = null;

    }
}
