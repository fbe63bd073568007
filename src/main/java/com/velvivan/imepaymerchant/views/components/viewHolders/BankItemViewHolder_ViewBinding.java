/*
 * Looks up the title, logo and wrapper of BankItemViewHolder in source, checking each view's
 * class, and clears them again in unbind. A layout without one of these ids fails at construction
 * with an error naming the field.
 */
package com.velvivan.imepaymerchant.views.components.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class BankItemViewHolder_ViewBinding implements Unbinder {
  private BankItemViewHolder target;

  public BankItemViewHolder_ViewBinding(BankItemViewHolder target, View source) {
    this.target = target;

    target.bankTitle = Utils.findRequiredViewAsType(source, R.id.bankSelectTitleTxtView, "field 'bankTitle'", TextView.class);
    target.bankImage = Utils.findRequiredViewAsType(source, R.id.bankSelectImageView, "field 'bankImage'", ImageView.class);
    target.wrapper = Utils.findRequiredViewAsType(source, R.id.wrapper, "field 'wrapper'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BankItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a repeated unbind throw instead of running twice.
    this.target = null;

    target.bankTitle = null;
    target.bankImage = null;
    target.wrapper = null;
  }
}
