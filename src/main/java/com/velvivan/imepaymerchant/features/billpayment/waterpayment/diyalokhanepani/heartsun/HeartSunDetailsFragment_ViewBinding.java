/*
 * Binds the eight views of HeartSunDetailsFragment from its inflated layout and clears them on
 * unbind. The constructor finds each view by id and casts it to the field's type, and it throws if
 * any of them is missing. unbind nulls the same fields and can succeed only once.
 */
package com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.heartsun;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButton;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;

public class HeartSunDetailsFragment_ViewBinding implements Unbinder {
    private HeartSunDetailsFragment target;

    public HeartSunDetailsFragment_ViewBinding(HeartSunDetailsFragment target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class makes this throw, and the quoted field name
        // appears in the error.
        target.customerNameTxtView = Utils.findRequiredViewAsType(source, R.id.customerNameTxtView, "field 'customerNameTxtView'", NunitoRegularTextView.class);
        target.customerCodeTxtView = Utils.findRequiredViewAsType(source, R.id.customerCodeTxtView, "field 'customerCodeTxtView'", NunitoRegularTextView.class);
        target.tvCustomerAddress = Utils.findRequiredViewAsType(source, R.id.tv_customer_address, "field 'tvCustomerAddress'", NunitoRegularTextView.class);
        target.tvMeterNo = Utils.findRequiredViewAsType(source, R.id.tv_meter_no, "field 'tvMeterNo'", NunitoRegularTextView.class);
        // Some ids differ from the field names. The view with id totalAmount fills
        // tvDiyaloBillAmount, and tv_fine_amount fills chargeAmount.
        target.tvDiyaloBillAmount = Utils.findRequiredViewAsType(source, R.id.totalAmount, "field 'tvDiyaloBillAmount'", NunitoRegularTextView.class);
        target.discountAmount = Utils.findRequiredViewAsType(source, R.id.discountAmount, "field 'discountAmount'", NunitoRegularTextView.class);
        target.chargeAmount = Utils.findRequiredViewAsType(source, R.id.tv_fine_amount, "field 'chargeAmount'", NunitoRegularTextView.class);
        target.diyaloConfirmPayBillBtn = Utils.findRequiredViewAsType(source, R.id.diyaloConfirmPayBillBtn, "field 'diyaloConfirmPayBillBtn'", IMERedButton.class);
    }

    @Override
    public void unbind() {
        HeartSunDetailsFragment target = this.target;
        // A second call finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled, so the fragment keeps no references to this view hierarchy.
        target.customerNameTxtView = null;
        target.customerCodeTxtView = null;
        target.tvCustomerAddress = null;
        target.tvMeterNo = null;
        target.tvDiyaloBillAmount = null;
        target.discountAmount = null;
        target.chargeAmount = null;
        target.diyaloConfirmPayBillBtn = null;
    }
}
