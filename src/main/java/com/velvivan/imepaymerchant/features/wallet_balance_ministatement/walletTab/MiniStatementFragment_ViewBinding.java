/*
 * Connects MiniStatementFragment's six view fields to views in an inflated layout and later
 * disconnects them. The constructor resolves each field by resource id through ButterKnife's
 * Utils.findRequiredViewAsType, which throws when a view is absent or of another type, so the
 * layout must contain all six ids. unbind() clears the stored target and then nulls every field
 * the constructor set.
 */
package com.velvivan.imepaymerchant.features.wallet_balance_ministatement.walletTab;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.buttons.IMETransparentButton;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;

public class MiniStatementFragment_ViewBinding implements Unbinder {
  private MiniStatementFragment target;

  @UiThread
  public MiniStatementFragment_ViewBinding(MiniStatementFragment target, View source) {
    this.target = target;

    // The quoted string names the field in the exception text if this lookup fails.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.miniStatementRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.checkBalanceOfflineBtn = Utils.findRequiredViewAsType(source, R.id.checkBalanceOfflineBtn, "field 'checkBalanceOfflineBtn'", IMETransparentButton.class);
    target.tvNoInternet = Utils.findRequiredViewAsType(source, R.id.tv_no_internet, "field 'tvNoInternet'", NunitoSemiBoldTextView.class);
    target.lastTransactions = Utils.findRequiredViewAsType(source, R.id.tv_lastTransactions, "field 'lastTransactions'", NunitoSemiBoldTextView.class);
    target.tvNoStatement = Utils.findRequiredViewAsType(source, R.id.tv_no_statement, "field 'tvNoStatement'", NunitoSemiBoldTextView.class);
    target.llMiniStatement = Utils.findRequiredViewAsType(source, R.id.ll_mini_statement, "field 'llMiniStatement'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiniStatementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields makes a second unbind() hit the check above
    // and throw IllegalStateException.
    this.target = null;

    target.recyclerView = null;
    target.checkBalanceOfflineBtn = null;
    target.tvNoInternet = null;
    target.lastTransactions = null;
    target.tvNoStatement = null;
    target.llMiniStatement = null;
  }
}
