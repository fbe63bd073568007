/*
 * Binds the key name text view, the value text view and the row's LinearLayout container to the
 * holder's fields, and unbind sets them back to null. Each lookup by id fails with a message
 * naming the field if the view is absent or has a different type.
 */
package com.velvivan.imepaymerchant.views.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class TransactionReviewFragmentV2InfoRVAdapter$TransactionReviewFragmentV2InfoRVViewHolder_ViewBinding implements Unbinder {
  private TransactionReviewFragmentV2InfoRVAdapter.TransactionReviewFragmentV2InfoRVViewHolder target;

  @UiThread
  public TransactionReviewFragmentV2InfoRVAdapter$TransactionReviewFragmentV2InfoRVViewHolder_ViewBinding(TransactionReviewFragmentV2InfoRVAdapter.TransactionReviewFragmentV2InfoRVViewHolder target,
      View source) {
    this.target = target;

    target.keyName = Utils.findRequiredViewAsType(source, R.id.transactionKeyNameTxtView, "field 'keyName'", TextView.class);
    target.keyValue = Utils.findRequiredViewAsType(source, R.id.transactionKeyValueTxtView, "field 'keyValue'", TextView.class);
    // The container is bound as a LinearLayout so the adapter can change its gravity.
    target.transactionReviewContainer = Utils.findRequiredViewAsType(source, R.id.transactionReviewContainer, "field 'transactionReviewContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionReviewFragmentV2InfoRVAdapter.TransactionReviewFragmentV2InfoRVViewHolder target = this.target;
    // A second unbind throws here, because the first one set target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keyName = null;
    target.keyValue = null;
    target.transactionReviewContainer = null;
  }
}
