/*
 * Connects AjodInsuranceDetailFragment's view fields to children of a root view and wires two
 * click handlers: btnProceed to onViewClicked and rootContainer to onRootViewClicked. unbind
 * clears the fields and both listeners, and a second call throws.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.Ajod;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButton;

public class AjodInsuranceDetailFragment_ViewBinding implements Unbinder {
    private AjodInsuranceDetailFragment target;

    private View view7f0a00c9;
    private View view7f0a07a6;

    @UiThread
    public AjodInsuranceDetailFragment_ViewBinding(final AjodInsuranceDetailFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView is used, and then castView, because the same view also receives a click
        // listener and is kept for unbind.
        view = Utils.findRequiredView(source, R.id.btnProceed, "field 'btnProceed' and method 'onViewClicked'");
        target.btnProceed = Utils.castView(view, R.id.btnProceed, "field 'btnProceed'", IMERedButton.class);
        // Stored so unbind can detach the proceed listener.
        view7f0a00c9 = view;
        // The debouncing listener drops rapid repeated taps, so one burst of taps builds and emits
        // one entity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // Each lookup throws if its id is missing from the layout or has the wrong type, naming
        // the field in the message.
        target.tvAcceptanceNumber = Utils.findRequiredViewAsType(source, R.id.tv_acceptance_number, "field 'tvAcceptanceNumber'", TextView.class);
        target.tvInsuredName = Utils.findRequiredViewAsType(source, R.id.tv_insured_name, "field 'tvInsuredName'", TextView.class);
        target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
        target.tvVehicleNo = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_no, "field 'tvVehicleNo'", TextView.class);
        target.tvSumInsuredRs = Utils.findRequiredViewAsType(source, R.id.tv_sum_insured_rs, "field 'tvSumInsuredRs'", TextView.class);
        target.containerVechileNo = Utils.findRequiredViewAsType(source, R.id.constraintLayout5, "field 'containerVechileNo'", ConstraintLayout.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        // rootContainer gets only a listener, not a field. Setting a click listener makes the view
        // clickable, so taps on empty parts of the root are consumed by the empty
        // onRootViewClicked instead of passing through.
        view = Utils.findRequiredView(source, R.id.rootContainer, "method 'onRootViewClicked'");
        // Stored so unbind can detach the root listener.
        view7f0a07a6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRootViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AjodInsuranceDetailFragment target = this.target;
        // target is nulled before the fields are cleared, so the first unbind succeeds and any
        // later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnProceed = null;
        target.tvAcceptanceNumber = null;
        target.tvInsuredName = null;
        target.tvClassName = null;
        target.tvVehicleNo = null;
        target.tvSumInsuredRs = null;
        target.containerVechileNo = null;
        target.tvAmount = null;

        // Removing the listeners means the views no longer hold references to the fragment through
        // these anonymous classes.
        view7f0a00c9.setOnClickListener(null);
        view7f0a00c9 = null;
        view7f0a07a6.setOnClickListener(null);
        view7f0a07a6 = null;
    }
}
