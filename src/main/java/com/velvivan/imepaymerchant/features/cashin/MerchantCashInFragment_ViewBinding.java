/*
 * Wires the cash-in fragment's fields to views found by id in a given root view, and sends fab
 * taps to the fragment's onViewClicked. The constructor does every lookup at once, so it has to
 * run after the layout holding all of these ids is inflated; Utils.findRequiredView throws if an
 * id is missing. unbind undoes the work by clearing each field and detaching the click listener,
 * and it may run only once per binding.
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

public class MerchantCashInFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the fragment's fields; unbind sets it to null, which marks this
   * binding as used up.
   */
  private MerchantCashInFragment target;

  /**
   * Held apart from target.fab because unbind nulls that field before it removes the listener from
   * the view.
   */
  private View fabView;

  public MerchantCashInFragment_ViewBinding(final MerchantCashInFragment target, View source) {
    this.target = target;

    View view;
    target.cashInReceiverMobileEdTxt = Utils.findRequiredViewAsType(source, R.id.cashInReceiverMobileEdTxt, "field 'cashInReceiverMobileEdTxt'", ImePayMaskedEditText.class);
    target.cashInReceiverMobileWrapper = Utils.findRequiredViewAsType(source, R.id.cashInReceiverMobileWrapper, "field 'cashInReceiverMobileWrapper'", TextInputLayout.class);
    target.cashInAmountEdTxt = Utils.findRequiredViewAsType(source, R.id.cashInAmountEdTxt, "field 'cashInAmountEdTxt'", ImePayEditText.class);
    target.cashInAmountWrapper = Utils.findRequiredViewAsType(source, R.id.cashInAmountWrapper, "field 'cashInAmountWrapper'", TextInputLayout.class);
    target.suggestedPayAmountRecyclerView = Utils.findRequiredViewAsType(source, R.id.suggestedPayAmountRecyclerView, "field 'suggestedPayAmountRecyclerView'", RecyclerView.class);
    target.cashInProceedBtn = Utils.findRequiredViewAsType(source, R.id.cashInProceedBtn, "field 'cashInProceedBtn'", IMERedButton.class);
    // No type cast is done here: the found View is assigned directly, so the fragment's field must
    // accept a plain View.
    target.cashInProceedContainer = Utils.findRequiredView(source, R.id.cashInProceedContainer, "field 'cashInProceedContainer'");
    target.favLayout = Utils.findRequiredViewAsType(source, R.id.ln_favLayout, "field 'favLayout'", LinearLayout.class);
    target.recentContainer = Utils.findRequiredViewAsType(source, R.id.recentContainer, "field 'recentContainer'", LinearLayout.class);
    target.inputMobileNumber = Utils.findRequiredViewAsType(source, R.id.input_mobile_number, "field 'inputMobileNumber'", CustomOuterInput.class);
    target.inputAmount = Utils.findRequiredViewAsType(source, R.id.input_amount, "field 'inputAmount'", CustomOuterInput.class);
    target.btnProceed = Utils.findRequiredViewAsType(source, R.id.btn_proceed, "field 'btnProceed'", IMERedButtonV2.class);
    // A single lookup serves both the field and the click handler; castView then checks the type
    // and names the field in its error if the view is not a CustomFloatingButton.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", CustomFloatingButton.class);
    fabView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so onViewClicked runs once per burst of
    // taps rather than once for each tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MerchantCashInFragment target = this.target;
    // A second unbind fails fast here instead of reaching fabView, which is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Removing the listener drops the view's reference to the anonymous class, which holds the
    // fragment.
    fabView.setOnClickListener(null);
    fabView = null;
  }
}
