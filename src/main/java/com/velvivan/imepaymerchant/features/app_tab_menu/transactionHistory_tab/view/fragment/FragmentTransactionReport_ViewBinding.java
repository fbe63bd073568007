/*
 * Connects a FragmentTransactionReport's seven view fields to views found under a given root, and
 * clears them again on unbind. The constructor looks up each id and casts the result to the
 * field's widget type. unbind nulls those same fields so the fragment keeps no view references
 * once its view is gone.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButton;

public class FragmentTransactionReport_ViewBinding implements Unbinder {
  /**
   * Kept until unbind so the fields can be cleared; once it is null, this binding is spent.
   */
  private FragmentTransactionReport target;

  public FragmentTransactionReport_ViewBinding(FragmentTransactionReport target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or has another type; the
    // quoted field name is used in that error.
    target.transactionDate = Utils.findRequiredViewAsType(source, R.id.transaction_date, "field 'transactionDate'", TextView.class);
    target.transId = Utils.findRequiredViewAsType(source, R.id.trans_id, "field 'transId'", TextView.class);
    target.tranAmount = Utils.findRequiredViewAsType(source, R.id.tran_amount, "field 'tranAmount'", TextView.class);
    target.tvTransName = Utils.findRequiredViewAsType(source, R.id.tv_trans_name, "field 'tvTransName'", TextView.class);
    target.recyclerViewTransactionDetails = Utils.findRequiredViewAsType(source, R.id.recycler_view_transaction_details, "field 'recyclerViewTransactionDetails'", RecyclerView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
    target.btnDownload = Utils.findRequiredViewAsType(source, R.id.btn_download, "field 'btnDownload'", IMERedButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentTransactionReport target = this.target;
    // A second unbind ends here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transactionDate = null;
    target.transId = null;
    target.tranAmount = null;
    target.tvTransName = null;
    target.recyclerViewTransactionDetails = null;
    target.rootLayout = null;
    target.btnDownload = null;
  }
}
