/*
 * Binds the header text and the bank list view onto BankBalanceCheckFragment and clears them on
 * unbind. Both ids are required, so binding fails if the layout lacks either. The header text
 * doubles as the empty-list message.
 */
package com.velvivan.imepaymerchant.features.banking.balancecheck;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class BankBalanceCheckFragment_ViewBinding implements Unbinder {
  private BankBalanceCheckFragment target;

  @UiThread
  public BankBalanceCheckFragment_ViewBinding(BankBalanceCheckFragment target, View source) {
    this.target = target;

    target.errHeaderTxtView = Utils.findRequiredViewAsType(source, R.id.bankBalanceHeadingTxtView, "field 'errHeaderTxtView'", TextView.class);
    target.bankListRecyclerView = Utils.findRequiredViewAsType(source, R.id.bankListRecyclerView, "field 'bankListRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankBalanceCheckFragment target = this.target;
    // Calling unbind a second time throws, so each binding is released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errHeaderTxtView = null;
    target.bankListRecyclerView = null;
  }
}
