/*
 * Binds the three bill TextViews of a NeaBillItemViewHolder by id and nulls them on unbind. Each
 * lookup is required and typed, so a missing id or a view that is not a TextView fails here.
 */
package com.velvivan.imepaymerchant.views.components.viewHolders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class NeaBillItemViewHolder_ViewBinding implements Unbinder {
  private NeaBillItemViewHolder target;

  public NeaBillItemViewHolder_ViewBinding(NeaBillItemViewHolder target, View source) {
    this.target = target;

    // Field names differ from the ids: billOf, amount and rebatePenalty map to neaBillOf,
    // neaBillAmount and neaRebatePenalty.
    target.billOf = Utils.findRequiredViewAsType(source, R.id.neaBillOf, "field 'billOf'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.neaBillAmount, "field 'amount'", TextView.class);
    target.rebatePenalty = Utils.findRequiredViewAsType(source, R.id.neaRebatePenalty, "field 'rebatePenalty'", TextView.class);
  }

  @Override
  public void unbind() {
    NeaBillItemViewHolder target = this.target;
    // Guards against a second unbind, which throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.billOf = null;
    target.amount = null;
    target.rebatePenalty = null;
  }
}
