/*
 * Looks up the deposit form's views by layout id and assigns them into the fields of a
 * RegularBankDepositFragment, then clears those fields again on unbind. The constructor binds
 * every field at once from a single root view, and unbind sets the same fields back to null. The
 * target reference is shared state between the two: it is set at construction and cleared on the
 * first unbind, which lets a repeated unbind be detected.
 */
package com.velvivan.imepaymerchant.features.banking.deposittobank.regular;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayMaskedEditText;

/**
 * Holds one binding between a fragment and its inflated view tree, and is released through the
 * Unbinder contract.
 */
public class RegularBankDepositFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until the first unbind; unbind treats null as "already
   * cleared".
   */
  private RegularBankDepositFragment target;

  /**
   * The source must be the root of a layout that contains every id below; each required lookup
   * throws if its id is absent or its view has the wrong class, so construction fails partway and
   * leaves earlier fields assigned.
   */
  public RegularBankDepositFragment_ViewBinding(RegularBankDepositFragment target, View source) {
    this.target = target;

    // Layout ids need not match field names, as with bankDepositSelectBankWrapper here; the quoted
    // string only names the field in the lookup's error message.
    target.regularDepositSelectBankWrapper = Utils.findRequiredViewAsType(source, R.id.bankDepositSelectBankWrapper, "field 'regularDepositSelectBankWrapper'", TextInputLayout.class);
    target.regularDepositSelectBankEdTxt = Utils.findRequiredViewAsType(source, R.id.bankDepositSelectBankEdTxt, "field 'regularDepositSelectBankEdTxt'", ImePayEditText.class);
    target.regularDepositAccountNumberWrapper = Utils.findRequiredViewAsType(source, R.id.regularDepositAccountNoWrapper, "field 'regularDepositAccountNumberWrapper'", TextInputLayout.class);
    target.regularDepositAccountNumberEdTxt = Utils.findRequiredViewAsType(source, R.id.regularDepositAccountNoEdTxt, "field 'regularDepositAccountNumberEdTxt'", ImePayEditText.class);
    target.regularDepositAccountNoVerifyWrapper = Utils.findRequiredViewAsType(source, R.id.regularDepositAccountNoVerifyWrapper, "field 'regularDepositAccountNoVerifyWrapper'", TextInputLayout.class);
    target.regularDepositAccountNoVerifyEdTxt = Utils.findRequiredViewAsType(source, R.id.regularDepositAccountNoVerifyEdTxt, "field 'regularDepositAccountNoVerifyEdTxt'", ImePayEditText.class);
    target.regularDepositAccountHolderNameWrapper = Utils.findRequiredViewAsType(source, R.id.regularDepositAccountHolderNameWrapper, "field 'regularDepositAccountHolderNameWrapper'", TextInputLayout.class);
    target.regularDepositAccountHolderNameEdTxt = Utils.findRequiredViewAsType(source, R.id.regularDepositAccountHolderNameEdTxt, "field 'regularDepositAccountHolderNameEdTxt'", ImePayEditText.class);
    target.regularDepositorNameWrapper = Utils.findRequiredViewAsType(source, R.id.regularDepositDepositorNameWrapper, "field 'regularDepositorNameWrapper'", TextInputLayout.class);
    target.regularDepositorNameEdTxt = Utils.findRequiredViewAsType(source, R.id.regularDepositDepositorNameEdTxt, "field 'regularDepositorNameEdTxt'", ImePayEditText.class);
    target.regularDepositDepositorMobileNumberWrapper = Utils.findRequiredViewAsType(source, R.id.regularDepositDepositorMobileNumberWrapper, "field 'regularDepositDepositorMobileNumberWrapper'", TextInputLayout.class);
    // Unlike the other inputs, the mobile number field must be an ImePayMaskedEditText in the
    // layout, or the typed lookup fails.
    target.regularDepositDepositorMobileNumberEdTxt = Utils.findRequiredViewAsType(source, R.id.regularDepositDepositorMobileNumberEdTxt, "field 'regularDepositDepositorMobileNumberEdTxt'", ImePayMaskedEditText.class);
    target.regularDepositAmountWrapper = Utils.findRequiredViewAsType(source, R.id.regularDepositAmountWrapper, "field 'regularDepositAmountWrapper'", TextInputLayout.class);
    target.regularDepositAmountEdTxt = Utils.findRequiredViewAsType(source, R.id.regularDepositAmountEdTxt, "field 'regularDepositAmountEdTxt'", ImePayEditText.class);
    // Untyped lookups return a plain View, which is enough for containers that are only shown,
    // hidden or positioned.
    target.bottomSheetProceedContainer = Utils.findRequiredView(source, R.id.regularBankDepositFragmentProceedContainer, "field 'bottomSheetProceedContainer'");
    target.regularDepositProceedBtn = Utils.findRequiredViewAsType(source, R.id.regularBankDepositProceedBtn, "field 'regularDepositProceedBtn'", Button.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.suggestedPayAmountRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.viewAdjuster = Utils.findRequiredView(source, R.id.viewAdjuster, "field 'viewAdjuster'");
    target.serviceChargeView = Utils.findRequiredView(source, R.id.serviceChargeMessageContainer, "field 'serviceChargeView'");
    target.serviceChargeText = Utils.findRequiredViewAsType(source, R.id.serviceChargeMessageText, "field 'serviceChargeText'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local and clears the member before nulling the views, so a second
    // unbind throws instead of working on a detached fragment.
    RegularBankDepositFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's view references in the same set the constructor assigned; fragment code
    // that reads these fields after unbind sees null.
    target.regularDepositSelectBankWrapper = null;
    target.regularDepositSelectBankEdTxt = null;
    target.regularDepositAccountNumberWrapper = null;
    target.regularDepositAccountNumberEdTxt = null;
    target.regularDepositAccountNoVerifyWrapper = null;
    target.regularDepositAccountNoVerifyEdTxt = null;
    target.regularDepositAccountHolderNameWrapper = null;
    target.regularDepositAccountHolderNameEdTxt = null;
    target.regularDepositorNameWrapper = null;
    target.regularDepositorNameEdTxt = null;
    target.regularDepositDepositorMobileNumberWrapper = null;
    target.regularDepositDepositorMobileNumberEdTxt = null;
    target.regularDepositAmountWrapper = null;
    target.regularDepositAmountEdTxt = null;
    target.bottomSheetProceedContainer = null;
    target.regularDepositProceedBtn = null;
    target.recyclerView = null;
    target.viewAdjuster = null;
    target.serviceChargeView = null;
    target.serviceChargeText = null;
  }
}
