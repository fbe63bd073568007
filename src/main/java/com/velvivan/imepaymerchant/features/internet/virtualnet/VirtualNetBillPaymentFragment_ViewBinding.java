/*
 * Wires the fragment's view fields to views found by id inside the inflated layout, and clears
 * them again on unbind. Each assignment in the constructor pairs one @BindView field with its id;
 * unbind drops the target and nulls the same fields.
 */
package com.velvivan.imepaymerchant.features.internet.virtualnet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class VirtualNetBillPaymentFragment_ViewBinding implements Unbinder {
  private VirtualNetBillPaymentFragment target;

  /**
   * findRequiredViewAsType looks up the id under source and casts the view to the given class; a
   * missing view fails with the quoted field name in its message. recentView is not bound here
   * because init builds it in code.
   */
  public VirtualNetBillPaymentFragment_ViewBinding(VirtualNetBillPaymentFragment target,
      View source) {
    this.target = target;

    target.proceedBtn = Utils.findRequiredViewAsType(source, R.id.fab_proceed, "field 'proceedBtn'", CustomFloatingButton.class);
    target.vnetUsernameEdTxt = Utils.findRequiredViewAsType(source, R.id.vnetUsernameEdTxt, "field 'vnetUsernameEdTxt'", CustomOuterInput.class);
    target.vnetAmountEdTxt = Utils.findRequiredViewAsType(source, R.id.vnetAmountEdTxt, "field 'vnetAmountEdTxt'", CustomOuterInput.class);
    // The remarks field is bound from R.id.remarksEdTxt, an id that does not share the vnet prefix
    // of its field name.
    target.vnetRemarksEdTxt = Utils.findRequiredViewAsType(source, R.id.remarksEdTxt, "field 'vnetRemarksEdTxt'", CustomOuterInput.class);
    target.favLayout = Utils.findRequiredViewAsType(source, R.id.ln_favLayout, "field 'favLayout'", LinearLayout.class);
    target.recentContainer = Utils.findRequiredViewAsType(source, R.id.recentContainer, "field 'recentContainer'", LinearLayout.class);
    target.vnetCustomerMobileNumberEdTxt = Utils.findRequiredViewAsType(source, R.id.vnetCustomerMobileNumberEdTxt, "field 'vnetCustomerMobileNumberEdTxt'", CustomOuterInput.class);
    target.vnetCustomerNameEdTxt = Utils.findRequiredViewAsType(source, R.id.vnetCustomerNameEdTxt, "field 'vnetCustomerNameEdTxt'", CustomOuterInput.class);
    target.ivFav = Utils.findRequiredViewAsType(source, R.id.iv_fav, "field 'ivFav'", ImageView.class);
    target.tvFav = Utils.findRequiredViewAsType(source, R.id.tv_fav, "field 'tvFav'", NunitoRegularTextView.class);
  }

  @Override
  public void unbind() {
    VirtualNetBillPaymentFragment target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.proceedBtn = null;
    target.vnetUsernameEdTxt = null;
    target.vnetAmountEdTxt = null;
    target.vnetRemarksEdTxt = null;
    target.favLayout = null;
    target.recentContainer = null;
    target.vnetCustomerMobileNumberEdTxt = null;
    target.vnetCustomerNameEdTxt = null;
    target.ivFav = null;
    target.tvFav = null;
  }
}
