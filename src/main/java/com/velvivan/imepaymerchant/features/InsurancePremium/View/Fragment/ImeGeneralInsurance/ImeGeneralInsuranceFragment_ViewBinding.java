/*
 * Connects ImeGeneralInsuranceFragment to its inflated layout: the constructor looks up each input
 * by id, stores it in the fragment's fields, then routes FAB taps to the fragment's onViewClicked.
 * unbind undoes all of it once, nulling the fragment's fields and detaching the listener, so the
 * binding must be created before those fields are read and unbound at most once.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.ImeGeneralInsurance;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

/**
 * Binds the views of ImeGeneralInsuranceFragment's layout and wires its clicks.
 * A required view missing from the layout makes construction throw.
 */
public class ImeGeneralInsuranceFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here is how a second unbind call is detected.
     */
    private ImeGeneralInsuranceFragment target;

    /**
     * Kept only so unbind can remove the click listener from the same view.
     */
    private View view_fab;

    @UiThread
    public ImeGeneralInsuranceFragment_ViewBinding(final ImeGeneralInsuranceFragment target, View source) {
        this.target = target;

        View view;
        target.coiPolicyType = Utils.findRequiredViewAsType(source, R.id.coi_policyType, "field 'coiPolicyType'", CustomOuterInput.class);
        target.coiInsuranceType = Utils.findRequiredViewAsType(source, R.id.coi_insuranceType, "field 'coiInsuranceType'", CustomOuterInput.class);
        target.coiIssuingBranch = Utils.findRequiredViewAsType(source, R.id.coi_issuingBranch, "field 'coiIssuingBranch'", CustomOuterInput.class);
        target.coiNumberType = Utils.findRequiredViewAsType(source, R.id.coi_numberType, "field 'coiNumberType'", CustomOuterInput.class);
        target.coiPolicyNumber = Utils.findRequiredViewAsType(source, R.id.coi_policyNumber, "field 'coiPolicyNumber'", CustomOuterInput.class);
        target.coiCustomerName = Utils.findRequiredViewAsType(source, R.id.coi_customerName, "field 'coiCustomerName'", CustomOuterInput.class);
        target.coiMobileNumber = Utils.findRequiredViewAsType(source, R.id.coi_mobileNumber, "field 'coiMobileNumber'", CustomOuterInput.class);
        target.coiEmail = Utils.findRequiredViewAsType(source, R.id.coi_email, "field 'coiEmail'", CustomOuterInput.class);
        target.coiAmount = Utils.findRequiredViewAsType(source, R.id.coi_amount, "field 'coiAmount'", CustomOuterInput.class);
        // Fetched as a plain View first because the same object is needed both for the typed fab
        // field and for attaching the listener.
        view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
        target.fab = Utils.castView(view, R.id.fab, "field 'fab'", CustomFloatingButton.class);
        view_fab = view;
        // The debouncing listener drops a repeated tap that arrives before the first one is
        // handled, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ImeGeneralInsuranceFragment target = this.target;
        // Calling unbind twice throws rather than silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.coiPolicyType = null;
        target.coiInsuranceType = null;
        target.coiIssuingBranch = null;
        target.coiNumberType = null;
        target.coiPolicyNumber = null;
        target.coiCustomerName = null;
        target.coiMobileNumber = null;
        target.coiEmail = null;
        target.coiAmount = null;
        target.fab = null;

        // The listener's inner class holds the fragment, so detaching it stops the view from
        // keeping the fragment reachable.
        view_fab.setOnClickListener(null);
        view_fab = null;
    }
}
