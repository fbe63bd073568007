package com.velvivan.imepaymerchant.features.ManakamanaTicketing.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

/**
 * Binds the fragment's view fields to views in the inflated layout and clears them again on
 * unbind.
 */
public class ManakamanaTicketFragment_ViewBinding implements Unbinder {

    private ManakamanaTicketFragment target;

    /**
     * Every lookup is required. A missing id or a view of another class throws here, and the
     * quoted field name appears in the error message.
     */
    public ManakamanaTicketFragment_ViewBinding(ManakamanaTicketFragment target, View source) {
        this.target = target;

        target.rbOneWay = Utils.findRequiredViewAsType(source, R.id.rb_oneWay, "field 'rbOneWay'", RadioButton.class);
        target.rbTwoWay = Utils.findRequiredViewAsType(source, R.id.rb_twoWay, "field 'rbTwoWay'", RadioButton.class);
        target.lnRadioLayout = Utils.findRequiredViewAsType(source, R.id.ln_radioLayout, "field 'lnRadioLayout'", LinearLayout.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
        target.inputAmount = Utils.findRequiredViewAsType(source, R.id.input_total_amount, "field 'inputAmount'", CustomOuterInput.class);
        target.inputName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'inputName'", CustomOuterInput.class);
        target.inputMobileNumber = Utils.findRequiredViewAsType(source, R.id.input_mobile_number, "field 'inputMobileNumber'", CustomOuterInput.class);
        target.inputTravellerNumber = Utils.findRequiredViewAsType(source, R.id.input_traveller_number, "field 'inputTravellerNumber'", CustomOuterInput.class);
        target.inputEmail = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'inputEmail'", CustomOuterInput.class);
        target.radioGroupTripType = Utils.findRequiredViewAsType(source, R.id.radio_group_trip_type, "field 'radioGroupTripType'", RadioGroup.class);
        target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'btnContinue'", CustomFloatingButton.class);
    }

    @Override
    public void unbind() {
        ManakamanaTicketFragment target = this.target;
        // Unbind can run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target first means this binding no longer holds the fragment.
        this.target = null;

        // From here on the fragment's view fields are null, so touching them after unbind throws
        // NullPointerException.
        target.rbOneWay = null;
        target.rbTwoWay = null;
        target.lnRadioLayout = null;
        target.rootLayout = null;
        target.inputAmount = null;
        target.inputName = null;
        target.inputMobileNumber = null;
        target.inputTravellerNumber = null;
        target.inputEmail = null;
        target.radioGroupTripType = null;
        target.btnContinue = null;
    }
}
