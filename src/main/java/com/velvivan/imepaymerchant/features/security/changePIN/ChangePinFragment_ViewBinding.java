/*
 * Fills the fragment's four view fields by looking up required views by id in the inflated layout,
 * and clears them again on unbind.
 */
package com.velvivan.imepaymerchant.features.security.changePIN;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class ChangePinFragment_ViewBinding implements Unbinder {
    private ChangePinFragment target;

    public ChangePinFragment_ViewBinding(ChangePinFragment target, View source) {
        this.target = target;
        // The quoted field name is the description ButterKnife reports when the view is absent or
        // of the wrong type.
        this.target.proceedBtn = Utils.findRequiredViewAsType(source, R.id.changePinProceedBtn, "field 'proceedBtn'", CustomFloatingButton.class);
        this.target.inputPin = Utils.findRequiredViewAsType(source, R.id.input_pin,"field 'inputPin'", CustomOuterInput.class);
        this.target.inputPinConfirm = Utils.findRequiredViewAsType(source, R.id.input_pin_confirm,"field 'inputPinConfirm'", CustomOuterInput.class);
        this.target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root,"field 'llRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Works once: target is nulled before the fields, so a second call finds null and throws
        // IllegalStateException.
        ChangePinFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.proceedBtn = null;
        target.inputPin = null;
        target.inputPinConfirm = null;
        target.llRoot = null;
    }
}
