/*
 * Binds the views of CustomerREGNFormTwo for ButterKnife. The constructor looks up each required
 * view in the inflated layout and assigns it to the fragment's package-private fields, and unbind
 * clears those fields again. The target reference is dropped on the first unbind, so each instance
 * unbinds once.
 */
package com.velvivan.imepaymerchant.features.customerREGNandKYC.fragments;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class CustomerREGNFormTwo_ViewBinding implements Unbinder {
    private CustomerREGNFormTwo target;

    @UiThread
    public CustomerREGNFormTwo_ViewBinding(CustomerREGNFormTwo target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent from the layout or the view has
        // another type, so a layout lacking any of these five views fails at bind time.
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ConstraintLayout.class);
        target.inputDistrict = Utils.findRequiredViewAsType(source,
                R.id.input_district, "field 'inputDistrict'", CustomOuterInput.class);
        target.inputMunicipalityGaupalika = Utils.findRequiredViewAsType(source,
                R.id.input_municipality_gaupalika, "field 'inputMunicipalityGaupalika'", CustomOuterInput.class);
        target.inputWardNo = Utils.findRequiredViewAsType(source, R.id.input_ward_no, "field 'inputWardNo'", CustomOuterInput.class);
        target.fab = Utils.findRequiredViewAsType(source,
                R.id.fab, "field 'fab'", CustomFloatingButton.class);
    }

    @Override
    public void unbind() {
        CustomerREGNFormTwo target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootLayout = null;
        target.inputDistrict = null;
        target.inputMunicipalityGaupalika = null;
        target.inputWardNo = null;
        target.fab = null;
    }
}
