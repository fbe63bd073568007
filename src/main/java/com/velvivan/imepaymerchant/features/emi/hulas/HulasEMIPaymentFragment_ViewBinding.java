/*
 * Wires the views of the Hulas EMI payment form into the fragment's fields and clears them again.
 * The constructor looks up each view by resource id inside the given root view and assigns it to
 * the matching fragment field. unbind later sets every one of those fields to null and drops the
 * fragment reference, so it must follow construction and can succeed only once.
 */
package com.velvivan.imepaymerchant.features.emi.hulas;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class HulasEMIPaymentFragment_ViewBinding implements Unbinder {
    private HulasEMIPaymentFragment target;

    /**
     * Each lookup throws if its id is absent from source or the view found is not of the stated
     * class; the quoted string names the field in that error.
     */
    public HulasEMIPaymentFragment_ViewBinding(HulasEMIPaymentFragment target, View source) {
        this.target = target;

        target.etEMICustomerId = Utils.findRequiredViewAsType(source, R.id.et_emi_customer_id, "field 'etEMICustomerId'", CustomOuterInput.class);
        target.etEMICustomerName = Utils.findRequiredViewAsType(source, R.id.et_emi_customer_name, "field 'etEMICustomerName'", CustomOuterInput.class);
        target.etCustomerAddress = Utils.findRequiredViewAsType(source, R.id.et_emi_customer_address, "field 'etCustomerAddress'", CustomOuterInput.class);
        target.etEMIVehicleType = Utils.findRequiredViewAsType(source, R.id.et_emi_vehicle_type, "field 'etEMIVehicleType'", CustomOuterInput.class);
        target.etEMIVehicleNumber = Utils.findRequiredViewAsType(source, R.id.et_emi_vehicle_number, "field 'etEMIVehicleNumber'", CustomOuterInput.class);
        target.etEMIAmount = Utils.findRequiredViewAsType(source, R.id.et_emi_amount, "field 'etEMIAmount'", CustomOuterInput.class);
        // The submit button comes from the fab_proceed id, while the other fields use ids that
        // mirror their own names.
        target.btnSubmitEmiData = Utils.findRequiredViewAsType(source, R.id.fab_proceed, "field 'btnSubmitEmiData'", CustomFloatingButton.class);
        target.etEmiDepositedBy = Utils.findRequiredViewAsType(source, R.id.et_emi_deposited_by, "field 'etEmiDepositedBy'", CustomOuterInput.class);
        target.etEmiMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_emi_mobile_number, "field 'etEmiMobileNumber'", CustomOuterInput.class);
    }

    @Override
    public void unbind() {
        HulasEMIPaymentFragment target = this.target;
        // A second unbind finds target already null and throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that this binding no longer holds on to the fragment.
        this.target = null;

        target.etEMICustomerId = null;
        target.etEMICustomerName = null;
        target.etCustomerAddress = null;
        target.etEMIVehicleType = null;
        target.etEMIVehicleNumber = null;
        target.etEMIAmount = null;
        target.btnSubmitEmiData = null;
        target.etEmiDepositedBy = null;
        target.etEmiMobileNumber = null;
    }
}
