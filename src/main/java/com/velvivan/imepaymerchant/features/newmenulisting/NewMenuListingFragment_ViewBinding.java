package com.velvivan.imepaymerchant.features.newmenulisting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

/**
 * Binds NewMenuListingFragment's list of sub-menus in fragment_new_menu_listing.
 */
public class NewMenuListingFragment_ViewBinding implements Unbinder {
  private NewMenuListingFragment target;

  public NewMenuListingFragment_ViewBinding(NewMenuListingFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvNewMenuListing, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewMenuListingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
