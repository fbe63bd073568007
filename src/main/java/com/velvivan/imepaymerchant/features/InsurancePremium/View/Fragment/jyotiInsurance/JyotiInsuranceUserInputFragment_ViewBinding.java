/*
 * Binds the fragment's annotated fields to views in the inflated layout and routes fab clicks to
 * onViewClicked. unbind later clears those fields and the click listener. The constructor must run
 * against the fragment's root view before any bound field is used.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.jyotiInsurance;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class JyotiInsuranceUserInputFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; set to null by unbind, which marks the bindings as cleared.
     */
    private JyotiInsuranceUserInputFragment target;

    /**
     * Holds the fab view so unbind can detach its click listener.
     */
    private View view7f0a029e;

    public JyotiInsuranceUserInputFragment_ViewBinding(final JyotiInsuranceUserInputFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, naming
        // the field in the message.
        target.inputDateFormat = Utils.findRequiredViewAsType(source, R.id.input_date_format, "field 'inputDateFormat'", CustomOuterInput.class);
        target.inputBirthDate = Utils.findRequiredViewAsType(source, R.id.input_birth_date, "field 'inputBirthDate'", CustomOuterInput.class);
        target.inputPolicyNumber = Utils.findRequiredViewAsType(source, R.id.input_policy_number, "field 'inputPolicyNumber'", CustomOuterInput.class);
        target.inputMobileNumber = Utils.findRequiredViewAsType(source, R.id.input_mobile_number, "field 'inputMobileNumber'", CustomOuterInput.class);
        view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
        target.fab = Utils.castView(view, R.id.fab, "field 'fab'", CustomFloatingButton.class);
        view7f0a029e = view;
        // DebouncingOnClickListener ignores further clicks until the current one has passed, so a
        // quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.recentContainer = Utils.findRequiredViewAsType(source, R.id.recentContainer, "field 'recentContainer'", LinearLayout.class);
        target.favLayout = Utils.findRequiredViewAsType(source, R.id.ln_favLayout, "field 'favLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        JyotiInsuranceUserInputFragment target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.inputDateFormat = null;
        target.inputBirthDate = null;
        target.inputPolicyNumber = null;
        target.inputMobileNumber = null;
        target.fab = null;
        target.recentContainer = null;
        target.favLayout = null;

        // Removing the listener drops the view's reference to the fragment.
        view7f0a029e.setOnClickListener(null);
        view7f0a029e = null;
    }
}
