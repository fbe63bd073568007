/*
 * Binds and releases the views that the bank settings fragment uses: the linked-bank list, the
 * text that selects from the approved banks, and the add-new-bank view. Each lookup is required,
 * so a layout that lacks any of these ids fails while binding.
 */
package com.velvivan.imepaymerchant.features.bankSetting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class BankSettingFragment_ViewBinding implements Unbinder {
  private BankSettingFragment target;

  @UiThread
  public BankSettingFragment_ViewBinding(BankSettingFragment target, View source) {
    this.target = target;

    target.linkedBankRecyclerView = Utils.findRequiredViewAsType(source, R.id.linkedBankRecyclerView, "field 'linkedBankRecyclerView'", RecyclerView.class);
    target.selectFromBankTxtView = Utils.findRequiredViewAsType(source, R.id.selectFromApprovedBankListTxtView, "field 'selectFromBankTxtView'", TextView.class);
    target.addNewBank = Utils.findRequiredView(source, R.id.addNewBankView, "field 'addNewBank'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BankSettingFragment target = this.target;
    // A second unbind fails fast instead of clearing fields on a target that has already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linkedBankRecyclerView = null;
    target.selectFromBankTxtView = null;
    target.addNewBank = null;
  }
}
