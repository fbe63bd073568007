/*
 * Connects SendPayListingFragment's annotated fields to views in its inflated layout and routes
 * taps on the date and services containers to onViewClicked and onServiceClicked. The constructor
 * looks up each view by id and fails when one is missing or of the wrong type. unbind nulls every
 * field and detaches both click listeners, and it may run only once per binding.
 */
package com.velvivan.imepaymerchant.features.paperlessdocument;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;

public class SendPayListingFragment_ViewBinding implements Unbinder {
  private SendPayListingFragment target;

  /**
   * The date container is kept so unbind can remove its click listener.
   */
  private View view7f0a01de;

  /**
   * The services container, kept for the same reason.
   */
  private View view7f0a081e;

  public SendPayListingFragment_ViewBinding(final SendPayListingFragment target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception message when the view is missing or cannot
    // be cast.
    view = Utils.findRequiredView(source, R.id.date_container, "field 'dateContainer' and method 'onViewClicked'");
    target.dateContainer = Utils.castView(view, R.id.date_container, "field 'dateContainer'", RelativeLayout.class);
    view7f0a01de = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first has been handled,
    // so the picker is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTransactionDate = Utils.findRequiredViewAsType(source, R.id.tv_transaction_date, "field 'tvTransactionDate'", TextView.class);
    target.tvServices = Utils.findRequiredViewAsType(source, R.id.tv_services, "field 'tvServices'", TextView.class);
    view = Utils.findRequiredView(source, R.id.services_container, "field 'servicesContainer' and method 'onServiceClicked'");
    target.servicesContainer = Utils.castView(view, R.id.services_container, "field 'servicesContainer'", RelativeLayout.class);
    view7f0a081e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServiceClicked();
      }
    });
    target.etTransaction = Utils.findRequiredViewAsType(source, R.id.et_transaction, "field 'etTransaction'", ImePayEditText.class);
    target.searchTransaction = Utils.findRequiredViewAsType(source, R.id.search_transaction, "field 'searchTransaction'", RelativeLayout.class);
    target.upperContainer = Utils.findRequiredViewAsType(source, R.id.upper_container, "field 'upperContainer'", LinearLayout.class);
    target.rvPayList = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvPayList'", RecyclerView.class);
    target.llNoRecord = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'llNoRecord'", LinearLayout.class);
    target.ivErrorImage = Utils.findRequiredViewAsType(source, R.id.iv_error_image, "field 'ivErrorImage'", ImageView.class);
    target.tvErrorText = Utils.findRequiredViewAsType(source, R.id.tv_error_text, "field 'tvErrorText'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'btnRetry'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    SendPayListingFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so repeated calls fail fast instead of nulling twice.
    this.target = null;

    target.dateContainer = null;
    target.tvTransactionDate = null;
    target.tvServices = null;
    target.servicesContainer = null;
    target.etTransaction = null;
    target.searchTransaction = null;
    target.upperContainer = null;
    target.rvPayList = null;
    target.llNoRecord = null;
    target.ivErrorImage = null;
    target.tvErrorText = null;
    target.btnRetry = null;
    target.swipeRefreshLayout = null;
    target.coordinatorLayout = null;

    // Removing the listeners stops the views from holding references back to the fragment after
    // unbinding.
    view7f0a01de.setOnClickListener(null);
    view7f0a01de = null;
    view7f0a081e.setOnClickListener(null);
    view7f0a081e = null;
  }
}
