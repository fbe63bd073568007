/*
 * Binds the LandlineFragment's view fields to views found in a layout, and clears them again. The
 * constructor looks up each id in source and assigns the cast view to the matching field of
 * target. unbind then nulls the same thirteen fields. The binder keeps target only between those
 * two calls, so each instance can be unbound at most once.
 */
package com.velvivan.imepaymerchant.features.billpayment.landline;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.components.customview.OfferView;

public class LandlineFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
     */
    private LandlineFragment target;

    public LandlineFragment_ViewBinding(LandlineFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class, and the quoted field name appears in that error. Fields are bound in this
        // order, so a missing view leaves every later field unset.
        target.landlineNoEdTxt = Utils.findRequiredViewAsType(source, R.id.landlineAccNoEdTxt, "field 'landlineNoEdTxt'", EditText.class);
        target.amountEdTxt = Utils.findRequiredViewAsType(source, R.id.landlineAmountEdTxt, "field 'amountEdTxt'", EditText.class);
        target.amountWrapper = Utils.findRequiredViewAsType(source, R.id.landlineAmountWrapper, "field 'amountWrapper'", TextInputLayout.class);
        target.accNoWrapper = Utils.findRequiredViewAsType(source, R.id.landlineAccNoWrapper, "field 'accNoWrapper'", TextInputLayout.class);
        // This container is bound as a plain View, so no cast is checked for it.
        target.bottomSheetProceedContainer = Utils.findRequiredView(source, R.id.landlineFragmentProceedContainer, "field 'bottomSheetProceedContainer'");
        target.proceedBtn = Utils.findRequiredViewAsType(source, R.id.landlineFragmentProceedBtn, "field 'proceedBtn'", Button.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.suggestedPayAmountRecyclerView, "field 'recyclerView'", RecyclerView.class);
        target.favLayout = Utils.findRequiredViewAsType(source, R.id.ln_favLayout, "field 'favLayout'", LinearLayout.class);
        target.recentContainer = Utils.findRequiredViewAsType(source, R.id.recentContainer, "field 'recentContainer'", LinearLayout.class);
        target.inputAmount = Utils.findRequiredViewAsType(source, R.id.input_amount, "field 'inputAmount'", CustomOuterInput.class);
        target.inputMobileNumber = Utils.findRequiredViewAsType(source, R.id.input_mobile_number, "field 'inputMobileNumber'", CustomOuterInput.class);
        target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", CustomFloatingButton.class);
        target.offerView = Utils.findRequiredViewAsType(source, R.id.offerView, "field 'offerView'", OfferView.class);
    }

    @Override
    public void unbind() {
        LandlineFragment target = this.target;
        // A second unbind fails here instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binder stops holding the fragment as soon as unbinding
        // starts.
        this.target = null;

        // Nulling each field drops the fragment's references to the old view hierarchy; fragment
        // code that touches these fields after unbind sees null.
        target.landlineNoEdTxt = null;
        target.amountEdTxt = null;
        target.amountWrapper = null;
        target.accNoWrapper = null;
        target.bottomSheetProceedContainer = null;
        target.proceedBtn = null;
        target.recyclerView = null;
        target.favLayout = null;
        target.recentContainer = null;
        target.inputAmount = null;
        target.inputMobileNumber = null;
        target.fab = null;
        target.offerView = null;
    }
}
