/*
 * Connects a TransactionHistoryDetailFragment's seven view fields to views found under a given
 * root, and clears them on unbind. The constructor finds each id and casts it to the field's
 * widget type, including the NunitoSemiBoldTextView fields. unbind nulls those same fields so the
 * fragment keeps no view references after its view is destroyed.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;

public class TransactionHistoryDetailFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind so the fields can be cleared; once it is null, this binding is spent.
   */
  private TransactionHistoryDetailFragment target;

  public TransactionHistoryDetailFragment_ViewBinding(TransactionHistoryDetailFragment target,
      View source) {
    this.target = target;

    // Throws if an id is missing under source or has the wrong type; the quoted field name is used
    // in that error.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.tvTxnName = Utils.findRequiredViewAsType(source, R.id.tvTxnName, "field 'tvTxnName'", TextView.class);
    target.tvTxnDetail = Utils.findRequiredViewAsType(source, R.id.tvTxnDetail, "field 'tvTxnDetail'", NunitoSemiBoldTextView.class);
    target.ivPdf = Utils.findRequiredViewAsType(source, R.id.iv_pdf, "field 'ivPdf'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvSeeReceipt = Utils.findRequiredViewAsType(source, R.id.tv_see_receipt, "field 'tvSeeReceipt'", NunitoSemiBoldTextView.class);
    target.contactShotName = Utils.findRequiredViewAsType(source, R.id.tv_contact_twoAlpha, "field 'contactShotName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionHistoryDetailFragment target = this.target;
    // A repeated unbind ends here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.tvTxnName = null;
    target.tvTxnDetail = null;
    target.ivPdf = null;
    target.recyclerView = null;
    target.tvSeeReceipt = null;
    target.contactShotName = null;
  }
}
