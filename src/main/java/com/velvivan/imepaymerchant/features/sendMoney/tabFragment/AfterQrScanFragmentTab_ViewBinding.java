/*
 * Sets the fragment's four view fields from the inflated layout by id, and clears them again on
 * unbind. An instance binds one fragment once, and unbind works only once.
 */
package com.velvivan.imepaymerchant.features.sendMoney.tabFragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;

public class AfterQrScanFragmentTab_ViewBinding implements Unbinder {
  private AfterQrScanFragmentTab target;

  public AfterQrScanFragmentTab_ViewBinding(AfterQrScanFragmentTab target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is of another
    // type, so the layout must contain all four views.
    target.btn_proceed = Utils.findRequiredViewAsType(source, R.id.btn_proceed, "field 'btn_proceed'", Button.class);
    target.tv_customer_name = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tv_customer_name'", NunitoSemiBoldTextView.class);
    target.tv_mobile_number = Utils.findRequiredViewAsType(source, R.id.tv_mobile_number, "field 'tv_mobile_number'", NunitoRegularTextView.class);
    target.et_send_money_amount = Utils.findRequiredViewAsType(source, R.id.et_send_money_amount, "field 'et_send_money_amount'", ImePayEditText.class);
  }

  @Override
  public void unbind() {
    AfterQrScanFragmentTab target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_proceed = null;
    target.tv_customer_name = null;
    target.tv_mobile_number = null;
    target.et_send_money_amount = null;
  }
}
