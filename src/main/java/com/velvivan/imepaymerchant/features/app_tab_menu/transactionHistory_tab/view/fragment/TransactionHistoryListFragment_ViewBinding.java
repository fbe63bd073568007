/*
 * Connects TransactionHistoryListFragment's fields to views in the inflated layout by id, using
 * required lookups, and clears them again. The constructor fills every bound field and wires the
 * services container's click to onServiceClicked. unbind nulls all those fields and removes that
 * click listener. It may run only once per binding, since it checks and clears its target first.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;

public class TransactionHistoryListFragment_ViewBinding implements Unbinder {
  private TransactionHistoryListFragment target;

  /**
   * Holds the services container so unbind can remove the click listener attached to it.
   */
  private View view7f0a081e;

  public TransactionHistoryListFragment_ViewBinding(final TransactionHistoryListFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field if the id is absent or of the
    // wrong type, so a layout change without matching fields fails at bind time.
    target.dateContainer = Utils.findRequiredViewAsType(source, R.id.date_container, "field 'dateContainer'", RelativeLayout.class);
    target.tvTransactionDate = Utils.findRequiredViewAsType(source, R.id.tv_transaction_date, "field 'tvTransactionDate'", TextView.class);
    target.tvServices = Utils.findRequiredViewAsType(source, R.id.tv_services, "field 'tvServices'", TextView.class);
    // The description names both the field and the click method, so a missing view reports both
    // uses.
    view = Utils.findRequiredView(source, R.id.services_container, "field 'servicesContainer' and method 'onServiceClicked'");
    target.servicesContainer = Utils.castView(view, R.id.services_container, "field 'servicesContainer'", RelativeLayout.class);
    view7f0a081e = view;
    // The debouncing listener drops taps that follow too closely, so a double tap does not open
    // the services sheet twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onServiceClicked();
      }
    });
    target.etTransaction = Utils.findRequiredViewAsType(source, R.id.et_transaction, "field 'etTransaction'", ImePayEditText.class);
    target.searchTransaction = Utils.findRequiredViewAsType(source, R.id.search_transaction, "field 'searchTransaction'", RelativeLayout.class);
    target.upperContainer = Utils.findRequiredViewAsType(source, R.id.upper_container, "field 'upperContainer'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llNoRecord = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'llNoRecord'", LinearLayout.class);
    target.ivErrorImage = Utils.findRequiredViewAsType(source, R.id.iv_error_image, "field 'ivErrorImage'", ImageView.class);
    target.tvErrorText = Utils.findRequiredViewAsType(source, R.id.tv_error_text, "field 'tvErrorText'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'btnRetry'", TextView.class);
    target.loadMoreProgressBar = Utils.findRequiredViewAsType(source, R.id.load_more_progress_bar, "field 'loadMoreProgressBar'", ProgressBar.class);
    target.refreshTransactionReportLayout = Utils.findRequiredViewAsType(source, R.id.refreshTransactionReportLayout, "field 'refreshTransactionReportLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TransactionHistoryListFragment target = this.target;
    // A second unbind throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateContainer = null;
    target.tvTransactionDate = null;
    target.tvServices = null;
    target.servicesContainer = null;
    target.etTransaction = null;
    target.searchTransaction = null;
    target.upperContainer = null;
    target.recyclerView = null;
    target.llNoRecord = null;
    target.ivErrorImage = null;
    target.tvErrorText = null;
    target.btnRetry = null;
    target.loadMoreProgressBar = null;
    target.refreshTransactionReportLayout = null;

    // Removing the listener drops its reference to the fragment, which it captured as target.
    view7f0a081e.setOnClickListener(null);
    view7f0a081e = null;
  }
}
