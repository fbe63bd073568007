/*
 * Wires a fragment's views by id. It looks up the learn-more button and the bottom view in the
 * inflated layout, stores them in the fragment's fields, and routes button taps to onViewClicked;
 * unbind reverses all of this once.
 */
package com.velvivan.imepaymerchant.features.upgradeWallet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButton;

public class UpgradeWalletEligibleFragment_ViewBinding implements Unbinder {
  private UpgradeWalletEligibleFragment target;

  private View view7f0a04df;

  public UpgradeWalletEligibleFragment_ViewBinding(final UpgradeWalletEligibleFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, so a layout change fails at
    // bind time rather than leaving a null field for later.
    view = Utils.findRequiredView(source, R.id.learnHowIMEButton, "field 'learnHowIMEButton' and method 'onViewClicked'");
    target.learnHowIMEButton = Utils.castView(view, R.id.learnHowIMEButton, "field 'learnHowIMEButton'", IMERedButton.class);
    // Kept so unbind can detach the click listener from the same view.
    view7f0a04df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.bottomView = Utils.findRequiredView(source, R.id.bottomView, "field 'bottomView'");
  }

  @Override
  public void unbind() {
    UpgradeWalletEligibleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.learnHowIMEButton = null;
    target.bottomView = null;

    view7f0a04df.setOnClickListener(null);
    view7f0a04df = null;
  }
}
