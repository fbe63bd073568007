/*
 * Connects a SendMoneyNewFragment to its layout. The constructor stores three amount text views
 * and three CustomOuterInput fields in the fragment. It then looks up the proceed button once,
 * storing it as proceedButton and routing its clicks to onViewClicked. unbind, allowed once, nulls
 * these seven fields and removes the click listener.
 */
package com.velvivan.imepaymerchant.features.sendMoenyNewUIMock;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class SendMoneyNewFragment_ViewBinding implements Unbinder {
  private SendMoneyNewFragment target;

  private View view2131362465;

  public SendMoneyNewFragment_ViewBinding(final SendMoneyNewFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from source or has the wrong type, so the layout
    // must contain all seven views.
    target.sendingAmount = Utils.findRequiredViewAsType(source, R.id.tv_sending_amount, "field 'sendingAmount'", NunitoRegularTextView.class);
    target.receivingAmount = Utils.findRequiredViewAsType(source, R.id.tv_receiving_amount, "field 'receivingAmount'", NunitoRegularTextView.class);
    target.collectingAmount = Utils.findRequiredViewAsType(source, R.id.tv_collecting_amount, "field 'collectingAmount'", NunitoSemiBoldTextView.class);
    target.sendingAmountInput = Utils.findRequiredViewAsType(source, R.id.send_money_amount_input, "field 'sendingAmountInput'", CustomOuterInput.class);
    target.receivingAmountLocation = Utils.findRequiredViewAsType(source, R.id.send_money_location, "field 'receivingAmountLocation'", CustomOuterInput.class);
    target.sendingAmountPurpose = Utils.findRequiredViewAsType(source, R.id.send_money_purpose, "field 'sendingAmountPurpose'", CustomOuterInput.class);
    // The same view becomes the proceedButton field and the click source, and both names appear in
    // the error if it is missing.
    view = Utils.findRequiredView(source, R.id.fab_proceed, "field 'proceedButton' and method 'onViewClicked'");
    target.proceedButton = Utils.castView(view, R.id.fab_proceed, "field 'proceedButton'", CustomFloatingButton.class);
    view2131362465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Clicks here go to onViewClicked, not onClick as in the other bindings in this package.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SendMoneyNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before the cleanup, so a repeated unbind is rejected by the check above.
    this.target = null;

    target.sendingAmount = null;
    target.receivingAmount = null;
    target.collectingAmount = null;
    target.sendingAmountInput = null;
    target.receivingAmountLocation = null;
    target.sendingAmountPurpose = null;
    target.proceedButton = null;

    // The listener is removed so the button no longer refers to the fragment.
    view2131362465.setOnClickListener(null);
    view2131362465 = null;
  }
}
