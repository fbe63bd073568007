/*
 * Wires the OTP verification fragment's view fields to views in its inflated layout, and clears
 * them again on unbind. The constructor looks up each required view by id and type. unbind nulls
 * the same five fields, and it can succeed only once per binding instance.
 */
package com.velvivan.imepaymerchant.features.customerREGNandKYC.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextFormat.IMEPayOTPEntryEditText;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;

public class VerifiedCustomerForREGNFragment_ViewBinding implements Unbinder {
    private VerifiedCustomerForREGNFragment target;

    public VerifiedCustomerForREGNFragment_ViewBinding(VerifiedCustomerForREGNFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has a different
        // type, so a layout change that drops or retypes one of these views fails when the binding
        // is built.
        target.otp_pin_entry = Utils.findRequiredViewAsType(source, R.id.otp_pin_entry, "field 'otp_pin_entry'", IMEPayOTPEntryEditText.class);
        target.tv_error_message = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tv_error_message'", NunitoSemiBoldTextView.class);
        // The field name and the layout id differ here: btn_continue is bound to the view with id
        // rl_btn_next.
        target.btn_continue = Utils.findRequiredViewAsType(source, R.id.rl_btn_next, "field 'btn_continue'", RelativeLayout.class);
        target.line_view = Utils.findRequiredView(source, R.id.line_view, "field 'line_view'");
        target.tvOTPUsedDescription = Utils.findRequiredViewAsType(source, R.id.tvOTPUsedDescription, "field 'tvOTPUsedDescription'", TextView.class);
    }

    @Override
    public void unbind() {
        VerifiedCustomerForREGNFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are nulled, so a second call to unbind hits the
        // null check above and throws instead of running again.
        this.target = null;

        target.otp_pin_entry = null;
        target.tv_error_message = null;
        target.btn_continue = null;
        target.line_view = null;
        target.tvOTPUsedDescription = null;
    }
}
