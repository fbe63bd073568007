/*
 * Connects each view field of OtherBankFragment to its view in the inflated layout, and sets those
 * fields back to null on unbind. The constructor looks up every id with Utils.findRequiredView or
 * findRequiredViewAsType. These throw, naming the field, when a view is missing or has the wrong
 * type, so the layout must contain all twenty ids. unbind works only once.
 */
package com.velvivan.imepaymerchant.features.banking.deposittobank.instant;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayMaskedEditText;

public class OtherBankFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, where it is set to null to mark the bindings as cleared.
   */
  private OtherBankFragment target;

  /**
   * Writes straight into the target's fields, and each lookup searches the view tree under source.
   */
  public OtherBankFragment_ViewBinding(OtherBankFragment target, View source) {
    this.target = target;

    target.depositAmountEdTxt = Utils.findRequiredViewAsType(source, R.id.otherBankAmountEdTxt, "field 'depositAmountEdTxt'", EditText.class);
    target.depositAmountWrapper = Utils.findRequiredViewAsType(source, R.id.otherBankAmountWrapper, "field 'depositAmountWrapper'", TextInputLayout.class);
    target.accountHolderNameEdTxt = Utils.findRequiredViewAsType(source, R.id.otherBankAccountHolderNameEdTxt, "field 'accountHolderNameEdTxt'", EditText.class);
    target.accountHolderNameWrapper = Utils.findRequiredViewAsType(source, R.id.otherBankAccountHolderNameWrapper, "field 'accountHolderNameWrapper'", TextInputLayout.class);
    target.accountNumberEdTxt = Utils.findRequiredViewAsType(source, R.id.otherBankAccountNoEdTxt, "field 'accountNumberEdTxt'", EditText.class);
    target.accountNumberWrapper = Utils.findRequiredViewAsType(source, R.id.otherBankAccountNoWrapper, "field 'accountNumberWrapper'", TextInputLayout.class);
    target.confirmAccountNumberEdTxt = Utils.findRequiredViewAsType(source, R.id.otherBankAccountNoVerifyEdTxt, "field 'confirmAccountNumberEdTxt'", EditText.class);
    target.confirmAccountNumberWrapper = Utils.findRequiredViewAsType(source, R.id.otherBankAccountNoVerifyWrapper, "field 'confirmAccountNumberWrapper'", TextInputLayout.class);
    target.depositorNameWrapper = Utils.findRequiredViewAsType(source, R.id.otherBankDepositorNameWrapper, "field 'depositorNameWrapper'", TextInputLayout.class);
    target.depositorNameEdTxt = Utils.findRequiredViewAsType(source, R.id.otherBankDepositorNameEdTxt, "field 'depositorNameEdTxt'", EditText.class);
    target.depositorMobileNumberWrapper = Utils.findRequiredViewAsType(source, R.id.otherBankDepositorMobileNumberWrapper, "field 'depositorMobileNumberWrapper'", TextInputLayout.class);
    target.depositorMobileNumberEdTxt = Utils.findRequiredViewAsType(source, R.id.otherBankDepositorMobileNumberEdTxt, "field 'depositorMobileNumberEdTxt'", ImePayMaskedEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.suggestedPaySourceOtherRecyclerView, "field 'recyclerView'", RecyclerView.class);
    // Bound as a plain View, so this lookup has no type check. The same holds for viewAdjuster and
    // serviceChargeView.
    target.bottomSheetProceedContainer = Utils.findRequiredView(source, R.id.otherBankFragmentProceedContainer, "field 'bottomSheetProceedContainer'");
    target.proceedBtn = Utils.findRequiredViewAsType(source, R.id.otherBankProceedBtn, "field 'proceedBtn'", Button.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.viewAdjuster = Utils.findRequiredView(source, R.id.viewAdjuster, "field 'viewAdjuster'");
    target.selectFromBankTxtView = Utils.findRequiredViewAsType(source, R.id.selectFromApprovedBankListTxtView, "field 'selectFromBankTxtView'", TextView.class);
    target.serviceChargeView = Utils.findRequiredView(source, R.id.serviceChargeMessageContainer, "field 'serviceChargeView'");
    target.serviceChargeText = Utils.findRequiredViewAsType(source, R.id.serviceChargeMessageText, "field 'serviceChargeText'", TextView.class);
  }

  @Override
  public void unbind() {
    OtherBankFragment target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the fragment's references to the old view tree, so any
    // later read of these fields in the fragment returns null.
    target.depositAmountEdTxt = null;
    target.depositAmountWrapper = null;
    target.accountHolderNameEdTxt = null;
    target.accountHolderNameWrapper = null;
    target.accountNumberEdTxt = null;
    target.accountNumberWrapper = null;
    target.confirmAccountNumberEdTxt = null;
    target.confirmAccountNumberWrapper = null;
    target.depositorNameWrapper = null;
    target.depositorNameEdTxt = null;
    target.depositorMobileNumberWrapper = null;
    target.depositorMobileNumberEdTxt = null;
    target.recyclerView = null;
    target.bottomSheetProceedContainer = null;
    target.proceedBtn = null;
    target.scrollView = null;
    target.viewAdjuster = null;
    target.selectFromBankTxtView = null;
    target.serviceChargeView = null;
    target.serviceChargeText = null;
  }
}
