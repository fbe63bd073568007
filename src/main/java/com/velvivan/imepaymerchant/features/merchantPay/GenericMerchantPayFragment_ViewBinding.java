/*
 * Wires the fragment's five view fields from a source view by id, then clears them on unbind.
 * Binding must happen before the fragment touches those fields, and they are null again after
 * unbind.
 */
package com.velvivan.imepaymerchant.features.merchantPay;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;

public class GenericMerchantPayFragment_ViewBinding implements Unbinder {
  private GenericMerchantPayFragment target;

  public GenericMerchantPayFragment_ViewBinding(GenericMerchantPayFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with this id is missing or has the wrong type. The
    // error message names the field.
    target.searchMerchantEditText = Utils.findRequiredViewAsType(source, R.id.searchMerchantEditText, "field 'searchMerchantEditText'", ImePayEditText.class);
    target.offersInNearByMerchantRecycleView = Utils.findRequiredViewAsType(source, R.id.offersInNearByMerchantRecycleView, "field 'offersInNearByMerchantRecycleView'", RecyclerView.class);
    target.nearByMerchantRecycleView = Utils.findRequiredViewAsType(source, R.id.nearByMerchantRecycleView, "field 'nearByMerchantRecycleView'", RecyclerView.class);
    target.nearByMerchantRecycleViewHeader = Utils.findRequiredViewAsType(source, R.id.nearByMerchantRecycleViewHeader, "field 'nearByMerchantRecycleViewHeader'", TextView.class);
    target.distanceSpinner = Utils.findRequiredViewAsType(source, R.id.distanceSpinner, "field 'distanceSpinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    GenericMerchantPayFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding the views after unbind. Any later use of
    // them throws NullPointerException.
    target.searchMerchantEditText = null;
    target.offersInNearByMerchantRecycleView = null;
    target.nearByMerchantRecycleView = null;
    target.nearByMerchantRecycleViewHeader = null;
    target.distanceSpinner = null;
  }
}
