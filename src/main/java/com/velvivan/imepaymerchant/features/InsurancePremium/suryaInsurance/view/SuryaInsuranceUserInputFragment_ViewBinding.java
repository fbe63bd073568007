/*
 * Connects the fragment's annotated fields to views in its inflated layout and routes button
 * clicks to onViewClicked. unbind reverses every assignment and removes the click listener.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.suryaInsurance.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class SuryaInsuranceUserInputFragment_ViewBinding implements Unbinder {
    private SuryaInsuranceUserInputFragment target;

    /**
     * Holds the button view so unbind can remove its click listener after the fragment's fields
     * are cleared.
     */
    private View view7f0a029e;

    public SuryaInsuranceUserInputFragment_ViewBinding(final SuryaInsuranceUserInputFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout or the view has another type;
        // the quoted text names the field in that message.
        target.inputBirthDate = Utils.findRequiredViewAsType(source, R.id.input_birth_date, "field 'inputBirthDate'", CustomOuterInput.class);
        target.inputPolicyNumber = Utils.findRequiredViewAsType(source, R.id.input_policy_number, "field 'inputPolicyNumber'", CustomOuterInput.class);
        target.inputMobileNumber = Utils.findRequiredViewAsType(source, R.id.input_mobile_number, "field 'inputMobileNumber'", CustomOuterInput.class);
        view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
        target.fab = Utils.castView(view, R.id.fab, "field 'fab'", CustomFloatingButton.class);
        view7f0a029e = view;
        // The debouncing listener ignores further taps until the current click has been handled,
        // so one double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.recentContainer = Utils.findRequiredViewAsType(source,R.id.recentContainer,"field 'recentContainer'", LinearLayout.class);
        target.favLayout = Utils.findRequiredViewAsType(source, R.id.ln_favLayout, "field 'favLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SuryaInsuranceUserInputFragment target = this.target;
        // A second call to unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputBirthDate = null;
        target.inputPolicyNumber = null;
        target.inputMobileNumber = null;
        target.fab = null;
        target.recentContainer = null;
        target.favLayout = null;

        view7f0a029e.setOnClickListener(null);
        view7f0a029e = null;
    }
}
