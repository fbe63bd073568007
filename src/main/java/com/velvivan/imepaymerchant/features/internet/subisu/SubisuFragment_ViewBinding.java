/*
 * Connects the Subisu fragment's view fields to views in an inflated layout and releases them
 * again. The constructor looks up each field by resource id in the given root view and casts it to
 * the field's type, and unbind clears the same fields and can run only once per binding.
 */
package com.velvivan.imepaymerchant.features.internet.subisu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.components.customview.OfferView;

public class SubisuFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a second call is detected.
   */
  private SubisuFragment target;

  public SubisuFragment_ViewBinding(SubisuFragment target, View source) {
    this.target = target;

    // findRequiredView has no type argument, so this field gets a plain View; ButterKnife's
    // findRequired calls throw when the id is missing from the layout, naming the quoted field in
    // the message.
    target.bottomSheetProceedContainer = Utils.findRequiredView(source, R.id.tvCableFragmentProceedContainer, "field 'bottomSheetProceedContainer'");
    target.proceedBtn = Utils.findRequiredViewAsType(source, R.id.fab_proceed, "field 'proceedBtn'", CustomFloatingButton.class);
    target.subisuCustomerUsernameEdTxt = Utils.findRequiredViewAsType(source, R.id.subisuCustomerUsernameEdTxt, "field 'subisuCustomerUsernameEdTxt'", CustomOuterInput.class);
    target.subisuAmountEdTxt = Utils.findRequiredViewAsType(source, R.id.subisuAmountEdTxt, "field 'subisuAmountEdTxt'", CustomOuterInput.class);
    target.logoImage = Utils.findRequiredViewAsType(source, R.id.logo_image, "field 'logoImage'", ImageView.class);
    target.logoTitle = Utils.findRequiredViewAsType(source, R.id.logo_title, "field 'logoTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.suggestedPayAmountRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.favLayout = Utils.findRequiredViewAsType(source, R.id.ln_favLayout, "field 'favLayout'", LinearLayout.class);
    target.recentContainer = Utils.findRequiredViewAsType(source, R.id.recentContainer, "field 'recentContainer'", LinearLayout.class);
    target.offerView = Utils.findRequiredViewAsType(source, R.id.offerView, "field 'offerView'", OfferView.class);
    target.subisuCustomerNameEdTxt = Utils.findRequiredViewAsType(source, R.id.subisuCustomerNameEdTxt, "field 'subisuCustomerNameEdTxt'", CustomOuterInput.class);
    // Field name and id differ here: subisuCustomerMobileNumberEdTxt is bound to
    // R.id.subisuCustomerPhoneNumberEdTxt, so renaming either one must keep this pair matched.
    target.subisuCustomerMobileNumberEdTxt = Utils.findRequiredViewAsType(source, R.id.subisuCustomerPhoneNumberEdTxt, "field 'subisuCustomerMobileNumberEdTxt'", CustomOuterInput.class);
  }

  @Override
  public void unbind() {
    SubisuFragment target = this.target;
    // A second unbind throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be released while the fragment lives on; reading them
    // after unbind yields null.
    target.bottomSheetProceedContainer = null;
    target.proceedBtn = null;
    target.subisuCustomerUsernameEdTxt = null;
    target.subisuAmountEdTxt = null;
    target.logoImage = null;
    target.logoTitle = null;
    target.recyclerView = null;
    target.favLayout = null;
    target.recentContainer = null;
    target.offerView = null;
    target.subisuCustomerNameEdTxt = null;
    target.subisuCustomerMobileNumberEdTxt = null;
  }
}
