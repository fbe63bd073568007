/*
 * Binds the fragment's RecyclerView and heading TextView by id from its inflated layout, and nulls
 * both on unbind. ButterKnife.bind in the fragment locates this class by name and runs its
 * constructor.
 */
package com.velvivan.imepaymerchant.features.customerDetails;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class CustomerDetailsFragment_ViewBinding implements Unbinder {
  private CustomerDetailsFragment target;

  @UiThread
  public CustomerDetailsFragment_ViewBinding(CustomerDetailsFragment target, View source) {
    this.target = target;

    // Both views are required: a missing id or a view of the wrong class throws when the view is
    // bound.
    target.rvCustomerDetails = Utils.findRequiredViewAsType(source, R.id.rv_customer_details, "field 'rvCustomerDetails'", RecyclerView.class);
    target.tvCustomerDetails = Utils.findRequiredViewAsType(source, R.id.tv_customerDetails, "field 'tvCustomerDetails'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerDetailsFragment target = this.target;
    // Blocks a second unbind, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCustomerDetails = null;
    target.tvCustomerDetails = null;
  }
}
