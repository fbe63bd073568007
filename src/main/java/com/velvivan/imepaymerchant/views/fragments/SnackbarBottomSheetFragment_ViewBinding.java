/*
 * Binds SnackbarBottomSheetFragment's title field to the text view found by id, and throws if it
 * is missing or not a TextView. unbind clears it and throws if the bindings were already cleared.
 */
package com.velvivan.imepaymerchant.views.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class SnackbarBottomSheetFragment_ViewBinding implements Unbinder {
  private SnackbarBottomSheetFragment target;

  public SnackbarBottomSheetFragment_ViewBinding(SnackbarBottomSheetFragment target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    SnackbarBottomSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
