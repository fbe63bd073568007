/*
 * Connects a HomeFragment to the views of its inflated layout, and later disconnects them, through
 * Butter Knife's Unbinder contract. The constructor looks up each view by resource id inside the
 * given root and stores it in a field of the fragment, cast to the widget type that field expects.
 * unbind then sets every one of those fields back to null. Between the two steps the binder keeps
 * the fragment in its own field, and clearing that field is what makes a second unbind fail, so
 * each instance binds once and unbinds once.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.home_tab_v2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind runs; null here is the only sign that the bindings were
   * cleared.
   */
  private HomeFragment target;

  /**
   * source must be a view tree that contains every id below. The lookups run in order, so a
   * missing or mis-typed view stops construction at that line and leaves the fields already
   * assigned set on the fragment.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Field names and ids do not match here: add, withdraw and transfer come from imageView2,
    // imageView3 and imageView5, and their labels come from textView4 to textView6. Renaming one
    // of these ids in the layout means changing the matching line.
    target.add = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'add'", ImageView.class);
    target.withdraw = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'withdraw'", ImageView.class);
    target.transfer = Utils.findRequiredViewAsType(source, R.id.imageView5, "field 'transfer'", ImageView.class);
    target.outerRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'outerRecyclerView'", RecyclerView.class);
    target.addTextView = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'addTextView'", TextView.class);
    target.withdrawTextView = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'withdrawTextView'", TextView.class);
    target.transferTextView = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'transferTextView'", TextView.class);
    target.rlMoneyTransfer = Utils.findRequiredViewAsType(source, R.id.rl_money_transfer, "field 'rlMoneyTransfer'", RelativeLayout.class);
    target.rlBankAcDeposit = Utils.findRequiredViewAsType(source, R.id.rl_bank_ac_deposit, "field 'rlBankAcDeposit'", RelativeLayout.class);
    target.rlCashIn = Utils.findRequiredViewAsType(source, R.id.rl_cash_in, "field 'rlCashIn'", RelativeLayout.class);
    target.rlCashOut = Utils.findRequiredViewAsType(source, R.id.rl_cash_out, "field 'rlCashOut'", RelativeLayout.class);
    target.tvBalanceTitle = Utils.findRequiredViewAsType(source, R.id.tv_balance_title, "field 'tvBalanceTitle'", TextView.class);
    target.tvWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_money, "field 'tvWithdrawMoney'", TextView.class);
    target.ivAddMoney = Utils.findRequiredViewAsType(source, R.id.iv_add_money, "field 'ivAddMoney'", ImageView.class);
    target.ivEvalueTransfer = Utils.findRequiredViewAsType(source, R.id.iv_evalue_transfer, "field 'ivEvalueTransfer'", ImageView.class);
    target.ivWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.iv_withdraw_money, "field 'ivWithdrawMoney'", ImageView.class);
    // The id has an iv prefix but is requested as a RelativeLayout, so the layout element with
    // this id must be a RelativeLayout or a subclass, or the lookup fails.
    target.rlUpgradeSupperWallet = Utils.findRequiredViewAsType(source, R.id.iv_upgrade_supperwallet, "field 'rlUpgradeSupperWallet'", RelativeLayout.class);
    target.tvBalanceAmt = Utils.findRequiredViewAsType(source, R.id.tv_balance_amt, "field 'tvBalanceAmt'", TextView.class);
    target.tvInterestAmt = Utils.findRequiredViewAsType(source, R.id.tv_interest_amt, "field 'tvInterestAmt'", TextView.class);
    // The decimal part of each amount has its own view, bound apart from the whole-number views on
    // the lines above.
    target.tvDecimalBalanceAmt = Utils.findRequiredViewAsType(source, R.id.tv_balance_decimal_amount, "field 'tvDecimalBalanceAmt'", TextView.class);
    target.tvDecimalInterestAmt = Utils.findRequiredViewAsType(source, R.id.tv_interest_decimal_amount, "field 'tvDecimalInterestAmt'", TextView.class);
    target.ivBalanceShowHide = Utils.findRequiredViewAsType(source, R.id.iv_balance_show_hide, "field 'ivBalanceShowHide'", ImageView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.clInterestLayout = Utils.findRequiredViewAsType(source, R.id.cl_interest_layout, "field 'clInterestLayout'", ConstraintLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // The check runs against the local copy, so any call after the first one throws instead of
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the check above trips on any later call.
    this.target = null;

    // Nulling each field drops the fragment's references to the views. Every field assigned in the
    // constructor is cleared here, so a field added there needs a matching line here.
    target.add = null;
    target.withdraw = null;
    target.transfer = null;
    target.outerRecyclerView = null;
    target.addTextView = null;
    target.withdrawTextView = null;
    target.transferTextView = null;
    target.rlMoneyTransfer = null;
    target.rlBankAcDeposit = null;
    target.rlCashIn = null;
    target.rlCashOut = null;
    target.tvBalanceTitle = null;
    target.tvWithdrawMoney = null;
    target.ivAddMoney = null;
    target.ivEvalueTransfer = null;
    target.ivWithdrawMoney = null;
    target.rlUpgradeSupperWallet = null;
    target.tvBalanceAmt = null;
    target.tvInterestAmt = null;
    target.tvDecimalBalanceAmt = null;
    target.tvDecimalInterestAmt = null;
    target.ivBalanceShowHide = null;
    target.swipeRefreshLayout = null;
    target.clInterestLayout = null;
    target.nestedScrollView = null;
  }
}
