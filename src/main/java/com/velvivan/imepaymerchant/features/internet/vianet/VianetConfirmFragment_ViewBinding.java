/*
 * Binds the fragment's view fields to views found in its layout and later clears them. The
 * constructor looks up each ID in the source view and casts it to the field's type before storing
 * it on the target. unbind nulls those fields and the target reference, so it succeeds only once
 * per binding.
 */
package com.velvivan.imepaymerchant.features.internet.vianet;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class VianetConfirmFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor; null means the bindings were already cleared.
     */
    private VianetConfirmFragment target;

    public VianetConfirmFragment_ViewBinding(VianetConfirmFragment target, View source) {
        this.target = target;

        // ButterKnife throws an exception naming the quoted field if the ID is missing from source
        // or the view has a different type.
        target.payBillBtn = Utils.findRequiredViewAsType(source, R.id.fab_proceed, "field 'payBillBtn'", CustomFloatingButton.class);
        target.customerId = Utils.findRequiredViewAsType(source, R.id.tvVianetUsername, "field 'customerId'", NunitoSemiBoldTextView.class);
        target.customerName = Utils.findRequiredViewAsType(source, R.id.tvVianetCustomerName, "field 'customerName'", NunitoSemiBoldTextView.class);
        target.rlBillDate = Utils.findRequiredViewAsType(source, R.id.rl_bill_date, "field 'rlBillDate'", RelativeLayout.class);
        target.tvBillDate = Utils.findRequiredViewAsType(source, R.id.tvVianetBillDate, "field 'tvBillDate'", NunitoSemiBoldTextView.class);
        target.rlAmount = Utils.findRequiredViewAsType(source, R.id.rl_amount, "field 'rlAmount'", RelativeLayout.class);
        target.userBillAmountTxtView = Utils.findRequiredViewAsType(source, R.id.tvVianetAmount, "field 'userBillAmountTxtView'", NunitoSemiBoldTextView.class);
        target.viaNetPackages = Utils.findRequiredViewAsType(source, R.id.vianet_select_package, "field 'viaNetPackages'", CustomOuterInput.class);
    }

    @Override
    public void unbind() {
        VianetConfirmFragment target = this.target;
        // A second unbind finds the target already null and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the fragment's references to views from the inflated layout.
        target.payBillBtn = null;
        target.customerId = null;
        target.customerName = null;
        target.rlBillDate = null;
        target.tvBillDate = null;
        target.rlAmount = null;
        target.userBillAmountTxtView = null;
        target.viaNetPackages = null;
    }
}
