/*
 * Wires SendMoneyEditDetailsFragment to its layout. The constructor looks up the four inputs and
 * the proceed button by id in the source view and assigns them to the fragment's fields. It sends
 * button clicks to the fragment's onClick through a DebouncingOnClickListener. unbind reverses all
 * of this and may be called only once.
 */
package com.velvivan.imepaymerchant.features.editSendMoney;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class SendMoneyEditDetailsFragment_ViewBinding implements Unbinder {
    private SendMoneyEditDetailsFragment target;

    /**
     * Keeps the proceed button so unbind can remove its click listener after the fragment's field
     * is cleared.
     */
    private View view7f0a02a1;

    public SendMoneyEditDetailsFragment_ViewBinding(final SendMoneyEditDetailsFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception naming the field if the id is missing or
        // the view has another type.
        target.inputSenderName = Utils.findRequiredViewAsType(source, R.id.input_sender_name, "field 'inputSenderName'", CustomOuterInput.class);
        target.inputReceiverName = Utils.findRequiredViewAsType(source, R.id.input_receiver_name, "field 'inputReceiverName'", CustomOuterInput.class);
        target.inputMobileNumber = Utils.findRequiredViewAsType(source, R.id.input_mobile_number, "field 'inputMobileNumber'", CustomOuterInput.class);
        target.inputGender = Utils.findRequiredViewAsType(source, R.id.input_gender, "field 'inputGender'", CustomOuterInput.class);
        // The button is looked up as a plain View first, so it can be both cast into the field and
        // given the listener.
        view = Utils.findRequiredView(source, R.id.fab_proceed, "field 'fabProceed' and method 'onClick'");
        target.fabProceed = Utils.castView(view, R.id.fab_proceed, "field 'fabProceed'", CustomFloatingButton.class);
        view7f0a02a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        SendMoneyEditDetailsFragment target = this.target;
        // A second unbind call throws, because the first one already nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputSenderName = null;
        target.inputReceiverName = null;
        target.inputMobileNumber = null;
        target.inputGender = null;
        target.fabProceed = null;

        // Removing the listener drops the button's reference to the fragment held by the click
        // callback.
        view7f0a02a1.setOnClickListener(null);
        view7f0a02a1 = null;
    }
}
