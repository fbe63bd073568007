/*
 * Binds the views of a GenericBottomSheetAdapter.ViewHolder: the constructor looks up the
 * container and title views in the row and assigns them to the holder's fields. It fails if either
 * view is missing or has the wrong type. unbind then nulls those fields and the stored target.
 */
package com.velvivan.imepaymerchant.views.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class GenericBottomSheetAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GenericBottomSheetAdapter.ViewHolder target;

  public GenericBottomSheetAdapter$ViewHolder_ViewBinding(GenericBottomSheetAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    GenericBottomSheetAdapter.ViewHolder target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.tvTitle = null;
  }
}
