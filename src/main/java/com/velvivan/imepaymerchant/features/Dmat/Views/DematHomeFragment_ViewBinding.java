/*
 * The constructor finds the seven CustomOuterInput fields and the floating button in the source
 * view and stores them on the fragment. It routes button clicks to onfabClicked. The button view
 * is also kept here so that unbind can detach its listener. unbind nulls every bound field and may
 * be called only once.
 */
package com.velvivan.imepaymerchant.features.Dmat.Views;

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
 * Binds the views of DematHomeFragment's layout and wires its clicks.
 * A required view missing from the layout makes construction throw.
 */
public class DematHomeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and the check at the start of unbind relies on that.
     */
    private DematHomeFragment target;

    /**
     * Kept apart from target.fab so the click listener can still be removed after target has been
     * cleared.
     */
    private View view_fab;

    @UiThread
    public DematHomeFragment_ViewBinding(final DematHomeFragment target, View source) {
        this.target = target;

        View view;
        target.inputDpId = Utils.findRequiredViewAsType(source, R.id.input_dp_id, "field 'inputDpId'", CustomOuterInput.class);
        target.inputClientId = Utils.findRequiredViewAsType(source, R.id.input_client_id, "field 'inputClientId'", CustomOuterInput.class);
        target.inputFullName = Utils.findRequiredViewAsType(source, R.id.input_full_name, "field 'inputFullName'", CustomOuterInput.class);
        target.inputMobileNumber = Utils.findRequiredViewAsType(source, R.id.input_mobile_number, "field 'inputMobileNumber'", CustomOuterInput.class);
        target.inputServices = Utils.findRequiredViewAsType(source, R.id.input_services, "field 'inputServices'", CustomOuterInput.class);
        target.inputDuration = Utils.findRequiredViewAsType(source, R.id.input_duration, "field 'inputDuration'", CustomOuterInput.class);
        target.inputAmount = Utils.findRequiredViewAsType(source, R.id.input_amount, "field 'inputAmount'", CustomOuterInput.class);
        // findRequiredView and castView are used instead of findRequiredViewAsType because the raw
        // view is also needed for the listener, and castView throws if the view is not a
        // CustomFloatingButton.
        view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onfabClicked'");
        target.fab = Utils.castView(view, R.id.fab, "field 'fab'", CustomFloatingButton.class);
        view_fab = view;
        // DebouncingOnClickListener drops a rapid second tap that arrives before the first click
        // is released, so onfabClicked runs once for it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onfabClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DematHomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputDpId = null;
        target.inputClientId = null;
        target.inputFullName = null;
        target.inputMobileNumber = null;
        target.inputServices = null;
        target.inputDuration = null;
        target.inputAmount = null;
        target.fab = null;

        // Removing the listener stops the view from holding the fragment through the anonymous
        // class.
        view_fab.setOnClickListener(null);
        view_fab = null;
    }
}
