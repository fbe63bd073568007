/*
 * Binds MovieInvoiceFragment's two buttons and three text views by id, then nulls all five fields
 * in unbind; a second unbind throws IllegalStateException.
 */
package com.velvivan.imepaymerchant.features.movieticketing.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;

public class MovieInvoiceFragment_ViewBinding implements Unbinder {
  private MovieInvoiceFragment target;

  public MovieInvoiceFragment_ViewBinding(MovieInvoiceFragment target, View source) {
    this.target = target;

    target.btnView = Utils.findRequiredViewAsType(source, R.id.btn_view_invoice, "field 'btnView'", TextView.class);
    target.btnDownload = Utils.findRequiredViewAsType(source, R.id.btn_download_ticket, "field 'btnDownload'", TextView.class);
    // The view at this id must be a NunitoRegularTextView in the layout; a plain TextView here
    // fails the typed lookup.
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", NunitoRegularTextView.class);
    target.tvTranDate = Utils.findRequiredViewAsType(source, R.id.tv_tranDate, "field 'tvTranDate'", TextView.class);
    target.tvTranId = Utils.findRequiredViewAsType(source, R.id.tv_tranId, "field 'tvTranId'", TextView.class);
  }

  @Override
  public void unbind() {
    MovieInvoiceFragment target = this.target;
    // Clearing target first makes any later unbind call fail at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnView = null;
    target.btnDownload = null;
    target.tvDescription = null;
    target.tvTranDate = null;
    target.tvTranId = null;
  }
}
