/*
 * Wires the four view fields of InsurancePaymentListingFragment from an inflated view and clears
 * them again on unbind; ButterKnife.bind in the fragment leads to this constructor.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;

public class InsurancePaymentListingFragment_ViewBinding implements Unbinder {
  private InsurancePaymentListingFragment target;

  public InsurancePaymentListingFragment_ViewBinding(InsurancePaymentListingFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or the view is of another type, and puts
    // the quoted field description in the message.
    target.insuranceRV = Utils.findRequiredViewAsType(source, R.id.insuranceListingRv, "field 'insuranceRV'", RecyclerView.class);
    target.searchInsurance = Utils.findRequiredViewAsType(source, R.id.et_search_insurance, "field 'searchInsurance'", ImePayEditText.class);
    target.llErrorLayout = Utils.findRequiredViewAsType(source, R.id.ll_error_layout, "field 'llErrorLayout'", LinearLayout.class);
    target.tvErrorText = Utils.findRequiredViewAsType(source, R.id.tv_error_text, "field 'tvErrorText'", NunitoRegularTextView.class);
  }

  @Override
  public void unbind() {
    InsurancePaymentListingFragment target = this.target;
    // A second unbind throws instead of passing silently; the target is cleared first, so the
    // fragment is no longer referenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.insuranceRV = null;
    target.searchInsurance = null;
    target.llErrorLayout = null;
    target.tvErrorText = null;
  }
}
