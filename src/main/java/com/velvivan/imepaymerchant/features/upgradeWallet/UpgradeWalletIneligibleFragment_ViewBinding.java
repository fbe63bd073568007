/*
 * Binds the ineligible-wallet screen's list and bottom view into the fragment's fields by id, with
 * no click handling, and clears both on unbind.
 */
package com.velvivan.imepaymerchant.features.upgradeWallet;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class UpgradeWalletIneligibleFragment_ViewBinding implements Unbinder {
  private UpgradeWalletIneligibleFragment target;

  public UpgradeWalletIneligibleFragment_ViewBinding(UpgradeWalletIneligibleFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.bottomView = Utils.findRequiredView(source, R.id.bottomView, "field 'bottomView'");
  }

  @Override
  public void unbind() {
    UpgradeWalletIneligibleFragment target = this.target;
    // Unbinding twice throws, as the target is nulled on the first call; each binding must be
    // paired with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.bottomView = null;
  }
}
