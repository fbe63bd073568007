/*
 * Binds the four views of the customer detail screen into a MyCustomerDetailFragment's fields and
 * clears them again, following ButterKnife's Unbinder contract. The constructor needs the
 * fragment's inflated layout as source, and unbind is meant to be called once, when those views
 * are torn down.
 */
package com.velvivan.imepaymerchant.features.mycustomers.mycustomerdetail;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;

public class MyCustomerDetailFragment_ViewBinding implements Unbinder {
  private MyCustomerDetailFragment target;

  @UiThread
  public MyCustomerDetailFragment_ViewBinding(MyCustomerDetailFragment target,
                                              View source) {
    // The stored reference lets unbind reach the same fragment. It also marks whether the bindings
    // are still live.
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the stated class,
    // so a layout change fails here at bind time instead of surfacing later as a null field.
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tvCustomerName, "field 'tvCustomerName'", NunitoSemiBoldTextView.class);
    target.tvMobileNumber = Utils.findRequiredViewAsType(source, R.id.tvMobileNumber, "field 'tvMobileNumber'", NunitoRegularTextView.class);
    target.ivEditProfile = Utils.findRequiredViewAsType(source, R.id.ivEditProfile, "field 'ivEditProfile'", LinearLayout.class);
    target.rvCustomerDetail = Utils.findRequiredViewAsType(source, R.id.rvCustomerDetail, "field 'rvCustomerDetail'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCustomerDetailFragment target = this.target;
    // Reading and then nulling the reference first makes a second unbind throw instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCustomerName = null;
    target.tvMobileNumber = null;
    target.ivEditProfile = null;
    target.rvCustomerDetail = null;
  }
}
