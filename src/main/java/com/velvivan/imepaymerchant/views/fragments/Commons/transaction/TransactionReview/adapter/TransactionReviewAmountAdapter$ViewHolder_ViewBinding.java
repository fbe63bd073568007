/*
 * Binds the amount row holder's title, plus/minus icon and amount views by id from the item view.
 * unbind nulls all three and throws if it is called a second time.
 */
package com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.adapter;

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
  public TransactionReviewAmountAdapter$ViewHolder_ViewBinding(
      TransactionReviewAmountAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if item_amount_list lacks the id or the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPlusMinus = Utils.findRequiredViewAsType(source, R.id.iv_plus_minus, "field 'ivPlusMinus'", ImageView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionReviewAmountAdapter.ViewHolder target = this.target;
    // target doubles as the "still bound" marker, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivPlusMinus = null;
    target.tvAmount = null;
  }
}
