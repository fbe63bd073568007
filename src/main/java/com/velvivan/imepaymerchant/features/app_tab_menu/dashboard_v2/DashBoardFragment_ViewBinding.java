/*
 * Binds DashBoardFragment's view fields to views found by id under the fragment's root view, and
 * releases them on unbind. The constructor looks up each view and checks it against the field's
 * declared type. unbind clears the stored target and then nulls every field, so it can run only
 * once per construction.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.dashboard_v2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class DashBoardFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are written; null after unbind, which marks this binding as spent.
   */
  private DashBoardFragment target;

  public DashBoardFragment_ViewBinding(DashBoardFragment target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing from the layout or the view has a
    // different class, so layout mismatches surface when the fragment's view is bound.
    target.tvDurationTimeTitle = Utils.findRequiredViewAsType(source, R.id.tvDurationTimeTitle, "field 'tvDurationTimeTitle'", AppCompatTextView.class);
    target.ivTimeDurationExpander = Utils.findRequiredViewAsType(source, R.id.ivTimeDurationExpander, "field 'ivTimeDurationExpander'", ImageView.class);
    target.tvTransactionAmount = Utils.findRequiredViewAsType(source, R.id.tvTransactionAmount, "field 'tvTransactionAmount'", AppCompatTextView.class);
    target.tvCommissionEarnerAmount = Utils.findRequiredViewAsType(source, R.id.tvCommissionEarnerAmount, "field 'tvCommissionEarnerAmount'", AppCompatTextView.class);
    target.tvCustomerAcquired = Utils.findRequiredViewAsType(source, R.id.tvCustomerAcquired, "field 'tvCustomerAcquired'", AppCompatTextView.class);
    target.tvTotalTransaction = Utils.findRequiredViewAsType(source, R.id.tvTotalTransaction, "field 'tvTotalTransaction'", AppCompatTextView.class);
    target.tvTotalMargin = Utils.findRequiredViewAsType(source, R.id.tvTotalMargin, "field 'tvTotalMargin'", AppCompatTextView.class);
    target.tvActiveAgents = Utils.findRequiredViewAsType(source, R.id.tvActiveAgents, "field 'tvActiveAgents'", AppCompatTextView.class);
    target.tvNewAgents = Utils.findRequiredViewAsType(source, R.id.tvNewAgents, "field 'tvNewAgents'", AppCompatTextView.class);
    target.tvNewCustomers = Utils.findRequiredViewAsType(source, R.id.tvNewCustomers, "field 'tvNewCustomers'", AppCompatTextView.class);
    target.refreshFeedLayout = Utils.findRequiredViewAsType(source, R.id.refreshFeedLayout, "field 'refreshFeedLayout'", SwipeRefreshLayout.class);
    target.layoutAutomaticMargin = Utils.findRequiredViewAsType(source, R.id.layoutAutomaticMargin, "field 'layoutAutomaticMargin'", LinearLayout.class);
    target.layoutDashboardDistributorDetails = Utils.findRequiredViewAsType(source, R.id.layoutDashboardDistributorDetails, "field 'layoutDashboardDistributorDetails'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DashBoardFragment target = this.target;
    // Calling unbind twice throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment's view fields are null, so callbacks still arriving, such as a
    // late network response, would fail on them.
    target.tvDurationTimeTitle = null;
    target.ivTimeDurationExpander = null;
    target.tvTransactionAmount = null;
    target.tvCommissionEarnerAmount = null;
    target.tvCustomerAcquired = null;
    target.tvTotalTransaction = null;
    target.tvTotalMargin = null;
    target.tvActiveAgents = null;
    target.tvNewAgents = null;
    target.tvNewCustomers = null;
    target.refreshFeedLayout = null;
    target.layoutAutomaticMargin = null;
    target.layoutDashboardDistributorDetails = null;
  }
}
