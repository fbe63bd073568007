/*
 * Connects CashInFragment's view fields to the views of an inflated layout and later clears them.
 * The constructor looks up each view by its resource id and assigns it to the matching field. For
 * fab it also installs a click listener that calls target.onViewClicked. unbind reverses this
 * once: it nulls every field it set, removes the click listener and drops its own references, so
 * the fragment must not touch those fields afterwards.
 */
package com.velvivan.imepaymerchant.features.cashin;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButton;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButtonV2;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayMaskedEditText;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class CashInFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses a null value here to detect a second
     * call.
     */
    private CashInFragment target;

    /**
     * Kept only so that unbind can detach the click listener from the same view.
     */
    private View view7f0a029e;

    public CashInFragment_ViewBinding(final CashInFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view has another
        // type, and the quoted text names the field in that error.
        target.cashInReceiverMobileEdTxt = Utils.findRequiredViewAsType(source, R.id.cashInReceiverMobileEdTxt, "field 'cashInReceiverMobileEdTxt'", ImePayMaskedEditText.class);
        target.cashInReceiverMobileWrapper = Utils.findRequiredViewAsType(source, R.id.cashInReceiverMobileWrapper, "field 'cashInReceiverMobileWrapper'", TextInputLayout.class);
        target.cashInAmountEdTxt = Utils.findRequiredViewAsType(source, R.id.cashInAmountEdTxt, "field 'cashInAmountEdTxt'", ImePayEditText.class);
        target.cashInAmountWrapper = Utils.findRequiredViewAsType(source, R.id.cashInAmountWrapper, "field 'cashInAmountWrapper'", TextInputLayout.class);
        target.suggestedPayAmountRecyclerView = Utils.findRequiredViewAsType(source, R.id.suggestedPayAmountRecyclerView, "field 'suggestedPayAmountRecyclerView'", RecyclerView.class);
        target.cashInProceedBtn = Utils.findRequiredViewAsType(source, R.id.cashInProceedBtn, "field 'cashInProceedBtn'", IMERedButton.class);
        // Unlike the other lookups, this one does no cast to a widget class.
        target.cashInProceedContainer = Utils.findRequiredView(source, R.id.cashInProceedContainer, "field 'cashInProceedContainer'");
        target.favLayout = Utils.findRequiredViewAsType(source, R.id.ln_favLayout, "field 'favLayout'", LinearLayout.class);
        target.recentContainer = Utils.findRequiredViewAsType(source, R.id.recentContainer, "field 'recentContainer'", LinearLayout.class);

        target.inputMobileNumber = Utils.findRequiredViewAsType(source, R.id.input_mobile_number, "field 'inputMobileNumber'", CustomOuterInput.class);
        target.inputAmount = Utils.findRequiredViewAsType(source, R.id.input_amount, "field 'inputAmount'", CustomOuterInput.class);
        target.btnProceed = Utils.findRequiredViewAsType(source, R.id.btn_proceed, "field 'btnProceed'", IMERedButtonV2.class);
        // The fab view is fetched once and then cast, so the same instance is both the field value
        // and the listener's owner.
        View fabView = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
        target.fab = Utils.castView(fabView, R.id.fab, "field 'fab'", CustomFloatingButton.class);
        view7f0a029e = fabView;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not call
        // onViewClicked twice in a row.
        fabView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CashInFragment target = this.target;
        // A second unbind fails fast instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the guard above trips on any later call.
        this.target = null;

        target.cashInReceiverMobileEdTxt = null;
        target.cashInReceiverMobileWrapper = null;
        target.cashInAmountEdTxt = null;
        target.cashInAmountWrapper = null;
        target.suggestedPayAmountRecyclerView = null;
        target.cashInProceedBtn = null;
        target.cashInProceedContainer = null;
        target.favLayout = null;
        target.recentContainer = null;
        target.inputMobileNumber = null;
        target.inputAmount = null;
        target.btnProceed = null;
        target.fab = null;

        // Removing the listener stops later clicks from reaching a fragment whose fields are now
        // null.
        view7f0a029e.setOnClickListener(null);
        view7f0a029e = null;
    }
}
