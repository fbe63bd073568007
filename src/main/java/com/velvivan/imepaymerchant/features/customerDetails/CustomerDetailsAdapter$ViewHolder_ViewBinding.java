/*
 * Wires the three view fields of a CustomerDetailsAdapter.ViewHolder to views looked up by id in
 * the row's root view, and clears them again on unbind. The constructor does every lookup. Unbind
 * may be called only once, and afterwards the holder's fields are null.
 */
package com.velvivan.imepaymerchant.features.customerDetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class CustomerDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustomerDetailsAdapter.ViewHolder target;

  @UiThread
  public CustomerDetailsAdapter$ViewHolder_ViewBinding(CustomerDetailsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another class, makes
    // findRequiredViewAsType throw, and the quoted field name goes into its message.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_name_value, "field 'tvDetails'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerDetailsAdapter.ViewHolder target = this.target;
    // A second unbind call fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvDetails = null;
  }
}
