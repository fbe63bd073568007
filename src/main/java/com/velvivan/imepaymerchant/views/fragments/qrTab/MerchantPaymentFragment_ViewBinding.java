/*
 * Links MerchantPaymentFragment's view fields to the inflated layout. The constructor finds each
 * view by id in the source view and stores it in the matching fragment field. unbind sets every
 * field back to null so the fragment stops holding the views. Each binding can be unbound only
 * once.
 */
package com.velvivan.imepaymerchant.views.fragments.qrTab;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;

public class MerchantPaymentFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value means the binding is already
   * released.
   */
  private MerchantPaymentFragment target;

  public MerchantPaymentFragment_ViewBinding(MerchantPaymentFragment target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException if the id is missing from the layout, and
    // names the field in the message.
    target.bottomSheetProceedContainer = Utils.findRequiredView(source, R.id.merchantPaymentFragmentProceedContainer, "field 'bottomSheetProceedContainer'");
    // findRequiredViewAsType also casts the found view and fails when it is not of the given
    // class.
    target.proceedBtn = Utils.findRequiredViewAsType(source, R.id.merchantPaymentUserInputProceedBtn, "field 'proceedBtn'", Button.class);
    target.amountTiL = Utils.findRequiredViewAsType(source, R.id.merchantPayAmountWrapper, "field 'amountTiL'", TextInputLayout.class);
    target.referenceTiL = Utils.findRequiredViewAsType(source, R.id.inputMerchantPayReferenceEditText, "field 'referenceTiL'", TextInputLayout.class);
    target.referenceEt = Utils.findRequiredViewAsType(source, R.id.merchantPayReferenceEditText, "field 'referenceEt'", ImePayEditText.class);
    target.amountEt = Utils.findRequiredViewAsType(source, R.id.merchantPayAmountEditText, "field 'amountEt'", ImePayEditText.class);
    target.cashbackCheckBox = Utils.findRequiredViewAsType(source, R.id.merchantCashbackAmountCheckBox, "field 'cashbackCheckBox'", CheckBox.class);
    target.merchantCashbackTextWrapper = Utils.findRequiredViewAsType(source, R.id.merchantCashbackAmountWrapper, "field 'merchantCashbackTextWrapper'", TextInputLayout.class);
    target.merchantCashbackAmountEditText = Utils.findRequiredViewAsType(source, R.id.merchantCashbackAmountEditText, "field 'merchantCashbackAmountEditText'", ImePayEditText.class);
    // Only the container is looked up without a type, because the field is a plain View.
    target.serviceChargeView = Utils.findRequiredView(source, R.id.serviceChargeMessageContainer, "field 'serviceChargeView'");
    target.serviceChargeText = Utils.findRequiredViewAsType(source, R.id.serviceChargeMessageText, "field 'serviceChargeText'", TextView.class);
    target.tv_agent_merchant_name = Utils.findRequiredViewAsType(source, R.id.tv_agent_merchant_name, "field 'tv_agent_merchant_name'", NunitoSemiBoldTextView.class);
    target.tv_agent_merchant_mobile_number = Utils.findRequiredViewAsType(source, R.id.tv_agent_merchant_mobile_number, "field 'tv_agent_merchant_mobile_number'", NunitoRegularTextView.class);
    target.merchantNameShortTxtView = Utils.findRequiredViewAsType(source, R.id.merchantNameShortTxtView, "field 'merchantNameShortTxtView'", TextView.class);
    target.merchantImage = Utils.findRequiredViewAsType(source, R.id.merchantImage, "field 'merchantImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    MerchantPaymentFragment target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer holds the fragment.
    this.target = null;

    target.bottomSheetProceedContainer = null;
    target.proceedBtn = null;
    target.amountTiL = null;
    target.referenceTiL = null;
    target.referenceEt = null;
    target.amountEt = null;
    target.cashbackCheckBox = null;
    target.merchantCashbackTextWrapper = null;
    target.merchantCashbackAmountEditText = null;
    target.serviceChargeView = null;
    target.serviceChargeText = null;
    target.tv_agent_merchant_name = null;
    target.tv_agent_merchant_mobile_number = null;
    target.merchantNameShortTxtView = null;
    target.merchantImage = null;
  }
}
