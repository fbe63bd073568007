/*
 * Fills the four TextView fields of a bill row holder from the row view by id, throwing if any
 * view is missing or has the wrong type. unbind sets them back to null and refuses a second call.
 */
package com.velvivan.imepaymerchant.features.billpayment.waterpayment.Hetauda;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class HetaudaKhanepaniAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HetaudaKhanepaniAdapter.ViewHolder target;

  @UiThread
  public HetaudaKhanepaniAdapter$ViewHolder_ViewBinding(HetaudaKhanepaniAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvRebate = Utils.findRequiredViewAsType(source, R.id.tv_rebate, "field 'tvRebate'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HetaudaKhanepaniAdapter.ViewHolder target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvAmount = null;
    target.tvRebate = null;
    target.tvTotalAmount = null;
  }
}
