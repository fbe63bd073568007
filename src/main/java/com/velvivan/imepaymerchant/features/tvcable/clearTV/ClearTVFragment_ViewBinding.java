/*
 * Binds the views of a fragment's layout to its fields and later releases them, through
 * ButterKnife's Unbinder contract. The constructor fills each field of the target from the given
 * root view, and unbind clears them all so the fragment keeps no references to views once its
 * layout is gone. unbind may be called only once per binding.
 */
package com.velvivan.imepaymerchant.features.tvcable.clearTV;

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

public class ClearTVFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; a null value marks the binding as already cleared.
   */
  private ClearTVFragment target;

  /**
   * Looks up each field's view by its layout id under source. A missing id makes the lookup fail
   * with an exception naming the field, and the typed lookups also fail if the view has another
   * class. Two fields use ids with different names from the field: the proceed container and the
   * mobile-number input.
   */
  public ClearTVFragment_ViewBinding(ClearTVFragment target, View source) {
    this.target = target;

    target.bottomSheetProceedContainer = Utils.findRequiredView(source, R.id.tvCableFragmentProceedContainer, "field 'bottomSheetProceedContainer'");
    target.clearTvCustomerUsernameEdTxt = Utils.findRequiredViewAsType(source, R.id.clearTvCustomerUsernameEdTxt, "field 'clearTvCustomerUsernameEdTxt'", CustomOuterInput.class);
    target.clearTvCustomerNameEdTxt = Utils.findRequiredViewAsType(source, R.id.clearTvCustomerNameEdTxt, "field 'clearTvCustomerNameEdTxt'", CustomOuterInput.class);
    target.clearTvCustomerMobileNumberEdTxt = Utils.findRequiredViewAsType(source, R.id.clearTvCustomerPhoneNumberEdTxt, "field 'clearTvCustomerMobileNumberEdTxt'", CustomOuterInput.class);
    target.clearTvAmountEdTxt = Utils.findRequiredViewAsType(source, R.id.clearTvAmountEdTxt, "field 'clearTvAmountEdTxt'", CustomOuterInput.class);
    target.logoImage = Utils.findRequiredViewAsType(source, R.id.logo_image, "field 'logoImage'", ImageView.class);
    target.logoTitle = Utils.findRequiredViewAsType(source, R.id.logo_title, "field 'logoTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.suggestedPayAmountRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.favLayout = Utils.findRequiredViewAsType(source, R.id.ln_favLayout, "field 'favLayout'", LinearLayout.class);
    target.recentContainer = Utils.findRequiredViewAsType(source, R.id.recentContainer, "field 'recentContainer'", LinearLayout.class);
    target.offerView = Utils.findRequiredViewAsType(source, R.id.offerView, "field 'offerView'", OfferView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", CustomFloatingButton.class);
  }

  @Override
  public void unbind() {
    ClearTVFragment target = this.target;
    // A second call fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer refers to the fragment.
    this.target = null;

    target.bottomSheetProceedContainer = null;
    target.clearTvCustomerUsernameEdTxt = null;
    target.clearTvCustomerNameEdTxt = null;
    target.clearTvCustomerMobileNumberEdTxt = null;
    target.clearTvAmountEdTxt = null;
    target.logoImage = null;
    target.logoTitle = null;
    target.recyclerView = null;
    target.favLayout = null;
    target.recentContainer = null;
    target.offerView = null;
    target.fab = null;
  }
}
