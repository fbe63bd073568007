/*
 * Binds CheckOldPINFragment's view fields to the views with matching ids in the inflated layout,
 * and clears them again on unbind. The constructor looks up each id with findRequiredViewAsType,
 * which reports the quoted field name when a view is missing or has the wrong type.
 */
package com.velvivan.imepaymerchant.features.forcepinchange.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class CheckOldPINFragment_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; null afterwards marks the bindings as cleared.
     */
    private CheckOldPINFragment target;

    @UiThread
    public CheckOldPINFragment_ViewBinding(CheckOldPINFragment target, View source) {
        this.target = target;

        // Every annotated field of the fragment is looked up here, so each of these ids must exist
        // in the layout passed as source.
        target.walletPinOkBtn = Utils.findRequiredViewAsType(source, R.id.walletPinOkBtn, "field 'walletPinOkBtn'", RelativeLayout.class);
        target.walletPinEditTextOld = Utils.findRequiredViewAsType(source, R.id.walletPinEditTextOld, "field 'walletPinEditTextOld'", EditText.class);
        target.walletPinEditText = Utils.findRequiredViewAsType(source, R.id.walletPinEditText, "field 'walletPinEditText'", EditText.class);
        target.walletPinEditTextConfirm = Utils.findRequiredViewAsType(source, R.id.walletPinEditTextConfirm, "field 'walletPinEditTextConfirm'", EditText.class);
        target.coiOldPin = Utils.findRequiredViewAsType(source, R.id.coi_oldPin, "field 'coiOldPin'", CustomOuterInput.class);
        target.coiNewPin = Utils.findRequiredViewAsType(source, R.id.coi_newPin, "field 'coiNewPin'", CustomOuterInput.class);
        target.coiConfirm = Utils.findRequiredViewAsType(source, R.id.coi_confirm, "field 'coiConfirm'", CustomOuterInput.class);
        target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", CustomFloatingButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckOldPINFragment target = this.target;
        // A second call to unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released with their layout while the fragment
        // object lives on.
        target.walletPinOkBtn = null;
        target.walletPinEditTextOld = null;
        target.walletPinEditText = null;
        target.walletPinEditTextConfirm = null;
        target.coiOldPin = null;
        target.coiNewPin = null;
        target.coiConfirm = null;
        target.fab = null;
    }
}
