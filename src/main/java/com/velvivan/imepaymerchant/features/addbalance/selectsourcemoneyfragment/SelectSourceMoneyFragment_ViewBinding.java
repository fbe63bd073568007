/*
 * Binds the fragment's annotated view fields to views in an inflated layout. The constructor looks
 * up each id in the source view and assigns it to the fragment's package-private fields, failing
 * when a required view is absent or of the wrong type. unbind nulls those fields and may be called
 * only once.
 */
package com.velvivan.imepaymerchant.features.addbalance.selectsourcemoneyfragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class SelectSourceMoneyFragment_ViewBinding implements Unbinder {
  private SelectSourceMoneyFragment target;

  public SelectSourceMoneyFragment_ViewBinding(SelectSourceMoneyFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing, using the quoted field name in its error
    // message.
    target.linkBankAccountView = Utils.findRequiredView(source, R.id.selectSourceLinkBankAccountView, "field 'linkBankAccountView'");
    target.findAndLocateView = Utils.findRequiredView(source, R.id.selectSourceFindAndLocateView, "field 'findAndLocateView'");
    target.npayView = Utils.findRequiredView(source, R.id.selectSourceNPayAccountView, "field 'npayView'");
    // The typed lookup also casts, and it fails if the found view isn't the given class.
    target.bankListRecyclerView = Utils.findRequiredViewAsType(source, R.id.suggestedPaySourceRecyclerView, "field 'bankListRecyclerView'", RecyclerView.class);
    target.selectFromBankTxtView = Utils.findRequiredViewAsType(source, R.id.selectFromApprovedBankListTxtView, "field 'selectFromBankTxtView'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectSourceMoneyFragment target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first so this binding no longer holds the fragment.
    this.target = null;

    target.linkBankAccountView = null;
    target.findAndLocateView = null;
    target.npayView = null;
    target.bankListRecyclerView = null;
    target.selectFromBankTxtView = null;
  }
}
