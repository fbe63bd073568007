/*
 * Connects the insurance details fragment to its inflated layout. The constructor looks up three
 * required views by id, stores them in the fragment's fields, and routes clicks on the proceed
 * button to onViewClicked. unbind undoes all of this, and it can run only once per binding.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.jyotiInsurance;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class JyotiInsuranceDetailsFragment_ViewBinding implements Unbinder {
    private JyotiInsuranceDetailsFragment target;

    /**
     * Keeps the proceed button so that unbind can remove its click listener.
     */
    private View view7f0a08bc;

    public JyotiInsuranceDetailsFragment_ViewBinding(final JyotiInsuranceDetailsFragment target, View source) {
        this.target = target;

        View view;
        // A view that is missing or of the wrong type makes the lookup throw an exception that
        // names the field, instead of leaving the field null.
        target.inputAvailablePackage = Utils.findRequiredViewAsType(source, R.id.input_available_package, "field 'inputAvailablePackage'", CustomOuterInput.class);
        view = Utils.findRequiredView(source, R.id.techmindsTabProceedBtn, "field 'proceedButton' and method 'onViewClicked'");
        target.proceedButton = Utils.castView(view, R.id.techmindsTabProceedBtn, "field 'proceedButton'", CustomFloatingButton.class);
        view7f0a08bc = view;
        // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
        // starts only one PIN request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", CoordinatorLayout.class);
    }

    @Override
    public void unbind() {
        JyotiInsuranceDetailsFragment target = this.target;
        // A second unbind throws, because target was already set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputAvailablePackage = null;
        target.proceedButton = null;
        target.llRoot = null;

        // Removing the listener drops the anonymous class's reference to the fragment.
        view7f0a08bc.setOnClickListener(null);
        view7f0a08bc = null;
    }
}
