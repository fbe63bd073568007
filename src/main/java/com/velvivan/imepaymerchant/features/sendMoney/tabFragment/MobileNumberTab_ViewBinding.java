/*
 * Sets MobileNumberTab's view fields from its layout by id and clears them on unbind. Unbind nulls
 * all seventeen fields that the constructor sets. A second unbind throws because the target
 * reference is cleared on the first call.
 */
package com.velvivan.imepaymerchant.features.sendMoney.tabFragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customview.CustomMaterialInput;

public class MobileNumberTab_ViewBinding implements Unbinder {
  private MobileNumberTab target;

  /**
   * Each lookup is required, so the layout must contain every id listed or binding throws.
   */
  public MobileNumberTab_ViewBinding(MobileNumberTab target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.suggestedPayAmountRecyclerView, "field 'recyclerView'", RecyclerView.class);
    // This container is bound as a plain View with no type check, unlike most fields.
    target.bottomSheetProceedContainer = Utils.findRequiredView(source, R.id.mobileTabProceedContainer, "field 'bottomSheetProceedContainer'");
    // The id btn_proceed is also used in the QR-scan layout; ids are looked up only inside this
    // source view, so the two do not clash.
    target.proceedBtn = Utils.findRequiredViewAsType(source, R.id.btn_proceed, "field 'proceedBtn'", Button.class);
    target.favLayout = Utils.findRequiredViewAsType(source, R.id.ln_favLayout, "field 'favLayout'", LinearLayout.class);
    target.recentContainer = Utils.findRequiredViewAsType(source, R.id.recentContainer, "field 'recentContainer'", LinearLayout.class);
    target.inputSenderFullName = Utils.findRequiredViewAsType(source, R.id.input_sender_full_name, "field 'inputSenderFullName'", CustomMaterialInput.class);
    target.inputSenderMobileNumber = Utils.findRequiredViewAsType(source, R.id.input_sender_mobile_number, "field 'inputSenderMobileNumber'", CustomMaterialInput.class);
    target.inputReceiverFullName = Utils.findRequiredViewAsType(source, R.id.input_receiver_full_name, "field 'inputReceiverFullName'", CustomMaterialInput.class);
    target.inputReceiverMobileNumber = Utils.findRequiredViewAsType(source, R.id.input_receiver_mobile_number, "field 'inputReceiverMobileNumber'", CustomMaterialInput.class);
    target.inputReceiverDistrict = Utils.findRequiredViewAsType(source, R.id.input_receiver_district, "field 'inputReceiverDistrict'", CustomMaterialInput.class);
    target.inputPurpose = Utils.findRequiredViewAsType(source, R.id.input_purpose, "field 'inputPurpose'", CustomMaterialInput.class);
    target.inputAmount = Utils.findRequiredViewAsType(source, R.id.input_amount, "field 'inputAmount'", CustomMaterialInput.class);
    // Another untyped View binding; the text inside it is bound separately below.
    target.serviceChargeView = Utils.findRequiredView(source, R.id.serviceChargeMessageContainer, "field 'serviceChargeView'");
    target.serviceChargeText = Utils.findRequiredViewAsType(source, R.id.serviceChargeMessageText, "field 'serviceChargeText'", TextView.class);
    target.tvChargeSlab = Utils.findRequiredViewAsType(source, R.id.tv_charge_slab, "field 'tvChargeSlab'", TextView.class);
    target.etSelectPurpose = Utils.findRequiredViewAsType(source, R.id.et_select_purpose, "field 'etSelectPurpose'", TextView.class);
    target.etSelectDistrict = Utils.findRequiredViewAsType(source, R.id.et_select_district, "field 'etSelectDistrict'", TextView.class);
  }

  @Override
  public void unbind() {
    MobileNumberTab target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call hit the exception above.
    this.target = null;

    // After this the fragment must not touch these fields, because each one is null.
    target.recyclerView = null;
    target.bottomSheetProceedContainer = null;
    target.proceedBtn = null;
    target.favLayout = null;
    target.recentContainer = null;
    target.inputSenderFullName = null;
    target.inputSenderMobileNumber = null;
    target.inputReceiverFullName = null;
    target.inputReceiverMobileNumber = null;
    target.inputReceiverDistrict = null;
    target.inputPurpose = null;
    target.inputAmount = null;
    target.serviceChargeView = null;
    target.serviceChargeText = null;
    target.tvChargeSlab = null;
    target.etSelectPurpose = null;
    target.etSelectDistrict = null;
  }
}
