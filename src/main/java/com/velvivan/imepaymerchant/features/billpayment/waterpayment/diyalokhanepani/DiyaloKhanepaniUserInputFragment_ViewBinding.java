/*
 * Binds nine views from an inflated layout into the fields of DiyaloKhanepaniUserInputFragment,
 * and later releases them. The constructor looks up each view by its resource id and assigns it to
 * the matching field, so it must run after the layout is inflated. unbind nulls the same fields
 * and works only once per binding.
 */
package com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayMaskedEditText;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class DiyaloKhanepaniUserInputFragment_ViewBinding implements Unbinder {
    private DiyaloKhanepaniUserInputFragment target;

    public DiyaloKhanepaniUserInputFragment_ViewBinding(DiyaloKhanepaniUserInputFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class. The quoted text names the field in that error message.
        target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.diyaloCustomerMobileNumberEdTxt, "field 'etMobileNumber'", ImePayMaskedEditText.class);
        target.mobileNumberWrapper = Utils.findRequiredViewAsType(source, R.id.diyaloCustomerMobileNumberWrapper, "field 'mobileNumberWrapper'", TextInputLayout.class);
        target.proceedBtn = Utils.findRequiredViewAsType(source, R.id.diyaloProceedBtn, "field 'proceedBtn'", Button.class);
        target.favLayout = Utils.findRequiredViewAsType(source, R.id.ln_favLayout, "field 'favLayout'", LinearLayout.class);
        target.recentContainer = Utils.findRequiredViewAsType(source, R.id.recentContainer, "field 'recentContainer'", LinearLayout.class);
        // The organisation picker, customer id and mobile number inputs all share the
        // CustomOuterInput type, but each is found under its own id.
        target.spnOrg = Utils.findRequiredViewAsType(source, R.id.spn_org, "field 'spnOrg'", CustomOuterInput.class);
        target.coiCustomerId = Utils.findRequiredViewAsType(source, R.id.coi_customerId, "field 'coiCustomerId'", CustomOuterInput.class);
        target.coiMobileNumber = Utils.findRequiredViewAsType(source, R.id.coi_mobileNumber, "field 'coiMobileNumber'", CustomOuterInput.class);
        target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", CustomFloatingButton.class);
    }

    @Override
    public void unbind() {
        DiyaloKhanepaniUserInputFragment target = this.target;
        // The local copy plus this check makes a second unbind throw IllegalStateException instead
        // of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the fragment's references to the views it was bound to.
        target.etMobileNumber = null;
        target.mobileNumberWrapper = null;
        target.proceedBtn = null;
        target.favLayout = null;
        target.recentContainer = null;
        target.spnOrg = null;
        target.coiCustomerId = null;
        target.coiMobileNumber = null;
        target.fab = null;
    }
}
