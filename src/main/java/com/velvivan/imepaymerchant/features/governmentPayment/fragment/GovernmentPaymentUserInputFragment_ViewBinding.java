/*
 * Connects the fragment's fields to views found by id in source, and routes clicks on the service
 * input and on the fab to onLayoutClicked and onViewClicked through debounced listeners. unbind
 * undoes this a single time, clearing the fields and the listeners.
 */
package com.velvivan.imepaymerchant.features.governmentPayment.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class GovernmentPaymentUserInputFragment_ViewBinding implements Unbinder {
    private GovernmentPaymentUserInputFragment target;

    /**
     * The clicked views are kept so unbind can take their listeners off.
     */
    private View view7f0a03c1;
    private View view7f0a029e;

    public GovernmentPaymentUserInputFragment_ViewBinding(final GovernmentPaymentUserInputFragment target, View source) {
        this.target = target;

        View view;
        // The text names the field and method for the error raised when the id is absent from
        // source.
        view = Utils.findRequiredView(source, R.id.input_government_service, "field 'inputGovernmentService' and method 'onLayoutClicked'");
        target.inputGovernmentService = Utils.castView(view, R.id.input_government_service, "field 'inputGovernmentService'", CustomOuterInput.class);
        view7f0a03c1 = view;
        // This listener sits on the outer input view; the inner edit text has its own listener set
        // by the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLayoutClicked();
            }
        });
        target.favLayout = Utils.findRequiredViewAsType(source, R.id.ln_favLayout, "field 'favLayout'", LinearLayout.class);
        target.recentContainer = Utils.findRequiredViewAsType(source, R.id.recentContainer, "field 'recentContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
        target.fab = Utils.castView(view, R.id.fab, "field 'fab'", CustomFloatingButton.class);
        view7f0a029e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        GovernmentPaymentUserInputFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputGovernmentService = null;
        target.favLayout = null;
        target.recentContainer = null;
        target.fab = null;

        view7f0a03c1.setOnClickListener(null);
        view7f0a03c1 = null;
        view7f0a029e.setOnClickListener(null);
        view7f0a029e = null;
    }
}
