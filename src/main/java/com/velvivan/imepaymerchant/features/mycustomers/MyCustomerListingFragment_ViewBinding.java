/*
 * ButterKnife view binding for the customer-listing fragment. ButterKnife.bind in onViewCreated
 * runs the constructor, which looks up each @BindView id in the inflated view and assigns the
 * matching fragment field. unbind, called from onDestroyView, clears those fields again. The field
 * list and ids must match the fragment's @BindView annotations.
 */
package com.velvivan.imepaymerchant.features.mycustomers;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;

public class MyCustomerListingFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is how a second unbind is detected.
   */
  private MyCustomerListingFragment target;

  public MyCustomerListingFragment_ViewBinding(MyCustomerListingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, and names the field in the message.
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btnSearch, "field 'btnSearch'", RelativeLayout.class);
    target.etMobileNumberFirstName = Utils.findRequiredViewAsType(source, R.id.et_mobile_number_first_name, "field 'etMobileNumberFirstName'", ImePayEditText.class);
    target.rvCustomerList = Utils.findRequiredViewAsType(source, R.id.rv_customer_list, "field 'rvCustomerList'", RecyclerView.class);
    target.tvNoItemsFound = Utils.findRequiredViewAsType(source, R.id.tv_no_items_found, "field 'tvNoItemsFound'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'btnRetry'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.loadMoreProgressBar = Utils.findRequiredViewAsType(source, R.id.load_more_progress_bar, "field 'loadMoreProgressBar'", ProgressBar.class);
    target.fetchingProgressBar = Utils.findRequiredViewAsType(source, R.id.fetching_progress_bar, "field 'fetchingProgressBar'", ProgressBar.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", LinearLayout.class);
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
  }

  @Override
  public void unbind() {
    MyCustomerListingFragment target = this.target;
    // Only one unbind is allowed per binding; the fragment's onDestroyView catches this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding no longer points at the fragment.
    this.target = null;

    // Nulling each field stops the fragment from holding views of a destroyed hierarchy; they stay
    // null until the next bind.
    target.btnSearch = null;
    target.etMobileNumberFirstName = null;
    target.rvCustomerList = null;
    target.tvNoItemsFound = null;
    target.tvMessage = null;
    target.btnRetry = null;
    target.container = null;
    target.loadMoreProgressBar = null;
    target.fetchingProgressBar = null;
    target.errorLayout = null;
    target.shimmerFrameLayout = null;
  }
}
