/*
 * Binds the fourteen views of BalanceFragment: the constructor looks each one up by id under
 * source and stores it in the fragment's matching field, and unbind nulls the same fields again.
 * The fields it writes must stay visible within this package, and each id must exist in the bound
 * layout.
 */
package com.velvivan.imepaymerchant.features.wallet_balance_ministatement.walletTab;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButton;
import com.velvivan.imepaymerchant.views.components.buttons.IMETransparentButton;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;

public class BalanceFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it becomes null on unbind, which marks the binding as cleared.
   */
  private BalanceFragment target;

  /**
   * ButterKnife's findRequiredView throws IllegalStateException naming the field when an id is
   * missing, and the AsType form also checks the view's class, so a layout mismatch fails here at
   * bind time instead of leaving a null field.
   */
  public BalanceFragment_ViewBinding(BalanceFragment target, View source) {
    this.target = target;

    target.addMoneyView = Utils.findRequiredView(source, R.id.addMoneyView, "field 'addMoneyView'");
    target.withdrawMoneyView = Utils.findRequiredView(source, R.id.withdrawMoneyView, "field 'withdrawMoneyView'");
    target.walletBalanceTextView = Utils.findRequiredViewAsType(source, R.id.walletBalanceTextView, "field 'walletBalanceTextView'", NunitoSemiBoldTextView.class);
    target.onlineBalanceDisplayLayout = Utils.findRequiredViewAsType(source, R.id.onlineBalanceDisplayLayout, "field 'onlineBalanceDisplayLayout'", LinearLayout.class);
    target.offlineBalanceDisplayLayout = Utils.findRequiredViewAsType(source, R.id.offlineBalanceDisplayLayout, "field 'offlineBalanceDisplayLayout'", LinearLayout.class);
    target.checkBalanceOfflineBtn = Utils.findRequiredViewAsType(source, R.id.checkBalanceOfflineBtn, "field 'checkBalanceOfflineBtn'", IMETransparentButton.class);
    target.learnHowIMEButton = Utils.findRequiredViewAsType(source, R.id.learnHowIMEButton, "field 'learnHowIMEButton'", IMERedButton.class);
    target.walletBalanceRefreshView = Utils.findRequiredView(source, R.id.walletBalanceRefreshView, "field 'walletBalanceRefreshView'");
    target.llInterestInfo = Utils.findRequiredViewAsType(source, R.id.ll_interest_info, "field 'llInterestInfo'", RelativeLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvInterestAmount = Utils.findRequiredViewAsType(source, R.id.tv_interest_amount, "field 'tvInterestAmount'", NunitoRegularTextView.class);
    target.llInterestEarned = Utils.findRequiredViewAsType(source, R.id.ll_interest_earned, "field 'llInterestEarned'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NunitoSemiBoldTextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", NunitoRegularTextView.class);
  }

  @Override
  public void unbind() {
    BalanceFragment target = this.target;
    // A second unbind throws; BalanceFragment.onDestroyView calls it once for each bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binding no longer
    // holds the fragment.
    this.target = null;

    target.addMoneyView = null;
    target.withdrawMoneyView = null;
    target.walletBalanceTextView = null;
    target.onlineBalanceDisplayLayout = null;
    target.offlineBalanceDisplayLayout = null;
    target.checkBalanceOfflineBtn = null;
    target.learnHowIMEButton = null;
    target.walletBalanceRefreshView = null;
    target.llInterestInfo = null;
    target.ivIcon = null;
    target.tvInterestAmount = null;
    target.llInterestEarned = null;
    target.tvTitle = null;
    target.tvDesc = null;
  }
}
