/*
 * Binds the three views of an amount row to the holder's fields by id and clears them again on
 * unbind. The constructor must run on the UI thread and be given the row's root view, and unbind
 * may be called only once.
 */
package com.velvivan.imepaymerchant.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class TransactionReviewAmountAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TransactionReviewAmountAdapter.ViewHolder target;

  @UiThread
  public TransactionReviewAmountAdapter$ViewHolder_ViewBinding(TransactionReviewAmountAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the layout lacks that id or the view
    // found has a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPlusMinus = Utils.findRequiredViewAsType(source, R.id.iv_plus_minus, "field 'ivPlusMinus'", ImageView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionReviewAmountAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivPlusMinus = null;
    target.tvAmount = null;
  }
}
