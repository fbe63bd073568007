/*
 * Connects LumbiniInsuranceFragment to its inflated layout: the constructor stores eight inputs,
 * two LinearLayout containers and the FAB in the fragment, and routes taps on the proceed button
 * to the fragment's onViewClicked. unbind reverses this once, nulling every bound field and
 * detaching the listener.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.LumbiniInsurance;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.velvivan.imepaymerchant.R;
import android.widget.LinearLayout;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButtonV2;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

/**
 * Binds the views of LumbiniInsuranceFragment's layout and wires its clicks.
 * A required view missing from the layout makes construction throw.
 */
public class LumbiniInsuranceFragment_ViewBinding implements Unbinder {
    private LumbiniInsuranceFragment target;

    /**
     * Held so unbind can detach the listener from the same button view.
     */
    private View view_tvCableProceedBtn;

    /**
     * Must run on the UI thread, after the layout holding all these ids is inflated.
     */
    @UiThread
    public LumbiniInsuranceFragment_ViewBinding(final LumbiniInsuranceFragment target, View source) {
        this.target = target;

        View view;
        target.inputMobileNumber = Utils.findRequiredViewAsType(source, R.id.input_mobile_number, "field 'inputMobileNumber'", CustomOuterInput.class);
        target.inputPolicyType = Utils.findRequiredViewAsType(source, R.id.input_policy_type, "field 'inputPolicyType'", CustomOuterInput.class);
        target.inputAmount = Utils.findRequiredViewAsType(source, R.id.input_amount, "field 'inputAmount'", CustomOuterInput.class);
        target.inputInsuranceType = Utils.findRequiredViewAsType(source, R.id.input_insurance_type, "field 'inputInsuranceType'", CustomOuterInput.class);
        target.inputIssuingBranch = Utils.findRequiredViewAsType(source, R.id.input_issuing_branch, "field 'inputIssuingBranch'", CustomOuterInput.class);
        target.inputNumberType = Utils.findRequiredViewAsType(source, R.id.input_number_type, "field 'inputNumberType'", CustomOuterInput.class);
        target.inputNumberTypeValue = Utils.findRequiredViewAsType(source, R.id.input_number_type_value, "field 'inputNumberTypeValue'", CustomOuterInput.class);
        target.inputCustomerName = Utils.findRequiredViewAsType(source, R.id.input_customer_name, "field 'inputCustomerName'", CustomOuterInput.class);
        // recentContainer and favLayout are typed as LinearLayout; a layout giving either id to
        // another view class makes the typed lookup fail at construction.
        target.recentContainer = Utils.findRequiredViewAsType(source, R.id.recentContainer, "field 'recentContainer'", LinearLayout.class);
        target.favLayout = Utils.findRequiredViewAsType(source, R.id.ln_favLayout, "field 'favLayout'", LinearLayout.class);
        // The FAB is only stored; no click handler is attached to it, so taps on it do nothing
        // through this binding.
        target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", CustomFloatingButton.class);
        // Looked up untyped first so the same view can be cast into the field and also receive the
        // listener.
        view = Utils.findRequiredView(source, R.id.tvCableProceedBtn, "field 'tvCableProceedBtn' and method 'onViewClicked'");
        target.tvCableProceedBtn = Utils.castView(view, R.id.tvCableProceedBtn, "field 'tvCableProceedBtn'", IMERedButtonV2.class);
        view_tvCableProceedBtn = view;
        // Debouncing drops a repeat tap that lands before the first is handled, keeping
        // onViewClicked to one call per quick double tap.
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
        LumbiniInsuranceFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputMobileNumber = null;
        target.inputPolicyType = null;
        target.inputAmount = null;
        target.inputInsuranceType = null;
        target.inputIssuingBranch = null;
        target.inputNumberType = null;
        target.inputNumberTypeValue = null;
        target.inputCustomerName = null;
        target.recentContainer = null;
        target.favLayout = null;
        target.fab = null;
        target.tvCableProceedBtn = null;

        // Detaching the listener removes the inner class's hold on the fragment, so the button no
        // longer keeps it reachable.
        view_tvCableProceedBtn.setOnClickListener(null);
        view_tvCableProceedBtn = null;
    }
}
