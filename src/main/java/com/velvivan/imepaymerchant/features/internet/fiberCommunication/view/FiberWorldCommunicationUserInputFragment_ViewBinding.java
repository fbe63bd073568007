/*
 * Connects the fragment's bound fields and its button click to views in an inflated layout, and
 * clears them again on unbind. The constructor finds each required view by id and casts it to the
 * field's type. It also gives the button a debouncing click listener that calls onViewClicked and
 * keeps that view so unbind can remove the listener. unbind works only once: it nulls target, so a
 * second call throws IllegalStateException.
 */
package com.velvivan.imepaymerchant.features.internet.fiberCommunication.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class FiberWorldCommunicationUserInputFragment_ViewBinding implements Unbinder {
    private FiberWorldCommunicationUserInputFragment target;

    /**
     * Holds the button view so unbind can remove its listener later.
     */
    private View view7f0a029e;

    public FiberWorldCommunicationUserInputFragment_ViewBinding(final FiberWorldCommunicationUserInputFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup fails if the id is missing or the view has another type; the quoted
        // text names the field in that error.
        target.inputUserName = Utils.findRequiredViewAsType(source, R.id.input_user_name, "field 'inputUserName'", CustomOuterInput.class);
        view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
        target.fab = Utils.castView(view, R.id.fab, "field 'fab'", CustomFloatingButton.class);
        view7f0a029e = view;
        // ButterKnife's debouncing listener drops a second click that comes in before the first
        // has finished, so one tap starts one PIN request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.inputFullName = Utils.findRequiredViewAsType(source, R.id.input_full_name, "field 'inputFullName'", CustomOuterInput.class);
        target.inputMobileNumber = Utils.findRequiredViewAsType(source, R.id.input_mobile_number, "field 'inputMobileNumber'", CustomOuterInput.class);
        target.inputAmount = Utils.findRequiredViewAsType(source, R.id.input_amount, "field 'inputAmount'", CustomOuterInput.class);
        target.recentContainer = Utils.findRequiredViewAsType(source, R.id.recentContainer, "field 'recentContainer'", LinearLayout.class);
        target.favLayout = Utils.findRequiredViewAsType(source, R.id.ln_favLayout, "field 'favLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FiberWorldCommunicationUserInputFragment target = this.target;
        // Guards against clearing twice, because target is nulled right after.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputUserName = null;
        target.fab = null;
        target.inputFullName = null;
        target.inputMobileNumber = null;
        target.inputAmount = null;
        target.recentContainer = null;
        target.favLayout = null;

        // Removing the listener drops the inner class's reference to the fragment.
        view7f0a029e.setOnClickListener(null);
        view7f0a029e = null;
    }
}
