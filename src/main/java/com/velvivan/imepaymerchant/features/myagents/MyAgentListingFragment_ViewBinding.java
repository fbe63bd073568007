/*
 * Connects MyAgentListingFragment's view fields to the views in its layout. The constructor looks
 * up each id in the inflated view and assigns it to the matching field, which must be
 * package-private so this class can write it. unbind clears the fields again, and the fragment
 * calls it from onDestroyView.
 */
package com.velvivan.imepaymerchant.features.myagents;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;

public class MyAgentListingFragment_ViewBinding implements Unbinder {
  private MyAgentListingFragment target;

  @UiThread
  public MyAgentListingFragment_ViewBinding(MyAgentListingFragment target, View source) {
    this.target = target;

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
  @CallSuper
  public void unbind() {
    MyAgentListingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
