/*
 * Assigns ServicesBottomSheetDialogFragment's recycler view in the constructor and nulls it in
 * unbind. The constructor throws IllegalStateException if source lacks R.id.recyclerView, and
 * unbind throws if it is called a second time.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.transactionHistory_tab.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

/**
 * Binds ServicesBottomSheetDialogFragment's list of services in transactionhistory_fragment_service_list.
 */
public class ServicesBottomSheetDialogFragment_ViewBinding implements Unbinder {
  private ServicesBottomSheetDialogFragment target;

  public ServicesBottomSheetDialogFragment_ViewBinding(ServicesBottomSheetDialogFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ServicesBottomSheetDialogFragment target = this.target;
    // The target is cleared before the field, so a repeated call stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
