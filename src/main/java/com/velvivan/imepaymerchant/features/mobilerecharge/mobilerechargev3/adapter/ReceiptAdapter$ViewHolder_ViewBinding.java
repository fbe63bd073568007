/*
 * Binds a receipt row holder to its views and later releases them. The constructor looks up the
 * key label, the value label and the root layout in the row view by id, and stores each one in the
 * holder. unbind sets those fields back to null and may run only once per binding. A second call
 * throws IllegalStateException.
 */
package com.velvivan.imepaymerchant.features.mobilerecharge.mobilerechargev3.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class ReceiptAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReceiptAdapter.ViewHolder target;

  public ReceiptAdapter$ViewHolder_ViewBinding(ReceiptAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvKey = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'tvKey'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ReceiptAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKey = null;
    target.tvValue = null;
    target.root = null;
  }
}
