/*
 * Binds twelve fields of ElectricityUserInputFragment from its inflated layout: four
 * CustomOuterInput fields, the proceed container and button, the favourite and recent layouts, an
 * offer view, the favourite icon and label, and a floating button. Every lookup is required, so a
 * missing id or a view of the wrong type fails at bind time instead of leaving a null field. No
 * listeners are attached here; unbind only nulls the same twelve fields. The first unbind nulls
 * target, so any later call throws.
 */
package com.velvivan.imepaymerchant.features.billpayment.electricity.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.components.customview.OfferView;

public class ElectricityUserInputFragment_ViewBinding implements Unbinder {
  private ElectricityUserInputFragment target;

  @UiThread
  public ElectricityUserInputFragment_ViewBinding(ElectricityUserInputFragment target,
      View source) {
    this.target = target;

    // The four CustomOuterInput fields hold the customer id, SC number, mobile number and counter
    // location inputs.
    target.electricityCustomerIdWrapper = Utils.findRequiredViewAsType(source, R.id.electricityUserInputCustomerIdWrapper, "field 'electricityCustomerIdWrapper'", CustomOuterInput.class);
    target.electricityScNoIdWrapper = Utils.findRequiredViewAsType(source, R.id.electricityUserInputScNoIdWrapper, "field 'electricityScNoIdWrapper'", CustomOuterInput.class);
    target.customerMobileNumberWrapper = Utils.findRequiredViewAsType(source, R.id.electricityCustomerMobileNumberWrapper, "field 'customerMobileNumberWrapper'", CustomOuterInput.class);
    target.etNeaCounterLocation = Utils.findRequiredViewAsType(source, R.id.et_nea_counter_location, "field 'etNeaCounterLocation'", CustomOuterInput.class);
    // This lookup is untyped, so the field gets a plain View of whatever class the layout
    // declares.
    target.bottomSheetProceedContainer = Utils.findRequiredView(source, R.id.electricityUserInputFragmentProceedContainer, "field 'bottomSheetProceedContainer'");
    target.proceedBtn = Utils.findRequiredViewAsType(source, R.id.electricityUserInputProceedBtn, "field 'proceedBtn'", Button.class);
    target.favLayout = Utils.findRequiredViewAsType(source, R.id.ln_favLayout, "field 'favLayout'", LinearLayout.class);
    target.recentContainer = Utils.findRequiredViewAsType(source, R.id.recentContainer, "field 'recentContainer'", LinearLayout.class);
    target.offerView = Utils.findRequiredViewAsType(source, R.id.offerView, "field 'offerView'", OfferView.class);
    target.ivFav = Utils.findRequiredViewAsType(source, R.id.iv_fav, "field 'ivFav'", ImageView.class);
    // The label uses the app's NunitoRegularTextView, so the layout must declare that exact class
    // for the type check to pass.
    target.tvFav = Utils.findRequiredViewAsType(source, R.id.tv_fav, "field 'tvFav'", NunitoRegularTextView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", CustomFloatingButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectricityUserInputFragment target = this.target;
    // Target is nulled on the first unbind, so any repeat call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared in the same order they were bound, and the list must match the
    // constructor so no view reference stays behind.
    target.electricityCustomerIdWrapper = null;
    target.electricityScNoIdWrapper = null;
    target.customerMobileNumberWrapper = null;
    target.etNeaCounterLocation = null;
    target.bottomSheetProceedContainer = null;
    target.proceedBtn = null;
    target.favLayout = null;
    target.recentContainer = null;
    target.offerView = null;
    target.ivFav = null;
    target.tvFav = null;
    target.fab = null;
  }
}
