/*
 * Connects a TransactionReviewFragmentV2 to its four views. The constructor looks each view up by
 * id inside the given root and stores it in the matching field, and unbind clears those fields
 * again.
 */
package com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class TransactionReviewFragmentV2_ViewBinding implements Unbinder {
  private TransactionReviewFragmentV2 target;

  @UiThread
  public TransactionReviewFragmentV2_ViewBinding(TransactionReviewFragmentV2 target, View source) {
    this.target = target;

    // If a required view is missing or has another type, the lookup throws; the quoted field name
    // goes into that error message.
    target.infoRv = Utils.findRequiredViewAsType(source, R.id.tranReviewRV, "field 'infoRv'", RecyclerView.class);
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.tranReviewActionBtn, "field 'actionButton'", Button.class);
    target.titleTxtView = Utils.findRequiredViewAsType(source, R.id.tranReviewTitleTxtView, "field 'titleTxtView'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionReviewFragmentV2 target = this.target;
    // A second unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoRv = null;
    target.actionButton = null;
    target.titleTxtView = null;
    target.tvNote = null;
  }
}
