/*
 * Looks up the wallet-id TextView by id for a MiniStatementViewHolder and clears it on unbind.
 * Construction fails if the view is missing or of another class.
 */
package com.velvivan.imepaymerchant.views.components.viewHolders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class MiniStatementViewHolder_ViewBinding implements Unbinder {
  private MiniStatementViewHolder target;

  public MiniStatementViewHolder_ViewBinding(MiniStatementViewHolder target, View source) {
    this.target = target;

    target.tvWalletId = Utils.findRequiredViewAsType(source, R.id.tv_wallet_id, "field 'tvWalletId'", TextView.class);
  }

  @Override
  public void unbind() {
    MiniStatementViewHolder target = this.target;
    // Only the first unbind succeeds; target is nulled, so repeats throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWalletId = null;
  }
}
