/*
 * Finds the load-more button by id, requires it to be an IMERedButton, and stores it in the
 * holder. unbind clears it and throws if called a second time. A missing id or a different button
 * class fails the constructor.
 */
package com.velvivan.imepaymerchant.views.components.viewHolders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButton;

public class LoadMoreItemViewHolder_ViewBinding implements Unbinder {
  private LoadMoreItemViewHolder target;

  public LoadMoreItemViewHolder_ViewBinding(LoadMoreItemViewHolder target, View source) {
    this.target = target;

    target.btn_load_more = Utils.findRequiredViewAsType(source, R.id.btn_load_more, "field 'btn_load_more'", IMERedButton.class);
  }

  @Override
  public void unbind() {
    LoadMoreItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_load_more = null;
  }
}
