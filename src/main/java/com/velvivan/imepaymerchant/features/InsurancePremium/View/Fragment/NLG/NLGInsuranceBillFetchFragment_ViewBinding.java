package com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.NLG;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButtonV2;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

/**
 * Binds the fab, input and proceed button views. A required view missing from the layout makes
 * construction throw.
 */
public class NLGInsuranceBillFetchFragment_ViewBinding implements Unbinder {
    private NLGInsuranceBillFetchFragment target;

    private View view7f0a029e;

    @UiThread
    public NLGInsuranceBillFetchFragment_ViewBinding(final NLGInsuranceBillFetchFragment target, View source) {
        this.target = target;

        View view;
        target.proceedButton = Utils.findRequiredViewAsType(source, R.id.tvCableProceedBtn, "field 'proceedButton'", IMERedButtonV2.class);
        target.inputAcceptanceNumber = Utils.findRequiredViewAsType(source, R.id.input_acceptance_number, "field 'inputAcceptanceNumber'", CustomOuterInput.class);
        view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
        target.fab = Utils.castView(view, R.id.fab, "field 'fab'", CustomFloatingButton.class);
        // Kept so that unbind can detach the click listener.
        view7f0a029e = view;
        // The debouncing listener drops a click that comes right after another one, so a double
        // tap calls onViewClicked only once.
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
        NLGInsuranceBillFetchFragment target = this.target;
        // Unbinding works only once. A second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.proceedButton = null;
        target.inputAcceptanceNumber = null;
        target.fab = null;

        view7f0a029e.setOnClickListener(null);
        view7f0a029e = null;
    }
}
