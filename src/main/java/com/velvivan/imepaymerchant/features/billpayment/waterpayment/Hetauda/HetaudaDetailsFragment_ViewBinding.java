/*
 * Connects the fragment's annotated fields to views found by id in the inflated layout. A missing
 * view, or one of the wrong type, makes the constructor throw. The see-bill view also gets a
 * debouncing click listener that calls onViewClicked. unbind sets every bound field to null and
 * removes that listener, and calling it a second time throws.
 */
package com.velvivan.imepaymerchant.features.billpayment.waterpayment.Hetauda;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButton;

public class HetaudaDetailsFragment_ViewBinding implements Unbinder {
  private HetaudaDetailsFragment target;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  private View tvSeeBillView;

  public HetaudaDetailsFragment_ViewBinding(final HetaudaDetailsFragment target, View source) {
    this.target = target;

    target.diyaloConfirmPayBillBtn = Utils.findRequiredViewAsType(source, R.id.diyaloConfirmPayBillBtn, "field 'diyaloConfirmPayBillBtn'", IMERedButton.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.customerNameTxtView, "field 'tvCustomerName'", TextView.class);
    target.tvCustomerId = Utils.findRequiredViewAsType(source, R.id.tv_customer_id, "field 'tvCustomerId'", TextView.class);
    target.tvMeterNo = Utils.findRequiredViewAsType(source, R.id.tv_meter_no, "field 'tvMeterNo'", TextView.class);
    target.tvAreaNumber = Utils.findRequiredViewAsType(source, R.id.tv_area_number, "field 'tvAreaNumber'", TextView.class);
    target.tvAdvanceAvailable = Utils.findRequiredViewAsType(source, R.id.tv_advance_available, "field 'tvAdvanceAvailable'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.totalAmount, "field 'tvTotalAmount'", TextView.class);
    View view;
    // The view is looked up once and then serves both as the tvSeeBill field and as the target of
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tv_see_bill, "field 'tvSeeBill' and method 'onViewClicked'");
    target.tvSeeBill = Utils.castView(view, R.id.tv_see_bill, "field 'tvSeeBill'", TextView.class);
    tvSeeBillView = view;
    // DebouncingOnClickListener ignores clicks that follow one another too quickly, so a double
    // tap opens the dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HetaudaDetailsFragment target = this.target;
    // Clearing target first makes any later unbind throw, not silently do nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.diyaloConfirmPayBillBtn = null;
    target.tvCustomerName = null;
    target.tvCustomerId = null;
    target.tvMeterNo = null;
    target.tvAreaNumber = null;
    target.tvAdvanceAvailable = null;
    target.tvTotalAmount = null;
    target.tvSeeBill = null;

    // Removes the listener so that the view no longer refers to the fragment after unbind.
    tvSeeBillView.setOnClickListener(null);
    tvSeeBillView = null;
  }
}
