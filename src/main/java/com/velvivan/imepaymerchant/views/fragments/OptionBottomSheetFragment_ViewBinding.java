/*
 * Binds OptionBottomSheetFragment's title text and list to views found by id in the given layout,
 * and throws if either is missing or of the wrong type. unbind clears both fields and may run only
 * once.
 */
package com.velvivan.imepaymerchant.views.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class OptionBottomSheetFragment_ViewBinding implements Unbinder {
  private OptionBottomSheetFragment target;

  public OptionBottomSheetFragment_ViewBinding(OptionBottomSheetFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvGenericList = Utils.findRequiredViewAsType(source, R.id.rv_generic_list, "field 'rvGenericList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OptionBottomSheetFragment target = this.target;
    // target doubles as the cleared flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvGenericList = null;
  }
}
