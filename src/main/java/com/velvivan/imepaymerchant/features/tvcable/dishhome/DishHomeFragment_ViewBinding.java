/*
 * Connects the DishHome fragment's view fields to the views in its layout and later clears them.
 * The constructor looks up each view by resource id in the given source view and assigns it to the
 * matching field of the fragment. unbind is the reverse step: it nulls the same fields so the
 * fragment no longer holds the views. It must be called at most once per binding.
 */
package com.velvivan.imepaymerchant.features.tvcable.dishhome;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButtonV2;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.components.customview.OfferView;

public class DishHomeFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; it becomes null once unbind runs, and that null marks the binding as
   * cleared.
   */
  private DishHomeFragment target;

  public DishHomeFragment_ViewBinding(DishHomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted field name is used only in that error message.
    target.customerIdEdTxt = Utils.findRequiredViewAsType(source, R.id.tvCableCustomerIdEdTxt, "field 'customerIdEdTxt'", CustomOuterInput.class);
    target.amountEdTxt = Utils.findRequiredViewAsType(source, R.id.tvCableAmountEdTxt, "field 'amountEdTxt'", CustomOuterInput.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.suggestedPayAmountRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlCustomerInfo = Utils.findRequiredViewAsType(source, R.id.rl_customer_info, "field 'rlCustomerInfo'", RelativeLayout.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_dish_customer_name, "field 'tvCustomerName'", TextView.class);
    target.tvCustomerAddress = Utils.findRequiredViewAsType(source, R.id.tv_dish_customer_address, "field 'tvCustomerAddress'", TextView.class);
    target.tvCustomerPackage = Utils.findRequiredViewAsType(source, R.id.tv_dish_customer_package, "field 'tvCustomerPackage'", TextView.class);
    target.favLayout = Utils.findRequiredViewAsType(source, R.id.ln_favLayout, "field 'favLayout'", LinearLayout.class);
    target.recentContainer = Utils.findRequiredViewAsType(source, R.id.recentContainer, "field 'recentContainer'", LinearLayout.class);
    target.offerView = Utils.findRequiredViewAsType(source, R.id.offerView, "field 'offerView'", OfferView.class);
    target.proceedBtn = Utils.findRequiredViewAsType(source, R.id.proceedBtn, "field 'proceedBtn'", IMERedButtonV2.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", CustomFloatingButton.class);
    target.tvCableCustomerMobileNumberEdtTxt = Utils.findRequiredViewAsType(source, R.id.tvCableCustomerMobileNumberEdtTxt, "field 'tvCableCustomerMobileNumberEdtTxt'", CustomOuterInput.class);
  }

  @Override
  public void unbind() {
    DishHomeFragment target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so an exception while nulling still leaves the
    // binding marked as cleared.
    this.target = null;

    // Every field set in the constructor is nulled here, one for one, so a field added there needs
    // a matching line here.
    target.customerIdEdTxt = null;
    target.amountEdTxt = null;
    target.recyclerView = null;
    target.rlCustomerInfo = null;
    target.tvCustomerName = null;
    target.tvCustomerAddress = null;
    target.tvCustomerPackage = null;
    target.favLayout = null;
    target.recentContainer = null;
    target.offerView = null;
    target.proceedBtn = null;
    target.fab = null;
    target.tvCableCustomerMobileNumberEdtTxt = null;
  }
}
