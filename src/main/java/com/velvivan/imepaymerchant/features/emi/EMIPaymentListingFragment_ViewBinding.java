/*
 * Connects the listing fragment's four view fields to views found by id under the given root, and
 * clears them again on unbind. Each lookup fails when its view is missing or has a different type,
 * so the layout must contain all four ids.
 */
package com.velvivan.imepaymerchant.features.emi;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;

public class EMIPaymentListingFragment_ViewBinding implements Unbinder {
  private EMIPaymentListingFragment target;

  public EMIPaymentListingFragment_ViewBinding(EMIPaymentListingFragment target, View source) {
    // The target is kept so that unbind can null the same fields later.
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.emiListingRv, "field 'recyclerView'", RecyclerView.class);
    target.searchEMI = Utils.findRequiredViewAsType(source, R.id.et_search_tv, "field 'searchEMI'", ImePayEditText.class);
    target.llErrorLayout = Utils.findRequiredViewAsType(source, R.id.ll_error_layout, "field 'llErrorLayout'", LinearLayout.class);
    target.tvErrorText = Utils.findRequiredViewAsType(source, R.id.tv_error_text, "field 'tvErrorText'", NunitoRegularTextView.class);
  }

  @Override
  public void unbind() {
    EMIPaymentListingFragment target = this.target;
    // A second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes any later call take the throw branch.
    this.target = null;

    target.recyclerView = null;
    target.searchEMI = null;
    target.llErrorLayout = null;
    target.tvErrorText = null;
  }
}
