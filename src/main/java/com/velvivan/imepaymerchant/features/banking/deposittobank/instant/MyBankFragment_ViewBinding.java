/*
 * Binds MyBankFragment's view fields to views in the inflated layout by resource id, and clears
 * them on unbind.
 */
package com.velvivan.imepaymerchant.features.banking.deposittobank.instant;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.velvivan.imepaymerchant.R;

public class MyBankFragment_ViewBinding implements Unbinder {
  private MyBankFragment target;

  public MyBankFragment_ViewBinding(MyBankFragment target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType fail when the id is absent from source or the
    // view has another type. The quoted field name is used in that failure message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.suggestedPaySourceMyBankRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.bottomSheetProceedContainer = Utils.findRequiredView(source, R.id.transferMyBankTabProceedContainer, "field 'bottomSheetProceedContainer'");
    target.proceedBtn = Utils.findRequiredViewAsType(source, R.id.transferMyBankTabProceedBtn, "field 'proceedBtn'", Button.class);
    target.addNewBankAccountTxtView = Utils.findRequiredView(source, R.id.addNewBankView, "field 'addNewBankAccountTxtView'");
    target.amountEdTxt = Utils.findRequiredViewAsType(source, R.id.transferMyBankTabAmountEdTxt, "field 'amountEdTxt'", EditText.class);
    target.amountWrapper = Utils.findRequiredViewAsType(source, R.id.transferMyBankTabAmountWrapper, "field 'amountWrapper'", TextInputLayout.class);
    target.selectFromBankTxtView = Utils.findRequiredViewAsType(source, R.id.selectFromApprovedBankListTxtView, "field 'selectFromBankTxtView'", TextView.class);
  }

  @Override
  public void unbind() {
    MyBankFragment target = this.target;
    // A second unbind throws because the target reference is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.bottomSheetProceedContainer = null;
    target.proceedBtn = null;
    target.addNewBankAccountTxtView = null;
    target.amountEdTxt = null;
    target.amountWrapper = null;
    target.selectFromBankTxtView = null;
  }
}
