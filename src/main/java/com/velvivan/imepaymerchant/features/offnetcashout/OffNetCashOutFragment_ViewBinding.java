/*
 * Connects OffNetCashOutFragment to its inflated layout. The constructor looks up each view by id
 * under the given root and casts it to the declared type before assigning it to the matching
 * fragment field. unbind reverses this by nulling every field and dropping the target, so the
 * fragment holds no views afterwards. A binder can be unbound only once.
 */
package com.velvivan.imepaymerchant.features.offnetcashout;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButtonV2;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayMaskedEditText;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;

public class OffNetCashOutFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value is what marks the bindings as cleared.
   */
  private OffNetCashOutFragment target;

  /**
   * findRequiredViewAsType fails at once when an id is absent from source or the view has the
   * wrong type, so a layout mismatch shows up at bind time and not later as a null field.
   */
  public OffNetCashOutFragment_ViewBinding(OffNetCashOutFragment target, View source) {
    this.target = target;

    target.offnetReceiverMobileEdTxt = Utils.findRequiredViewAsType(source, R.id.offnetReceiverMobileEdTxt, "field 'offnetReceiverMobileEdTxt'", ImePayMaskedEditText.class);
    target.offnetReceiverMobileWrapper = Utils.findRequiredViewAsType(source, R.id.offnetReceiverMobileWrapper, "field 'offnetReceiverMobileWrapper'", TextInputLayout.class);
    target.offnetPinEdTxt = Utils.findRequiredViewAsType(source, R.id.offnetPinEdTxt, "field 'offnetPinEdTxt'", ImePayEditText.class);
    target.offnetPinWrapper = Utils.findRequiredViewAsType(source, R.id.offnetPinWrapper, "field 'offnetPinWrapper'", TextInputLayout.class);
    target.offnetAmountEdTxt = Utils.findRequiredViewAsType(source, R.id.offnetAmountEdTxt, "field 'offnetAmountEdTxt'", ImePayEditText.class);
    target.offnetAmountWrapper = Utils.findRequiredViewAsType(source, R.id.offnetAmountWrapper, "field 'offnetAmountWrapper'", TextInputLayout.class);
    target.suggestedPayAmountRecyclerView = Utils.findRequiredViewAsType(source, R.id.suggestedPayAmountRecyclerView, "field 'suggestedPayAmountRecyclerView'", RecyclerView.class);
    target.serviceChargeMessageText = Utils.findRequiredViewAsType(source, R.id.serviceChargeMessageText, "field 'serviceChargeMessageText'", NunitoSemiBoldTextView.class);
    target.serviceChargeMessageContainer = Utils.findRequiredViewAsType(source, R.id.serviceChargeMessageContainer, "field 'serviceChargeMessageContainer'", LinearLayout.class);
    // The llInputContainer id fills the inputConatiner field; the field name and the view id
    // differ here.
    target.inputConatiner = Utils.findRequiredViewAsType(source, R.id.llInputContainer, "field 'inputConatiner'", LinearLayout.class);
    target.ivFav = Utils.findRequiredViewAsType(source, R.id.iv_fav, "field 'ivFav'", ImageView.class);
    target.tvFav = Utils.findRequiredViewAsType(source, R.id.tv_fav, "field 'tvFav'", NunitoRegularTextView.class);
    target.lnFavLayout = Utils.findRequiredViewAsType(source, R.id.ln_favLayout, "field 'lnFavLayout'", LinearLayout.class);
    target.offnetProceedBtn = Utils.findRequiredViewAsType(source, R.id.offnetProceedBtn, "field 'offnetProceedBtn'", IMERedButtonV2.class);
    target.offnetProceedContainer = Utils.findRequiredViewAsType(source, R.id.offnetProceedContainer, "field 'offnetProceedContainer'", LinearLayout.class);
    target.recentContainer = Utils.findRequiredViewAsType(source, R.id.recentContainer, "field 'recentContainer'", LinearLayout.class);
    // The OTP field is looked up by offnetWithdrawOTPEdTxt but stored in offnetWithdrawOTPEdtTxt,
    // so the id and the field name differ in case.
    target.offnetWithdrawOTPEdtTxt = Utils.findRequiredViewAsType(source, R.id.offnetWithdrawOTPEdTxt, "field 'offnetWithdrawOTPEdtTxt'", ImePayEditText.class);
    target.offnetWithdrawOTPWrapper = Utils.findRequiredViewAsType(source, R.id.offnetWithdrawOTPWrapper, "field 'offnetWithdrawOTPWrapper'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    OffNetCashOutFragment target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes this binder unusable even if nulling a field
    // fails.
    this.target = null;

    // Every field set by the constructor is nulled, so the fragment no longer refers to any view
    // of the destroyed layout.
    target.offnetReceiverMobileEdTxt = null;
    target.offnetReceiverMobileWrapper = null;
    target.offnetPinEdTxt = null;
    target.offnetPinWrapper = null;
    target.offnetAmountEdTxt = null;
    target.offnetAmountWrapper = null;
    target.suggestedPayAmountRecyclerView = null;
    target.serviceChargeMessageText = null;
    target.serviceChargeMessageContainer = null;
    target.inputConatiner = null;
    target.ivFav = null;
    target.tvFav = null;
    target.lnFavLayout = null;
    target.offnetProceedBtn = null;
    target.offnetProceedContainer = null;
    target.recentContainer = null;
    target.offnetWithdrawOTPEdtTxt = null;
    target.offnetWithdrawOTPWrapper = null;
  }
}
