/*
 * Looks up a GenericReceiptFragment's views in the given source view, stores them in the
 * fragment's fields and makes the download button call onViewClicked. unbind clears all of these
 * references, and this object keeps the target and the button so it can do that. The constructor
 * must run on the inflated layout before the fields are used, and unbind works only once.
 */
package com.velvivan.imepaymerchant.features.mobilerecharge.mobilerechargev3;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class GenericReceiptFragment_ViewBinding implements Unbinder {
  private GenericReceiptFragment target;

  private View btnDownload;

  public GenericReceiptFragment_ViewBinding(final GenericReceiptFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another class, and the
    // quoted string names the field in that error.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
    target.tvTransactionDate = Utils.findRequiredViewAsType(source, R.id.transaction_date, "field 'tvTransactionDate'", TextView.class);
    target.tvTransId = Utils.findRequiredViewAsType(source, R.id.trans_id, "field 'tvTransId'", TextView.class);
    target.tvTranAmount = Utils.findRequiredViewAsType(source, R.id.tran_amount, "field 'tvTranAmount'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvDetails = Utils.findRequiredViewAsType(source, R.id.rv_details, "field 'rvDetails'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.btn_download, "method 'onViewClicked'");
    btnDownload = view;
    // DebouncingOnClickListener ignores taps that follow too quickly, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GenericReceiptFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.tvTransactionDate = null;
    target.tvTransId = null;
    target.tvTranAmount = null;
    target.tvTitle = null;
    target.rvDetails = null;

    // Removing the listener drops the fragment reference the listener captured.
    btnDownload.setOnClickListener(null);
    btnDownload = null;
  }
}
