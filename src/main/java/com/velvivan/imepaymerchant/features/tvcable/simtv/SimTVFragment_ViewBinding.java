/*
 * Connects SimTVFragment's annotated view fields to the views in its layout. The constructor looks
 * up each id under the source view and casts it to the field's type. unbind() clears the same nine
 * fields so the fragment no longer holds the views.
 */
package com.velvivan.imepaymerchant.features.tvcable.simtv;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.components.customview.OfferView;

public class SimTVFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment while bound. unbind() sets it to null to mark that the bindings are gone.
   */
  private SimTVFragment target;

  @UiThread
  public SimTVFragment_ViewBinding(SimTVFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type. The quoted field name is used in that error message.
    target.simTvCustomerUsernameEdTxt = Utils.findRequiredViewAsType(source, R.id.simTvCustomerUsernameEdTxt, "field 'simTvCustomerUsernameEdTxt'", CustomOuterInput.class);
    target.simTvCustomerNameEdTxt = Utils.findRequiredViewAsType(source, R.id.simTvCustomerNameEdTxt, "field 'simTvCustomerNameEdTxt'", CustomOuterInput.class);
    target.simTvCustomerMobileNumberEdtTxt = Utils.findRequiredViewAsType(source, R.id.simTvCustomerMobileNumberEdtTxt, "field 'simTvCustomerMobileNumberEdtTxt'", CustomOuterInput.class);
    target.simTvAmountEdTxt = Utils.findRequiredViewAsType(source, R.id.simTvAmountEdTxt, "field 'simTvAmountEdTxt'", CustomOuterInput.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.suggestedPayAmountRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.favLayout = Utils.findRequiredViewAsType(source, R.id.ln_favLayout, "field 'favLayout'", LinearLayout.class);
    target.recentContainer = Utils.findRequiredViewAsType(source, R.id.recentContainer, "field 'recentContainer'", LinearLayout.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", CustomFloatingButton.class);
    target.offerView = Utils.findRequiredViewAsType(source, R.id.offerView, "field 'offerView'", OfferView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimTVFragment target = this.target;
    // Calling unbind() a second time throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets every bound field back to null so the fragment drops its references to the views.
    target.simTvCustomerUsernameEdTxt = null;
    target.simTvCustomerNameEdTxt = null;
    target.simTvCustomerMobileNumberEdtTxt = null;
    target.simTvAmountEdTxt = null;
    target.recyclerView = null;
    target.favLayout = null;
    target.recentContainer = null;
    target.fab = null;
    target.offerView = null;
  }
}
