/*
 * Binds PayItemViewHolder's name, extra-text, icon and container fields to views in the item
 * layout by id, and nulls them again in unbind.
 */
package com.velvivan.imepaymerchant.views.components.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class PayItemViewHolder_ViewBinding implements Unbinder {
  private PayItemViewHolder target;

  public PayItemViewHolder_ViewBinding(PayItemViewHolder target, View source) {
    this.target = target;

    target.itemNameTxtView = Utils.findRequiredViewAsType(source, R.id.payItemNameTxtView, "field 'itemNameTxtView'", TextView.class);
    target.itemExtraTxtView = Utils.findRequiredViewAsType(source, R.id.payItemExtraTxtView, "field 'itemExtraTxtView'", TextView.class);
    target.itemImageIconView = Utils.findRequiredViewAsType(source, R.id.payItemIconImgView, "field 'itemImageIconView'", ImageView.class);
    // The container is looked up as a plain View with no type check, matching the field's declared
    // type.
    target.view = Utils.findRequiredView(source, R.id.payItemContainer, "field 'view'");
  }

  @Override
  public void unbind() {
    PayItemViewHolder target = this.target;
    // Throws on a second unbind, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemNameTxtView = null;
    target.itemExtraTxtView = null;
    target.itemImageIconView = null;
    target.view = null;
  }
}
